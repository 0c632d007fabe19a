/*
 * Reaches the typed-text translation screen as a user would, from the main tool grid, and checks a
 * translation, a language swap and an empty input. Results arrive through callbacks posted to the
 * main looper, so the looper is idled after every action before anything is checked.
 */
package com.drarovia.sltranslate.MLSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.drarovia.sltranslate.Activity.MainActivity;
import com.drarovia.sltranslate.Activity.ToolTypeEnum;
import com.drarovia.sltranslate.Bean.HistoryBean;
import com.drarovia.sltranslate.Bean.HistoryBeanSqlUtil;
import com.drarovia.sltranslate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {
    /** MainActivity -> 输入文字翻译 -> LanguageActivity, as a user gets there. */
    private LanguageActivity openFromMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView tools = main.findViewById(R.id.id_gridview);
        // The cell is built through the adapter at the Edit tool's ordinal and clicked, so the
        // grid must list tools in ToolTypeEnum order.
        tools.getAdapter().getView(ToolTypeEnum.Edit.ordinal(), null, tools).performClick();
        // The click only records the start request; that intent, with whatever extras MainActivity
        // put in it, builds the screen under test.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(LanguageActivity.class, intent).setup().get();
    }

    private static String text(LanguageActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void translate(LanguageActivity activity, String source) {
        ((TextView) activity.findViewById(R.id.tv_res)).setText(source);
        activity.findViewById(R.id.id_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void typedChineseIsTranslatedStoredAndCopied() {
        LanguageActivity activity = openFromMain();
        translate(activity, "你好世界");

        // Traced through the glossary: "你好" is the longest match at index 0 and gives hello, "世界"
        // gives world, and a space goes between them because the output does not end in
        // whitespace.
        assertEquals("hello world", text(activity, R.id.tv_result));
        assertEquals("翻译成功！", ShadowToast.getTextOfLatestToast());
        // Exactly one row is expected, so this relies on each test starting with an empty history
        // store.
        List<HistoryBean> history = HistoryBeanSqlUtil.getInstance().searchAll();
        assertEquals(1, history.size());
        assertEquals("你好世界", history.get(0).getFrom());
        assertEquals("hello world", history.get(0).getTo());

        activity.findViewById(R.id.copy_result).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hello world", clipboard.getText().toString());
        assertEquals("已复制到剪切板！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void swapTranslatesEnglishToChineseKeepingUnknownWords() {
        LanguageActivity activity = openFromMain();
        // Without the swap the screen translates Chinese to English, as the first test shows; one
        // click reverses both labels.
        activity.findViewById(R.id.id_change).performClick();
        assertEquals("英语", text(activity, R.id.id_from_lan));
        assertEquals("简体中文", text(activity, R.id.id_to_lan));

        translate(activity, "I love Beijing");
        assertEquals("我 爱 Beijing", text(activity, R.id.tv_result));
    }

    @Test
    public void emptyInputWarnsAndSendsNothing() {
        LanguageActivity activity = openFromMain();
        translate(activity, "");

        assertEquals("翻译内容不能为空！", ShadowToast.getTextOfLatestToast());
        // An empty source must leave the result field untouched and add no history row.
        assertEquals("", text(activity, R.id.tv_result));
        assertTrue(HistoryBeanSqlUtil.getInstance().searchAll().isEmpty());
    }
}
