/*
 * Opens the fans list (ContentActivity.FANS), checks the first page of ten rows and the first
 * name, then taps tv_more and expects two more rows, twelve in all.
 */
package com.live.tv.mvp.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.live.tv.AppCase;
import com.live.tv.R;
import com.live.tv.mvp.activity.ContentActivity;

import org.junit.Test;

public class FansTest extends AppCase {

    @Test
    public void firstPageThenMorePages() throws Exception {
        storeUser();
        FragmentActivity activity = page(ContentActivity.FANS);
        RecyclerView list = activity.findViewById(R.id.recycleView);
        await(() -> list.getAdapter().getItemCount() == 10);
        list.measure(0, 0);
        // A 5000-pixel-tall layout makes sure child 0 exists before its name is read.
        list.layout(0, 0, 1080, 5000);
        assertEquals("阿一", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        click(activity, R.id.tv_more);
        await(() -> list.getAdapter().getItemCount() == 12);
    }
}
