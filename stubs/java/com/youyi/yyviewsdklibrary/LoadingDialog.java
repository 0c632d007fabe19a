package com.youyi.yyviewsdklibrary;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

/**
 * Stand-in for the maker's view SDK, which can't be had: one loading dialog at a time.
 */
public class LoadingDialog {
    private static Dialog sDialog;

    public static void show(Context context, DialogType type, boolean cancelable, String msg) {
        hidden();
        sDialog = ProgressDialog.show(context, null, TextUtils.isEmpty(msg) ? "加载中…" : msg, true, cancelable);
    }

    public static void hidden() {
        if (sDialog != null) {
            sDialog.dismiss();
            sDialog = null;
        }
    }

    public enum DialogType {
        CENTER
    }
}
