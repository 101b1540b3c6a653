/*
 * Abstract sink that PlayerAdapter implementations call with every new playback state.
 */
package com.app.audiobook.startup.service;

import android.support.v4.media.session.PlaybackStateCompat;

/**
 * Receives the playback states that a PlayerAdapter reports.
 */
public abstract class PlaybackInfoListener {

    public abstract void onPlaybackStateChange(PlaybackStateCompat state);
}
