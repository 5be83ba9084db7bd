/*
 * Callbacks a presenter uses to tell its screen that work started, finished, or failed with an
 * error.
 */
package com.live.tv.mvp.base;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 *      接口：对外公布的方法，表示这个系统对外提供的服务，是外部实体对这个系统能够使用哪些功能的约定，
 *      起到的就是一个通信的作用。
 *      公布接口不仅仅是对外部实体公布，也可以对内部的各个模块公布。
 */

public interface BaseView extends MvpView {

    void showProgress();

    void onCompleted();

    void onError(Throwable e);
}
