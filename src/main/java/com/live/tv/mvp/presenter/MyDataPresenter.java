package com.live.tv.mvp.presenter;

import com.live.tv.App;
import com.live.tv.bean.UserCenterBean;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.IMyDataView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Loads the personal data and saves the nickname.
 */
public class MyDataPresenter extends BasePresenter<IMyDataView> {
    public MyDataPresenter(App app) {
        super(app);
    }

    public void getUser(Map<String, String> map) {
        if (isViewAttached()) getView().showProgress();
        getAppComponent()
                .getAPIService()
                .getUserCenter(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<UserCenterBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<UserCenterBean> result) {
                        if (null != result) {
                            if (isViewAttached())
                                getView().onGetUser(result.getData());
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


    public void SaveUserCenter(Map<String, String> map) {
        if (isViewAttached()) getView().showProgress();
        getAppComponent()
                .getAPIService()
                .SaveUserCenter(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (null != result) {
                            if (isViewAttached())
                                getView().SaveUserCenter(result.getData());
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
