/*
 * Callback contract through which a BaseView screen receives a list of AllclassBean entries or a
 * plain text message.
 */
package com.live.tv.mvp.view;

import com.live.tv.bean.AllclassBean;
import com.live.tv.mvp.base.BaseView;

import java.util.List;

public interface IAllclassView extends BaseView {
    void operate_class(List<AllclassBean> list);

    void onclean_class(String msg);
}
