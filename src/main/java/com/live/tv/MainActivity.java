/*
 * Reads the stored user before anything is shown and puts it into SpSingleInstance, so every page
 * created afterwards can take it from there instead of reading storage again.
 */
package com.live.tv;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.live.tv.bean.UserBean;
import com.live.tv.mvp.activity.ContentActivity;
import com.live.tv.mvp.fragment.MineHomeFragment;
import com.live.tv.util.SPUtils;
import com.live.tv.util.SpSingleInstance;

/**
 * The launcher: the merchant home for a stored user, else the login page.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserBean userBean = SPUtils.getObJ1(this, "userbean", UserBean.class);
        if (userBean == null) {
            ContentActivity.start(this, ContentActivity.LOGIN);
            // Finishing keeps this empty launcher off the back stack, so Back from the login page
            // does not return to it.
            finish();
            return;
        }
        SpSingleInstance.getSpSingleInstance().setUserBean(userBean);
        // After recreation the fragment manager restores the home page itself; replacing it again
        // would put a fresh copy in its place.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, MineHomeFragment.newInstance())
                    .commit();
        }
    }
}
