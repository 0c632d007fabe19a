/*
 * Tests the picture tools end to end under Robolectric. takePhoto draws black text on a white 900
 * by 220 bitmap and saves it as a PNG under DCIM in simulated storage, where the Image picker and
 * the Camera tool both find it. recognised waits for the started intent, builds LanguageActivity
 * from it and reads the source text from its view. Without the media permission, the Image tool
 * shows the reason toast, requests the permission and opens no picker.
 */
package com.drarovia.sltranslate.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.widget.GridView;
import android.widget.TextView;

import com.drarovia.sltranslate.MLSDK.LanguageActivity;
import com.drarovia.sltranslate.R;
import com.drarovia.sltranslate.Waiting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PictureTranslateTest {
    /** A photo of a sign, as the camera would leave it under DCIM. */
    private static void takePhoto(String text) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(900, 220, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(96);
        // A baseline of 140 with 96-pixel text keeps the glyphs inside the 220-pixel height.
        canvas.drawText(text, 40, 140, paint);
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "sign.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void tap(MainActivity main, ToolTypeEnum tool) {
        GridView tools = main.findViewById(R.id.id_gridview);
        tools.getAdapter().getView(tool.ordinal(), null, tools).performClick();
    }

    private static String recognised(MainActivity main) throws Exception {
        Waiting.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, intent).setup().get();
        return ((TextView) language.findViewById(R.id.tv_res)).getText().toString();
    }

    @Test
    public void pickedPictureAndCameraPhotoAreRecognisedIntoLanguageActivity() throws Exception {
        // Both permissions are granted up front because the test drives both tools.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.CAMERA);
        takePhoto("你好世界");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        tap(main, ToolTypeEnum.Image);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Only the one photo exists, so the picker lists a single entry.
        assertEquals(1, picker.getListView().getCount());
        shadowOf(picker).clickOnItem(0);
        String picked = recognised(main);
        assertTrue(picked, picked.contains("你好世界"));

        tap(main, ToolTypeEnum.Camera);
        // Compared against the picked result, so both tools must recognise the same photo
        // identically.
        assertEquals(picked, recognised(main));
    }

    @Test
    public void withoutPermissionTheReasonShowsAndNoPickerOpens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, ToolTypeEnum.Image);

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("本地存储权限申请目的"));
        // The first permission requested must be READ_MEDIA_IMAGES.
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // No dialog may have been shown, since getLatestAlertDialog returns null.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
