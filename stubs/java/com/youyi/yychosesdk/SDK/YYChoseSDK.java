package com.youyi.yychosesdk.SDK;

import android.content.Context;
import android.os.Environment;

import com.youyi.yychosesdk.models.album.entity.Photo;
import com.youyi.yyfilepickerlibrary.SDK.YYPickSDK;

import java.io.File;
import java.util.ArrayList;

/**
 * Stand-in for the maker's picture chooser, which can't be had: pictures are picked from the same
 * kind of dialog as files, and the camera, a device, is stood for by the newest picture under
 * external storage's DCIM.
 */
public class YYChoseSDK {
    private static final String[] PICTURES = {"jpg", "jpeg", "png"};
    private final Context mContext;

    private YYChoseSDK(Context context) {
        mContext = context;
    }

    public static YYChoseSDK getInstance(Context context) {
        return new YYChoseSDK(context);
    }

    public void chosePic(boolean showCamera, int max, OnSelectListener listener) {
        YYPickSDK.getInstance(mContext).choseFileList(max, false, (hasP, msg, list) ->
                listener.onResult(photos(list.get(0)), false), PICTURES);
    }

    public void camera(OnSelectListener listener) {
        File newest = null;
        File dcim = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);
        for (File file : YYPickSDK.listFiles(dcim, PICTURES)) {
            if (newest == null || file.lastModified() > newest.lastModified()) {
                newest = file;
            }
        }
        if (newest == null) {
            listener.onCancel();
        } else {
            listener.onResult(photos(newest.getAbsolutePath()), false);
        }
    }

    private static ArrayList<Photo> photos(String path) {
        ArrayList<Photo> list = new ArrayList<>();
        list.add(new Photo(path));
        return list;
    }

    public interface OnSelectListener {
        void onResult(ArrayList<Photo> photos, boolean isOriginal);

        void onCancel();
    }
}
