/*
 * Starts playback of an item by asking the server client to add it to the play list. First it
 * gates on the stored mobile-data setting, the Wi-Fi state and a saved login. The full play method
 * does the gating, and the shorter overloads only fill in defaults. Without a saved login, a login
 * dialog is shown instead of the request.
 */
package com.app.audiobook.startup.utils;

import android.content.Context;

import com.app.audiobook.startup.base.object.BaseActivity;
import com.app.audiobook.startup.http.AudienClient;
import com.app.audiobook.startup.managers.NetworkManager;

public class PlayerUtils {
    /**
     * Without permission to use mobile data and off Wi-Fi, shows a warning (only if context is a
     * BaseActivity) and stops. With permission and off Wi-Fi, context must be a BaseActivity, and
     * playback is left to checkDataStreaming's listener, whether the warning is answered or skipped.
     * Otherwise execution falls through to the add below.
     */
    public static final void play(final Context context, final int type, final int bkId, final int pdId, final String prodNm, final String author, final String imageUrl, final int preListen, final int playPosition, final String localPath, final boolean wish, boolean isBook) {
        // Off Wi-Fi, every path returns early inside this if/else, so reaching the login check
        // below requires Wi-Fi.
        if (!Comm_Prefs.getInstance(context).isUsedData()) {
            if (!NetworkManager.checkConnectedWiFi()) {
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).showWarningUsingDataDialog();
                }
                return;
            }
        } else {
            // The cast just below is unchecked, so a context that is not a BaseActivity throws
            // ClassCastException on this path.
            if (!NetworkManager.checkConnectedWiFi()) {
                ((BaseActivity) context).checkDataStreaming(new BaseActivity.OnCheckerListener() {
                    @Override
                    public void onResultOK() {
                        // Login is checked when the user confirms, not when play was called.
                        if (AuthUtils.getInstance().getLoginDataFromDB(context) != null) {
                            AudienClient.addPlayList(context, bkId, pdId, prodNm, author, imageUrl, preListen, Integer.MAX_VALUE, playPosition, localPath, wish);
                        } else {
                            AuthUtils.showLoginDialog(context);
                        }
                    }

                    // A declined or failed check does nothing, so the request is dropped without
                    // feedback.
                    @Override
                    public void onResultError() {

                    }
                });
                return;
            }
        }
        // Same login check and request as the confirmed path above, reached directly when no
        // prompt is needed.
        if (AuthUtils.getInstance().getLoginDataFromDB(context) != null) {
            AudienClient.addPlayList(context, bkId, pdId, prodNm, author, imageUrl, preListen, Integer.MAX_VALUE, playPosition, localPath, wish);
        } else {
            AuthUtils.showLoginDialog(context);
        }
    }

    /**
     * Fills in no local path and isBook false.
     */
    public static final void play(final Context context, final int type, final int bkId, final int pdId, final String prodNm, final String author, final String imageUrl, final int preListen, final int playPosition, final boolean wish) {
        play(context, type, bkId, pdId, prodNm, author, imageUrl, preListen, playPosition, null, wish, false);
    }

    /**
     * Starts from position 0 with no local path and isBook false.
     */
    public static final void play(final Context context, final int type, final int bkId, final int pdId, final String prodNm, final String author, final String imageUrl, final int preListen, final boolean wish) {
        play(context, type, bkId, pdId, prodNm, author, imageUrl, preListen, 0, null, wish, false);
    }

    /**
     * Like the previous overload, but lets the caller set isBook.
     */
    public static final void play(final Context context, final int type, final int bkId, final int pdId, final String prodNm, final String author, final String imageUrl, final int preListen, final boolean wish, boolean isBook) {
        play(context, type, bkId, pdId, prodNm, author, imageUrl, preListen, 0, null, wish, isBook);
    }
}
