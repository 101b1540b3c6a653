/*
 * Checks the app's cold start. The manifest's launcher activity, found through launcherClass, must
 * be ActivityIntro, and follow walks from it to each screen it starts. With no sign-in the chain
 * stops at ActivityLibrary, which fills its static list from the server. After signIn the library
 * screen goes straight on to ActivityLibraryMain, unless auto-login is off in Comm_Prefs or the
 * args_auto_login extra is false. The args_open_player extra on the launch intent must end with
 * the home's player panel slid open.
 */
package com.app.audiobook.startup.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.test.core.app.ApplicationProvider;

import com.app.audiobook.startup.AppTestBase;
import com.app.audiobook.startup.activity.intro.ActivityIntro;
import com.app.audiobook.startup.activity.main.ActivityLibraryMain;
import com.app.audiobook.startup.activity.setting.ActivityLibrary;
import com.app.audiobook.startup.base.object.BasePlayerActivity;
import com.app.audiobook.startup.entry.player.BeanMusic;
import com.app.audiobook.startup.service.ServiceMusicPlayer;
import com.app.audiobook.startup.utils.Comm_Prefs;
import com.app.audiobook.startup.utils.PlayList;

import org.junit.Test;

/** The launcher from the manifest opens the library list, or the saved library's home. */
public class StartTest extends AppTestBase {

    @Test
    public void launcherOpensLibraryListFromServer() throws Exception {
        // The library list is static and outlives a test, so it is cleared first; otherwise a list
        // left by an earlier test would satisfy the size check at once.
        ActivityLibrary.getLibraryList().clear();
        assertEquals(ActivityIntro.class, launcherClass());
        Activity intro = launch(launcherClass(), new Intent(Intent.ACTION_MAIN));
        Activity library = follow(intro);
        assertEquals(ActivityLibrary.class, library.getClass());
        // Waits until the list holds the four libraries the server returns, then checks one of
        // them by name on screen.
        waitUntil("the library list", () -> ActivityLibrary.getLibraryList().size() == 4);
        assertTrue(screenText(library).contains("Seoul"));
    }

    /** A saved library opens its home at once; the notification's args_open_player opens the player there. */
    @Test
    public void autoLoginOpensHomeAndCarriesOpenPlayer() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // Declaring the player service unbindable makes binding to ServiceMusicPlayer fail, so the
        // home runs without a connected player service while the panel is checked.
        shadowOf((android.app.Application) app).declareComponentUnbindable(new ComponentName(app, ServiceMusicPlayer.class));
        signIn();
        // The playlist is replaced with one known clip so the panel has a current item to open on.
        PlayList.getInstance(app).clear();
        PlayList.getInstance(app).add(new BeanMusic(100101, "https://apiasp.bookhub.example/media/hls/1001/100101/index.m3u8", "The Lantern", "ch 1", "A. Author",
                "https://apiasp.bookhub.example/media/cover/1001.png", null, 0, 2000, 1001, 100101, 1001, false));

        Activity intro = launch(launcherClass(), new Intent(Intent.ACTION_MAIN).putExtra("args_open_player", true));
        Activity library = follow(intro);
        // Two hops: the intro starts the library screen, which starts the home straight away
        // because a user is signed in.
        Activity home = follow(library);
        assertEquals(ActivityLibraryMain.class, home.getClass());
        // The panel starts closed; opening it is animated, so it cannot already be open here.
        assertFalse(((BasePlayerActivity) home).isSlidingOpened());
        // Robolectric draws no frames; drawing them lets the panel's slide run.
        Canvas frame = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        // Each poll draws the whole window into the 320x470 off-screen bitmap, which lets the
        // slide advance, then checks whether the panel is open.
        waitUntil("the player panel", () -> {
            home.getWindow().getDecorView().draw(frame);
            return ((BasePlayerActivity) home).isSlidingOpened();
        });
        // PlayList is a shared instance, so the clip is cleared to keep it from reaching later
        // tests.
        PlayList.getInstance(app).clear();
    }

    /** Auto-login needs the settings switch on and is skipped when the caller says so (the shortcut). */
    @Test
    public void autoLoginRules() throws Exception {
        signIn();
        Context app = ApplicationProvider.getApplicationContext();
        // With args_auto_login false the library screen stays put although a user is signed in; a
        // null next started activity proves no home was started.
        Activity shortcut = launch(ActivityLibrary.class, new Intent(app, ActivityLibrary.class).putExtra(ActivityLibrary.args_auto_login, false));
        assertNull(shadowOf(shortcut).getNextStartedActivity());

        // With the settings switch off, the plain launcher path also stops at the library screen.
        Comm_Prefs.getInstance(app).setAutoLogin(false);
        Activity library = follow(launch(launcherClass(), new Intent(Intent.ACTION_MAIN)));
        assertEquals(ActivityLibrary.class, library.getClass());
        assertNull(shadowOf(library).getNextStartedActivity());
    }
}
