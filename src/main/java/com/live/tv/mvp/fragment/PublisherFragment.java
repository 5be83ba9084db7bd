/*
 * Live broadcast page. initData reads the StartLiveBean from the activity's intent, creates a
 * streaming session, registers a listener that shows each conference state's name, and starts
 * streaming in the bean's room. Tapping tv_end sends uid, token and the live's live_id to the
 * presenter. Its reply finishes the activity. The click handler and onDestroy both rely on session
 * and startLiveBean having been set in initData.
 */
package com.live.tv.mvp.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.HeadImageBean;
import com.live.tv.bean.LiveGoodsBean;
import com.live.tv.bean.OverBean;
import com.live.tv.bean.StartLiveBean;
import com.live.tv.bean.UserBean;
import com.live.tv.bean.UserCenterBean;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.push.PublisherPresenter;
import com.live.tv.mvp.view.push.IPublisherView;
import com.live.tv.util.SpSingleInstance;
import com.qiniu.pili.droid.rtcstreaming.RTCConferenceState;
import com.qiniu.pili.droid.rtcstreaming.RTCConferenceStateChangedListener;
import com.qiniu.pili.droid.rtcstreaming.core.StreamingSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 直播: streams in the started live's room and shows the conference state; ending the live closes
 * the page, and leaving the page stops the stream.
 */
public class PublisherFragment extends BaseFragment<IPublisherView, PublisherPresenter> implements IPublisherView {
    @BindView(R.id.tv_state)
    TextView tv_state;
    /**
     * Created in initData and stopped in onDestroy.
     */
    private StreamingSession session;
    /**
     * Read once from the intent; supplies the room id for streaming and the live_id for ending the
     * live.
     */
    private StartLiveBean startLiveBean;

    public static PublisherFragment newInstance() {
        Bundle args = new Bundle();
        PublisherFragment fragment = new PublisherFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_publisher;
    }

    @Override
    public void initUI() {

    }

    @Override
    public void initData() {
        // The "StartLiveBean" key matches the extra written by StartLiveFragment.onGetStartBean.
        startLiveBean = getActivity().getIntent().getParcelableExtra("StartLiveBean");
        session = new StreamingSession(true);
        session.setConferenceStateListener(new RTCConferenceStateChangedListener() {
            @Override
            public void onConferenceStateChanged(final RTCConferenceState state, int extra) {
                // View.post runs the update on the UI thread, so the label can be set no matter
                // which thread calls the listener. state is final so the Runnable can capture it.
                tv_state.post(new Runnable() {
                    @Override
                    public void run() {
                        tv_state.setText(state.name());
                    }
                });
            }
        });
        session.startRTCStreaming(startLiveBean.getQiniu_room_id());
    }

    @Override
    public PublisherPresenter createPresenter() {
        return new PublisherPresenter(getApp());
    }

    @Override
    public void onEndBean(OverBean bean) {
        // Only the server's reply closes the page. If the request fails, onError shows a toast and
        // streaming continues.
        finish();
    }

    /**
     * Leaving the page, by the end button or by back, stops the stream.
     */
    @Override
    public void onDestroy() {
        session.stopRTCStreaming();
        super.onDestroy();
    }

    /**
     * PublisherPresenter only calls onEndBean, so the other view callbacks stay empty on this
     * page.
     */
    @Override
    public void onLiveGoods(ArrayList<LiveGoodsBean> goods) {

    }

    @Override
    public void delGoods(String bean) {

    }

    @Override
    public void onTopGoods(String bean) {

    }

    @Override
    public void onOtherUser(UserCenterBean bean) {

    }

    @Override
    public void onGUAN_ZHU(String bean) {

    }

    @Override
    public void delAllGoods(String bean) {

    }

    @Override
    public void onGetHeadImgList(HeadImageBean imgList) {

    }

    @Override
    public void onGetMoreHeadImgList(HeadImageBean imgList) {

    }

    @Override
    public void onGetgetmoney(String bean) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
    }

    @OnClick(R.id.tv_end)
    public void onViewClicked(View view) {
        UserBean userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        Map<String, String> map = new HashMap<>();
        map.put("uid", userBean.getMember_id());
        map.put("token", userBean.getApp_token());
        // live_id tells the server which live to end.
        map.put("live_id", startLiveBean.getLive_id());
        getPresenter().EndLive(map);
    }
}
