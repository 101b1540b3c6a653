/*
 * Tests that playback answers controls coming from outside the app's screens: the foreground
 * notification's actions, the media session's transport controls, media-button and phone-state
 * broadcasts, and audio-focus changes. Every test first calls play(), which starts the app on
 * Wi-Fi, opens book 1001, presses play, waits for clip 100101 and leaves the playing service in
 * the service field. Assertions read the player through PlayerCenter's static methods on the
 * application context. Most steps either idle the main looper or poll with waitUntil before
 * checking, because commands reach the player asynchronously.
 */
package com.app.audiobook.startup.jobs;

import static com.app.audiobook.startup.jobs.PlayTest.startApp;
import static com.app.audiobook.startup.jobs.PlayTest.waitForClip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import androidx.test.core.app.ApplicationProvider;

import com.app.audiobook.startup.AppTestBase;
import com.app.audiobook.startup.R;
import com.app.audiobook.startup.activity.intro.ActivityIntro;
import com.app.audiobook.startup.fragment.setting.FragmentSetting;
import com.app.audiobook.startup.player.PlayerCenter;
import com.app.audiobook.startup.service.ServiceMusicPlayer;
import com.app.audiobook.startup.utils.Comm_Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** Background control of the playback. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundControlTest extends AppTestBase {

    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Set by play() from PlayTest.lastService, and null until a test calls play().
     */
    private ServiceMusicPlayer service;


    @Test
    public void notificationButtonsControlThePlayback() throws Exception {
        play();
        // The foreground notification is posted some time after playback starts, so the test polls
        // before reading it.
        waitUntil("the player notification", () -> shadowOf(service).getLastForegroundNotification() != null);
        Notification n = shadowOf(service).getLastForegroundNotification();
        assertEquals("The Lantern Keeper", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Chapter 1. The tower", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(4, n.actions.length);   // skip prev, play/pause, skip next, close

        // Action 1 toggles: the first send pauses, and the second resumes.
        n.actions[1].actionIntent.send();
        waitUntil("paused", () -> !PlayerCenter.isPlaying(app));
        // The position at pause is kept so that "playing again" also requires the position to move
        // past it, proving playback really advanced.
        long at = PlayerCenter.getCurrentPosition(app);
        n.actions[1].actionIntent.send();
        waitUntil("playing again", () -> PlayerCenter.isPlaying(app) && PlayerCenter.getCurrentPosition(app) > at);
        // back 10 s: to the start of the chapter
        n.actions[0].actionIntent.send();
        waitUntil("back at the start", () -> PlayerCenter.getCurrentPosition(app) < at);
        // forward 10 s: not past the chapter
        int clip = PlayerCenter.getTrack(app).getClipId();
        // The clip id was read before the skip. If it is unchanged afterwards, the forward action
        // stayed inside the chapter instead of moving to the next clip.
        n.actions[2].actionIntent.send();
        // Idling the main looper runs the queued skip before the clip id is compared.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(clip, PlayerCenter.getTrack(app).getClipId());

        // the notification opens the app, through ActivityIntro, with the player open
        n.contentIntent.send();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The application shadow records the activity the content PendingIntent started, so its
        // component can be checked without launching it.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityIntro.class.getName(), open.getComponent().getClassName());
        // Two follow hops lead from ActivityIntro to the screen that must show the player panel.
        Activity home = follow(follow(launch(ActivityIntro.class, open)));
        PlayerScreenTest.waitForPlayerPanel(home);

        // close: playback stops and the notification goes
        n.actions[3].actionIntent.send();
        waitUntil("stopped", () -> !PlayerCenter.isPlaying(app));
        // isForegroundStopped turns true once the service leaves the foreground, which is how the
        // notification's removal shows here.
        waitUntil("the notification gone", () -> shadowOf(service).isForegroundStopped());
    }

    @Test
    public void mediaSessionAndMediaButtonsControlThePlayback() throws Exception {
        play();
        // the session's transport controls (lock screen, Bluetooth, watch)
        MediaControllerCompat controller = new MediaControllerCompat(app, service.getMediaSessionToken());
        waitUntil("the session playing", () -> controller.getPlaybackState() != null
                && controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING);
        int clip = PlayerCenter.getTrack(app).getClipId();
        controller.getTransportControls().skipToNext();   // 10 s on, but not past the chapter
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(clip, PlayerCenter.getTrack(app).getClipId());
        // The position must stay more than 1000 ms short of the duration, so the skip did not run
        // to the chapter's end.
        assertTrue(PlayerCenter.getCurrentPosition(app) < PlayerCenter.getDuration(app) - 1000);
        controller.getTransportControls().pause();
        waitUntil("paused", () -> !PlayerCenter.isPlaying(app));
        waitUntil("the session paused", () -> controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PAUSED);
        controller.getTransportControls().play();
        waitUntil("playing", () -> PlayerCenter.isPlaying(app));

        // a headset's play/pause key
        mediaButton(KeyEvent.KEYCODE_HEADSETHOOK);
        assertFalse(PlayerCenter.isPlaying(app));
        mediaButton(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        waitUntil("playing again", () -> PlayerCenter.isPlaying(app));
    }

    @Test
    public void aPhoneCallPausesAndItsEndResumes() throws Exception {
        play();
        // Both ringing and an answered call (OFFHOOK) keep playback paused. Only the return to
        // IDLE resumes it.
        phone(TelephonyManager.EXTRA_STATE_RINGING);
        assertFalse(PlayerCenter.isPlaying(app));
        phone(TelephonyManager.EXTRA_STATE_OFFHOOK);
        assertFalse(PlayerCenter.isPlaying(app));
        phone(TelephonyManager.EXTRA_STATE_IDLE);
        waitUntil("playing after the call", () -> PlayerCenter.isPlaying(app));

        // paused before the call: stays paused after it
        PlayerCenter.pause(app);
        // The user paused before this call, so its end must not resume playback. The check after
        // IDLE is immediate because phone() idles the looper.
        phone(TelephonyManager.EXTRA_STATE_RINGING);
        phone(TelephonyManager.EXTRA_STATE_IDLE);
        assertFalse(PlayerCenter.isPlaying(app));
    }

    @Test
    public void anotherAppsSoundFollowsTheSetting() throws Exception {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // "do nothing" (the default): the focus is not asked for
        play();
        // No focus request is recorded under the default setting, showing the player never asked
        // for focus.
        assertNull(shadowOf(audio).getLastAudioFocusRequest());

        // "lower volume"
        Comm_Prefs.getInstance(app).setExternalAlert(FragmentSetting.AUDIO_FOCUS_AUTO_VOLUME_LOW);
        // Pausing and starting again makes the player ask for focus under the new setting. That
        // produces the request whose listener is driven next.
        PlayerCenter.pause(app);
        PlayerCenter.start(app);
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;
        // A duckable transient loss lowers the ExoPlayer volume to 0.2 (within 0.01) while
        // playback continues. Regaining focus restores it to exactly 1.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        assertEquals(0.2f, PlayTest.exoPlayer().getVolume(), 0.01f);
        assertTrue(PlayerCenter.isPlaying(app));
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(1f, PlayTest.exoPlayer().getVolume(), 0);

        // "pause playback"
        Comm_Prefs.getInstance(app).setExternalAlert(FragmentSetting.AUDIO_FOCUS_STOP);
        // The listener obtained under the earlier setting is reused, so the setting is read when
        // each change arrives. Under "stop", the same loss pauses and leaves the volume at 1.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(PlayerCenter.isPlaying(app));
        assertEquals(1f, PlayTest.exoPlayer().getVolume(), 0);
    }

    /** The MEDIA_BUTTON broadcast of one key press (down and up), as the system sends it. */
    private void mediaButton(int keyCode) {
        // One press is a down event and then an up event, each sent as its own MEDIA_BUTTON
        // broadcast. The looper is idled after both, so the receivers have run when the method
        // returns.
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP})
            app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, keyCode)));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The PHONE_STATE broadcast, as the system sends it. */
    private void phone(String state) {
        // Broadcast, then idle, so the receiver has handled the state before the caller asserts.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private void play() throws Exception {
        // The service is read from PlayTest only after startApp, so startApp must run first.
        startApp(ConnectivityManager.TYPE_WIFI);
        service = PlayTest.lastService;
        // Book 1001's detail screen is opened, and its play button starts clip 100101; waitForClip
        // blocks until the player holds that clip.
        Activity lantern = PlayTest.detail(1001, false);
        lantern.findViewById(R.id.iv_play).performClick();
        waitForClip(100101);
    }
}
