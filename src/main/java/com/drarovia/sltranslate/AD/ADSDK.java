/*
 * Keeps a single ADSDK, built when the class loads and handed out by getInstance; its init accepts
 * a Context and does nothing with it.
 */
package com.drarovia.sltranslate.AD;

import android.content.Context;

/**
 * Stand-in for the ad service, which is not rebuilt here: it shows no ads.
 */
public class ADSDK {
    public static boolean nowCheckVersion;
    private static final ADSDK ourInstance = new ADSDK();

    public static ADSDK getInstance() {
        return ourInstance;
    }

    private ADSDK() {
    }

    public void init(Context context) {
    }
}
