package com.youyi.yycutsdklibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Stand-in for the maker's crop screen, which can't be had: the user keeps the whole picture, which
 * is decoded and handed on.
 */
public class YYCutSDK {
    private static final YYCutSDK ourInstance = new YYCutSDK();

    public static YYCutSDK getInstance(Context context) {
        return ourInstance;
    }

    private YYCutSDK() {
    }

    public void cut(String path, boolean free, CutShape shape, OnYYCutListener listener) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        listener.result(bitmap != null, path, bitmap);
    }

    public enum CutShape {
        Rect
    }

    public interface OnYYCutListener {
        void result(boolean hasP, String path, Bitmap bitmap);
    }
}
