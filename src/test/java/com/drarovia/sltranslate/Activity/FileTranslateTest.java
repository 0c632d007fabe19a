/*
 * Robolectric tests for the file tools. Each writes a file into simulated external storage, taps a
 * tool cell on a real MainActivity, picks the file by name from the dialog and waits for
 * LanguageActivity to start. The extracted text is read from DataUtil.ocrResult, because the
 * intent is checked only for the activity it names. The tests cover a UTF-8 text file, a two-page
 * PDF, a Word .doc and a .docx reached through a notice dialog, and a broken PDF for which
 * pdfToBitmaps returns null.
 */
package com.drarovia.sltranslate.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;

import com.drarovia.sltranslate.AD.MyApp;
import com.drarovia.sltranslate.MLSDK.LanguageActivity;
import com.drarovia.sltranslate.R;
import com.drarovia.sltranslate.Util.DataUtil;
import com.drarovia.sltranslate.Waiting;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FileTranslateTest {
    private MainActivity mMain;

    @Before
    public void openMain() {
        // Granted before MainActivity is built, so the file tools find the permission already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static File storage(String name) {
        return new File(Environment.getExternalStorageDirectory(), name);
    }

    private void tap(ToolTypeEnum tool) {
        GridView tools = mMain.findViewById(R.id.id_gridview);
        // Builds the tool's cell from its ordinal and clicks it directly, which works because the
        // grid lists ToolTypeEnum.values() in order, and it needs no layout pass.
        tools.getAdapter().getView(tool.ordinal(), null, tools).performClick();
    }

    private void tapWordAndConfirm() {
        tap(ToolTypeEnum.Word);
        // The Word tool shows a notice first, and only its positive button leads on to the picker;
        // idling the main looper runs what the click queued before the picker is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a file by name from the picker and returns the text handed to LanguageActivity. */
    private String pickAndTranslate(String name) throws Exception {
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = picker.getListView();
        // Clicks every entry whose label equals the name, so the picker has to list bare file
        // names; if nothing matches, no entry is clicked and the wait below is never met.
        for (int i = 0; i < list.getCount(); i++) {
            if (name.equals(list.getItemAtPosition(i))) {
                shadowOf(picker).clickOnItem(i);
            }
        }
        // The start of LanguageActivity is awaited rather than expected at once.
        Waiting.until(() -> shadowOf(mMain).peekNextStartedActivity() != null);
        Intent intent = shadowOf(mMain).getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), intent.getComponent().getClassName());
        return DataUtil.ocrResult;
    }

    @Test
    public void txtFileTextIsHandedOn() throws Exception {
        // Written with a trailing newline, so the assertion proves the text is passed on byte for
        // byte, newline included.
        Files.write(storage("note.txt").toPath(), "你好世界\n".getBytes(StandardCharsets.UTF_8));
        tap(ToolTypeEnum.Txt);
        assertEquals("你好世界\n", pickAndTranslate("note.txt"));
    }

    @Test
    public void everyPdfPageIsRecognised() throws Exception {
        // Two one-word pages in large bold Helvetica, so the assertion fails if any page after the
        // first is skipped.
        try (PDDocument pdf = new PDDocument()) {
            for (String word : new String[]{"HELLO", "WORLD"}) {
                PDPage page = new PDPage();
                pdf.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(pdf, page)) {
                    content.beginText();
                    content.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA_BOLD), 48);
                    content.newLineAtOffset(72, 600);
                    content.showText(word);
                    content.endText();
                }
            }
            pdf.save(storage("two.pdf"));
        }
        tap(ToolTypeEnum.Pdf);
        String text = pickAndTranslate("two.pdf");
        assertTrue(text, text.contains("HELLO") && text.contains("WORLD"));
    }

    @Test
    public void unreadablePdfGivesNoPages() throws Exception {
        File broken = storage("broken.pdf");
        Files.write(broken.toPath(), "not a pdf".getBytes(StandardCharsets.UTF_8));
        // Calls MyApp directly with bytes that are not a PDF; the expected failure result is null,
        // not an empty list.
        assertNull(MyApp.getInstance().pdfToBitmaps(broken.getPath()));
    }

    @Test
    public void docAndDocxTextIsHandedOnAfterTheNotice() throws Exception {
        // The .doc comes from a test resource and the .docx is generated with POI, so both Word
        // formats are covered.
        try (InputStream in = getClass().getResourceAsStream("/hello.doc")) {
            Files.copy(in, storage("hello.doc").toPath());
        }
        try (XWPFDocument docx = new XWPFDocument(); FileOutputStream out = new FileOutputStream(storage("hi.docx"))) {
            docx.createParagraph().createRun().setText("世界你好");
            docx.write(out);
        }
        tapWordAndConfirm();
        assertTrue(pickAndTranslate("hello.doc").contains("你好世界"));

        tapWordAndConfirm();
        // trim() allows for whitespace around the extracted paragraph, while the .doc check above
        // uses contains.
        assertEquals("世界你好", pickAndTranslate("hi.docx").trim());
    }
}
