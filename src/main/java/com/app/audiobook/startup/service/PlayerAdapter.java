/*
 * Minimal abstract player whose only operation is stopping playback.
 */
package com.app.audiobook.startup.service;

/**
 * The playback side of ServiceMusicPlayer's media session; the service stops playback through it.
 */
public abstract class PlayerAdapter {

    public abstract void stop();
}
