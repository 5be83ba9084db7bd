/*
 * Shared base for pages backed by a presenter. onAttach keeps the context that the helpers use to
 * open other pages through ContentActivity keys. saveUser puts the logged-in user into
 * SpSingleInstance for this run and into stored preferences for the next launch.
 */
package com.live.tv.mvp.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.live.tv.App;
import com.live.tv.bean.UserBean;
import com.live.tv.bean.ZFBBean;
import com.live.tv.mvp.activity.ContentActivity;
import com.live.tv.util.SPUtils;
import com.live.tv.util.SpSingleInstance;

/**
 * A page with a presenter: inflates getRootViewId(), binds its views, and runs initUI() then
 * initData() once the views and the presenter exist.
 */
public abstract class BaseFragment<V extends BaseView, P extends BasePresenter<V>> extends MvpFragment<V, P> {

    protected Context context;
    private View rootView;
    private Unbinder unbinder;

    public abstract int getRootViewId();

    public abstract void initUI();

    public abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself; with
        // true, inflate would return the container instead.
        rootView = inflater.inflate(getRootViewId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super must come first: Mosby attaches the presenter there, and initData relies on it.
        super.onViewCreated(view, savedInstanceState);
        initUI();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound views so a destroyed layout is not held; bound fields must not be used
        // after this.
        unbinder.unbind();
    }

    public App getApp() {
        // Throws NullPointerException if called while detached, when getActivity() is null.
        return (App) getActivity().getApplication();
    }

    public View getRootView() {
        return rootView;
    }

    public void finish() {
        getActivity().finish();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(context, cls));
    }

    /**
     * Keeps the logged-in user for this run and stores it for the next start.
     */
    public void saveUser(UserBean userBean) {
        SpSingleInstance.getSpSingleInstance().setUserBean(userBean);
        // Written under "userbean", the key MainActivity reads at launch.
        SPUtils.saveObJ1(context, "userbean", userBean);
    }

    public void startWeb(String title, String url, String type) {
        ContentActivity.startWeb(context, title, url);
    }

    public void startWeb(String title, String content, String url, String type) {
        ContentActivity.startWeb(context, title, url);
    }

    public void startFans() {
        ContentActivity.start(context, ContentActivity.FANS);
    }

    public void startAllclass() {
        ContentActivity.start(context, ContentActivity.ALLCLASS);
    }

    public void startMyDataThreeFragment() {
        ContentActivity.start(context, ContentActivity.MY_DATA_THREE);
    }

    public void startBindFragment(ZFBBean zfbBean) {
        // Passes the bean as a Serializable extra, which ContentActivity.page() reads back as
        // "zfbBean".
        startActivity(ContentActivity.intent(context, ContentActivity.BIND_ALIPAY).putExtra("zfbBean", zfbBean));
    }
}
