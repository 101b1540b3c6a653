/*
 * Handles hardware media-button presses and acts only on key-down, so a press and its release
 * toggle once. Play, pause, play/pause and headset hook all share one toggle: pause if playing,
 * otherwise resume or reload the track. Next and previous act only while something is playing.
 */
package com.app.audiobook.startup.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.app.audiobook.startup.player.MusicPlayerStatus;
import com.app.audiobook.startup.player.PlayerCenter;
import com.app.audiobook.startup.utils.Comm_Prefs;
import com.app.audiobook.startup.utils.PlayList;

public class BroadcastMediaButton extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        String intentAction = intent.getAction();
        // Anything other than a media-button broadcast is ignored.
        if (!intentAction.equals(Intent.ACTION_MEDIA_BUTTON))
            return;

        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        int keycode = event.getKeyCode();
        int action = event.getAction();

        if (action == KeyEvent.ACTION_DOWN) {
            switch (keycode) {
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                case KeyEvent.KEYCODE_HEADSETHOOK:
                    // All four play-related keycodes toggle, so even a PAUSE key starts playback
                    // when nothing is playing.
                    if (PlayerCenter.isPlaying(context))
                        PlayerCenter.pause(context);
                    else {
                        final PlayList mPlaylist = PlayList.getInstance(context);
                        // With no track set on the player, the press does nothing; the
                        // notification handler loads the playlist track in this case.
                        if (PlayerCenter.getTrack(context) != null) {
                            // Statuses 6 and 1 can resume directly; otherwise reload the track at the saved position
                            if (MusicPlayerStatus.getStatus() != MusicPlayerStatus.STATUS_PREPARED && MusicPlayerStatus.getStatus() != MusicPlayerStatus.STATUS_PAUSE) {
                                if (mPlaylist.getMusic() != null) {
                                    // The saved latest progress becomes the start offset for
                                    // setTrack and is narrowed to int.
                                    long iReadId = Comm_Prefs.getInstance(context).getPlayerLatestProgress();
                                    PlayerCenter.setTrack(context, mPlaylist.getMusic(), (int) iReadId);
                                }
                            }
                            else PlayerCenter.start(context);
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    // Skip keys are ignored while paused.
                    if (PlayerCenter.isPlaying(context))
                        PlayerCenter.playNext(context);
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    if (PlayerCenter.isPlaying(context))
                        PlayerCenter.playPrev(context);
                    break;
            }
        }
    }
}
