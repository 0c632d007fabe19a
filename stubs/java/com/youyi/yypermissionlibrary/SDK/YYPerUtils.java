package com.youyi.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

/**
 * Stand-in for the maker's permission SDK, which can't be had. A granted permission gives
 * result(true, ..) at once; otherwise the reason is shown, the activity asks the user for it and
 * the caller gets result(false, ..).
 */
public class YYPerUtils {
    private static Context mContext;

    public static void initContext(Context context) {
        mContext = context.getApplicationContext();
    }

    /** Storage, for files. */
    public static void sdThree(Context context, String why, OnPerListener listener) {
        ask(context, Manifest.permission.READ_EXTERNAL_STORAGE, why, listener);
    }

    /** Storage, for pictures. */
    public static void sdMIThree(Context context, String why, OnPerListener listener) {
        ask(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE,
                why, listener);
    }

    public static void cameraThree(Context context, String why, OnPerListener listener) {
        ask(context, Manifest.permission.CAMERA, why, listener);
    }

    private static void ask(Context context, String permission, String why, OnPerListener listener) {
        if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            listener.result(true, "已授权");
            return;
        }
        Toast.makeText(context, why, Toast.LENGTH_LONG).show();
        if (context instanceof Activity) {
            ((Activity) context).requestPermissions(new String[]{permission}, 1);
        }
        listener.result(false, "未授权");
    }

    /** Whether the app may draw over other apps. */
    public static boolean hasOp() {
        return Settings.canDrawOverlays(mContext);
    }

    /** Opens the system page where the user allows drawing over other apps. */
    public static void openOp() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + mContext.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
