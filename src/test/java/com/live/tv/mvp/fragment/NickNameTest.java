/*
 * Checks the nickname editor (ContentActivity.NICKNAME) and its use from the personal page. The
 * editor takes the current name in the "USERNAME" extra and shows how many characters remain. On
 * tvRight it hands the trimmed name back in a "USERNAME" result extra. The personal page opens the
 * editor for result and saves what comes back as the server's username.
 */
package com.live.tv.mvp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.live.tv.AppCase;
import com.live.tv.R;
import com.live.tv.mvp.activity.ContentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class NickNameTest extends AppCase {

    private FragmentActivity nickname(String name) {
        return page(ContentActivity.intent(RuntimeEnvironment.getApplication(), ContentActivity.NICKNAME).putExtra("USERNAME", name));
    }

    @Test
    public void counterShowsTheCharactersLeft() {
        FragmentActivity activity = nickname("小王");
        // The counter is 9 minus the length: "小王" leaves 7, ten letters give -1 and an empty field
        // 9, so going over shows as a negative count rather than being blocked.
        assertEquals("7", text(activity, R.id.nickname_activity_xz));
        EditText name = activity.findViewById(R.id.nickname_activity_name);
        name.setText("abcdefghij");
        assertEquals("-1", text(activity, R.id.nickname_activity_xz));
        name.setText("");
        assertEquals("9", text(activity, R.id.nickname_activity_xz));
    }

    @Test
    public void saveHandsTheTrimmedNameBack() {
        FragmentActivity activity = nickname("小王");
        EditText name = activity.findViewById(R.id.nickname_activity_name);
        name.setText("   ");
        click(activity, R.id.tvRight);
        // A name that is blank once trimmed is refused, and the editor stays open.
        assertFalse(activity.isFinishing());
        name.setText(" 新店名 ");
        click(activity, R.id.tvRight);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("新店名", shadowOf(activity).getResultIntent().getStringExtra("USERNAME"));
    }

    @Test
    public void personalPageSavesTheNameHandedBack() throws Exception {
        storeUser();
        FragmentActivity activity = page(ContentActivity.PERSONAL);
        await(() -> text(activity, R.id.tv_nickname).equals("小王的店"));
        assertEquals("好货天天播", text(activity, R.id.content));
        click(activity, R.id.tv_nickname);
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ContentActivity.NICKNAME, opened.intent.getIntExtra("key_fragment", 0));
        assertEquals("小王的店", opened.intent.getStringExtra("USERNAME"));

        // Delivering a result the way the editor does makes the page update tv_nickname and send
        // the new name to the server.
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_OK, new Intent().putExtra("USERNAME", "新店名"));
        await(() -> text(activity, R.id.tv_nickname).equals("新店名"));
        assertEquals("新店名", server.account().get("username").getAsString());
    }
}
