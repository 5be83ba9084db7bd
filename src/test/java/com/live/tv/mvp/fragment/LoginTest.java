/*
 * Exercises the login page (ContentActivity.LOGIN). The code button checks the phone, asks the
 * server for an SMS code and counts down. Login sends phone and code, stores the returned user
 * under "userbean" and opens MainActivity. server.lastCode gives the code issued for a phone, so
 * tests can type a wrong one and then the right one. The agreement link is checked through the
 * extras of the web page it opens.
 */
package com.live.tv.mvp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.live.tv.AppCase;
import com.live.tv.MainActivity;
import com.live.tv.R;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.activity.ContentActivity;
import com.live.tv.util.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class LoginTest extends AppCase {
    /**
     * An eleven-digit number that passes the phone check; "12345" does not.
     */
    private static final String PHONE = "13800138000";

    private FragmentActivity login() {
        return page(ContentActivity.LOGIN);
    }

    private void type(FragmentActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void codeRequestChecksThePhoneThenCountsDown() throws Exception {
        FragmentActivity activity = login();
        type(activity, R.id.phone, "12345");
        click(activity, R.id.yzm_tv);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // No code is issued for a rejected number, so the check happens before any request.
        assertNull(server.lastCode("12345"));

        type(activity, R.id.phone, PHONE);
        click(activity, R.id.yzm_tv);
        awaitToast("发送成功");
        assertNotNull(server.lastCode(PHONE));
        assertFalse(activity.findViewById(R.id.yzm_tv).isEnabled());
        // parentview is hidden once the code has been sent.
        assertFalse(shown(activity, R.id.parentview));
        // After 5.5 seconds of main-looper time the label may read 54 or 55 seconds, depending on
        // where the tick falls, so the pattern accepts both.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        assertTrue(text(activity, R.id.yzm_tv).matches("5[45]秒"));
        // Another 60 seconds runs past the end of the countdown, which restores the label and
        // enables the button again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", text(activity, R.id.yzm_tv));
        assertTrue(activity.findViewById(R.id.yzm_tv).isEnabled());
    }

    @Test
    public void loginWithTheCodeStoresTheUserAndOpensHome() throws Exception {
        FragmentActivity activity = login();
        type(activity, R.id.phone, PHONE);
        click(activity, R.id.btnLogin);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        click(activity, R.id.yzm_tv);
        awaitToast("发送成功");
        // Prefixing "x" makes a code that cannot match, so the server answers with the wrong-code
        // toast.
        type(activity, R.id.yzm, "x" + server.lastCode(PHONE));
        click(activity, R.id.btnLogin);
        awaitToast("验证码错误");
        // imageView stays shown after a failed login.
        assertTrue(shown(activity, R.id.imageView));

        type(activity, R.id.yzm, server.lastCode(PHONE));
        click(activity, R.id.btnLogin);
        await(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The stored user's member_id and app_token must match what the server handed out at
        // login.
        UserBean stored = SPUtils.getObJ1(RuntimeEnvironment.getApplication(), "userbean", UserBean.class);
        assertEquals("1001", stored.getMember_id());
        assertEquals(server.account().get("app_token").getAsString(), stored.getApp_token());
    }

    @Test
    public void userAgreementOpensTheWebPage() {
        FragmentActivity activity = login();
        click(activity, R.id.tvSignup);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentActivity.WEB, web.getIntExtra("key_fragment", 0));
        assertEquals("用户协议", web.getStringExtra("title"));
        assertEquals("http://shop.example//api/Merchant/agreement/id/15", web.getStringExtra("url"));
    }
}
