/*
 * Callbacks delivering a BackLiveBean to a BaseView screen, split between onbacklive and the
 * onMorebacklive follow-up.
 */
package com.live.tv.mvp.view;

import com.live.tv.bean.BackLiveBean;
import com.live.tv.mvp.base.BaseView;

public interface IVideoView extends BaseView {
    void onbacklive(BackLiveBean bean);

    void onMorebacklive(BackLiveBean bean);
}
