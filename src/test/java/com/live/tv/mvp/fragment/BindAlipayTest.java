/*
 * Checks the Alipay binding page (ContentActivity.BIND_ALIPAY) in its new and edit forms and walks
 * its submit path. Passing a ZFBBean as the "zfbBean" extra switches the title and puts the bound
 * account and name into the field hints. Submission is checked one field at a time: a bad account
 * blocks both the code request and submit, then a missing code and a missing real name each get
 * their own toast. Only when all three pass does the page finish and the server account gain
 * alipay and relname.
 */
package com.live.tv.mvp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.google.gson.Gson;
import com.live.tv.AppCase;
import com.live.tv.R;
import com.live.tv.bean.ZFBBean;
import com.live.tv.mvp.activity.ContentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class BindAlipayTest extends AppCase {
    /**
     * An eleven-digit account that passes the page's account check, unlike "abc".
     */
    private static final String ACCOUNT = "13912345678";

    private EditText field(FragmentActivity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void newAndEditTitlesAndHints() {
        storeUser();
        assertEquals("绑定", text(page(ContentActivity.BIND_ALIPAY), R.id.tvTitle));
        ZFBBean bound = new Gson().fromJson("{\"alipay\":\"13700000000\",\"relname\":\"王五\",\"alipay_id\":\"7\"}", ZFBBean.class);
        FragmentActivity edit = page(ContentActivity.intent(RuntimeEnvironment.getApplication(), ContentActivity.BIND_ALIPAY)
                .putExtra("zfbBean", bound));
        assertEquals("修改", text(edit, R.id.tvTitle));
        assertEquals("13700000000", field(edit, R.id.et_phone).getHint().toString());
        assertEquals("王五", field(edit, R.id.et_name).getHint().toString());
    }

    @Test
    public void smsCodeThenSubmitWithChecks() throws Exception {
        storeUser();
        FragmentActivity activity = page(ContentActivity.BIND_ALIPAY);
        field(activity, R.id.et_phone).setText("abc");
        click(activity, R.id.get_yzm);
        assertEquals("请输入正确支付宝账号", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.tv_withdraw);
        assertEquals("请输入正确支付宝账号", ShadowToast.getTextOfLatestToast());
        // No code was issued for the rejected account, so the check happens before any request is
        // made.
        assertNull(server.lastCode("abc"));

        field(activity, R.id.et_phone).setText(ACCOUNT);
        click(activity, R.id.get_yzm);
        awaitToast("发送成功");
        // After a successful send the code button stays disabled.
        assertFalse(activity.findViewById(R.id.get_yzm).isEnabled());
        assertNotNull(server.lastCode(ACCOUNT));

        click(activity, R.id.tv_withdraw);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // The code the server issued for ACCOUNT is typed back, so the page's next complaint is
        // about the missing name.
        field(activity, R.id.et_yzm).setText(server.lastCode(ACCOUNT));
        click(activity, R.id.tv_withdraw);
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        field(activity, R.id.et_name).setText("王五");
        click(activity, R.id.tv_withdraw);
        awaitToast("绑定成功");
        assertTrue(activity.isFinishing());
        assertEquals(ACCOUNT, server.account().get("alipay").getAsString());
        assertEquals("王五", server.account().get("relname").getAsString());
    }
}
