/*
 * A single callback that passes one string result to a BaseView screen.
 */
package com.live.tv.mvp.view;

import com.live.tv.mvp.base.BaseView;

public interface IWebView extends BaseView {
    void show(String bean);
}
