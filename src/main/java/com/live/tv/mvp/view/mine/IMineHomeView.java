/*
 * Callbacks a BaseView screen implements to receive a MaterialBean, an OKLiveBean from
 * onIs_prohibition_live, a UserCenterBean and an UpgradeBean, each through its own method.
 */
package com.live.tv.mvp.view.mine;

import com.live.tv.bean.MaterialBean;
import com.live.tv.bean.OKLiveBean;
import com.live.tv.bean.UpgradeBean;
import com.live.tv.bean.UserCenterBean;
import com.live.tv.mvp.base.BaseView;

public interface IMineHomeView extends BaseView {
    void onMaterial_info(MaterialBean bean);

    void onIs_prohibition_live(OKLiveBean bean);

    void onGetUser(UserCenterBean bean);


    void onUpgrade(UpgradeBean bean);
}
