/*
 * A started, unbound service whose lifetime bounds a dynamic receiver registration. The receiver
 * is registered in onCreate and unregistered in onDestroy. The static helpers start the service at
 * most once and stop it.
 */
package com.app.audiobook.startup.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import com.app.audiobook.startup.base.object.BaseApplication;
import com.app.audiobook.startup.receiver.BroadcastMediaButton;

/**
 * Keeps a BroadcastMediaButton registered for media-button broadcasts while it runs, next to the
 * manifest receiver that BaseApplication.registerAudioButtons hands to the AudioManager.
 */
public class ServiceMediaButton extends Service {

    /**
     * One receiver per service instance, and the same object is passed to both register and
     * unregister.
     */
    private BroadcastMediaButton mReceiver = new BroadcastMediaButton();

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_BUTTON);
        // Set one below SYSTEM_HIGH_PRIORITY, the ceiling that app filters should stay under, so
        // this receiver is offered ordered media-button broadcasts ahead of lower-priority
        // receivers.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY - 1);
        // From API 33 a dynamic registration states whether senders outside the app may reach it.
        // Exported lets the system-sent media-button broadcast get through.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the receiver would stay registered
        // after the service is gone.
        unregisterReceiver(mReceiver);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static void startMediaButtonService(Context context) {
        try {
            if (!BaseApplication.isServiceRunning(ServiceMediaButton.class, context)) {
                context.startService(new Intent(context, ServiceMediaButton.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void stopMediaButtonService(Context context) {
        try {
            // Stopping the service triggers onDestroy, which removes the receiver; stopping a
            // service that is not running has no effect.
            context.stopService(new Intent(context, ServiceMediaButton.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
