/*
 * Loads a fans list through the API service for an IFansView. The call runs on an IO thread with
 * results on the main thread, and the view is notified only while attached. The page argument
 * decides which view callback receives the list.
 */
package com.live.tv.mvp.presenter;

import com.live.tv.App;
import com.live.tv.bean.FansBean;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.IFansView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class FansPresenter extends BasePresenter<IFansView> {
    @Inject
    public FansPresenter(App app) {
        super(app);
    }


    /**
     * page is not put into the map, so any paging key must already be in it. page only picks the
     * callback: page 2 goes to onMoreFans, while page 1 or 0 goes to onFans.
     */
    public void getFans(Map<String, String> map, int page) {
        if (isViewAttached()) getView().showProgress();
        getAppComponent()
                .getAPIService()
                .getFans(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<FansBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<List<FansBean>> bean) {
                        // A null wrapper is ignored and the view gets no data callback for it.
                        if (null != bean) {
                            if (isViewAttached()) {
                                if (page > 1) {
                                    getView().onMoreFans(bean.getData());
                                } else
                                    getView().onFans(bean.getData());

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the stream, so the view gets onError instead of
                        // onCompleted.
                        if (isViewAttached()) getView().onError(e);
                    }

                    @Override
                    public void onComplete() {
                        if (isViewAttached()) getView().onCompleted();
                    }
                });
    }


}
