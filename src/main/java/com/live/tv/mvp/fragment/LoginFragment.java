/*
 * Phone-number and SMS-code login screen wired to LoginFragmentPresenter. Tapping the code button
 * checks the number and asks the presenter to send a code. The login button checks both the number
 * and the code, then asks the presenter to log in. The presenter answers through the
 * ILoginFragmentView callbacks: showProgress reveals parentview, onSendSMS and onError hide it
 * again, and ongetlogin stores the user and moves on to MainActivity. One shared map carries the
 * request fields, and a 60-second timer locks the code button after each successful send.
 */
package com.live.tv.mvp.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.king.base.util.StringUtils;
import com.king.base.util.ToastUtils;
import com.live.tv.MainActivity;
import com.live.tv.R;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.LoginFragmentPresenter;
import com.live.tv.mvp.view.ILoginFragmentView;
import com.live.tv.util.TCUtils;

import java.util.HashMap;

/**
 * 登录
 */
public class LoginFragment extends BaseFragment<ILoginFragmentView, LoginFragmentPresenter>
        implements ILoginFragmentView {

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.btnLogin)
    TextView btnLogin;
    @BindView(R.id.guideline)
    Guideline guideline;
    @BindView(R.id.tvSignup)
    TextView tvSignup;
    @BindView(R.id.guideline2)
    Guideline guideline2;
    @BindView(R.id.parentview)
    RelativeLayout parentview;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.yzm_tv)
    TextView yzmTv;
    @BindView(R.id.yzm)
    EditText yzm;

    Unbinder unbinder;

    /**
     * Request parameters shared by both requests. Entries stay between clicks, so a login request
     * also carries any "num" put here by an earlier code request. A later put replaces the earlier
     * value for the same key.
     */
    HashMap<String, String> map = new HashMap<>();

    /**
     * Counts down 60 seconds in one-second ticks after a code is sent. onSendSMS disables yzmTv
     * and starts the timer, and onFinish enables the button again.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the leftover milliseconds, so 42500 ms left shows "42秒".
            yzmTv.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            yzmTv.setEnabled(true);
            yzmTv.setText("获取验证码");

        }
    };


    public static LoginFragment newInstance() {

        Bundle args = new Bundle();

        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_login;
    }

    @Override
    public void initUI() {
        // The overlay starts hidden and only appears through showProgress while a request runs.
        parentview.setVisibility(View.GONE);
        name.setText("正在处理");
    }

    @Override
    public void initData() {


    }

    @Override
    public LoginFragmentPresenter createPresenter() {
        return new LoginFragmentPresenter(getApp());
    }

    @Override
    public void ongetlogin(UserBean data) {
        // Success path: the user goes to the base class's saveUser before MainActivity opens and
        // this screen closes. parentview is not hidden here, since the screen is finished.
        saveUser(data);
        startActivity(MainActivity.class);
        finish();


    }

    @Override
    public void Upalipay(String data) {

    }

    @Override
    public void onSendSMS(String data) {

        // Hides the overlay, then disables the code button for the timer's 60 seconds, so no new
        // code can be asked for until onFinish runs.
        parentview.setVisibility(View.GONE);
        ToastUtils.showToast(context.getApplicationContext(), "发送成功");
        yzmTv.setEnabled(false);
        timer.start();

    }

    @Override
    public void showProgress() {
        parentview.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        parentview.setVisibility(View.GONE);

        ToastUtils.showToast(context.getApplicationContext(), e.getMessage());


    }

    @Override
    public void onDestroy() {
        // Stops the countdown so no further ticks or onFinish run once the fragment is destroyed.
        timer.cancel();
        super.onDestroy();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Binds the @BindView fields to the root inflated by the base class. The Unbinder kept
        // here is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.yzm_tv, R.id.btnLogin, R.id.tvSignup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.yzm_tv:

                //获取验证码
                String sjh = "" + phone.getText();

                // An invalid number shows a toast and leaves the switch before any request is
                // made.
                if (!TCUtils.isPhoneNumValid(phone.getText().toString())) {
                    ToastUtils.showToast(context.getApplicationContext(), R.string.login_activity_et_input_phone);
                    break;
                }

                map.put("mobile", sjh);
                map.put("num", "2");

                name.setText("正在处理");

                getPresenter().sendSMS(map);


                break;
            case R.id.btnLogin:
                if (!TCUtils.isPhoneNumValid(phone.getText().toString())) {
                    ToastUtils.showToast(context.getApplicationContext(), R.string.login_activity_et_input_phone);
                    break;
                }


                // A code that StringUtils.isBlank rejects stops the login with a toast.
                if (StringUtils.isBlank(yzm.getText().toString())) {
                    ToastUtils.showToast(context.getApplicationContext(), R.string.login_phone_yzm);
                    break;
                }


                map.put("mobile", phone.getText().toString());
                map.put("yzm", yzm.getText().toString());

                name.setText("正在登陆");

                getPresenter().getLogin(map);
                break;


            case R.id.tvSignup:

                // Opens the user agreement page through the base class's startWeb helper.
                startWeb("用户协议", "", "http://shop.example//api/Merchant/agreement/id/15", "0");


                break;
        }
    }
}
