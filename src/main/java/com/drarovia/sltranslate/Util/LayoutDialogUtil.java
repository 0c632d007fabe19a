/*
 * Builds and shows a platform AlertDialog and reports the user's choice through a one-method
 * callback. The positive button always exists, but the negative one is added only when showCancel
 * is true, so with showCancel false and cancelable true, closing the dialog with back never
 * reaches the listener. A null listener throws only when a button is pressed.
 */
package com.drarovia.sltranslate.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class LayoutDialogUtil {
    /**
     * Asks the user; the sure button gives result(true), the cancel button result(false).
     */
    public static void showSureDialog(Context context, String title, String msg, boolean cancelable, boolean showCancel,
                                      String cancel, String sure, OnResultClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setPositiveButton(sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.result(true);
                    }
                });
        // When showCancel is false, the cancel label is never used.
        if (showCancel) {
            builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.result(false);
                }
            });
        }
        builder.show();
    }

    public interface OnResultClickListener {
        void result(boolean yes);
    }
}
