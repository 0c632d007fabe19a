package com.youyi.yyhttplibrary.Core;

import android.content.Context;

/**
 * Stand-in for the maker's HTTP SDK, whose server can't be had: keeps what it is given and sends
 * nothing.
 */
public class YYHttpSDK {
    private static final YYHttpSDK ourInstance = new YYHttpSDK();
    private Context mContext;
    private boolean mCheckVersion;
    private String mDeviceID;

    public static YYHttpSDK getInstance() {
        return ourInstance;
    }

    private YYHttpSDK() {
    }

    public void init(Context context, boolean checkVersion, String deviceID) {
        mContext = context;
        mCheckVersion = checkVersion;
        mDeviceID = deviceID;
    }
}
