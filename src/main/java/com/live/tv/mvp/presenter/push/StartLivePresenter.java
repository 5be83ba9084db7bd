package com.live.tv.mvp.presenter.push;

import com.live.tv.App;
import com.live.tv.bean.StartLiveBean;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.push.IStartLiveStepView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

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
        if (isViewAttached()) getView().showProgress();
        getAppComponent()
                .getAPIService()
                .upLoadImg(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<String>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<List<String>> result) {
                        if (null != result) {
                            if (isViewAttached())
                                getView().onImg(result.getData());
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


    public void StartLive(Map<String, String> map) {
        if (isViewAttached()) getView().showProgress();
        getAppComponent()
                .getAPIService()
                .StartLive(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<StartLiveBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<StartLiveBean> result) {
                        if (null != result) {
                            if (isViewAttached())
                                getView().onGetStartBean(result.getData());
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
