/*
 * Handles translation through one shared instance: it seeds on-device model files from the app's
 * assets and runs Chinese–English translations through ML Kit. init copies a bundled archive into
 * the no-backup directory and unpacks it there. A SharedPreferences flag, set only when unpacking
 * completes, skips that work on later starts. start builds a translator for the requested
 * direction, runs one translation and reports the outcome through OnBasicListener.
 */
package com.drarovia.sltranslate.MLSDK;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.nl.translate.TranslateLanguage;
import com.google.mlkit.nl.translate.Translation;
import com.google.mlkit.nl.translate.Translator;
import com.google.mlkit.nl.translate.TranslatorOptions;
import com.drarovia.sltranslate.AD.MyApp;
import com.drarovia.sltranslate.AD.OnBasicListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class LanguageSDK {
    /**
     * Built eagerly when the class loads; the constructor is private, so getInstance is the only
     * way in.
     */
    private static final LanguageSDK ourInstance = new LanguageSDK();
    /**
     * Each start call overwrites this with a new client.
     */
    private Translator mTranslator;

    public static LanguageSDK getInstance() {
        return ourInstance;
    }

    private LanguageSDK() {
    }

    /**
     * Uses MyApp.getContext(), so the application context must already be set when this runs.
     */
    public void init() {
        // Seeding runs until the preference flag is set. The flag is written once the archive has
        // been unpacked, so a failed copy or unpack is tried again at the next start.
        if (!getLanguageInit(MyApp.getContext())) {
            copyModelToBackFile(MyApp.getContext());
        }
    }

    /**
     * A new client is built for the chosen direction on every call, and the field keeps only the
     * latest one; each client is closed once its request ends. The listener gets false with the
     * message when the request fails or throws while building or starting. It gets true with the
     * text once the task succeeds.
     */
    public void start(boolean isTargetEng, String text, OnBasicListener listener) {
        try {
            if (isTargetEng) {
                mTranslator =
                        Translation.getClient(new TranslatorOptions.Builder()
                                .setSourceLanguage(TranslateLanguage.CHINESE)
                                .setTargetLanguage(TranslateLanguage.ENGLISH)
                                .build());
            } else {
                mTranslator =
                        Translation.getClient(new TranslatorOptions.Builder()
                                .setSourceLanguage(TranslateLanguage.ENGLISH)
                                .setTargetLanguage(TranslateLanguage.CHINESE)
                                .build());
            }
            // The listeners close this local copy, so a later start that replaces mTranslator
            // before this request ends cannot make them close the newer client.
            Translator translator = mTranslator;
            mTranslator.translate(text)
                    .addOnSuccessListener(
                            new OnSuccessListener<String>() {
                                @Override
                                public void onSuccess(String translatedText) {
                                    translator.close();
                                    if (listener != null) {
                                        listener.result(true, translatedText);
                                    }
                                }
                            })
                    .addOnFailureListener(
                            new OnFailureListener() {
                                @Override
                                public void onFailure(Exception e) {
                                    translator.close();
                                    if (listener != null) {
                                        listener.result(false, e.getMessage());
                                    }
                                }
                            });

        } catch (Exception e) {
            if (listener != null) {
                listener.result(false, e.getMessage());
            }
        }
    }

    // Copies the bundled translation models from assets into no_backup and unpacks them there
    private void copyModelToBackFile(Context context) {
        File file = context.getNoBackupFilesDir();
        if (!file.exists()) {
            file.mkdirs();
        }
        // The result is not checked, so unpacking is tried even when the copy failed. A missing or
        // invalid archive then ends in the ignored error callback and leaves the flag unset.
        copyAssetsFolderToSD(context, "com.google.mlkit.translate.models.zip", file);
        // Unpacks the file that was just copied into getNoBackupFilesDir.
        // Completion sets the seeding flag; progress and errors are ignored.
        Zip4JUtils.getInstance().unZipFile(new File(file, "com.google.mlkit.translate.models.zip").getAbsolutePath(), file.getAbsolutePath(), new Zip4JUtils.OnZipListener() {
            @Override
            public void completed() {
                // Runs on the watcher thread that Zip4JUtils starts, not on the main thread;
                // commit writes the flag before it returns.
                setLanguageInit(context, true);
            }

            @Override
            public void progress(int progress) {

            }

            @Override
            public void error(String err) {

            }
        });
    }

    /**
     * AssetManager.list returns an empty array for a single file, so the bundled archive takes the
     * else branch and is copied as one file under path.
     */
    public static boolean copyAssetsFolderToSD(final Context context, final String filePath,
                                               final File path) {
        try {
            String[] files = context.getAssets().list(filePath);
            if (files.length > 0) {
                File filedir = new File(path.getName() + "/" + filePath);
                filedir.mkdirs();
                for (String file : files) {
                    copyAssetsFolderToSD(context, filePath + File.separator + file, new File(path.getName()));
                    String oldPath = filePath + File.separator + file;
                    oldPath = oldPath.substring(0, oldPath.lastIndexOf(File.separator));
                    Log.e("oldPath", oldPath);
                }
            } else {
                InputStream inputStream = context.getAssets().open(filePath);
                // The output keeps the asset name under path, for example
                // getNoBackupFilesDir()/com.google.mlkit.translate.models.zip, which is where
                // copyModelToBackFile unpacks from.
                File outFile = new File(path, filePath);
                if (!outFile.exists()) {
                    new File(outFile.getParent()).mkdirs();
                    outFile.createNewFile();
                }
                Log.i("copyAssets2Phone", "file:" + outFile);
                // A file that already exists and has data is left as it is and counts as success,
                // so the copy runs only when the target is missing or empty.
                if (outFile.exists() && (outFile.length() != 0)) {
                    inputStream.close();
                    return true;
                }
                FileOutputStream fos = new FileOutputStream(outFile);
                int len = -1;
                byte[] buffer = new byte[1024];
                // Each read fills at most 1024 bytes and only len bytes are written, so the final
                // short chunk is copied exactly; -1 marks the end of the stream.
                while ((len = inputStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
                fos.flush();
                inputStream.close();
                fos.close();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void setLanguageInit(Context context, boolean isInit) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("LanguageSDK", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // commit writes synchronously, and its boolean result is discarded.
        edit.putBoolean("setLanguageInit", isInit).commit();
    }

    public static boolean getLanguageInit(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("LanguageSDK", Context.MODE_PRIVATE);
        // Defaults to false, so a fresh install or cleared data triggers seeding.
        return sharedPreferences.getBoolean("setLanguageInit", false);
    }

}
