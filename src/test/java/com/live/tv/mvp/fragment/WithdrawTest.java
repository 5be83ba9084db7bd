/*
 * Tests the withdraw page opened through ContentActivity.WITHDRAW against the test server's
 * account: the wallet figures and hint it shows, the checks a withdrawal must pass, and the
 * screens its bind and agreement links start. bindAccount writes alipay fields into
 * server.account(), and withdraw then opens a fresh page and waits for it. The tests expect the
 * bind label to read "去修改" once those fields exist and "去添加" without them. Local checks answer
 * with a toast straight after the click, while server replies are awaited.
 */
package com.live.tv.mvp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.live.tv.AppCase;
import com.live.tv.R;
import com.live.tv.bean.ZFBBean;
import com.live.tv.mvp.activity.ContentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WithdrawTest extends AppCase {

    /** Opens the page and waits for the wallet and the account label. */
    private FragmentActivity withdraw(String bindLabel) throws Exception {
        storeUser();
        FragmentActivity activity = page(ContentActivity.WITHDRAW);
        // Matching the exact label, not just any text, keeps a test from acting on a page whose
        // account lookup has not yet come back.
        await(() -> text(activity, R.id.diamond_num).length() > 0 && text(activity, R.id.tv_bind).equals(bindLabel));
        return activity;
    }

    /**
     * Must run before withdraw opens the page, which is why the tests open a second page after
     * calling it rather than reusing the first.
     */
    private void bindAccount() {
        server.account().addProperty("alipay", "13912345678");
        server.account().addProperty("relname", "王五");
        // The bind link later carries this id back in its ZFBBean, where bindLinkAndAgreement
        // expects "77".
        server.account().addProperty("alipay_id", "77");
    }

    /** Types the diamonds and waits for the server's quote. */
    private void typeDiamonds(FragmentActivity activity, String diamonds, String quote) throws Exception {
        ((EditText) activity.findViewById(R.id.et_diamond)).setText(diamonds);
        // The quote is the amount in yuan at ten diamonds to one yuan in the server's data: 1200
        // gives "120.00元", 9000 gives "900.00元".
        await(() -> text(activity, R.id.tv_price_content).equals(quote));
    }

    @Test
    public void walletQuoteAndWithdraw() throws Exception {
        bindAccount();
        FragmentActivity activity = withdraw("去修改");
        assertEquals("收益提现", text(activity, R.id.tvTitle));
        // The same ten-to-one rate applies to the wallet: 5000 diamonds show as 500.00.
        assertEquals("5000", text(activity, R.id.diamond_num));
        assertEquals("500.00", text(activity, R.id.price_num));
        assertEquals("请输入不少于100的钻石数量", ((EditText) activity.findViewById(R.id.et_diamond)).getHint().toString());
        // et_phone shows the bound alipay account from bindAccount.
        assertEquals("13912345678", text(activity, R.id.et_phone));

        typeDiamonds(activity, "1200", "120.00元");
        click(activity, R.id.tv_withdraw);
        awaitToast("提现申请已提交");
        // A successful request finishes the activity.
        assertTrue(activity.isFinishing());
        // The server deducts the withdrawn diamonds: 5000 − 1200 = 3800.
        assertEquals(3800, server.account().get("diamonds").getAsInt());
    }

    @Test
    public void withdrawChecksAccountAmountAndLimit() throws Exception {
        // With no account bound, the account check comes first, before any amount is looked at.
        FragmentActivity activity = withdraw("去添加");
        click(activity, R.id.tv_withdraw);
        assertEquals("请绑定提现账号", ShadowToast.getTextOfLatestToast());

        bindAccount();
        activity = withdraw("去修改");
        click(activity, R.id.tv_withdraw);
        // An empty amount is refused locally, so the toast is already there without awaiting.
        assertEquals("请输入钻石数量", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_diamond)).setText("50");
        click(activity, R.id.tv_withdraw);
        // 50 is under the minimum of 100, which this toast formats as "100.0".
        assertEquals("请输入不少于100.0的钻石数量", ShadowToast.getTextOfLatestToast());
        // A quote still appears for 9000, more than the 5000 held, so only the server refuses it.
        typeDiamonds(activity, "9000", "900.00元");
        click(activity, R.id.tv_withdraw);
        awaitToast("余额不足");
        // The refused request leaves the balance untouched.
        assertEquals(5000, server.account().get("diamonds").getAsInt());
    }

    @Test
    public void bindLinkAndAgreement() throws Exception {
        FragmentActivity activity = withdraw("去添加");
        click(activity, R.id.tv_bind);
        Intent bind = shadowOf(activity).getNextStartedActivity();
        // Unbound, the link opens ContentActivity on the BIND_ALIPAY fragment with no bean to
        // edit.
        assertEquals(ContentActivity.BIND_ALIPAY, bind.getIntExtra("key_fragment", 0));
        assertNull(bind.getSerializableExtra("zfbBean"));

        bindAccount();
        activity = withdraw("去修改");
        click(activity, R.id.tv_bind);
        // Bound, the same link hands over the current account as a ZFBBean so it can be edited.
        ZFBBean bound = (ZFBBean) shadowOf(activity).getNextStartedActivity().getSerializableExtra("zfbBean");
        assertEquals("77", bound.getAlipay_id());

        click(activity, R.id.tv_agreement_content);
        // The agreement text opens a web page whose title and URL come as extras.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("商家提现协议", web.getStringExtra("title"));
        assertEquals("http://shop.example//api/Merchant/agreement/id/2", web.getStringExtra("url"));
    }
}
