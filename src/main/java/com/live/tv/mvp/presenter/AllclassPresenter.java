/*
 * Runs two API calls for an IAllclassView: operate_class, which returns a list of AllclassBean,
 * and clean_class, which returns a string. Each method shows progress, runs the call on an IO
 * thread and delivers results on the Android main thread. Data, errors and completion go to the
 * view only while one is attached, so a detached view is never touched. The caller's map is passed
 * to the API unchanged.
 */
package com.live.tv.mvp.presenter;

import com.live.tv.App;
import com.live.tv.bean.AllclassBean;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.IAllclassView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class AllclassPresenter extends BasePresenter<IAllclassView> {
    @Inject
    public AllclassPresenter(App app) {
        super(app);
    }


    /**
     * Hands the data field of the result to the view's operate_class.
     */
    public void getAll(Map<String, String> map) {
        if (isViewAttached()) getView().showProgress();
        getAppComponent()
                .getAPIService()
                .operate_class(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<AllclassBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<List<AllclassBean>> listHttpResult) {
                        // A null wrapper is dropped without telling the view; a non-null wrapper
                        // whose data is null still passes null on.
                        if (null != listHttpResult) {
                            if (isViewAttached())
                                getView().operate_class(listHttpResult.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava ends the stream on an error, so onCompleted is not called after
                        // onError for the same request.
                        if (isViewAttached()) getView().onError(e);
                    }

                    @Override
                    public void onComplete() {
                        if (isViewAttached()) getView().onCompleted();
                    }
                });
    }

    /**
     * Same pipeline as getAll, but it calls clean_class and passes the string data to
     * onclean_class.
     */
    public void clean_class(Map<String, String> map) {
        if (isViewAttached()) getView().showProgress();
        getAppComponent()
                .getAPIService()
                .clean_class(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        if (null != stringHttpResult) {
                            if (isViewAttached())
                                getView().onclean_class(stringHttpResult.getData());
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
