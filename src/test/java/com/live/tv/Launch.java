/*
 * Runs the app's start path under Robolectric. It builds MainActivity and, if that activity starts
 * another one, builds that intent as a ContentActivity. It then idles the main looper and prints
 * the server URL, the screen's class name and every visible text, walking the view tree depth
 * first.
 */
package com.live.tv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.live.tv.mvp.activity.ContentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command: starts the app as Android does (App, then the launcher) against the
 * server stand-in and prints the visible texts of its first screen.
 */
public class Launch extends AppCase {

    @Test
    public void firstScreen() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // When no activity is started, MainActivity itself stays as the screen, which is what
        // happens when a user is already stored.
        if (next != null) {
            activity = Robolectric.buildActivity(ContentActivity.class, next).setup().get();
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Server stand-in: " + server.url() + "  screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private void print(View view) {
        // A hidden view is skipped together with its whole subtree.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text prints its hint in brackets. A view with neither text nor hint
            // produces "[null]", which is skipped.
            String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
            if (!"[null]".equals(shown)) System.out.println("  " + shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
