/*
 * Callbacks giving a BaseView screen a WithdrawBean from onWallet, a ZFBBean from onAlipay, and
 * plain string results from onMoney and onUp.
 */
package com.live.tv.mvp.view;

import com.live.tv.bean.WithdrawBean;
import com.live.tv.bean.ZFBBean;
import com.live.tv.mvp.base.BaseView;

public interface IWithdrawView extends BaseView {
    void onWallet(WithdrawBean bean);

    void onAlipay(ZFBBean bean);

    void onMoney(String bean);

    void onUp(String bean);
}
