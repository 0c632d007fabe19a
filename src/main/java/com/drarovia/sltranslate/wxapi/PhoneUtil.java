/*
 * Reads ANDROID_ID through the context's content resolver; since Android 8 its value differs per
 * signing key and per user.
 */
package com.drarovia.sltranslate.wxapi;

import android.content.Context;
import android.provider.Settings;

public class PhoneUtil {
    /**
     * Current Android gives apps no IMEI; the device's ANDROID_ID stands for it.
     */
    public static String getIMEI(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
