package com.drarovia.sltranslate.MLSDK;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.progress.ProgressMonitor;

/**
 * Description: Zip4j解压工具
 */

public class Zip4JUtils {

    private static final String TAG = "Zip4JUtils";
    private static final Zip4JUtils ourInstance = new Zip4JUtils();

    public static Zip4JUtils getInstance() {
        return ourInstance;
    }

    private Zip4JUtils() {
    }

    /**
     * Extracts zipFile into dest without blocking the caller. An archive that zip4j does not
     * consider valid reports error and extracts nothing.
     */
    public void unZipFile(String zipFile, String dest, OnZipListener listener) {
        try {
            ZipFile zFile = new ZipFile(zipFile);
            if (!zFile.isValidZipFile()) {
                if (listener != null) {
                    listener.error("无效压缩包");
                }
            } else {
                ProgressMonitor progressMonitor = zFile.getProgressMonitor();
                // This must come before extractAll. It makes extractAll return at once while zip4j
                // extracts on its own thread and updates the monitor the watcher reads. The watcher
                // starts afterwards, so it finds the monitor busy or finished, and none starts when
                // extractAll throws.
                zFile.setRunInThread(true);
                zFile.extractAll(dest);
                // Watcher thread that polls the monitor every 50 ms. Listener callbacks from here
                // run on this thread, not the caller's.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (listener != null) {
                                listener.progress(0);
                            }
                            int percentDone;
                            do {
                                Thread.sleep(50);
                                percentDone = progressMonitor.getPercentDone();
                                if (listener != null) {
                                    listener.progress(percentDone);
                                }
                            } while (progressMonitor.getState() == ProgressMonitor.State.BUSY);
                            // zip4j leaves the monitor busy until extraction ends, then keeps a
                            // failure's exception, which the catch below reports.
                            if (progressMonitor.getResult() == ProgressMonitor.Result.ERROR) {
                                throw progressMonitor.getException();
                            }
                            // On success the last poll has usually reported 100 already, so
                            // progress(100) may arrive twice before completed.
                            if (listener != null) {
                                listener.progress(100);
                            }
                            if (listener != null) {
                                listener.completed();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.error(e.getMessage());
                            }
                        }
                    }
                }).start();
            }
        } catch (Exception e) {
            // Exceptions from opening the archive or starting extraction are reported here, on the
            // caller's thread.
            e.printStackTrace();
            if (listener != null) {
                listener.error(e.getMessage());
            }
        }
    }

    /**
     * Callbacks may arrive on the caller's thread or on the watcher thread.
     */
    public interface OnZipListener {
        void completed();

        void progress(int progress);

        void error(String err);
    }
}
