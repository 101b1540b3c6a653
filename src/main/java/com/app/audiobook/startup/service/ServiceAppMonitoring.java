/*
 * Background service that does no work while it runs; its only work happens in onTaskRemoved,
 * after which it stops itself.
 */
package com.app.audiobook.startup.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.app.audiobook.startup.base.object.BaseApplication;
import com.app.audiobook.startup.utils.AudienDownloadManager;
import com.app.audiobook.startup.utils.AudienLog;

/**
 * Watches for the app's task being removed. Downloads cannot go on without the app, so running
 * and queued ones are then set to paused (-200) and their notifications cleared, the clean-up
 * BaseApplication.onTerminate does, which devices never call.
 */
public class ServiceAppMonitoring extends Service {
    private static final String TAG = ServiceAppMonitoring.class.getSimpleName();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Not sticky: if the system kills the service, it stays down until startAppMonitoring runs
        // again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        AudienLog.d(TAG, "task removed: pausing downloads");
        // Downloads are paused before stopSelf, so the pause finishes while the service still
        // exists.
        AudienDownloadManager.getInstance(this).destroy();
        stopSelf();
    }

    public static void startAppMonitoring(Context context) {
        try {
            // The running check keeps a second start from being issued while an instance already
            // exists.
            if (!BaseApplication.isServiceRunning(ServiceAppMonitoring.class, context)) {
                context.startService(new Intent(context, ServiceAppMonitoring.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
