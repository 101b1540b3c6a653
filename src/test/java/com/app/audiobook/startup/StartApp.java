/*
 * Drives the app from its launcher entry to the screen it settles on, then prints that screen's
 * class name and text. The screen is reached by following each activity the current one starts.
 */
package com.app.audiobook.startup;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

/**
 * The README's start command: starts the launcher activity from the manifest against the
 * stand-in server, follows the screens it opens and prints what the last one shows.
 * Not part of the test run (run it with -Dtest=StartApp).
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity screen = launch(launcherClass(), new Intent(Intent.ACTION_MAIN));
        // Each started activity becomes the new screen, so the loop stops at the first screen that
        // starts nothing further.
        while (org.robolectric.Shadows.shadowOf(screen).peekNextStartedActivity() != null)
            screen = follow(screen);
        Activity shown = screen;
        long until = System.currentTimeMillis() + 3000;
        // The condition only turns true once three wall-clock seconds have passed, so waitUntil
        // serves as a timed pause for the last screen's requests.
        waitUntil("the screen's requests", () -> System.currentTimeMillis() > until);
        System.out.println("=== " + shown.getClass().getSimpleName() + " ===");
        System.out.println(screenText(shown));
    }
}
