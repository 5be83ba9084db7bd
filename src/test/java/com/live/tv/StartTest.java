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
    public void withStoredUserTheMerchantHomeShowsProfile() throws Exception {
        storeUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> "小王的店".equals(((android.widget.TextView) main.findViewById(R.id.name)).getText().toString()));
        assertEquals("8人关注", ((android.widget.TextView) main.findViewById(R.id.gz)).getText().toString());
        assertEquals("未认证", ((android.widget.TextView) main.findViewById(R.id.rz_t)).getText().toString());
    }
}
