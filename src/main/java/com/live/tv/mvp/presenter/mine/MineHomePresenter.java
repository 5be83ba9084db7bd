/*
 * Three requests for the merchant home. Each forwards the caller's map to the API service and
 * passes the parsed reply to its own view callback. They share no state, so callers may issue them
 * in any order.
 */
package com.live.tv.mvp.presenter.mine;

import com.live.tv.App;
import com.live.tv.bean.OKLiveBean;
import com.live.tv.bean.UpgradeBean;
import com.live.tv.bean.UserCenterBean;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.mine.IMineHomeView;

import java.util.Map;

/**
 * Loads the merchant home: profile and earnings, the newest version, and whether the merchant may go live.
 */
public class MineHomePresenter extends BasePresenter<IMineHomeView> {
    public MineHomePresenter(App app) {
        super(app);
    }

    public void getUpgrade(Map<String, String> map) {
        request(getAppComponent().getAPIService().upgrade(map), new OnData<UpgradeBean>() {
            @Override
            public void onData(UpgradeBean data) {
                getView().onUpgrade(data);
            }
        });
    }

    public void getUser(Map<String, String> map) {
        request(getAppComponent().getAPIService().getUserCenter(map), new OnData<UserCenterBean>() {
            @Override
            public void onData(UserCenterBean data) {
                getView().onGetUser(data);
            }
        });
    }

    /**
     * The reply comes back as an OKLiveBean, and the view decides what to do with it.
     */
    public void is_prohibition_live(Map<String, String> map) {
        request(getAppComponent().getAPIService().is_prohibition_live(map), new OnData<OKLiveBean>() {
            @Override
            public void onData(OKLiveBean data) {
                getView().onIs_prohibition_live(data);
            }
        });
    }
}
