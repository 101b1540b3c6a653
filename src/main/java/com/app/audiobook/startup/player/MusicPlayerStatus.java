/*
 * Holds the player state and the retry counter as static values shared by every caller in the
 * process. Until setStatus runs, getStatus returns 0, which is the value of STATUS_START.
 */
package com.app.audiobook.startup.player;

import android.util.Log;

public class MusicPlayerStatus {
	public static final int STATUS_UNINITIALIZE = -1;
	public static final int STATUS_START = 0;
	public static final int STATUS_PAUSE = 1;
	public static final int STATUS_COMPLETION = 2;
	public static final int STATUS_STOP = 3;
	public static final int STATUS_RELEASE = 4;
	public static final int STATUS_PREPARING = 5;
	public static final int STATUS_PREPARED = 6;
	public static final int STATUS_RESET = 7;
	private static int STATUS;
	private static int RETRY_COUNT = 0;

	static public int getStatus() {
		return STATUS;
	}

	static public void setStatus(int status) {
		Log.d("MusicPlayerStatus", "STATUS:"+status);
		STATUS = status;
	}

	static public int getRetryCount() {
		return RETRY_COUNT;
	}
	static public void setRetryCount(int retry) {
		Log.d("MusicPlayerStatus", "retryCount:"+retry);
		RETRY_COUNT = retry;
	}
	/**
	 * Returns the new value, while getAndincreseRetryCount returns the old one: starting from 2,
	 * this returns 3, and the other returns 2; both leave the counter at 3.
	 */
	static public int increseAndGetRetryCount() {
		RETRY_COUNT++;
		return RETRY_COUNT;
	}
	static public int getAndincreseRetryCount() {
		RETRY_COUNT++;
		return RETRY_COUNT - 1;
	}

}
