/*
 * Robolectric tests for the float ball that MainActivity's switch controls. overlays() idles the
 * main looper, then returns only the windows that were added with the application-overlay type.
 * With overlay permission, one ball appears and a click on it opens a four-item menu as a second
 * overlay. The second menu item captures the screen into LanguageActivity and closes the menu, and
 * switching off removes the ball. Without permission, no overlay is added, a toast appears and the
 * overlay settings open.
 */
package com.drarovia.sltranslate.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Switch;

import com.drarovia.sltranslate.MLSDK.LanguageActivity;
import com.drarovia.sltranslate.R;
import com.drarovia.sltranslate.Util.DataUtil;
import com.drarovia.sltranslate.Waiting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FloatBallTest {
    private static List<View> overlays() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        // Idled first, so that add and remove calls queued on the main thread are counted.
        shadowOf(Looper.getMainLooper()).idle();
        List<View> overlays = new ArrayList<>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type
                    == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                overlays.add(view);
            }
        }
        return overlays;
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void ballMenuCapturesTheScreenTextIntoLanguageActivity() throws Exception {
        // Set before the switch is checked, since the second test shows that no ball appears
        // without it.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Switch floatSwitch = main.findViewById(R.id.id_float);
        floatSwitch.setChecked(true);
        assertEquals(1, overlays().size());

        overlays().get(0).performClick();
        // The open menu is the second overlay, added after the ball.
        ViewGroup menu = (ViewGroup) overlays().get(1);
        assertEquals(4, menu.getChildCount());
        // Index 1 of the four menu items starts the screen capture.
        menu.getChildAt(1).performClick();

        // The start is recorded on the application's shadow, not the activity's, so it is peeked
        // there.
        Waiting.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(DataUtil.ocrResult, DataUtil.ocrResult.contains("图片翻译")
                && DataUtil.ocrResult.contains("拍照翻译"));
        // Back to one overlay: the menu is gone after the capture while the ball stays.
        assertEquals(1, overlays().size());

        floatSwitch.setChecked(false);
        assertTrue(overlays().isEmpty());
    }

    @Test
    public void withoutOverlayPermissionNoBallAndTheSettingsOpen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((Switch) main.findViewById(R.id.id_float)).setChecked(true);

        assertTrue(overlays().isEmpty());
        // The toast text must match exactly, and the settings intent is the next start the
        // application recorded.
        assertEquals("请先打开悬浮权限", ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
    }
}
