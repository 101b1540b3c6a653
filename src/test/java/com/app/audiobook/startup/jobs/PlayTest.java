/*
 * Plays books through the app's player under Robolectric and confirms what played by reading
 * PlayerCenter, PlayList and the dialogs on screen. Each test first calls startApp, which signs
 * in, opens the library home and builds the player service by hand, because Robolectric only
 * records a service start. The test then opens a book detail or a bestseller cover and presses
 * play. waitForClip, clickDialog and waitForView poll through waitUntil until the player or the
 * screen reaches the expected state. The reflection helpers reach inside the ExoPlayer wrappers to
 * tell a stream from local playback and to read the real speed. The helpers are static so
 * PlayerScreenTest can reuse them.
 */
package com.app.audiobook.startup.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.app.audiobook.startup.AppTestBase;
import com.app.audiobook.startup.R;
import com.app.audiobook.startup.activity.main.ActivityBookDetail;
import com.app.audiobook.startup.dialog.ActivityDataStreamingDialog;
import com.app.audiobook.startup.dialog.ActivityUsingDataDialog;
import com.app.audiobook.startup.entry.submain.BeanCategoryProductsList;
import com.app.audiobook.startup.managers.NetworkManager;
import com.app.audiobook.startup.player.ExoMediaPlayer;
import com.app.audiobook.startup.player.ExoMusicPlayer;
import com.app.audiobook.startup.player.MusicPlayer;
import com.app.audiobook.startup.player.MusicPlayerStatus;
import com.app.audiobook.startup.player.PlayerCenter;
import com.app.audiobook.startup.player.RoutedMediaPlayer;
import com.app.audiobook.startup.service.ServiceMusicPlayer;
import com.app.audiobook.startup.utils.Comm_Prefs;
import com.app.audiobook.startup.utils.PlayList;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Predicate;

/** Play a book by streaming, and preview a wish book. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayTest extends AppTestBase {

    @Test
    public void bestsellerCoverStreamsChapterOneThenTheNext() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // On Wi-Fi the mobile-data notices tested below do not apply, so the tap plays at once.
        Activity home = startApp(ConnectivityManager.TYPE_WIFI);
        // Quiet Mornings, the top bestseller: two chapters of 3 s
        bestsellerCover(home, 1004).performClick();

        // The chapter index becomes the playlist; chapter 1 streams through HLS in ExoPlayer.
        waitForClip(100401);
        // The book has two chapters, so the playlist holds both, with position 0 playing.
        assertEquals(2, PlayList.getInstance(app).size());
        assertTrue(streamedByHls());
        // The player's seek bar and times follow the playback.
        SeekBar seek = home.findViewById(R.id.seekbar);
        waitUntil("progress shown", () -> seek.getProgress() > 0);
        // The time is sampled while chapter 1 plays, so the elapsed time may be 1 to 3 s of the 3
        // s chapter. The end time is the chapter's length.
        assertTrue(((TextView) home.findViewById(R.id.tv_start_time)).getText().toString().matches("00:00:0[1-3]"));
        assertEquals("00:00:03", ((TextView) home.findViewById(R.id.tv_end_time)).getText().toString());
        // Its end moves the playlist on (BaseApplication.onCompletion, registered by the service).
        waitForClip(100402);
        // Positions count from zero, so 1 is chapter 2, reached without a tap.
        assertEquals(1, PlayList.getInstance(app).getPosition());
    }

    @Test
    public void lastListenedChapterOffersToContinue() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        startApp(ConnectivityManager.TYPE_WIFI);
        // Both details stay open, and the test switches books by tapping each one's play button.
        Activity lantern = detail(1001, false);
        Activity tides = detail(1002, false);
        // Chapter 2 from the contents tab; the server keeps it as the last-listened position.
        ((TabLayout) lantern.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The play button is chosen by the text of its row, so the order of the rows on screen is
        // not assumed.
        waitForView(lantern, v -> v.getId() == R.id.rl_btn_play && rowText(v).contains("Chapter 2. The storm")).performClick();
        waitForClip(100102);
        tides.findViewById(R.id.iv_play).performClick();
        waitForClip(100201);

        // Lantern was last heard at chapter 2, so play asks whether to continue. The positive
        // button resumes chapter 2 at playlist position 1.
        lantern.findViewById(R.id.iv_play).performClick();
        clickDialog(R.id.btn_positive, app.getString(R.string.alert_for_continue));
        waitForClip(100102);
        assertEquals(1, PlayList.getInstance(app).getPosition());

        // Tides was last heard at chapter 1, so continuing lands on 100201 again.
        tides.findViewById(R.id.iv_play).performClick();
        clickDialog(R.id.btn_positive, app.getString(R.string.alert_for_continue));
        waitForClip(100201);
        lantern.findViewById(R.id.iv_play).performClick();
        // The negative button starts Lantern from its first chapter, position 0.
        clickDialog(R.id.btn_negative, app.getString(R.string.alert_for_continue));
        waitForClip(100101);
        assertEquals(0, PlayList.getInstance(app).getPosition());
    }

    @Test
    public void mobileDataWarningsAndLoginGate() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        startApp(ConnectivityManager.TYPE_MOBILE);
        Activity lantern = detail(1001, false);

        // Mobile data not allowed: the "using data" notice, nothing plays.
        Comm_Prefs.getInstance(app).setUsedData(false);
        lantern.findViewById(R.id.iv_play).performClick();
        // The notice is an activity of its own. No track is set, so nothing was queued to play.
        assertEquals(ActivityUsingDataDialog.class.getName(), shadowOf(lantern).getNextStartedActivity().getComponent().getClassName());
        assertNull(PlayerCenter.getTrack(app));

        // Allowed: the streaming warning first; "yes" (with "don't show again") plays.
        Comm_Prefs.getInstance(app).setUsedData(true);
        lantern.findViewById(R.id.iv_play).performClick();
        // startActivityForResult is recorded both in the for-result queue and in the plain started
        // queue. Both are popped, so the later check that nothing started does not see this
        // warning.
        Intent warning = shadowOf(lantern).getNextStartedActivityForResult().intent;
        shadowOf(lantern).getNextStartedActivity();
        assertEquals(ActivityDataStreamingDialog.class.getName(), warning.getComponent().getClassName());
        assertNull(PlayerCenter.getTrack(app));
        Activity dialog = launch(ActivityDataStreamingDialog.class, warning);
        // Ticking "don't show again" is what lets the replay below skip the warning.
        dialog.findViewById(R.id.check_area).performClick();
        dialog.findViewById(R.id.tv_confirm_yes).performClick();
        // The dialog's result is handed back to the detail by hand, which then starts playback
        // from its result handling.
        shadowOf(lantern).receiveResult(warning, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        waitForClip(100101);
        // After a pause, play must resume without starting any activity, because of the saved
        // choice.
        PlayerCenter.pause(app);
        lantern.findViewById(R.id.iv_play).performClick();
        assertNull(shadowOf(lantern).getNextStartedActivity());
        waitUntil("playing again", () -> PlayerCenter.isPlaying(app));
        // Size 3 is the book's three chapters, so the second play did not append them again.
        assertEquals(3, PlayList.getInstance(app).size());   // the book's chapters, once

        // Logged out: "log in first".
        Comm_Prefs.getInstance(app).setLoginData(null);
        // With the login data cleared, play stops at the common dialog that asks the reader to log
        // in.
        lantern.findViewById(R.id.iv_play).performClick();
        assertEquals(app.getString(R.string.str_login_need_to_login), dialogMessage());
    }

    @Test
    public void refusedStreamIsRetriedThenReportedAsNetworkError() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        startApp(ConnectivityManager.TYPE_WIFI);
        // Riverside does not hold 1011, so the server refuses its stream.
        Activity orbit = detail(1011, false);
        // Read before the click, so the elapsed time covers every retry up to the error dialog.
        long clicked = SystemClock.uptimeMillis();
        orbit.findViewById(R.id.iv_play).performClick();
        // dialogMessage stays null until a dialog shows, so the wait ends only when the
        // network-error text appears. Four retries 1500 ms apart give at least 6000 ms.
        waitUntil("network error", () -> app.getString(R.string.str_network_error).equals(dialogMessage()));
        // four retries, 1.5 s apart
        assertTrue(SystemClock.uptimeMillis() - clicked >= 6000);
        assertFalse(PlayerCenter.isPlaying(app));
    }

    @Test
    public void wishPreviewStopsAtItsPreListenTime() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        startApp(ConnectivityManager.TYPE_WIFI);
        // Wind over Pines: 4 s chapters, 3 s preview.
        Activity wish = detail(5001, true);
        wish.findViewById(R.id.btn_big_play).performClick();
        // A position above 0 shows that the preview really runs before isPreListen is checked and
        // the stop is awaited.
        waitUntil("preview playing", () -> PlayerCenter.isPlaying(app) && PlayerCenter.getCurrentPosition(app) > 0);
        assertTrue(PlayerCenter.isPreListen(app));
        // The preview stops at its 3 s limit, before the 4 s chapter ends, so the playlist stays
        // at position 0.
        waitUntil("preview stopped", () -> !PlayerCenter.isPlaying(app));
        assertEquals("미리듣기가 종료되었습니다", ShadowToast.getTextOfLatestToast());
        assertEquals(0, PlayList.getInstance(app).getPosition());
    }

    // ---- shared by the player tests --------------------------------------------------------------

    /** Starts the app signed in, on the given network, as far as the library home and its player service. */
    static Activity startApp(int networkType) throws Exception {
        // The decoder and the network type are set before sign-in and before the home opens. The
        // home's start requests the player service that runStartedPlayerService then builds.
        installMp3Decoder();
        network(networkType);
        signIn();
        Activity home = openHome();
        runStartedPlayerService();
        return home;
    }

    /** The player service that runStartedPlayerService started. */
    static ServiceMusicPlayer lastService;

    /** Creates and starts the player service that the app asked for, as the system would. */
    static ServiceMusicPlayer runStartedPlayerService() {
        Application app = ApplicationProvider.getApplicationContext();
        // Marking the service unbindable makes Robolectric fail the app's bindService calls for it
        // instead of connecting them.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, ServiceMusicPlayer.class));
        Intent intent;
        // Pops started-service intents until the player service's intent. Any other started
        // service is dropped.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // The first match is created and sent start id 1 with no flags. The instance is also
            // kept in the static lastService, which outlives the test until the next call replaces
            // it.
            if (ServiceMusicPlayer.class.getName().equals(intent.getComponent().getClassName()))
                return lastService = Robolectric.buildService(ServiceMusicPlayer.class, intent).create().startCommand(0, 1).get();
        }
        // No player-service intent among the started ones means the home never asked for it.
        throw new AssertionError("the player service was not started");
    }

    /** The book detail of a title, as a list or the search opens it. */
    static Activity detail(int pdId, boolean wish) {
        Context app = ApplicationProvider.getApplicationContext();
        // args_wish_book opens the wish-book detail, whose big play button plays a preview.
        Activity detail = launch(ActivityBookDetail.class, new Intent(app, ActivityBookDetail.class)
                .putExtra(ActivityBookDetail.args_prod_id, pdId).putExtra(ActivityBookDetail.args_wish_book, wish));
        // Waits for both a filled title and the Contents tab text, not either one alone.
        waitUntil("the detail of " + pdId, () -> ((TextView) detail.findViewById(R.id.tv_title)).getText().length() > 0
                && screenText(detail).contains("Contents"));
        return detail;
    }

    /** Waits until the given chapter plays. */
    static void waitForClip(int clipId) {
        Context app = ApplicationProvider.getApplicationContext();
        // A position above 0 means playback has advanced. A match on the track alone could pass
        // while it is still buffering.
        waitUntil("clip " + clipId + " playing", () -> PlayerCenter.getTrack(app) != null && PlayerCenter.getTrack(app).getClipId() == clipId
                && PlayerCenter.isPlaying(app) && PlayerCenter.getCurrentPosition(app) > 0);
    }

    /** The message of the dialog on screen, or null. */
    static String dialogMessage() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // Gives null when there is no dialog, when it was dismissed or when it has no tv_message,
        // so callers can poll it with equals on the expected text.
        return d == null || !d.isShowing() || d.findViewById(R.id.tv_message) == null ? null
                : ((TextView) d.findViewById(R.id.tv_message)).getText().toString();
    }

    /** Clicks a button of the common dialog once it shows the message. */
    static void clickDialog(int button, String message) {
        // message.equals tolerates the null that dialogMessage gives before any dialog shows.
        waitUntil("dialog \"" + message + "\"", () -> message.equals(dialogMessage()));
        // The click goes to the latest dialog, the one whose message just matched.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    /** The ExoMediaPlayer under ExoMusicPlayer. */
    static ExoMediaPlayer exoMediaPlayer() throws Exception {
        // ExoMusicPlayer's private field player holds a RoutedMediaPlayer, and its private
        // getExoMediaPlayer returns the wrapper. Renaming either member makes this throw
        // NoSuchFieldException or NoSuchMethodException.
        java.lang.reflect.Field f = ExoMusicPlayer.class.getDeclaredField("player");
        f.setAccessible(true);
        java.lang.reflect.Method m = RoutedMediaPlayer.class.getDeclaredMethod("getExoMediaPlayer");
        m.setAccessible(true);
        return (ExoMediaPlayer) m.invoke(f.get(ExoMusicPlayer.getInstance(ApplicationProvider.getApplicationContext())));
    }

    /** Whether ExoPlayer's source is an HLS stream (not a local file). */
    static boolean streamedByHls() throws Exception {
        java.lang.reflect.Field hls = ExoMediaPlayer.class.getDeclaredField("hlsMediaSource");
        hls.setAccessible(true);
        // A built HLS source is not enough: isLocalPlay must also be false, which rules out
        // playing a downloaded file.
        return hls.get(exoMediaPlayer()) != null && !PlayerCenter.isLocalPlay(ApplicationProvider.getApplicationContext());
    }

    /** The ExoPlayer that plays. */
    static SimpleExoPlayer exoPlayer() throws Exception {
        // mPlayer is the SimpleExoPlayer inside the wrapper. PlayerScreenTest reads its playback
        // parameters to see that the speed was really applied.
        java.lang.reflect.Field f = ExoMediaPlayer.class.getDeclaredField("mPlayer");
        f.setAccessible(true);
        return (SimpleExoPlayer) f.get(exoMediaPlayer());
    }

    /** The texts of the list row that holds a view. */
    static String rowText(View v) {
        View row = v;
        // Climbs to the RecyclerView's direct child, which is the whole row. With no RecyclerView
        // above, it stops at the window's top view, whose parent is not a View.
        while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView))
            row = (View) row.getParent();
        return textOf(row);
    }

    /** The cover of a book in the home's bestsellers; a tap plays it. */
    static View bestsellerCover(Activity home, int pdId) {
        // The home's rows have three cover slots. Each slot carries a BeanCategoryProductsList as
        // its tag, and the pdId on that tag picks the book, for example 1004.
        return waitForView(home, v -> (v.getId() == R.id.cover_area_1 || v.getId() == R.id.cover_area_2 || v.getId() == R.id.cover_area_3)
                && v.getTag() instanceof BeanCategoryProductsList && ((BeanCategoryProductsList) v.getTag()).getPdId() == pdId);
    }

    /** Waits for a shown view that matches. */
    static View waitForView(Activity activity, Predicate<View> match) {
        // A one-element array lets the lambda keep the match, because a captured local must be
        // effectively final. The search reruns on every poll.
        View[] found = {null};
        // Starting from the decor view covers the whole window, dialogs excepted.
        waitUntil("a matching view", () -> (found[0] = find(activity.getWindow().getDecorView(), match)) != null);
        return found[0];
    }

    private static View find(View view, Predicate<View> match) {
        // An INVISIBLE or GONE view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE)
            return null;
        // The walk is pre-order, so a matching parent wins over its children, and children are
        // tried in index order.
        if (match.test(view))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), match);
                if (v != null)
                    return v;
            }
        return null;
    }
}
