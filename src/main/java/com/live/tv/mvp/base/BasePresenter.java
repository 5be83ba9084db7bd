package com.live.tv.mvp.base;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.live.tv.App;
import com.live.tv.di.component.AppComponent;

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
}
