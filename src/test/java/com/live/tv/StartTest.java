/*
 * Checks how MainActivity routes at start-up. With no stored user it starts ContentActivity on the
 * LOGIN key, finishes itself, and the login page shows its button. With a stored user it stays,
 * shows the live button, and waits until the name field holds the shop name returned by the
 * server.
 */
package com.live.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.live.tv.mvp.activity.ContentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppCase {

    @Test
    public void withoutStoredUserTheLoginPageOpens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ContentActivity.LOGIN, next.getIntExtra("key_fragment", 0));
        assertTrue(main.isFinishing());
        assertTrue(shown(page(next), R.id.btnLogin));
    }

    @Test
    public void withStoredUserTheMerchantHomeOpens() throws Exception {
        storeUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(main, R.id.btnLive));
        await(() -> "小王的店".equals(text(main, R.id.name)));
    }
}
