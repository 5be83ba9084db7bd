package com.live.tv.mvp.presenter;

import com.live.tv.App;
import com.live.tv.bean.WithdrawBean;
import com.live.tv.bean.ZFBBean;
import com.live.tv.http.HttpResult;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.IWithdrawView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

/**
 * Loads the wallet and the bound account, quotes cash for diamonds and submits withdrawals.
 */
public class WithdrawPresenter extends BasePresenter<IWithdrawView> {
    @Inject
    public WithdrawPresenter(App app) {
        super(app);
    }

    public void wallet(Map<String, String> map) {
        if (isViewAttached()) getView().showProgress();
        getAppComponent()
                .getAPIService()
                .my_wallet(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<WithdrawBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<WithdrawBean> result) {
                        if (null != result) {
                            if (isViewAttached())
                                getView().onWallet(result.getData());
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


    public void getAlipay(Map<String, String> map) {
        if (isViewAttached()) getView().showProgress();
        getAppComponent()
                .getAPIService()
                .get_alipay(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<ZFBBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<ZFBBean> result) {
                        if (null != result) {
                            if (isViewAttached())
                                getView().onAlipay(result.getData());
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


    /**
     * The cash that the typed e_ticket is worth.
     */
    public void getMoney(Map<String, String> map) {
        if (isViewAttached()) getView().showProgress();
        getAppComponent()
                .getAPIService()
                .return_money(map)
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
                                getView().onMoney(result.getData());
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


    public void getUp(Map<String, String> map) {
        if (isViewAttached()) getView().showProgress();
        getAppComponent()
                .getAPIService()
                .withdraw(map)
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
                                getView().onUp(result.getData());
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
