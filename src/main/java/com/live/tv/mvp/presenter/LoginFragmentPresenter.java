package com.live.tv.mvp.presenter;

import com.live.tv.App;
import com.live.tv.bean.UserBean;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.ILoginFragmentView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Sends SMS codes, logs in with a code and binds the Alipay account.
 */
public class LoginFragmentPresenter extends BasePresenter<ILoginFragmentView> {
    public LoginFragmentPresenter(App app) {
        super(app);
    }

    public void sendSMS(Map<String, String> map) {
        if (isViewAttached()) getView().showProgress();
        getAppComponent()
                .getAPIService()
                .sendSMS(map)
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
                                getView().onSendSMS(result.getData());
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


    public void getLogin(Map<String, String> map) {
        if (isViewAttached()) getView().showProgress();
        getAppComponent()
                .getAPIService()
                .getLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<UserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<UserBean> result) {
                        if (null != result) {
                            if (isViewAttached())
                                getView().ongetlogin(result.getData());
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


    public void binding_alipay(Map<String, String> map) {
        if (isViewAttached()) getView().showProgress();
        getAppComponent()
                .getAPIService()
                .binding_alipay(map)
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
                                getView().Upalipay(result.getData());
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
