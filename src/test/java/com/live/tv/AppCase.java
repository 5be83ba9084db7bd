/*
 * Base class for Robolectric tests. Before each test it starts ApiServer on a free port and
 * publishes its URL through the AppModule base-URL system property, and it stops the server after
 * the test. Helpers store a logged-in user both in preferences and in the in-memory singleton, and
 * pump the main looper until a condition holds or time runs out. Others open ContentActivity pages
 * by key or intent, click views, and read text and visibility by view id.
 */
package com.live.tv;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.Gson;
import com.live.tv.bean.UserBean;
import com.live.tv.di.module.AppModule;
import com.live.tv.mvp.activity.ContentActivity;
import com.live.tv.server.ApiServer;
import com.live.tv.util.SPUtils;
import com.live.tv.util.SpSingleInstance;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * Each test gets a fresh server stand-in on 127.0.0.1, and the app's base URL points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, so the address is always read back from the
        // server instead of being fixed.
        server = ApiServer.start(0);
        // The property is set before the test body runs, so activities that the test builds can
        // pick up this server's address.
        System.setProperty(AppModule.BASE_URL_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Stores the stand-in's merchant as the logged-in user, as a login does. */
    protected UserBean storeUser(String token) {
        // Gson fills only member_id and app_token. The token is placed inside the JSON text as it
        // is, so it must not contain quotes.
        UserBean user = new Gson().fromJson("{\"member_id\":\"1001\",\"app_token\":\"" + token + "\"}", UserBean.class);
        // The user is written to both places, so code reading the saved preference and code
        // reading the singleton see the same user.
        SPUtils.saveObJ1(RuntimeEnvironment.getApplication(), "userbean", user);
        SpSingleInstance.getSpSingleInstance().setUserBean(user);
        return user;
    }

    protected UserBean storeUser() {
        // Uses the token reported by the server's account object, so the stored user matches what
        // the server knows.
        return storeUser(server.account().get("app_token").getAsString());
    }

    /** Runs the main looper until the condition holds (requests answer on it), at most 5 s. */
    protected void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // Each pass first runs the queued main-looper tasks and then checks the condition. The
            // 10 ms sleep gives background work time, and after 5000 ms the test fails instead of
            // looping forever.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(10);
        }
    }

    /** True once Glide has put the loaded picture in (with a placeholder, as a cross-fade). */
    protected static boolean loaded(ImageView view) {
        Drawable d = view.getDrawable();
        // Layer 1 of the transition is the incoming picture; layer 0 is the placeholder.
        if (d instanceof TransitionDrawable) d = ((TransitionDrawable) d).getDrawable(1);
        return d instanceof GlideDrawable;
    }

    protected void awaitPicture(android.app.Activity activity, int id) throws Exception {
        await(() -> loaded((ImageView) activity.findViewById(id)));
    }

    protected void awaitToast(String text) throws Exception {
        // Only the latest toast is compared, so a matching toast that was followed by another one
        // does not count.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected FragmentActivity page(int key) {
        return page(ContentActivity.intent(RuntimeEnvironment.getApplication(), key));
    }

    protected FragmentActivity page(Intent intent) {
        // setup() drives the activity through create, start and resume, so its views exist when
        // the page is returned.
        return Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
    }

    protected void click(FragmentActivity activity, int id) {
        // Idling before the click lets pending layout finish, and idling after it runs the work
        // the click posted before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected String text(android.app.Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    protected boolean shown(android.app.Activity activity, int id) {
        View view = activity.findViewById(id);
        // Returns false for a missing id as well as for a view that is hidden or has a hidden
        // ancestor.
        return view != null && view.isShown();
    }
}
