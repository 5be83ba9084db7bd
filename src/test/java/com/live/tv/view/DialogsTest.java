/*
 * Robolectric tests of three dialog fragments: InfoLiveDialogFragment, IntoDialogFragment and
 * OtherIntoDialogFragment. Each is shown in a freshly built activity with a Bundle of arguments,
 * and its listener appends a token ending in ';' to the shared calls log. Every tap is followed by
 * idling the main looper so dismissals and callbacks have run before asserting. Each test ends by
 * comparing the whole log, which checks which callbacks fired and their order, and that taps such
 * as close, back or the outside area fire none.
 */
package com.live.tv.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.live.tv.R;
import com.live.tv.bean.UserCenterBean;
import com.live.tv.view.live.IntoDialogFragment;
import com.live.tv.view.live.OtherIntoDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * JUnit builds a new test instance per test method, so the log starts empty in each test.
     */
    private final StringBuilder calls = new StringBuilder();

    private static void idle() {
        // Runs the tasks queued on the main looper, such as a dismissal posted by a click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    private static String text(Dialog dialog, int... ids) {
        StringBuilder out = new StringBuilder();
        // Each text gets a leading space and the first is cut off below: nickname then userid
        // gives "小李 8807". At least one id is needed, since substring(1) of an empty builder
        // throws.
        for (int id : ids) out.append(' ').append(((TextView) dialog.findViewById(id)).getText());
        return out.substring(1);
    }

    /**
     * Shows the info dialog, checks its title, taps the given view and expects the dialog to
     * close, whichever view it was.
     */
    private void info(int button) {
        Bundle args = new Bundle();
        args.putString("member_id", "7");
        args.putString("LIVE_ID", "12");
        args.putString("ROOM_ID", "34");
        args.putString("play_address", "rtmp://live/34");
        InfoLiveDialogFragment fragment = new InfoLiveDialogFragment();
        fragment.setArguments(args);
        fragment.setclickListener(new InfoLiveDialogFragment.OnOnclickListener() {
            public void yes(String member_id, String live_id, String room_id, String play_address) {
                calls.append("yes " + member_id + " " + live_id + " " + room_id + " " + play_address + ";");
            }
            public void no(String member_id) { calls.append("no " + member_id + ";"); }
        });
        // The support fragment manager is used because this fragment is a support DialogFragment;
        // show below uses the platform one.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment.show(activity.getSupportFragmentManager(), "info");
        idle();
        Dialog dialog = fragment.getDialog();
        assertEquals("当前店铺正在直播，去看看吧！亲～", text(dialog, R.id.title));
        tap(dialog, button);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void infoDialogHandsOnTheLiveOrTheMemberAndATapOutsideCloses() {
        info(R.id.yes);
        info(R.id.no);
        // Tapping the outer constraint view closes the dialog without a callback, so the log holds
        // only the yes and no entries.
        info(R.id.constraint);
        assertEquals("yes 7 12 34 rtmp://live/34;no 7;", calls.toString());
    }

    /**
     * Shows a platform android.app.DialogFragment in a plain Activity and returns its dialog once
     * the looper has run.
     */
    private Dialog show(DialogFragment fragment, Bundle args) {
        fragment.setArguments(args);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        fragment.show(activity.getFragmentManager(), "into");
        idle();
        return fragment.getDialog();
    }

    private Dialog into() {
        Bundle args = new Bundle();
        String[] keys = {"peson_sex", "nickname", "userid", "autograph", "guanzhu_count", "fans_count", "shongchu_count", "shouyi_count"};
        // Values line up with the keys by index; a peson_sex of "2" is expected to give the woman
        // icon.
        String[] values = {"2", "小李", "8807", "爱直播", "12", "34", "5", "6"};
        for (int i = 0; i < keys.length; i++) args.putString(keys[i], values[i]);
        IntoDialogFragment fragment = new IntoDialogFragment();
        fragment.setclickListener(new IntoDialogFragment.OnOnclickListener() {
            public void onOtherHome() { calls.append("home;"); }
            public void onFollow() { calls.append("follow;"); }
            public void onNews() { calls.append("news;"); }
            public void onATi() { calls.append("at;"); }
        });
        return show(fragment, args);
    }

    @Test
    public void intoDialogShowsItsArgumentsAndReportsEachButton() {
        Dialog dialog = into();
        // "@TA" is the talk_ta view's own text, not an argument.
        assertEquals("小李 8807 爱直播 12 34 5 6 @TA", text(dialog, R.id.nickname, R.id.userid, R.id.autograph,
                R.id.guanzhu_count, R.id.fans_count, R.id.shongchu_count, R.id.shouyi_count, R.id.talk_ta));
        assertSexIcon(R.drawable.gxb_woman, dialog);
        tap(dialog, R.id.guanzhu);
        // Following keeps the dialog open, and back press does not close it either.
        dialog.onBackPressed();
        idle();
        assertTrue(dialog.isShowing());
        tap(dialog, R.id.home);
        assertFalse(dialog.isShowing());
        // Each of these gets a fresh dialog, because talk_ta and talk_private are expected to
        // close theirs.
        tap(into(), R.id.talk_ta);
        tap(into(), R.id.talk_private);
        dialog = into();
        // Close dismisses without any listener call, so the log has no entry for it.
        tap(dialog, R.id.close);
        assertFalse(dialog.isShowing());
        assertEquals("follow;home;at;news;", calls.toString());
    }

    private static void assertSexIcon(int res, Dialog dialog) {
        ImageView sex = (ImageView) dialog.findViewById(R.id.peson_sex);
        // Drawables loaded separately are different objects; comparing their constant state checks
        // they come from the same resource.
        assertSame(dialog.getContext().getDrawable(res).getConstantState(), sex.getDrawable().getConstantState());
    }

    private Dialog otherInto(String isFans, int role) {
        Bundle args = new Bundle();
        // Field mapping seen in the assertions: username to nickname, ID to userid, signature to
        // autograph, follow, follow_to, give_count and get_count to the four counts, and a sex of
        // "1" gives the man icon.
        args.putParcelable("usercenterbean", new Gson().fromJson("{\"username\":\"小李\",\"signature\":\"爱直播\",\"hx_username\":\"hx7\","
                + "\"member_id\":\"7\",\"sex\":\"1\",\"is_fans\":\"" + isFans + "\",\"ID\":\"8807\",\"follow\":\"12\",\"give_count\":\"5\","
                + "\"follow_to\":\"34\",\"get_count\":\"9\"}",
                UserCenterBean.class));
        // A role of 0 leaves IS_ROLE_ANCHOR out of the arguments altogether, so the fragment falls
        // back to its default.
        if (role != 0) args.putInt("IS_ROLE_ANCHOR", role);
        OtherIntoDialogFragment fragment = new OtherIntoDialogFragment();
        fragment.setclickListener(new OtherIntoDialogFragment.OnOnclickListener() {
            public void onOtherHome() { calls.append("home;"); }
            public void onFollow(String id) { calls.append("follow ").append(id).append(';'); }
            public void onNews(String hx_id, String nickname) { calls.append("news ").append(hx_id).append(' ').append(nickname).append(';'); }
            public void onATi(String name) { calls.append("at ").append(name).append(';'); }
            public void onBanned() { calls.append("banned;"); }
        });
        return show(fragment, args);
    }

    @Test
    public void otherIntoDialogShowsTheUserAndReportsEachButton() {
        Dialog dialog = otherInto("1", 0);
        assertEquals("小李 8807 爱直播 12 34 5 9 @TA", text(dialog, R.id.nickname, R.id.userid, R.id.autograph,
                R.id.guanzhu_count, R.id.fans_count, R.id.shongchu_count, R.id.shouyi_count, R.id.talk_ta));
        assertSexIcon(R.drawable.gxb_man, dialog);
        // Without the role argument the guanli view is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.guanli).getVisibility());
        tap(dialog, R.id.home);
        assertFalse(dialog.isShowing());
        tap(otherInto("1", 0), R.id.talk_ta);
        tap(otherInto("1", 0), R.id.talk_private);
        dialog = otherInto("1", 1);
        // With IS_ROLE_ANCHOR set to 1 the guanli view shows, and tapping it calls onBanned and
        // closes the dialog.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.guanli).getVisibility());
        tap(dialog, R.id.guanli);
        assertFalse(dialog.isShowing());
        // onATi gets the username, and onNews gets hx_username and username.
        assertEquals("home;at 小李;news hx7 小李;banned;", calls.toString());
    }

    @Test
    public void followLabelTogglesFromIsFans() {
        Dialog dialog = otherInto("1", 0);
        // An is_fans of "1" starts at "关注", and each tap flips the label while passing member_id 7
        // to onFollow.
        assertEquals("关注", text(dialog, R.id.guanzhu));
        tap(dialog, R.id.guanzhu);
        assertEquals("取消关注", text(dialog, R.id.guanzhu));
        tap(dialog, R.id.guanzhu);
        assertEquals("关注", text(dialog, R.id.guanzhu));
        assertTrue(dialog.isShowing());
        assertEquals("follow 7;follow 7;", calls.toString());
        // An is_fans of "2" starts at the other label.
        assertEquals("取消关注", text(otherInto("2", 0), R.id.guanzhu));
    }
}
