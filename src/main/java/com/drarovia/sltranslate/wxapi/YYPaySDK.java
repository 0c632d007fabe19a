/*
 * Keeps a single YYPaySDK, created when the class loads and handed out by getInstance; its init
 * takes a Context and does nothing with it.
 */
package com.drarovia.sltranslate.wxapi;

import android.content.Context;

/**
 * Stand-in for the billing service, which is not rebuilt here: it takes no payment and nothing is
 * paid for.
 */
public class YYPaySDK {
    private static final YYPaySDK ourInstance = new YYPaySDK();

    public static YYPaySDK getInstance() {
        return ourInstance;
    }

    private YYPaySDK() {
    }

    public void init(Context context) {
    }
}
