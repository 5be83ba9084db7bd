/*
 * Certification state page. initData sends the saved user's uid and token to the presenter.
 * onMaterial_info then turns apply_state into a label and shows the merchant name. The other
 * IMyRZView callbacks have nothing to do here, because getMaterial_info answers only through
 * onMaterial_info. Errors show as a toast.
 */
package com.live.tv.mvp.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.CompanyInfoBean;
import com.live.tv.bean.MaterialBean;
import com.live.tv.bean.PayBean;
import com.live.tv.bean.PingPayBean;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.MyRZPersenter;
import com.live.tv.mvp.view.IMyRZView;
import com.live.tv.util.SpSingleInstance;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资质认证第三页: the state of the submitted certification.
 */
public class MyDataThreeFragment extends BaseFragment<IMyRZView, MyRZPersenter> implements IMyRZView {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_shop)
    TextView tv_shop;

    public static MyDataThreeFragment newInstance() {
        Bundle args = new Bundle();
        MyDataThreeFragment fragment = new MyDataThreeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_my_data_three;
    }

    @Override
    public void initUI() {
        tvTitle.setText("商家认证");
    }

    @Override
    public void initData() {
        UserBean userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        // The map is local because it is used for this single request.
        Map<String, String> map = new HashMap<>();
        map.put("uid", userBean.getMember_id());
        map.put("token", userBean.getApp_token());
        getPresenter().getMaterial_info(map);
    }

    @Override
    public MyRZPersenter createPresenter() {
        return new MyRZPersenter(getApp());
    }

    @Override
    public void onMaterial_info(MaterialBean bean) {
        // "0" shows 未认证, "1" 审核中, "2" 审核通过 and "3" 审核拒绝. Any other value, including null, falls
        // through to 已认证. Calling equals on the literal avoids a NullPointerException when the
        // state is null.
        if ("1".equals(bean.getApply_state())) {
            tv_state.setText("审核中");
        } else if ("2".equals(bean.getApply_state())) {
            tv_state.setText("审核通过");
        } else if ("3".equals(bean.getApply_state())) {
            tv_state.setText("审核拒绝");
        } else if ("0".equals(bean.getApply_state())) {
            tv_state.setText("未认证");
        } else {
            tv_state.setText("已认证");
        }
        tv_shop.setText(bean.getMerchants_name());
    }

    /**
     * MyRZPersenter.getMaterial_info only calls onMaterial_info, so this page leaves the remaining
     * callbacks empty.
     */
    @Override
    public void onImg(List<String> bean) {

    }

    @Override
    public void onCompany_info(CompanyInfoBean bean) {

    }

    @Override
    public void onOrdersPay(PayBean bean) {

    }

    @Override
    public void onOrdersPay(PingPayBean bean) {

    }

    @Override
    public void onString(String bean) {

    }

    @Override
    public void SaveUserCenter(String bean) {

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

    @OnClick(R.id.ivLeft)
    public void onViewClicked(View view) {
        // The back arrow is the only bound click, so the argument is not checked.
        finish();
    }
}
