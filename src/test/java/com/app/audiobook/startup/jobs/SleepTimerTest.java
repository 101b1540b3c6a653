/*
 * Drives the sleep timer under Robolectric. A book detail screen starts playing a clip, and the
 * player panel's timer button opens the timer screen. A row picked there schedules or cancels a
 * wake-up alarm aimed at BroadcastSleepTimer. Firing that alarm through the shadow alarm manager
 * must stop playback, reset the stored timer and open the pending screen at once. If the host
 * screen is already finishing, the alarm instead leaves a launch flag that the next book detail
 * screen consumes. chooseTimer pauses the host while the timer screen is in front and resumes it
 * after the pick, as a real screen switch would.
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
import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.app.audiobook.startup.AppTestBase;
import com.app.audiobook.startup.R;
import com.app.audiobook.startup.activity.ActivitySleepTimerPending;
import com.app.audiobook.startup.activity.main.ActivityBookDetail;
import com.app.audiobook.startup.activity.player.ActivitySleepTimer;
import com.app.audiobook.startup.player.PlayerCenter;
import com.app.audiobook.startup.receiver.BroadcastSleepTimer;
import com.app.audiobook.startup.utils.Comm_Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;

/** The sleep timer. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SleepTimerTest extends AppTestBase {

    /**
     * The application context through which PlayerCenter, Comm_Prefs and the alarm and activity
     * shadows are reached, so every check reads process-wide state rather than one screen's.
     */
    private final Application app = ApplicationProvider.getApplicationContext();


    @Test
    public void timerStopsThePlaybackAndShowsThePendingScreen() throws Exception {
        startApp(ConnectivityManager.TYPE_WIFI);
        ActivityController<ActivityBookDetail> host = playLantern();
        View player = PlayerScreenTest.openPlayerPanel(host.get());

        // "in 10 minutes"
        long chosen = chooseTimer(host, player, 1);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // Row 1 gives 600000 ms, ten minutes, after the moment chooseTimer recorded. The 1000 ms
        // tolerance covers the gap between that reading and the app's own clock reading when it
        // sets the alarm.
        assertEquals(chosen + 600000, alarm.triggerAtTime, 1000);
        // The alarm's PendingIntent must target the BroadcastSleepTimer receiver; the shadow keeps
        // the intent it was built from.
        assertEquals(BroadcastSleepTimer.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // the player counts down
        TextView countdown = player.findViewById(R.id.tv_album_sleep_timer);
        // Accepts 10:00 or any reading from 09:50 to 09:59, because the countdown may already have
        // ticked by the time the wait checks it.
        waitUntil("the countdown", () -> countdown.getText().toString().matches("(10:00|09:5\\d)"));
        assertEquals(View.VISIBLE, countdown.getVisibility());

        assertTrue(PlayerCenter.isPlaying(app));
        // Firing delivers the alarm's broadcast at once instead of waiting ten minutes of clock
        // time.
        alarms().fireAlarm(alarm);
        waitUntil("the playback stopped", () -> !PlayerCenter.isPlaying(app));
        Intent pending = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivitySleepTimerPending.class.getName(), pending.getComponent().getClassName());
        // A fired timer must clear its own settings: both the stored time and the stored row go
        // back to 0.
        assertEquals(0, Comm_Prefs.getInstance(app).getSleepTimer());
        assertEquals(0, Comm_Prefs.getInstance(app).getSleepTimerIndex());
    }

    @Test
    public void offCancelsAndALateAlarmShowsOnTheNextScreen() throws Exception {
        startApp(ConnectivityManager.TYPE_WIFI);
        ActivityController<ActivityBookDetail> host = playLantern();
        View player = PlayerScreenTest.openPlayerPanel(host.get());

        // "off" cancels a timer
        chooseTimer(host, player, 3);
        // Row 3 schedules exactly one alarm, and row 0 then leaves none rather than adding a
        // second, so off cancels instead of overwriting.
        assertEquals(1, alarms().getScheduledAlarms().size());
        chooseTimer(host, player, 0);
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        // INVISIBLE rather than GONE: the countdown keeps its place in the layout while hidden.
        assertEquals(View.INVISIBLE, player.findViewById(R.id.tv_album_sleep_timer).getVisibility());

        // an alarm while the screen is closing: the pending screen waits for the next screen
        chooseTimer(host, player, 1);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        // Finishing the host before the alarm fires is the case in which the receiver must not
        // start the pending screen itself.
        host.get().finish();
        alarms().fireAlarm(alarm);
        waitUntil("the playback stopped", () -> !PlayerCenter.isPlaying(app));
        // Nothing is started now; instead the launch flag is left set for a later screen.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(Comm_Prefs.getInstance(app).getSleepTimerLaunch());
        // A fresh book detail screen for book 1002 picks up the flag, starts the pending screen
        // from itself and clears the flag, so the pending screen shows only once.
        Activity next = launch(ActivityBookDetail.class, new Intent(app, ActivityBookDetail.class).putExtra(ActivityBookDetail.args_prod_id, 1002));
        assertEquals(ActivitySleepTimerPending.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
        assertFalse(Comm_Prefs.getInstance(app).getSleepTimerLaunch());
    }

    /** The book detail of The Lantern Keeper, playing its first chapter. */
    private ActivityController<ActivityBookDetail> playLantern() {
        // setup() takes the activity through create, start and resume before the wait begins.
        ActivityController<ActivityBookDetail> host = Robolectric.buildActivity(ActivityBookDetail.class,
                new Intent(app, ActivityBookDetail.class).putExtra(ActivityBookDetail.args_prod_id, 1001)).setup();
        // Play is tapped only after the title shows, so the tap does not land on a screen whose
        // book has not loaded; waitForClip then waits for clip 100101.
        waitUntil("the detail", () -> screenText(host.get()).contains("The Lantern Keeper"));
        host.get().findViewById(R.id.iv_play).performClick();
        waitForClip(100101);
        return host;
    }

    /** Picks a row of the sleep timer screen opened from the player; returns when it was picked. */
    private long chooseTimer(ActivityController<ActivityBookDetail> host, View player, int row) throws Exception {
        player.findViewById(R.id.btn_timer).performClick();
        // The host is paused while the timer screen, fetched with follow, is on top.
        host.pause();
        Activity timer = follow(host.get());
        assertEquals(ActivitySleepTimer.class, timer.getClass());
        // Read just before the row is tapped, so the alarm's trigger time should be this plus the
        // row's length.
        long now = System.currentTimeMillis();
        row((RecyclerView) timer.findViewById(R.id.recycler_view), row).performClick();
        // Picking a row must close the timer screen by itself.
        assertTrue(timer.isFinishing());
        // Resuming returns the host to the foreground, as when the timer screen closes.
        host.resume();
        return now;
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(android.content.Context.ALARM_SERVICE));
    }
}
