package com.google.mlkit.vision.text;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for ML Kit's Chinese text recognizer (ML Kit is not on Maven Central): hands the
 * bitmap's pixels, as a PNG, to the machine's tesseract (chi_sim+eng) off the main thread. The
 * task fails when tesseract cannot run or reports an error.
 */
public class TextRecognizer {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    TextRecognizer() {
    }

    public Task<Text> process(InputImage image) {
        Task<Text> task = new Task<>();
        Bitmap bitmap = image.getBitmapInternal();
        EXECUTOR.execute(() -> {
            File png = null;
            try {
                png = File.createTempFile("ocr", ".png");
                try (FileOutputStream out = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                Process process = new ProcessBuilder("tesseract", png.getPath(), "stdout",
                        "-l", "chi_sim+eng", "-c", "preserve_interword_spaces=1").start();
                String text = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                String error = new String(process.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
                if (process.waitFor() != 0) {
                    throw new IOException("识别失败：" + error.trim());
                }
                task.complete(new Text(text.trim()), null);
            } catch (Exception e) {
                task.complete(null, e);
            } finally {
                if (png != null) {
                    png.delete();
                }
            }
        });
        return task;
    }
}
