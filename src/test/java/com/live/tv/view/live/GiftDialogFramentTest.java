/*
 * Tests the pages of gift grids in GiftDialogFrament, the choice of a gift, and sending it against
 * a balance. show turns prices into GiftBeans named g0, g1 and so on through Gson, passes them
 * with an ACCOUNTS balance of "100", and logs each listener call into calls. grid finds the page
 * now on screen by its position, because the pager also keeps neighbouring pages as children. The
 * tests follow the dialog's own balance text, which drops only when a send is covered.
 */
package com.live.tv.view.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.live.tv.R;
import com.live.tv.bean.GiftBeans;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GiftDialogFramentTest {
    /**
     * JUnit makes a new instance per test, so this log starts empty each time.
     */
    private final StringBuilder calls = new StringBuilder();
    private Dialog dialog;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shows the dialog with a balance of 100 and gifts g0, g1, ... of these prices and is_running. */
    private void show(String running, String... prices) {
        ArrayList<GiftBeans> gifts = new ArrayList<>();
        for (int i = 0; i < prices.length; i++) {
            // Every gift in one show call shares the same is_running value.
            gifts.add(new Gson().fromJson("{\"name\":\"g" + i + "\",\"price\":\"" + prices[i] + "\",\"is_running\":\"" + running + "\"}", GiftBeans.class));
        }
        Bundle args = new Bundle();
        args.putParcelableArrayList("gift_list", gifts);
        args.putString("ACCOUNTS", "100");
        GiftDialogFrament fragment = new GiftDialogFrament();
        fragment.setArguments(args);
        fragment.setGiftListener(new GiftDialogFrament.GiftListener() {
            public void startMoney() { calls.append("recharge;"); }
            public void songli(GiftBeans bean) { calls.append("send ").append(bean.getName()).append(';'); }
            public void giftDate() { calls.append("giftDate;"); }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        fragment.show(activity.getFragmentManager(), "gift");
        idle();
        dialog = fragment.getDialog();
    }

    private ViewPager pager() {
        return (ViewPager) dialog.findViewById(R.id.gift_viewpager);
    }

    /** The grid of the pager's current page. */
    private GridView grid() {
        // The pager keeps neighbouring pages laid out side by side. The current page's left edge
        // equals the pager's scrollX: after turning to page 1, scrollX is one page width, which is
        // page 1's left.
        for (int i = 0; i < pager().getChildCount(); i++) {
            View page = pager().getChildAt(i);
            if (page.getLeft() == pager().getScrollX()) return (GridView) page;
        }
        // Reached when no child sits at the scroll position, for example before layout has run.
        throw new AssertionError("no current page");
    }

    private void turnTo(int page) {
        // Without smooth scrolling the pager jumps straight to the page, so the scroll position is
        // final once the looper has run.
        pager().setCurrentItem(page, false);
        idle();
    }

    private void tap(View view) {
        view.performClick();
        idle();
    }

    private void send() {
        tap(dialog.findViewById(R.id.send_gift));
    }

    private String balance() {
        return ((TextView) dialog.findViewById(R.id.dimends_count)).getText().toString();
    }

    private void assertDot(int res, View dot) {
        // Drawables are compared by constant state because each load gives a new object.
        assertSame(dialog.getContext().getDrawable(res).getConstantState(), dot.getBackground().getConstantState());
    }

    @Test
    public void tenGiftsAPageInFiveColumnsWithADotAPage() {
        String[] prices = new String[23];
        Arrays.fill(prices, "1");
        show("2", prices);
        assertEquals("100", balance());
        // 23 gifts at ten a page make three pages: 10, 10 and 3.
        assertEquals(3, pager().getAdapter().getCount());
        assertEquals(5, grid().getNumColumns());
        assertEquals(10, grid().getChildCount());
        // A cell reads name, newline, price.
        assertEquals("g0\n1", ((TextView) grid().getChildAt(0)).getText().toString());
        LinearLayout dots = (LinearLayout) dialog.findViewById(R.id.ll_dots);
        // One dot per page; the current page's dot is white, the others gray.
        assertEquals(3, dots.getChildCount());
        assertDot(R.drawable.white_dot, dots.getChildAt(0));
        assertDot(R.drawable.gray_dots, dots.getChildAt(2));

        tap(grid().getChildAt(0));
        turnTo(1);
        tap(grid().getChildAt(0)); // choosing on page two takes the mark off page one
        // The chosen gift's text turns white, and any other cell's text is dark gray.
        assertEquals(Color.WHITE, ((TextView) grid().getChildAt(0)).getCurrentTextColor());
        turnTo(0);
        assertEquals(Color.DKGRAY, ((TextView) grid().getChildAt(0)).getCurrentTextColor());

        pager().setCurrentItem(2, false);
        idle();
        // The last page holds the remaining three gifts, g20 to g22.
        assertEquals(3, grid().getChildCount());
        assertEquals("g20\n1", ((TextView) grid().getChildAt(0)).getText().toString());
        assertDot(R.drawable.gray_dots, dots.getChildAt(0));
        assertDot(R.drawable.white_dot, dots.getChildAt(2));
    }

    @Test
    public void withoutAChoiceSendToastsAndRechargeAsksForMoney() {
        show("2", "30");
        send();
        // With no gift chosen, send gives a toast and calls no listener.
        assertEquals("请先选择礼物", ShadowToast.getTextOfLatestToast());
        tap(dialog.findViewById(R.id.charge));
        assertEquals("recharge;", calls.toString());
    }

    @Test
    public void sendingTheChosenGiftLowersTheBalanceWhenItCoversThePrice() {
        show("2", "30", "500");
        tap(grid().getChildAt(0));
        send();
        // Each covered send takes the price from the balance: 100 − 30 = 70, then 40.
        assertEquals("70", balance());
        send();
        assertEquals("40", balance());
        tap(grid().getChildAt(1));
        send();
        // g1 costs 500, more than the 40 left, so the balance stays, yet the log shows songli is
        // still called for it.
        assertEquals("40", balance());
        assertTrue(dialog.isShowing());
        assertEquals("send g0;send g0;send g1;", calls.toString());
    }

    @Test
    public void aRunningGiftClosesTheDialogAndAsksForGiftDateFirst() {
        show("1", "30");
        tap(grid().getChildAt(0));
        send();
        // A running gift closes the dialog after one send and calls giftDate before songli.
        assertFalse(dialog.isShowing());
        assertEquals("70", balance());
        assertEquals("giftDate;send g0;", calls.toString());
    }
}
