/*
 * Four requests for the withdrawal page. Each forwards the caller's map to the API service and
 * passes the parsed reply to a view callback. Unlike the other presenters shown, the constructor
 * is annotated with javax.inject's @Inject, so a JSR-330 injector can build it as well as a direct
 * new.
 */
package com.live.tv.mvp.presenter;

import com.live.tv.App;
import com.live.tv.bean.WithdrawBean;
import com.live.tv.bean.ZFBBean;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.IWithdrawView;

import java.util.Map;

import javax.inject.Inject;

/**
 * Loads the wallet and the bound account, quotes cash for diamonds and submits withdrawals.
 */
public class WithdrawPresenter extends BasePresenter<IWithdrawView> {
    @Inject
    public WithdrawPresenter(App app) {
        super(app);
    }

    public void wallet(Map<String, String> map) {
        request(getAppComponent().getAPIService().my_wallet(map), new OnData<WithdrawBean>() {
            @Override
            public void onData(WithdrawBean data) {
                getView().onWallet(data);
            }
        });
    }

    public void getAlipay(Map<String, String> map) {
        request(getAppComponent().getAPIService().get_alipay(map), new OnData<ZFBBean>() {
            @Override
            public void onData(ZFBBean data) {
                getView().onAlipay(data);
            }
        });
    }

    /**
     * The cash that the typed e_ticket is worth.
     */
    public void getMoney(Map<String, String> map) {
        // The reply is a plain string passed to onMoney unchanged; any parsing or formatting is
        // left to the view.
        request(getAppComponent().getAPIService().return_money(map), new OnData<String>() {
            @Override
            public void onData(String data) {
                getView().onMoney(data);
            }
        });
    }

    /**
     * Submits the withdrawal; the caller sets the keys in the map.
     */
    public void getUp(Map<String, String> map) {
        request(getAppComponent().getAPIService().withdraw(map), new OnData<String>() {
            @Override
            public void onData(String data) {
                getView().onUp(data);
            }
        });
    }
}
