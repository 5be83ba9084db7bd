/*
 * Screen for turning a diamond amount into a withdrawal to a bound account, driven by
 * WithdrawPresenter through the IWithdrawView callbacks. Each resume asks the presenter for wallet
 * totals and for the bound account. onWallet fills the balances and sets the minimum, and onAlipay
 * shows the account. Each edit of the amount field that reaches the minimum asks for a money
 * quote, which onMoney stores. The submit click checks account, amount and minimum, then sends one
 * request built from the shared map, and onUp closes the screen.
 */
package com.live.tv.mvp.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.UserBean;
import com.live.tv.bean.WithdrawBean;
import com.live.tv.bean.ZFBBean;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.WithdrawPresenter;
import com.live.tv.mvp.view.IWithdrawView;
import com.live.tv.util.SpSingleInstance;

import java.util.HashMap;
import java.util.Map;

public class WithdrawFragment extends BaseFragment<IWithdrawView, WithdrawPresenter> implements IWithdrawView {


    @BindView(R.id.et_diamond)
    EditText et_diamond;

    @BindView(R.id.diamond_num)
    TextView diamond_num;

    @BindView(R.id.price_num)
    TextView price_num;

    @BindView(R.id.tv_withdraw)
    TextView tv_withdraw;

    @BindView(R.id.tv_price_content)
    TextView tv_price_content;

    /**
     * Shows the bound account text; when it is empty, submission is blocked.
     */
    @BindView(R.id.et_phone)
    TextView et_phone;

    @BindView(R.id.tvRight)
    TextView tvRight;

    @BindView(R.id.tv_bind)
    TextView tv_bind;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Request parameters shared by every presenter call: uid and token from initData, plus keys
     * added by the text watcher and the submit click. Those keys stay in the map for later calls,
     * such as the refresh in onResume.
     */
    private Map<String, String> map = new HashMap<>();
    private UserBean userBean;
    /**
     * Lowest allowed diamond amount. It is 0.0 until onWallet parses the server's lowest limit, so
     * before that any non-empty entry triggers a quote.
     */
    private double min;
    private String e_ticket = "";
    /**
     * Quote string from onMoney, sent with the withdrawal; it is null until the first quote
     * arrives.
     */
    private String money;
    /**
     * Account from onAlipay, replaced only when its account string is non-empty, so an earlier
     * value is otherwise kept.
     */
    private ZFBBean zfbBean = null;


    /**
     * Creates the fragment with an empty arguments bundle; nothing in this class reads it.
     */
    public static WithdrawFragment newInstance() {
        Bundle args = new Bundle();
        WithdrawFragment fragment = new WithdrawFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_withdraw;
    }

    @Override
    public void initUI() {
        tvTitle.setText("收益提现");


    }

    @Override
    public void initData() {
        // uid and token are stored once here and reused by every later request.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        map.put("uid", userBean.getMember_id());
        map.put("token", userBean.getApp_token());
        et_diamond.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                e_ticket = et_diamond.getText().toString();
                // With min 100, typing 1, 10, 100 fires a quote only at the third keystroke, and
                // each later edit at or above 100 fires another; the amount is written into map
                // before the call.
                if (!TextUtils.isEmpty(e_ticket) && Double.parseDouble(e_ticket) >= min) {
                    map.put("e_ticket", e_ticket);
                    getPresenter().getMoney(map);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the bind screen reloads both the wallet and the
        // account.
        getPresenter().wallet(map);
        getPresenter().getAlipay(map);
    }

    @OnClick({R.id.tv_withdraw,
            R.id.ivLeft, R.id.tv_bind, R.id.tv_agreement_content})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.ivLeft:
                    finish();
                    break;
                case R.id.tv_withdraw:
                    // The checks run in order: account shown, amount entered, amount at least min.
                    // Only the first failing check shows a toast.
                    if (TextUtils.isEmpty(et_phone.getText())) {
                        ToastUtils.showToast(context.getApplicationContext(), "请绑定提现账号");

                    } else if (TextUtils.isEmpty(et_diamond.getText().toString())) {
                        ToastUtils.showToast(context.getApplicationContext(), "请输入钻石数量");

                    } else if (Integer.parseInt(et_diamond.getText().toString()) < min) {
                        // The amount is parsed as an int in this check, so a decimal entry such as
                        // 12.5 throws and ends in the catch below without a toast.
                        ToastUtils.showToast(context.getApplicationContext(), "请输入不少于" + min + "的钻石数量");
                    } else {
                        // money is the last quote received, which comes back asynchronously, so it
                        // reflects the latest onMoney call rather than being recomputed here.
                        map.put("withdraw_way", et_phone.getText().toString());
                        map.put("alipay_id", zfbBean.getAlipay_id());
                        map.put("e_ticket", et_diamond.getText().toString());
                        map.put("money", money);
                        getPresenter().getUp(map);
                    }


                    break;
                case R.id.tv_bind:
                    // Passes the current account, which is null if no non-empty account has been
                    // received yet.
                    startBindFragment(zfbBean);
                    break;
                case R.id.tv_agreement_content:
                    startWeb("商家提现协议", "http://shop.example//api/Merchant/agreement/id/2", "0");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public WithdrawPresenter createPresenter() {
        return new WithdrawPresenter(getApp());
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
    public void onWallet(WithdrawBean bean) {

        diamond_num.setText(bean.getAll_fire());
        price_num.setText(bean.getAll_get_money());
        et_diamond.setHint("请输入不少于" + bean.getLowest_limit() + "的钻石数量");
        // A lowest limit of "100" gives min 100.0, which both the watcher and the submit check
        // compare against.
        min = Double.parseDouble(bean.getLowest_limit());

    }


    @Override
    public void onMoney(String code) {
        money = code;
        // Keeps the raw quote for the submit request and shows it with a currency suffix.
        tv_price_content.setText(code + "元");

    }

    @Override
    public void onAlipay(ZFBBean bean) {
        // A null bean changes nothing. An empty account string only switches the bind label to its
        // add prompt, leaving zfbBean and the shown account as they were.
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getAlipay())) {
                tv_bind.setText("去修改");
                et_phone.setText(bean.getAlipay());
                zfbBean = bean;
            } else {
                tv_bind.setText("去添加");

            }
        }


    }


    @Override
    public void onUp(String code) {
        // Shows the server's message and closes the screen, whatever that message says.
        ToastUtils.showToast(context.getApplicationContext(), code);
        finish();
    }
}
