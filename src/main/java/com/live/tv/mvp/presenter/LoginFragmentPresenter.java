/*
 * Each of the three methods passes the caller's map unchanged to one API service call through the
 * base request helper. The parsed reply goes to a matching view callback: sendSMS to onSendSMS,
 * getLogin to ongetlogin with a UserBean, and binding_alipay to Upalipay. No state is kept between
 * calls.
 */
package com.live.tv.mvp.presenter;

import com.live.tv.App;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.ILoginFragmentView;

import java.util.Map;

/**
 * Sends SMS codes, logs in with a code and binds the Alipay account.
 */
public class LoginFragmentPresenter extends BasePresenter<ILoginFragmentView> {
    public LoginFragmentPresenter(App app) {
        super(app);
    }

    /**
     * The caller chooses the keys in the map; this method forwards them unchanged.
     */
    public void sendSMS(Map<String, String> map) {
        request(getAppComponent().getAPIService().sendSMS(map), new OnData<String>() {
            @Override
            public void onData(String data) {
                getView().onSendSMS(data);
            }
        });
    }

    public void getLogin(Map<String, String> map) {
        request(getAppComponent().getAPIService().getLogin(map), new OnData<UserBean>() {
            @Override
            public void onData(UserBean data) {
                getView().ongetlogin(data);
            }
        });
    }

    public void binding_alipay(Map<String, String> map) {
        request(getAppComponent().getAPIService().binding_alipay(map), new OnData<String>() {
            @Override
            public void onData(String data) {
                getView().Upalipay(data);
            }
        });
    }
}
