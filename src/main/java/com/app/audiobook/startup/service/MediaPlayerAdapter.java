/*
 * Turns each playback state into a PlaybackStateCompat for the session listener, reading the
 * position and speed from PlayerCenter at the moment the state is set. stop halts the player first
 * and only then reports the stopped state.
 */
package com.app.audiobook.startup.service;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.media.session.PlaybackStateCompat;

import com.app.audiobook.startup.player.PlayerCenter;

/**
 * PlayerAdapter over PlayerCenter's current player. Each state set here goes to the
 * PlaybackInfoListener with the player's position and speed and the actions that state allows.
 */
public class MediaPlayerAdapter extends PlayerAdapter {
    private final Context mContext;
    private final PlaybackInfoListener mPlaybackInfoListener;

    public MediaPlayerAdapter(Context context, PlaybackInfoListener listener) {
        // Keeps the application context, so the adapter does not hold on to the caller's activity.
        mContext = context.getApplicationContext();
        mPlaybackInfoListener = listener;
    }

    @Override
    public void stop() {
        PlayerCenter.stop(mContext);
        setState(PlaybackStateCompat.STATE_STOPPED);
    }

    /**
     * state is one of PlaybackStateCompat.STATE_*.
     */
    public void setState(int state) {
        long actions;
        // Playing allows pause, stop and seek. Every other state, stopped included, offers play
        // and the play/pause toggle only.
        if (state == PlaybackStateCompat.STATE_PLAYING) {
            actions = PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PAUSE
                    | PlaybackStateCompat.ACTION_STOP | PlaybackStateCompat.ACTION_SEEK_TO;
        } else {
            actions = PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PLAY;
        }
        PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder();
        stateBuilder.setActions(actions);
        // The elapsedRealtime stamp lets readers extrapolate the position from it. For example,
        // 10000 ms at speed 1.5 stands for 13000 ms two seconds later.
        stateBuilder.setState(state, PlayerCenter.getCurrentPosition(mContext),
                PlayerCenter.getPlaySpeed(mContext), SystemClock.elapsedRealtime());
        mPlaybackInfoListener.onPlaybackStateChange(stateBuilder.build());
    }
}
