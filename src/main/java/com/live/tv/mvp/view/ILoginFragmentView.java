/*
 * Callbacks carrying two plain string results and one UserBean result back to a BaseView screen.
 */
package com.live.tv.mvp.view;

import com.live.tv.bean.UserBean;
import com.live.tv.mvp.base.BaseView;

public interface ILoginFragmentView extends BaseView {
    void Upalipay(String bean);

    void onSendSMS(String bean);

    void ongetlogin(UserBean bean);
}
