/*
 * Serves MyDataFragment with two requests. getUser fetches the profile and answers through
 * onGetUser. SaveUserCenter posts the map and passes the server's string to the view's
 * SaveUserCenter, which MyDataFragment shows before reloading the profile.
 */
package com.live.tv.mvp.presenter;

import com.live.tv.App;
import com.live.tv.bean.UserCenterBean;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.IMyDataView;

import java.util.Map;

/**
 * Loads the personal data and saves the nickname.
 */
public class MyDataPresenter extends BasePresenter<IMyDataView> {
    public MyDataPresenter(App app) {
        super(app);
    }

    /**
     * Uses the same getUserCenter endpoint as MineHomePresenter.getUser.
     */
    public void getUser(Map<String, String> map) {
        request(getAppComponent().getAPIService().getUserCenter(map), new OnData<UserCenterBean>() {
            @Override
            public void onData(UserCenterBean data) {
                getView().onGetUser(data);
            }
        });
    }

    public void SaveUserCenter(Map<String, String> map) {
        request(getAppComponent().getAPIService().SaveUserCenter(map), new OnData<String>() {
            @Override
            public void onData(String data) {
                getView().SaveUserCenter(data);
            }
        });
    }
}
