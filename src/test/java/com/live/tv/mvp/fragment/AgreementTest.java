/*
 * Checks the agreements page and the web page it opens. Each of the three entries starts an
 * activity whose title and URL extras name that agreement, and the back button finishes the page.
 * The web page shows the title from its extras and loads the URL it was given.
 */
package com.live.tv.mvp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.live.tv.AppCase;
import com.live.tv.R;
import com.live.tv.mvp.activity.ContentActivity;

import org.junit.Test;

public class AgreementTest extends AppCase {

    @Test
    public void eachAgreementOpensItsWebPage() {
        FragmentActivity activity = page(ContentActivity.AGREEMENT);
        assertEquals("相关协议", text(activity, R.id.tvTitle));
        int[] ids = {R.id.sjzb, R.id.sjrz, R.id.sjtx};
        String[] titles = {"商家直播协议", "商家入驻协议", "商家提现协议"};
        // The ids are listed in the same order as the entries, not sorted, so the three arrays
        // must stay aligned by index.
        String[] numbers = {"1", "3", "2"};
        for (int i = 0; i < ids.length; i++) {
            click(activity, ids[i]);
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // activity started by its own click.
            Intent web = shadowOf(activity).getNextStartedActivity();
            assertEquals(titles[i], web.getStringExtra("title"));
            assertEquals("http://store.example//api/Merchant/agreement/id/" + numbers[i], web.getStringExtra("url"));
        }
        click(activity, R.id.ivLeft);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webPageShowsTitleAndLoadsTheUrl() {
        // Builds the intent from the application context, then adds the same extras that the
        // agreements page passes.
        Intent intent = ContentActivity.intent(activity(), ContentActivity.WEB)
                .putExtra("title", "商家直播协议").putExtra("url", "http://store.example//api/Merchant/agreement/id/1");
        FragmentActivity activity = page(intent);
        assertEquals("商家直播协议", text(activity, R.id.tvTitle));
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("http://store.example//api/Merchant/agreement/id/1", shadowOf(webView).getLastLoadedUrl());
    }

    private android.content.Context activity() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }
}
