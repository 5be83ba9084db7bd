/*
 * Drives the tag-selection page opened as ContentActivity.ALLCLASS and checks that the server
 * account's "classes" array and the chosen grid (recycleView2) follow what is done in the full
 * grid (recycleView). Each test seeds or reads that array. It calls tags() to store the user and
 * wait until all eight tags load, then taps tags, submits with tvRight or clears with delectAll.
 * Clicks go to grid children, so the grid must be laid out before each lookup.
 */
package com.live.tv.mvp.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.live.tv.AppCase;
import com.live.tv.R;
import com.live.tv.mvp.activity.ContentActivity;

import org.junit.Test;

public class AllclassTest extends AppCase {

    private RecyclerView grid(FragmentActivity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Returns the account's live "classes" array, so adding to it before tags() makes the page
     * load with that tag already chosen, and reading it later sees what the page submitted.
     */
    private JsonArray chosen() {
        return server.account().getAsJsonArray("classes");
    }

    private FragmentActivity tags() throws Exception {
        storeUser();
        FragmentActivity activity = page(ContentActivity.ALLCLASS);
        // Waiting for all eight tags keeps the later getChildAt calls from finding an empty grid.
        await(() -> grid(activity, R.id.recycleView).getAdapter().getItemCount() == 8);
        return activity;
    }

    @Test
    public void bothGridsLoadATapTogglesATagAndClearAllEmptiesThem() throws Exception {
        // Pre-choosing id "2" is why the chosen grid starts with exactly one item.
        chosen().add("2");
        FragmentActivity activity = tags();
        assertEquals("选择经营标签", text(activity, R.id.tvTitle));
        assertEquals(1, grid(activity, R.id.recycleView2).getAdapter().getItemCount());
        RecyclerView all = grid(activity, R.id.recycleView);
        TextView first = all.getChildAt(0).findViewById(R.id.name);
        assertEquals("服装", first.getText().toString());
        int unchosen = first.getCurrentTextColor();
        all.getChildAt(0).performClick();
        // A tap rebinds the grid, so it is measured and laid out again and the first child's name
        // view is looked up afresh rather than reusing the old reference.
        all.measure(0, 0);
        all.layout(0, 0, 1080, 1920);
        first = all.getChildAt(0).findViewById(R.id.name);
        // A chosen tag is drawn in red and an unchosen one in tx_l, so the colour read before the
        // tap is checked separately against tx_l.
        assertEquals(activity.getResources().getColor(R.color.red), first.getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.tx_l), unchosen);

        click(activity, R.id.delectAll);
        await(() -> chosen().size() == 0 && grid(activity, R.id.recycleView2).getAdapter().getItemCount() == 0);
    }

    @Test
    public void submitSendsTheChoiceAndTakingOffTheLastTagClearsIt() throws Exception {
        FragmentActivity activity = tags();
        RecyclerView all = grid(activity, R.id.recycleView);
        all.getChildAt(0).performClick();
        all.getChildAt(2).performClick();
        click(activity, R.id.tvRight);
        await(() -> chosen().size() == 2);
        await(() -> grid(activity, R.id.recycleView2).getAdapter().getItemCount() == 2);
        // Positions 0 and 2 are submitted as ids "1" and "3", in that order.
        assertEquals("1", chosen().get(0).getAsString());
        assertEquals("3", chosen().get(1).getAsString());

        // Tapping position 0 again takes off id "1", leaving only "3" chosen on both sides.
        tapAndSubmit(activity, 0);
        await(() -> chosen().size() == 1 && grid(activity, R.id.recycleView2).getAdapter().getItemCount() == 1);
        assertEquals("3", chosen().get(0).getAsString());
        tapAndSubmit(activity, 2); // taking off the last tag clears them
        await(() -> chosen().size() == 0 && grid(activity, R.id.recycleView2).getAdapter().getItemCount() == 0);
    }

    /** Taps the tag at the position of the reloaded grid, then 提交. */
    private void tapAndSubmit(FragmentActivity activity, int position) {
        RecyclerView all = grid(activity, R.id.recycleView);
        // The grid reloads after each submit, so it is laid out again before getChildAt(position)
        // can return a child.
        all.measure(0, 0);
        all.layout(0, 0, 1080, 1920);
        all.getChildAt(position).performClick();
        click(activity, R.id.tvRight);
    }
}
