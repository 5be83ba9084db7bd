/*
 * Presenter for the start-live step. upimg sends a multipart image body to the upload call and
 * hands the returned list of strings to the view's onImg. StartLive sends the form map to the
 * start call and hands the resulting StartLiveBean to onGetStartBean. Both calls run through the
 * inherited request helper, and the view is only reached from inside the onData callbacks.
 */
package com.live.tv.mvp.presenter.push;

import com.live.tv.App;
import com.live.tv.bean.StartLiveBean;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.push.IStartLiveStepView;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Uploads the cover and starts the live.
 */
public class StartLivePresenter extends BasePresenter<IStartLiveStepView> {
    public StartLivePresenter(App app) {
        super(app);
    }

    public void upimg(RequestBody body) {
        request(getAppComponent().getAPIService().upLoadImg(body), new OnData<List<String>>() {
            @Override
            public void onData(List<String> data) {
                getView().onImg(data);
            }
        });
    }

    public void StartLive(Map<String, String> map) {
        request(getAppComponent().getAPIService().StartLive(map), new OnData<StartLiveBean>() {
            @Override
            public void onData(StartLiveBean data) {
                getView().onGetStartBean(data);
            }
        });
    }
}
