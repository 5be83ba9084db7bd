/*
 * Maps an int key to a fragment and shows it full-screen. Callers build the Intent through
 * intent(), start() or startWeb(), which set "key_fragment" and any extras; onCreate reads the key
 * once and page() switches on it. LOGIN, keys with no case of their own, and an Intent with no key
 * all land on the login page.
 */
package com.live.tv.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.live.tv.bean.ZFBBean;
import com.live.tv.mvp.fragment.AgreementFragment;
import com.live.tv.mvp.fragment.AllclassFragment;
import com.live.tv.mvp.fragment.BindAlipayFragment;
import com.live.tv.mvp.fragment.FansFragment;
import com.live.tv.mvp.fragment.LoginFragment;
import com.live.tv.mvp.fragment.MyDataFragment;
import com.live.tv.mvp.fragment.MyDataOneFragment;
import com.live.tv.mvp.fragment.MyDataThreeFragment;
import com.live.tv.mvp.fragment.NickNameFragment;
import com.live.tv.mvp.fragment.PublisherFragment;
import com.live.tv.mvp.fragment.StartLiveFragment;
import com.live.tv.mvp.fragment.WebFragment;
import com.live.tv.mvp.fragment.WithdrawFragment;

/**
 * Hosts one page, chosen by the int extra "key_fragment"; values a page needs travel as extras.
 */
public class ContentActivity extends FragmentActivity {

    /**
     * The keys are sparse; only those listed in page() get their own page, so a new page needs
     * both a constant and a case.
     */
    public static final int LOGIN = 4;
    public static final int START_LIVE = 6;
    public static final int PUBLISHER = 7;
    public static final int FANS = 8;
    public static final int ALLCLASS = 9;
    public static final int MY_DATA_ONE = 32;
    public static final int MY_DATA_THREE = 34;
    public static final int PERSONAL = 35;
    public static final int AGREEMENT = 36;
    public static final int NICKNAME = 37;
    public static final int WITHDRAW = 38;
    public static final int BIND_ALIPAY = 39;
    public static final int WEB = 40;

    public static Intent intent(Context context, int key) {
        return new Intent(context, ContentActivity.class).putExtra("key_fragment", key);
    }

    public static void start(Context context, int key) {
        context.startActivity(intent(context, key));
    }

    /**
     * page() creates WebFragment without arguments, so title and url are reachable only as extras
     * of this activity's Intent.
     */
    public static void startWeb(Context context, String title, String url) {
        context.startActivity(intent(context, WEB).putExtra("title", title).putExtra("url", url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start: after recreation the fragment manager restores the page, and
        // replacing it would discard its saved state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, page(getIntent().getIntExtra("key_fragment", LOGIN)))
                    .commit();
        }
    }

    private Fragment page(int key) {
        switch (key) {
            case START_LIVE:
                return StartLiveFragment.newInstance();
            case PUBLISHER:
                return PublisherFragment.newInstance();
            case FANS:
                return FansFragment.newInstance();
            case ALLCLASS:
                return AllclassFragment.newInstance();
            case MY_DATA_ONE:
                return MyDataOneFragment.newInstance();
            case MY_DATA_THREE:
                return MyDataThreeFragment.newInstance();
            case PERSONAL:
                return MyDataFragment.newInstance();
            case AGREEMENT:
                return AgreementFragment.newInstance();
            case NICKNAME:
                return NickNameFragment.newInstance();
            case WITHDRAW:
                return WithdrawFragment.newInstance();
            case BIND_ALIPAY:
                // With no "zfbBean" extra the bind page opens empty; with one, that bean is handed
                // to the page.
                ZFBBean zfbBean = (ZFBBean) getIntent().getSerializableExtra("zfbBean");
                return zfbBean == null ? BindAlipayFragment.newInstance() : BindAlipayFragment.newInstance(zfbBean);
            case WEB:
                return WebFragment.newInstance();
            // Also reached by LOGIN and by any unknown key, for example 5 or 33.
            default:
                return LoginFragment.newInstance();
        }
    }
}
