/*
 * Checks MainActivity's start-up and the zip helper it depends on. The first test expects one cell
 * per ToolTypeEnum constant in order, an empty but existing history database, and a model file
 * unpacked into the no-backup files directory, which it waits for because unpacking finishes
 * later. The second builds a small zip, blocks extraction by putting a plain file where the zip's
 * folder must go, and waits for the listener's error callback.
 */
package com.drarovia.sltranslate.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.GridView;
import android.widget.TextView;

import com.drarovia.sltranslate.Bean.HistoryBeanSqlUtil;
import com.drarovia.sltranslate.MLSDK.Zip4JUtils;
import com.drarovia.sltranslate.R;
import com.drarovia.sltranslate.Waiting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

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
            // Names are compared by index, so the grid's order must follow the constants'
            // declaration order.
            assertEquals(ToolTypeEnum.values()[i].getName(), name.getText().toString());
        }
        assertTrue(HistoryBeanSqlUtil.getInstance().searchAll().isEmpty());
        // searchAll above has already opened the database, so the file exists once startInit has
        // set up the helper.
        assertTrue(new File(app.getDatabasePath("history.db").getPath()).exists());
        File model = new File(app.getNoBackupFilesDir(), "translate_models/placeholder.txt");
        // Unpacking finishes later, so the test waits for the file instead of checking only once.
        Waiting.until(model::exists);
    }

    @Test
    public void unpackingThatFailsReportsAnError() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File zip = new File(dir, "models.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("translate_models/model.bin"));
            out.write("model".getBytes(StandardCharsets.UTF_8));
        }
        // A file stands where the archive's folder goes, so extraction fails on zip4j's thread.
        assertTrue(new File(dir, "translate_models").createNewFile());
        AtomicReference<String> error = new AtomicReference<>();
        // Only error is recorded, and completed and progress are ignored, so a successful
        // extraction would leave the wait unmet.
        Zip4JUtils.getInstance().unZipFile(zip.getPath(), dir.getPath(), new Zip4JUtils.OnZipListener() {
            @Override
            public void completed() {
            }

            @Override
            public void progress(int progress) {
            }

            @Override
            public void error(String err) {
                error.set(err);
            }
        });
        Waiting.until(() -> error.get() != null);
    }
}
