package com.drarovia.sltranslate.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.GridView;
import android.widget.TextView;

import com.drarovia.sltranslate.Bean.HistoryBeanSqlUtil;
import com.drarovia.sltranslate.R;
import com.drarovia.sltranslate.Waiting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startShowsEveryToolOpensHistoryAndUnpacksModels() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Application app = RuntimeEnvironment.getApplication();

        GridView grid = activity.findViewById(R.id.id_gridview);
        assertEquals(ToolTypeEnum.values().length, grid.getAdapter().getCount());
        for (int i = 0; i < ToolTypeEnum.values().length; i++) {
            TextView name = grid.getAdapter().getView(i, null, grid).findViewById(R.id.id_name);
            assertEquals(ToolTypeEnum.values()[i].getName(), name.getText().toString());
        }
        assertTrue(HistoryBeanSqlUtil.getInstance().searchAll().isEmpty());
        assertTrue(new File(app.getDatabasePath("history.db").getPath()).exists());
        File model = new File(app.getNoBackupFilesDir(), "translate_models/placeholder.txt");
        Waiting.until(model::exists);
    }
}
