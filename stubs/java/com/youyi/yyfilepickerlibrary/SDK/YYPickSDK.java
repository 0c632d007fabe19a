package com.youyi.yyfilepickerlibrary.SDK;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the maker's file picker, which can't be had: a dialog listing the files in external
 * storage whose names end with the asked extensions; a tap picks one.
 */
public class YYPickSDK {
    private final Context mContext;

    private YYPickSDK(Context context) {
        mContext = context;
    }

    public static YYPickSDK getInstance(Context context) {
        return new YYPickSDK(context);
    }

    public void choseFile(String ext, int max, boolean showHidden, OnPickListener listener) {
        choseFileList(max, showHidden, listener, ext);
    }

    public void choseFileList(int max, boolean showHidden, OnPickListener listener, String... exts) {
        List<File> files = listFiles(Environment.getExternalStorageDirectory(), exts);
        String[] names = new String[files.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = files.get(i).getName();
        }
        new AlertDialog.Builder(mContext)
                .setTitle("选择文件")
                .setItems(names, (dialog, which) -> listener.result(true, "已选择",
                        Collections.singletonList(files.get(which).getAbsolutePath())))
                .show();
    }

    /**
     * The files under dir, at any depth, whose names end with "." and one of exts, in path order.
     */
    public static List<File> listFiles(File dir, String... exts) {
        List<File> found = new ArrayList<>();
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    found.addAll(listFiles(child, exts));
                } else {
                    for (String ext : exts) {
                        if (child.getName().toLowerCase(Locale.ROOT).endsWith("." + ext)) {
                            found.add(child);
                            break;
                        }
                    }
                }
            }
        }
        Collections.sort(found);
        return found;
    }

    public interface OnPickListener {
        void result(boolean hasP, String msg, List<String> list);
    }
}
