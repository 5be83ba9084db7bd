/*
 * Ends a live. EndLive sends the caller's map to the API service and passes the OverBean reply to
 * onEndBean; PublisherFragment sends uid, token and live_id and closes its page on that reply.
 */
package com.live.tv.mvp.presenter.push;

import com.live.tv.App;
import com.live.tv.bean.OverBean;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.push.IPublisherView;

import java.util.Map;

/**
 * Ends the running live.
 */
public class PublisherPresenter extends BasePresenter<IPublisherView> {
    public PublisherPresenter(App app) {
        super(app);
    }

    public void EndLive(Map<String, String> map) {
        request(getAppComponent().getAPIService().EndLive(map), new OnData<OverBean>() {
            @Override
            public void onData(OverBean data) {
                getView().onEndBean(data);
            }
        });
    }
}
