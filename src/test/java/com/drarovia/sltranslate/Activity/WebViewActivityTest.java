/*
 * Opens the web page screen with an intent carrying a title and an asset URL, then checks the
 * title, the loaded URL, JavaScript, the loading dialog and the back control.
 */
package com.drarovia.sltranslate.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.drarovia.sltranslate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    @Test
    public void showsTheTitleLoadsTheUrlAndLoadsUntilThePageFinishes() {
        String url = "file:///android_asset/help.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "使用帮助").putExtra("url", url);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        ViewGroup titleBar = activity.findViewById(R.id.id_title_bar);
        // The title is read from the bar's second child, so this relies on the layout putting the
        // title text at index 1.
        assertEquals("使用帮助", ((TextView) titleBar.getChildAt(1)).getText().toString());
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // The latest dialog is taken to be the loading one, so a dialog shown later during setup
        // would be checked instead.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        // Robolectric's WebView loads nothing, so the activity's own client is called by hand to
        // hide the dialog.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertFalse(loading.isShowing());
        // The bar's first child acts as back, and clicking it must finish the activity.
        titleBar.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
