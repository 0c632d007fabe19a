/*
 * Saves a bitmap as a JPEG in the app's private files directory through MyApp's context, so MyApp
 * must already hold one; saving again under the same name overwrites the earlier file.
 */
package com.drarovia.sltranslate.Util;

import android.graphics.Bitmap;

import com.drarovia.sltranslate.AD.MyApp;

import java.io.File;
import java.io.FileOutputStream;

public class ImgUtil {
    /**
     * Writes the bitmap as name.jpg into the app's files dir and returns its absolute path, or
     * null when it cannot be written.
     */
    public static String saveBitmapToAPPFileJPG(Bitmap bitmap, String name) {
        File file = new File(MyApp.getContext().getFilesDir(), name + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG setting, and any alpha channel is lost because JPEG
            // stores none.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
