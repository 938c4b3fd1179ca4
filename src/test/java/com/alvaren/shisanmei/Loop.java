/*
 * Each round sleeps so that other threads can post, then drains the main looper; 500 rounds of 20
 * ms give about ten seconds before the assertion fails with the given text.
 */
package com.alvaren.shisanmei;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Lets the app's timer and worker threads run while the test runs the main looper. */
final class Loop {
    private Loop() {
    }

    static void until(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(what, done.getAsBoolean());
    }
}
