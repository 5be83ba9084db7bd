/*
 * Callbacks delivering a list of image strings and a StartLiveBean to a BaseView screen.
 */
package com.live.tv.mvp.view.push;

import com.live.tv.bean.StartLiveBean;
import com.live.tv.mvp.base.BaseView;

import java.util.List;

public interface IStartLiveStepView extends BaseView {
    void onImg(List<String> bean);

    void onGetStartBean(StartLiveBean startLiveBean);
}
