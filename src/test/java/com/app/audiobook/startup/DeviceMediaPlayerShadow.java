/*
 * A Robolectric MediaPlayer shadow that keeps the stock shadow's behaviour in every case but one:
 * a duration query made while no media info exists.
 */
package com.app.audiobook.startup;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * MediaPlayer as a device has it: asked for its duration before it has a source (as its own
 * constructor does through getCurrentPosition), it answers 0 where Robolectric's shadow throws.
 */
@Implements(MediaPlayer.class)
public class DeviceMediaPlayerShadow extends ShadowMediaPlayer {

    @Implementation
    @Override
    protected int getDuration() {
        // A null media info takes the 0 branch. Otherwise the stock shadow's duration lookup runs
        // unchanged.
        return getMediaInfo() == null ? 0 : super.getDuration();
    }
}
