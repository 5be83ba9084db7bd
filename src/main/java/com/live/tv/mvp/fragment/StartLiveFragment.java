/*
 * Start live page. initData stores the saved user and puts uid and token into the request map.
 * Tapping the cover opens a single-image picker. The chosen file is shown as a thumbnail and
 * uploaded as a multipart form, and onImg keeps the first returned path as the cover. Tapping
 * tv_start adds the title and cover and asks to start the live. onGetStartBean then opens the
 * publisher page with the returned live and closes this one.
 */
package com.live.tv.mvp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.BoxingMediaLoader;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.StartLiveBean;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.activity.ContentActivity;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.push.StartLivePresenter;
import com.live.tv.mvp.view.push.IStartLiveStepView;
import com.live.tv.util.SpSingleInstance;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 开始直播: a cover picked and uploaded, a title, then the live page with the started live.
 */
public class StartLiveFragment extends BaseFragment<IStartLiveStepView, StartLivePresenter> implements IStartLiveStepView {
    /**
     * Matches the picker's result to this fragment in onActivityResult.
     */
    private static final int COVER_REQUEST_CODE = 1;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.et_title)
    EditText et_title;
    /**
     * Kept from initData because the upload in onActivityResult needs uid and token again as form
     * parts.
     */
    private UserBean userBean;
    /**
     * Starts with uid and token. title and play_img are added or overwritten on each tap of
     * tv_start.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Path from the latest finished upload. Each onImg replaces it, so tv_start sends the most
     * recent cover.
     */
    private String cover = "";

    public static StartLiveFragment newInstance() {
        Bundle args = new Bundle();
        StartLiveFragment fragment = new StartLiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_start_live;
    }

    @Override
    public void initUI() {
        tvTitle.setText("开始直播");
    }

    @Override
    public void initData() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        map.put("uid", userBean.getMember_id());
        map.put("token", userBean.getApp_token());
    }

    @Override
    public StartLivePresenter createPresenter() {
        return new StartLivePresenter(getApp());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == COVER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The picker runs in SINGLE_IMG mode, so only the first entry of the result is used.
            File file = new File(Boxing.getResult(data).get(0).getPath());
            // The thumbnail shows the local file right away, before the upload finishes.
            BoxingMediaLoader.getInstance().displayThumbnail(iv_cover, file.getPath(), 480, 480);
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("uid", userBean.getMember_id())
                    .addFormDataPart("token", userBean.getApp_token())
                    .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                    .build();
            getPresenter().upimg(body);
        }
    }

    @Override
    public void onImg(List<String> bean) {
        // Only the first returned path is kept.
        cover = bean.get(0);
    }

    /**
     * The live page gets the started live; this page closes.
     */
    @Override
    public void onGetStartBean(StartLiveBean startLiveBean) {
        // PublisherFragment reads this bean back under the same "StartLiveBean" key.
        startActivity(ContentActivity.intent(context, ContentActivity.PUBLISHER).putExtra("StartLiveBean", startLiveBean));
        finish();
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

    @OnClick({R.id.ivLeft, R.id.iv_cover, R.id.tv_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.iv_cover:
                Boxing.of(new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG))
                        .withIntent(context, BoxingActivity.class).start(this, COVER_REQUEST_CODE);
                break;
            case R.id.tv_start:
                // The title and cover are read when tv_start is tapped. A tap before the upload
                // reply arrives sends cover as it stands at that moment.
                map.put("title", et_title.getText().toString());
                map.put("play_img", cover);
                getPresenter().StartLive(map);
                break;
        }
    }
}
