package com.live.tv.view;

import android.app.Dialog;
import android.content.Context;

import com.live.tv.util.CustomDialog;

/**
 * The two-button dialog without a title; it is built with onCreate().
 */
public class CurrencyDialog {

    public static class Builder extends CustomDialog.Builder {
        public Builder(Context context) {
            super(context);
        }

        public Dialog onCreate() {
            return create();
        }
    }
}
