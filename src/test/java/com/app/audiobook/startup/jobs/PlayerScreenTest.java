package com.app.audiobook.startup.jobs;

import static com.app.audiobook.startup.jobs.PlayTest.startApp;
import static com.app.audiobook.startup.jobs.PlayTest.waitForClip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.platform.app.InstrumentationRegistry;

import com.app.audiobook.startup.AppTestBase;
import com.app.audiobook.startup.R;
import com.app.audiobook.startup.activity.player.ActivityPlayerProduct;
import com.app.audiobook.startup.activity.player.ActivityVolumeControll;
import com.app.audiobook.startup.base.object.BasePlayerActivity;
import com.app.audiobook.startup.player.PlayerCenter;
import com.app.audiobook.startup.receiver.BroadcastMuteState;
import com.app.audiobook.startup.utils.Comm_Prefs;
import com.app.audiobook.startup.utils.Favorites;
import com.app.audiobook.startup.utils.PlayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The player screen, the chapter and bookmark list, adding a bookmark. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayerScreenTest extends AppTestBase {


    @Test
    public void playerPanelControlsThePlayback() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        BasePlayerActivity home = playQuietMornings();

        // The mini player shows the book, pauses it and opens the sliding player.
        assertEquals("Quiet Mornings", ((TextView) home.getMiniPlayerView().findViewById(R.id.tv_book_name)).getText().toString());
        pauseFromMiniPlayer(home);
        View player = openPlayerPanel(home);

        // -10 s stops at the start; +10 s stays inside the chapter.
        player.findViewById(R.id.btn_backward).performClick();
        assertEquals(0, PlayerCenter.getCurrentPosition(app));
        player.findViewById(R.id.btn_forward).performClick();
        assertTrue(PlayerCenter.getCurrentPosition(app) < PlayerCenter.getDuration(app));
        assertEquals(100401, PlayerCenter.getTrack(app).getClipId());
        // The seek bar moves the playback: the middle of a 3 s chapter.
        userSeek(player.findViewById(R.id.seekbar), 500);
        assertEquals(1500, PlayerCenter.getCurrentPosition(app), 100);
        assertEquals("00:00:01", ((TextView) player.findViewById(R.id.tv_start_time)).getText().toString());
        // Play / pause.
        player.findViewById(R.id.btn_play).performClick();
        assertTrue(PlayerCenter.isPlaying(app));

        // Speed 1.0 -> 1.25 -> 1.5 -> 1.75 -> 2.0 -> 1.0, applied to ExoPlayer.
        float[] speeds = {1.25f, 1.5f, 1.75f, 2.0f};
        for (float speed : speeds) {
            player.findViewById(R.id.btn_speed).performClick();
            assertEquals(speed, PlayerCenter.getPlaySpeed(app), 0);
        }
        assertEquals(2.0f, PlayTest.exoPlayer().getPlaybackParameters().speed, 0);
        player.findViewById(R.id.btn_speed).performClick();
        assertEquals(1.0f, PlayerCenter.getPlaySpeed(app), 0);
        player.findViewById(R.id.btn_play).performClick();
        assertFalse(PlayerCenter.isPlaying(app));

        // Volume: its dialog sets the music stream's volume.
        player.findViewById(R.id.btn_volume).performClick();
        Activity volume = follow(home);
        assertEquals(ActivityVolumeControll.class, volume.getClass());
        userSeek(volume.findViewById(R.id.seekbar), 3);
        assertEquals(3, ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));

        // Favourite.
        player.findViewById(R.id.iv_favorite).performClick();
        waitUntil("a favourite", () -> Favorites.getInstance().hasFavoritesProduct(1004));

        // Next chapter; at the end of the playlist there is no next, and the last chapter's end stops.
        assertFalse(player.findViewById(R.id.btn_before_index).isActivated());
        player.findViewById(R.id.btn_next_index).performClick();
        waitForClip(100402);
        assertFalse(player.findViewById(R.id.btn_next_index).isActivated());
        player.findViewById(R.id.btn_before_index).performClick();
        waitForClip(100401);
        player.findViewById(R.id.btn_next_index).performClick();
        waitForClip(100402);
        waitUntil("the end of the book", () -> !PlayerCenter.isPlaying(app));
        assertEquals(1, PlayList.getInstance(app).getPosition());
    }

    @Test
    public void contentsJumpToChapterAndBookmarkAndDeleteBookmark() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        startApp(ConnectivityManager.TYPE_WIFI);
        // a bookmark the reader set on another device: chapter 2 at 1 s
        serverGet("player/bookmark.json?channel=CH00ANDR&paId=" + PA_ID + "&userId=" + USER_ID + "&prodId=1001&clipId=100102&bkId=2001&clStart=1&clStartStr=00:00:01");
        Activity lantern = PlayTest.detail(1001, false);
        lantern.findViewById(R.id.iv_play).performClick();
        waitForClip(100101);
        pauseFromMiniPlayer(lantern);
        View player = openPlayerPanel(lantern);

        // the list: header, three chapters, the bookmark
        Activity contents = openContents(lantern, player, 5);
        RecyclerView list = contents.findViewById(R.id.rv_recyclerview);
        // shown as they arrive, though paused and unscrolled: the rows and the chapter count
        RecyclerView unscrolled = list;
        waitUntil("the rows shown", () -> unscrolled.getChildCount() == 5);
        assertEquals(String.format(app.getString(R.string.str_format_count), 3), ((TextView) list.getChildAt(0).findViewById(R.id.tv_count)).getText().toString());
        assertTrue(PlayTest.rowText(row(list, 1)).contains("Chapter 1. The tower"));
        assertEquals("00:00:01", ((TextView) row(list, 4).findViewById(R.id.tv_bookmark_rt)).getText().toString());

        // a chapter
        row(list, 3).performClick();
        waitForClip(100103);
        assertEquals(2, PlayList.getInstance(app).getPosition());
        assertTrue(contents.isFinishing());

        // a bookmark: its chapter from its time
        contents = openContents(lantern, player, 5);
        list = contents.findViewById(R.id.rv_recyclerview);
        row(list, 4).findViewById(R.id.tv_bookmark_rt).performClick();
        waitForClip(100102);
        assertTrue(PlayerCenter.getCurrentPosition(app) >= 1000);
        assertEquals(1, PlayList.getInstance(app).getPosition());

        // delete the bookmark
        contents = openContents(lantern, player, 5);
        list = contents.findViewById(R.id.rv_recyclerview);
        row(list, 4).findViewById(R.id.iv_delete).performClick();
        RecyclerView shown = list;
        waitUntil("the bookmark gone", () -> shown.getAdapter().getItemCount() == 4);
        assertFalse(serverGet(ixList(1001)).contains("\"ixType\":2"));
    }

    @Test
    public void bookmarkButtonSavesTheCurrentPosition() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        startApp(ConnectivityManager.TYPE_WIFI);
        Activity lantern = PlayTest.detail(1001, false);
        lantern.findViewById(R.id.iv_play).performClick();
        waitUntil("1.5 s into chapter 1", () -> PlayerCenter.getCurrentPosition(app) >= 1500);
        pauseFromMiniPlayer(lantern);
        View player = openPlayerPanel(lantern);
        long secs = PlayerCenter.getCurrentPosition(app) / 1000;

        player.findViewById(R.id.btn_bookmark).performClick();
        waitUntil("the bookmark saved", () -> "책갈피 등록 완료".equals(ShadowToast.getTextOfLatestToast()));
        String marks = serverGet(ixList(1001));
        assertTrue(marks, marks.contains("\"clId\":100101,\"ixSeq\":1,\"ixDesc\":\"Chapter 1. The tower\",\"ixType\":2,\"ixTypeNm\":\"bookmark\",\"clStart\":" + secs + ","));
        // the same place again: the server's refusal is shown
        player.findViewById(R.id.btn_bookmark).performClick();
        waitUntil("the refusal", () -> "This bookmark already exists".equals(ShadowToast.getTextOfLatestToast()));
        // offline: a notice, no request
        network(-1);
        player.findViewById(R.id.btn_bookmark).performClick();
        assertEquals(app.getString(R.string.alert_no_used_network), PlayTest.dialogMessage());
        // no saved login any more (as a refused sign-in leaves it): nothing is sent
        network(ConnectivityManager.TYPE_WIFI);
        Comm_Prefs.getInstance(app).setLoginData(null);
        player.findViewById(R.id.btn_bookmark).performClick();
        assertEquals(marks, serverGet(ixList(1001)));
    }

    @Test
    public void aClosedPlayerScreenLetsGoOfThePlayer() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        BasePlayerActivity home = playQuietMornings();
        pauseFromMiniPlayer(home);
        openPlayerPanel(home).findViewById(R.id.btn_play).performClick();
        Fragment player = home.getSupportFragmentManager().findFragmentById(R.id.playerframe);

        // the next chapter starts while the screen is in the background; then the screen closes
        Instrumentation screen = InstrumentationRegistry.getInstrumentation();
        screen.callActivityOnPause(home);
        waitForClip(100402);
        shadowOf(Looper.getMainLooper()).idle();
        screen.callActivityOnStop(home);
        screen.callActivityOnDestroy(home);
        assertFalse(PlayerCenter.getExoInstance(app).getOnMusicListeners().contains(player));
        assertTrue(shadowOf((Application) app).getRegisteredReceivers().stream().noneMatch(r -> r.broadcastReceiver instanceof BroadcastMuteState));
    }

    @Test
    public void serviceTypeTwoLibraryHasNoBookmarks() throws Exception {
        installMp3Decoder();
        network(ConnectivityManager.TYPE_WIFI);
        // Hillside (svcType 2); hill01 also has a bookmark from another device
        signIn("pa102hillside", "102", "Hillside Municipal Library", "hill01", "hill2024", 2, false);
        openHome();
        PlayTest.runStartedPlayerService();
        serverGet("player/bookmark.json?channel=CH00ANDR&paId=pa102hillside&userId=hill01&prodId=1001&clipId=100102&bkId=2001&clStart=1&clStartStr=00:00:01");
        Activity lantern = PlayTest.detail(1001, false);
        lantern.findViewById(R.id.iv_play).performClick();
        waitForClip(100101);
        pauseFromMiniPlayer(lantern);
        View player = openPlayerPanel(lantern);
        assertEquals(View.GONE, player.findViewById(R.id.btn_bookmark).getVisibility());
        // the chapter list leaves the bookmark out: header and three chapters
        openContents(lantern, player, 4);
    }

    @Test
    public void offlineTheChapterListComesFromTheDownloads() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        RentDownloadTest.onDevice();
        startApp(ConnectivityManager.TYPE_WIFI);
        RentDownloadTest.rentAndDownload(1001, "The Lantern Keeper");
        Activity lantern = PlayTest.detail(1001, false);
        lantern.findViewById(R.id.iv_play).performClick();
        waitForClip(100101);
        pauseFromMiniPlayer(lantern);
        View player = openPlayerPanel(lantern);

        network(-1);
        Activity contents = openContents(lantern, player, 4);
        row(contents.findViewById(R.id.rv_recyclerview), 2).performClick();
        waitForClip(100102);
        assertTrue(PlayerCenter.isLocalPlay(app));
    }

    @Test
    public void aPreviewKeepsToItsFirstChapter() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        startApp(ConnectivityManager.TYPE_WIFI);
        Activity wish = PlayTest.detail(5001, true);
        wish.findViewById(R.id.btn_big_play).performClick();
        waitForClip(500101);
        pauseFromMiniPlayer(wish);
        View player = openPlayerPanel(wish);
        String firstOnly = app.getString(R.string.str_mirilisten_only_possible_first_index);
        assertEquals(View.GONE, player.findViewById(R.id.iv_favorite).getVisibility());
        player.findViewById(R.id.btn_next_index).performClick();
        assertEquals(firstOnly, ShadowToast.getTextOfLatestToast());
        assertEquals(500101, PlayerCenter.getTrack(app).getClipId());
        // nor can the chapter list jump past it
        Activity contents = openContents(wish, player, 3);
        row(contents.findViewById(R.id.rv_recyclerview), 2).performClick();
        assertEquals(firstOnly, PlayTest.dialogMessage());
        assertEquals(500101, PlayerCenter.getTrack(app).getClipId());
    }

    // ---- helpers ----

    /** The home, playing Quiet Mornings (two chapters of 3 s) from its bestseller cover. */
    static BasePlayerActivity playQuietMornings() throws Exception {
        BasePlayerActivity home = (BasePlayerActivity) startApp(ConnectivityManager.TYPE_WIFI);
        PlayTest.bestsellerCover(home, 1004).performClick();
        waitForClip(100401);
        return home;
    }

    /** Pauses with the mini player's button. */
    static void pauseFromMiniPlayer(Activity activity) {
        activity.findViewById(R.id.miniPlayer).findViewById(R.id.btn_play).performClick();
        assertFalse(PlayerCenter.isPlaying(activity));
    }

    /** Opens the sliding player of a screen from its mini player; returns the player's view. */
    static View openPlayerPanel(Activity activity) {
        activity.findViewById(R.id.miniPlayer).findViewById(R.id.title_area).performClick();
        return waitForPlayerPanel(activity);
    }

    /** Waits until the sliding player of a screen is open; returns the player's view. */
    static View waitForPlayerPanel(Activity activity) {
        com.sothree.slidinguppanel.SlidingUpPanelLayout panel = activity.findViewById(R.id.sliding_layout);
        // the panel slides as the display draws its frames
        waitUntil("the player panel open", () -> {
            panel.computeScroll();
            return panel.getPanelState() == com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.EXPANDED;
        });
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.playerframe).getView();
    }

    /** Opens the chapter and bookmark list from the player and waits for its rows (header included). */
    static Activity openContents(Activity host, View player, int rows) throws Exception {
        player.findViewById(R.id.btn_contents).performClick();
        Activity contents = follow(host);
        assertEquals(ActivityPlayerProduct.class, contents.getClass());
        RecyclerView list = contents.findViewById(R.id.rv_recyclerview);
        waitUntil(rows + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return contents;
    }

    /** The whole index of a book with the reader's bookmarks, as the server has it. */
    static String ixList(int pdId) {
        return "product/ix/list.json?channel=CH00ANDR&paId=" + PA_ID + "&userId=" + USER_ID + "&prodId=" + pdId
                + "&bookmark=true&cntPerPg=100&pgNo=1&order=IX000001";
    }

    /** Moves a seek bar as the user's finger would. */
    static void userSeek(SeekBar bar, int progress) throws Exception {
        java.lang.reflect.Method m = android.widget.ProgressBar.class.getDeclaredMethod("setProgressInternal", int.class, boolean.class, boolean.class);
        m.setAccessible(true);
        m.invoke(bar, progress, true, false);
    }
}
