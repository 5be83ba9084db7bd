package com.live.tv.mvp.base;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.live.tv.App;
import com.live.tv.di.component.AppComponent;
import com.live.tv.http.HttpResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Holds the App so that subclasses reach the shared graph (and its APIService) through
 * getAppComponent().
 */
public class BasePresenter<V extends BaseView> extends MvpBasePresenter<V> {
    private final App app;

    @Inject
    public BasePresenter(App app) {
        this.app = app;
    }

    public AppComponent getAppComponent() {
        return app.getAppComponent();
    }

    /**
     * Hands a request's data to the attached view.
     */
    protected interface OnData<T> {
        void onData(T data);
    }

    /**
     * Runs the request as the presenters do: progress first, the request on the io scheduler and
     * the callbacks on the main thread, each only while a view is attached; the data, then
     * completion, or the error.
     */
    protected <T> void request(Observable<HttpResult<T>> observable, final OnData<T> onData) {
        if (isViewAttached()) getView().showProgress();
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<T>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<T> result) {
                        if (null != result) {
                            if (isViewAttached())
                                onData.onData(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) getView().onError(e);
                    }

                    @Override
                    public void onComplete() {
                        if (isViewAttached()) getView().onCompleted();
                    }
                });
    }
}
