/*
 * Loads playback data as a BackLiveBean for an IVideoView. The call runs on an IO thread with
 * results on the main thread, and the view is notified only while attached. Like the fans loader,
 * it routes by page number.
 */
package com.live.tv.mvp.presenter;

import com.live.tv.App;
import com.live.tv.bean.BackLiveBean;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.IVideoView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class VideoPresenter extends BasePresenter<IVideoView> {
    public VideoPresenter(App app) {
        super(app);
    }



    /**
     * The map goes to playback_list unchanged, and page is not added to it. Page 2 or more goes to
     * onMorebacklive, and page 1 or less to onbacklive.
     */
    public void getbacklive(Map<String, String> map,int page) {
        if (isViewAttached()) getView().showProgress();
        getAppComponent()
                .getAPIService()
                .playback_list(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<BackLiveBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<BackLiveBean> bean) {
                        // A null wrapper is skipped; otherwise its data, possibly null, is
                        // delivered.
                        if (null != bean) {
                            if (isViewAttached()) {
                                if (page>1){
                                    getView().onMorebacklive(bean.getData());
                                }else
                                    getView().onbacklive(bean.getData());

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the view gets onError and no onCompleted.
                        if (isViewAttached()) getView().onError(e);
                    }

                    @Override
                    public void onComplete() {
                        if (isViewAttached()) getView().onCompleted();
                    }
                });
    }


}
