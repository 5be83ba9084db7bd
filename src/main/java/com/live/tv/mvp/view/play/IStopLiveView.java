/*
 * Callbacks a BaseView screen implements to receive an EndLiveBean, a PlayerLiveOverBean, and a
 * plain string result from onguanzhu.
 */
package com.live.tv.mvp.view.play;

import com.live.tv.bean.EndLiveBean;
import com.live.tv.bean.PlayerLiveOverBean;
import com.live.tv.mvp.base.BaseView;

public interface IStopLiveView extends BaseView {
    void onLiveEnd(EndLiveBean bean);

    void onStopLive(PlayerLiveOverBean bean);


    void onguanzhu(String bean);
}
