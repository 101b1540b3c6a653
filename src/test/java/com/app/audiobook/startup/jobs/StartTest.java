package com.app.audiobook.startup.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.app.audiobook.startup.AppTestBase;
import com.app.audiobook.startup.activity.intro.ActivityIntro;
import com.app.audiobook.startup.activity.setting.ActivityLibrary;

import org.junit.Test;

/** Job 0: the launcher from the manifest opens the library list, filled from the server. */
public class StartTest extends AppTestBase {

    @Test
    public void launcherOpensLibraryListFromServer() throws Exception {
        assertEquals(ActivityIntro.class, launcherClass());
        Activity intro = launch(launcherClass(), new Intent(Intent.ACTION_MAIN));
        Activity library = follow(intro);
        assertEquals(ActivityLibrary.class, library.getClass());
        waitUntil("the library list", () -> ActivityLibrary.getLibraryList().size() == 4);
        assertTrue(screenText(library).contains("Seoul"));
    }
}
