/*
 * Robolectric tests for the history screen, seeded by translating two texts through the Edit tool
 * as a user would, so the rows reach the database through LanguageActivity. Rows are shown newest
 * first even though searchAll returns the oldest first, and clicking a row reopens
 * LanguageActivity with both texts filled in and adds no row. Deleting a row and clearing all both
 * ask first: the negative answer changes nothing, while the positive one updates the database and
 * the grid together. The empty view appears once no rows remain.
 */
package com.drarovia.sltranslate.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.drarovia.sltranslate.Bean.HistoryBeanSqlUtil;
import com.drarovia.sltranslate.MLSDK.LanguageActivity;
import com.drarovia.sltranslate.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    private MainActivity mMain;

    /** Two texts translated as a user does, then the history opened from MainActivity. */
    @Before
    public void translateTwoTexts() {
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView tools = mMain.findViewById(R.id.id_gridview);
        for (String source : new String[]{"你好", "世界"}) {
            // A new cell is built on each pass, and its click records the intent that opens
            // LanguageActivity.
            tools.getAdapter().getView(ToolTypeEnum.Edit.ordinal(), null, tools).performClick();
            Intent edit = shadowOf(mMain).getNextStartedActivity();
            // Built from the recorded intent, so LanguageActivity receives what the Edit tool
            // passed.
            LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, edit).setup().get();
            ((TextView) language.findViewById(R.id.tv_res)).setText(source);
            language.findViewById(R.id.id_start).performClick();
            // Idling runs the work the start button queued, so 你好 is stored before 世界, and the
            // newest-first list puts 世界 on top.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private HistoryActivity openHistory() {
        mMain.findViewById(R.id.id_history).performClick();
        Intent intent = shadowOf(mMain).getNextStartedActivity();
        return Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
    }

    /**
     * Each call builds a new view from the adapter, so after a delete it reflects the current
     * data.
     */
    private static View row(HistoryActivity history, int position) {
        GridView grid = history.findViewById(R.id.id_gridview);
        return grid.getAdapter().getView(position, null, grid);
    }

    private static String rowText(HistoryActivity history, int position, int id) {
        return ((TextView) row(history, position).findViewById(id)).getText().toString();
    }

    private static void answer(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Idling after the click lets the chosen action finish before the assertions run.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int rows(HistoryActivity history) {
        return ((GridView) history.findViewById(R.id.id_gridview)).getAdapter().getCount();
    }

    @Test
    public void listsNewestFirstAndReopensAPairWithoutTranslating() {
        HistoryActivity history = openHistory();
        assertEquals(2, rows(history));
        assertEquals("世界", rowText(history, 0, R.id.tv_from));
        assertEquals("world", rowText(history, 0, R.id.tv_to));
        assertEquals("你好", rowText(history, 1, R.id.tv_from));
        assertEquals(View.GONE, history.findViewById(R.id.id_empty).getVisibility());

        row(history, 1).performClick();
        Intent intent = shadowOf(history).getNextStartedActivity();
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("你好", ((TextView) language.findViewById(R.id.tv_res)).getText().toString());
        assertEquals("hello", ((TextView) language.findViewById(R.id.tv_result)).getText().toString());
        // Still two rows, so reopening a pair from the history must not save it a second time.
        assertEquals(2, HistoryBeanSqlUtil.getInstance().searchAll().size());
    }

    @Test
    public void deleteAsksThenRemovesTheRowAndTheLastShowsEmpty() {
        HistoryActivity history = openHistory();
        row(history, 0).findViewById(R.id.bt_del).performClick();
        // Cancelling keeps both rows; each later positive answer removes the current top row.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, HistoryBeanSqlUtil.getInstance().searchAll().size());

        row(history, 0).findViewById(R.id.bt_del).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, rows(history));
        // Once the newest row is deleted, the older one moves to position 0.
        assertEquals("你好", rowText(history, 0, R.id.tv_from));
        assertEquals("你好", HistoryBeanSqlUtil.getInstance().searchAll().get(0).getFrom());

        row(history, 0).findViewById(R.id.bt_del).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(HistoryBeanSqlUtil.getInstance().searchAll().isEmpty());
        assertEquals(View.VISIBLE, history.findViewById(R.id.id_empty).getVisibility());
    }

    @Test
    public void menuClearsAllAfterAskingAndBackCloses() {
        HistoryActivity history = openHistory();
        ViewGroup titleBar = history.findViewById(R.id.id_title_bar);
        // The title bar is read by child index, with 0 as back and 2 as the menu labelled 清空, so
        // reordering the bar's children breaks this test.
        View menu = titleBar.getChildAt(2);
        assertEquals("清空", ((TextView) menu).getText().toString());

        menu.performClick();
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, rows(history));

        menu.performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(HistoryBeanSqlUtil.getInstance().searchAll().isEmpty());
        assertEquals(0, rows(history));
        assertEquals(View.VISIBLE, history.findViewById(R.id.id_empty).getVisibility());

        titleBar.getChildAt(0).performClick();
        // isFinishing shows that back called finish on the activity.
        assertTrue(history.isFinishing());
    }
}
