/*
 * Collects an Alipay account, an SMS verification code and a real name, and sends them to bind or
 * change the payment account. The get-code button checks the account field and sends it as mobile
 * through LoginFragmentPresenter. On success, onSendSMS disables the button and starts a 60-second
 * countdown that turns it back on. The submit button checks all three fields before calling
 * binding_alipay, whose result arrives in Upalipay and closes the screen.
 */
package com.live.tv.mvp.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.king.base.util.StringUtils;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.UserBean;
import com.live.tv.bean.ZFBBean;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.LoginFragmentPresenter;
import com.live.tv.mvp.view.ILoginFragmentView;
import com.live.tv.util.SpSingleInstance;
import com.live.tv.util.TCUtils;

import java.util.HashMap;
import java.util.Map;

public class BindAlipayFragment extends BaseFragment<ILoginFragmentView, LoginFragmentPresenter> implements ILoginFragmentView {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.get_yzm)
    TextView get_yzm;
    @BindView(R.id.et_yzm)
    EditText et_yzm;
    @BindView(R.id.et_name)
    EditText et_name;
    Unbinder unbinder;
    private UserBean userBean;
    private Map<String, String> map = new HashMap<>();
    /**
     * Set only by the newInstance overload that takes a ZFBBean; null means a first binding, and
     * non-null means editing.
     */
    private ZFBBean zfbBean;
    private String path = "";

    /**
     * Counts 60 s in 1 s steps, and the label shows whole seconds left because the division
     * truncates, so 45200 ms shows "45秒". onFinish restores the button.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            get_yzm.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            get_yzm.setEnabled(true);
            get_yzm.setText("验证码");
        }
    };

    public static BindAlipayFragment newInstance() {
        Bundle args = new Bundle();
        BindAlipayFragment fragment = new BindAlipayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static BindAlipayFragment newInstance(ZFBBean zfbBean) {
        Bundle args = new Bundle();
        BindAlipayFragment fragment = new BindAlipayFragment();
        // The bean is stored in the fragment field, not in the Bundle, so it is not part of the
        // arguments passed to setArguments.
        fragment.zfbBean = zfbBean;
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getRootViewId() {
        return R.layout.fragment_bind;
    }

    @Override
    public void initUI() {
        if (zfbBean == null) {
            tvTitle.setText("绑定");
        } else {
            tvTitle.setText("修改");
            // Current values appear only as hints, so the fields still start empty and the user
            // must type every value again.
            et_phone.setHint(zfbBean.getAlipay());
            et_name.setHint(zfbBean.getRelname());
        }

    }


    @Override
    public void initData() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public LoginFragmentPresenter createPresenter() {
        return new LoginFragmentPresenter(getApp());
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

    @Override
    public void onDestroy() {
        // Cancelling first stops any pending tick from writing to get_yzm after the fragment is
        // gone.
        timer.cancel();
        super.onDestroy();

    }

    @Override
    public void ongetlogin(UserBean data) {

    }

    @Override
    public void onSendSMS(String data) {
        ToastUtils.showToast(context.getApplicationContext(), "发送成功");
        // The button stays disabled until the timer's onFinish, which blocks repeat code requests
        // during the countdown.
        get_yzm.setEnabled(false);
        timer.start();
    }

    @Override
    public void Upalipay(String data) {
        ToastUtils.showToast(context.getApplicationContext(), data);
        finish();
    }


    @OnClick({R.id.ivLeft, R.id.tv_withdraw, R.id.get_yzm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_yzm:
                // The account field is checked with the phone-number rule, so only values that
                // pass TCUtils.isPhoneNumValid are accepted.
                if (!TCUtils.isPhoneNumValid(et_phone.getText().toString())) {
                    ToastUtils.showToast(context.getApplicationContext(), "请输入正确支付宝账号");
                    return;
                }
                // map is a field shared with the submit branch, so the mobile entry put here is
                // still present when binding_alipay is called.
                map.put("mobile", et_phone.getText().toString());
                getPresenter().sendSMS(map);
                break;
            case R.id.tv_withdraw:
                // Concatenating with "" turns the Editable into a String.
                String sjh = "" + et_phone.getText();
                if (!TCUtils.isPhoneNumValid(sjh)) {
                    ToastUtils.showToast(context.getApplicationContext(), "请输入正确支付宝账号");
                    return;
                }
                if (StringUtils.isBlank(et_yzm.getText().toString())) {
                    ToastUtils.showToast(context.getApplicationContext(), R.string.login_phone_yzm);
                    return;

                }
                if (StringUtils.isBlank(et_name.getText().toString())) {
                    ToastUtils.showToast(context.getApplicationContext(), "请输入真实姓名");
                    return;
                }
                // uid and token come from the user loaded in initData; the account goes under
                // phone and the code under yzm.
                map.put("uid", userBean.getMember_id());
                map.put("token", userBean.getApp_token());
                map.put("phone", sjh);
                map.put("yzm", et_yzm.getText().toString());
                map.put("relname", et_name.getText().toString());
                getPresenter().binding_alipay(map);
                break;

            case R.id.ivLeft:
                finish();
                break;
        }
    }
}
