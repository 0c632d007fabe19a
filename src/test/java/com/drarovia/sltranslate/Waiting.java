/*
 * Polls a condition, draining Robolectric's paused main looper before each check, and fails the
 * test after one minute.
 */
package com.drarovia.sltranslate;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Runs the main looper until work from other threads (unzip, OCR, file reading) has shown its
 * result.
 */
public final class Waiting {
    private Waiting() {
    }

    public static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is tested after the condition, so a result that lands just at the limit
            // still passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // The pause gives worker threads time to post their results between polls.
            Thread.sleep(50);
        }
    }
}
