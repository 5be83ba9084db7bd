/*
 * Drives MainActivity's merchant home. home() builds it and waits until the shop name is filled
 * from the server. Tests then read the profile and earnings fields, follow each entry to the
 * ContentActivity fragment it starts, and check the upgrade dialog, the live-ban check and logout.
 * Logging out by the dialog or through a token the server rejects must remove the stored
 * "userbean" and start the login page; assertLoggedOut checks both. Several dialogs can be open at
 * once, so dialogSaying finds one by its message.
 */
package com.live.tv.mvp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.live.tv.AppCase;
import com.live.tv.MainActivity;
import com.live.tv.R;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.activity.ContentActivity;
import com.live.tv.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class MineHomeTest extends AppCase {

    private FragmentActivity home() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The name field is empty until the profile request answers, so its first text marks the
        // page as loaded.
        await(() -> text(activity, R.id.name).length() > 0);
        return activity;
    }

    /**
     * Clicks an entry and returns the key_fragment extra of the activity it started, 0 if the
     * extra is absent.
     */
    private int opened(FragmentActivity activity, int id) {
        click(activity, id);
        return shadowOf(activity).getNextStartedActivity().getIntExtra("key_fragment", 0);
    }

    @Test
    public void profileEarningsAndCertificationLabel() throws Exception {
        storeUser();
        // apply_state "1" must show as "审核中", the same label page three uses for it.
        server.account().addProperty("apply_state", "1");
        FragmentActivity activity = home();
        assertEquals("小王的店", text(activity, R.id.name));
        assertEquals("好货天天播", text(activity, R.id.content));
        assertEquals("120.50", text(activity, R.id.jrsy));
        assertEquals("98.00", text(activity, R.id.zrsy));
        assertEquals("2350.00", text(activity, R.id.bysy));
        assertEquals("36", text(activity, R.id.zsy));
        assertEquals("520", text(activity, R.id.zzs));
        assertEquals("8人关注", text(activity, R.id.gz));
        assertEquals("审核中", text(activity, R.id.rz_t));
    }

    @Test
    public void newerVersionOffersTheUpdate() throws Exception {
        storeUser();
        FragmentActivity activity = home();
        // The version check answers after start, so the dialog is awaited rather than read at
        // once.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("有新版本发布,请立即更新", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the button's handler run and start the view intent for the
        // package URL.
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://shop.example/app/merchant-2.apk", view.getDataString());
    }

    @Test
    public void goLiveChecksTheBan() throws Exception {
        storeUser();
        // A non-empty ban_reason is shown as a toast and no page opens; setting it to "" lets the
        // same button open START_LIVE.
        server.account().addProperty("ban_reason", "违规直播，暂停三天");
        FragmentActivity activity = home();
        click(activity, R.id.btnLive);
        awaitToast("违规直播，暂停三天");
        assertNull(shadowOf(activity).getNextStartedActivity());

        server.account().addProperty("ban_reason", "");
        click(activity, R.id.btnLive);
        // The live page opens only after the server answers, so the test peeks without consuming
        // until an activity has been started.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ContentActivity.START_LIVE, shadowOf(activity).getNextStartedActivity().getIntExtra("key_fragment", 0));
    }

    @Test
    public void eachEntryOpensItsPage() throws Exception {
        storeUser();
        FragmentActivity activity = home();
        assertEquals(ContentActivity.FANS, opened(activity, R.id.gz));
        assertEquals(ContentActivity.PERSONAL, opened(activity, R.id.zl_v));
        assertEquals(ContentActivity.ALLCLASS, opened(activity, R.id.fl_v));
        assertEquals(ContentActivity.WITHDRAW, opened(activity, R.id.tx_v));
        assertEquals(ContentActivity.AGREEMENT, opened(activity, R.id.xy_v));
        assertEquals(ContentActivity.MY_DATA_ONE, opened(activity, R.id.rz_v));
        ((TextView) activity.findViewById(R.id.rz_t)).setText("审核中");
        // Once rz_t reads "审核中", the certification entry opens page three instead of page one; the
        // label is set directly to show that the choice follows that text.
        assertEquals(ContentActivity.MY_DATA_THREE, opened(activity, R.id.rz_v));
    }

    @Test
    public void logoutAfterConfirmClearsTheUser() throws Exception {
        storeUser();
        FragmentActivity activity = home();
        click(activity, R.id.tc_v);
        await(() -> dialogSaying("是否退出登录？") != null); // the upgrade dialog may come in between
        dialogSaying("是否退出登录？").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(activity::isFinishing);
        assertLoggedOut(activity);
    }

    @Test
    public void tokenFailedLogsOut() throws Exception {
        // A token the server does not accept must log the user out while the home page loads.
        storeUser("stale-token");
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(activity::isFinishing);
        assertLoggedOut(activity);
    }

    /**
     * Scans all shown dialogs, because the latest one may be the upgrade dialog; returns null when
     * none carries the message.
     */
    private AlertDialog dialogSaying(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog instanceof AlertDialog && message.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage())))
                return (AlertDialog) dialog;
        return null;
    }

    private void assertLoggedOut(FragmentActivity activity) {
        // SPUtils returns null once the stored user has been cleared.
        assertNull(SPUtils.getObJ1(RuntimeEnvironment.getApplication(), "userbean", UserBean.class));
        assertEquals(ContentActivity.LOGIN, shadowOf(activity).getNextStartedActivity().getIntExtra("key_fragment", 0));
    }
}
