/*
 * Personal data page. initData sends the saved user's uid and token to load the profile, and
 * onGetUser fills in the name, signature and avatar. Tapping the nickname opens the nickname page
 * for a result and passes it the current name under "USERNAME". When that page returns RESULT_OK,
 * the returned name is saved together with the credentials. The save reply shows a toast and
 * reloads the profile with the same map.
 */
package com.live.tv.mvp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.UserBean;
import com.live.tv.bean.UserCenterBean;
import com.live.tv.mvp.activity.ContentActivity;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.MyDataPresenter;
import com.live.tv.mvp.view.IMyDataView;
import com.live.tv.util.SpSingleInstance;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人资料: shows the user; the nickname row opens the nickname page and saves the name it hands
 * back.
 */
public class MyDataFragment extends BaseFragment<IMyDataView, MyDataPresenter> implements IMyDataView {
    /**
     * Matches the nickname page's result to this fragment in onActivityResult.
     */
    private static final int NICKNAME_REQUEST_CODE = 1;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imageView)
    CircleImageView imageView;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.content)
    TextView content;
    /**
     * Holds only uid and token, filled in initData and reused for every profile load.
     */
    private Map<String, String> map = new HashMap<>();

    public static MyDataFragment newInstance() {
        Bundle args = new Bundle();
        MyDataFragment fragment = new MyDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_my_data;
    }

    @Override
    public void initUI() {
        tvTitle.setText("个人资料");
    }

    @Override
    public void initData() {
        UserBean userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        map.put("uid", userBean.getMember_id());
        map.put("token", userBean.getApp_token());
        getPresenter().getUser(map);
    }

    @Override
    public MyDataPresenter createPresenter() {
        return new MyDataPresenter(getApp());
    }

    @Override
    public void onGetUser(UserCenterBean bean) {
        tv_nickname.setText(bean.getUsername());
        content.setText(bean.getSignature());
        // The moren drawable shows until the header image loads.
        Glide.with(context).load(bean.getHeader_img()).placeholder(R.drawable.moren).into(imageView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: another request code or a cancelled result leaves the profile
        // untouched.
        if (requestCode == NICKNAME_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Copying keeps the "username" key out of map, so later getUser calls send only uid
            // and token.
            Map<String, String> save = new HashMap<>(map);
            // "USERNAME" is the key SimpleFragment.BlackNick writes into the result intent.
            save.put("username", data.getStringExtra("USERNAME"));
            getPresenter().SaveUserCenter(save);
        }
    }

    @Override
    public void SaveUserCenter(String bean) {
        ToastUtils.showToast(context.getApplicationContext(), bean);
        // Reloading shows the name as the server now stores it.
        getPresenter().getUser(map);
    }

    @Override
    public void onImg(List<String> bean) {

    }

    @Override
    public void SaveImg(String bean) {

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

    @OnClick({R.id.ivLeft, R.id.tv_nickname})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tv_nickname:
                // The current name goes along so the nickname page can start from it.
                startActivityForResult(ContentActivity.intent(context, ContentActivity.NICKNAME)
                        .putExtra("USERNAME", tv_nickname.getText().toString()), NICKNAME_REQUEST_CODE);
                break;
        }
    }
}
