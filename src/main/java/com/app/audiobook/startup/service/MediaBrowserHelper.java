/*
 * Ties a media browser connection to the client's lifecycle. onStart creates and connects the
 * browser, the connection callback later builds the controller, and onStop tears both down in
 * reverse order. Callbacks added through registerCallback live in a list that outlasts each
 * connection, so they are attached to every new controller. Subclasses react by overriding
 * onConnected and onChildrenLoaded, and both run only after a successful connection.
 */
package com.app.audiobook.startup.service;

import android.content.ComponentName;
import android.content.Context;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;

import androidx.media.MediaBrowserServiceCompat;

import com.app.audiobook.startup.utils.AudienLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Connects a MediaBrowserCompat to a MediaBrowserServiceCompat. Once connected it builds the
 * MediaControllerCompat of the service's session, hands it the registered callbacks and to
 * onConnected, and subscribes to the browser root, whose children go to onChildrenLoaded.
 */
public class MediaBrowserHelper {
    private static final String TAG = "MediaBrowserHelper";

    private final Context mContext;
    private final Class<? extends MediaBrowserServiceCompat> mMediaBrowserServiceClass;
    /**
     * Survives onStop and nothing ever removes entries from it, so the same callbacks reattach
     * when the next connection is made.
     */
    private final List<MediaControllerCompat.Callback> mCallbackList = new ArrayList<>();

    private MediaBrowserCompat mMediaBrowser;
    /**
     * Null before the first connection, after onStop, and whenever building the controller failed.
     */
    private MediaControllerCompat mMediaController;

    public MediaBrowserHelper(Context context, Class<? extends MediaBrowserServiceCompat> serviceClass) {
        mContext = context;
        mMediaBrowserServiceClass = serviceClass;
    }

    public void onStart() {
        // A second onStart before onStop does nothing, so this helper never holds two connections
        // at once.
        if (mMediaBrowser == null) {
            mMediaBrowser = new MediaBrowserCompat(mContext,
                    new ComponentName(mContext, mMediaBrowserServiceClass),
                    mConnectionCallback, null);
            // Connecting is asynchronous; the controller exists only after
            // mConnectionCallback.onConnected has run.
            mMediaBrowser.connect();
        }
    }

    public void onStop() {
        // Callbacks are unregistered before the controller is dropped, so none of them receives
        // further events from the old session.
        if (mMediaController != null) {
            for (MediaControllerCompat.Callback callback : mCallbackList) {
                mMediaController.unregisterCallback(callback);
            }
            mMediaController = null;
        }
        if (mMediaBrowser != null) {
            // getRoot is valid only while connected, so an onStop that arrives during a pending
            // connect skips the unsubscribe.
            if (mMediaBrowser.isConnected()) {
                mMediaBrowser.unsubscribe(mMediaBrowser.getRoot(), mSubscriptionCallback);
            }
            mMediaBrowser.disconnect();
            // Cleared so that the next onStart builds a fresh browser instead of reusing the
            // disconnected one.
            mMediaBrowser = null;
        }
    }

    /**
     * A callback registered after the connection goes straight to the controller.
     */
    public void registerCallback(MediaControllerCompat.Callback callback) {
        if (callback != null) {
            mCallbackList.add(callback);
            if (mMediaController != null) {
                mMediaController.registerCallback(callback);
            }
        }
    }

    protected void onConnected(MediaControllerCompat mediaController) {
    }

    protected void onChildrenLoaded(String parentId, List<MediaBrowserCompat.MediaItem> children) {
    }

    private final MediaBrowserCompat.ConnectionCallback mConnectionCallback =
            new MediaBrowserCompat.ConnectionCallback() {
        @Override
        public void onConnected() {
            try {
                mMediaController = new MediaControllerCompat(mContext, mMediaBrowser.getSessionToken());
            } catch (RemoteException e) {
                AudienLog.d(TAG, "onConnected: " + e.getMessage());
                // On this failure no callback is registered, onConnected is not called and nothing
                // is subscribed.
                return;
            }
            for (MediaControllerCompat.Callback callback : mCallbackList) {
                mMediaController.registerCallback(callback);
            }
            // Runs only after the callbacks are attached, and the subscription starts after it, so
            // onChildrenLoaded can never arrive before onConnected.
            MediaBrowserHelper.this.onConnected(mMediaController);
            mMediaBrowser.subscribe(mMediaBrowser.getRoot(), mSubscriptionCallback);
        }
    };

    private final MediaBrowserCompat.SubscriptionCallback mSubscriptionCallback =
            new MediaBrowserCompat.SubscriptionCallback() {
        @Override
        public void onChildrenLoaded(String parentId, List<MediaBrowserCompat.MediaItem> children) {
            MediaBrowserHelper.this.onChildrenLoaded(parentId, children);
        }
    };
}
