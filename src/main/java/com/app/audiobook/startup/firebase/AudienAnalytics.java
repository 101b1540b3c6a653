/*
 * Sends Firebase Analytics events for product plays, play type and downloads, and each logging
 * method returns without sending when NetworkManager.checkInternet() is false. One instance is
 * created lazily and shared. The library id, library name and user id are held in static fields
 * that getInstace fills from the stored login data whenever the id is empty. clearLibraryData
 * empties those fields so the next getInstace reloads them, and loggingDownloadInfo reads them, so
 * getInstace must have run first.
 */
package com.app.audiobook.startup.firebase;

import android.content.Context;
import android.os.Bundle;

import com.app.audiobook.startup.entry.BeanLibraryLoginInfo;
import com.app.audiobook.startup.managers.NetworkManager;
import com.app.audiobook.startup.utils.AuthUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DecimalFormat;

public class AudienAnalytics {
    private static AudienAnalytics mInstance;

    public static final String AUDIEN_PLAY_TYPE = "play_type";
    public static final String AUDIEN_LIBRARY_NAME = "library_name";
    public static final String AUDIEN_PROD_ID = "product_id";
    public static final String AUDIEN_PROD_NAME = "product_name";
    public static final String AUDIEN_PLAY_PROD_ID = "play_product_id";
    public static final String AUDIEN_PLAY_PROD_NAME = "play_product_name";
    public static final String AUDIEN_DEVICE_NAME = "device_name";
    public static final String AUDIEN_APP_VER = "app_version";
    public static final String AUDIEN_ANDROID_OS_VER = "android_os_version";

    public static final String PLAY_TYPE_STREAMING = "Streaming";
    public static final String PLAY_TYPE_DOWNLOAD = "Download";
    public static final String DEVICE_TYPE = "Android";

    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Shared by every caller; an empty paId means the login data has not been loaded yet.
     */
    private static String paId = "", paName = "", userId = "";

    public AudienAnalytics(Context context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Only the first call's context builds the FirebaseAnalytics instance; later contexts are used
     * only to reload the login fields when paId is empty.
     */
    public static AudienAnalytics getInstace(Context context) {
        if (mInstance == null) {
            mInstance = new AudienAnalytics(context);
        }

        if (paId.isEmpty()) {
            BeanLibraryLoginInfo loginInfo = AuthUtils.getInstance().getLoginDataFromDB(context);
            paId = loginInfo.getPaId();
            paName = loginInfo.getBpNm();
            userId = loginInfo.getUserId();
        }

        return mInstance;
    }

    public void clearLibraryData() {
        paId = "";
        paName = "";
        userId = "";
    }

    /**
     * The paId parameter shadows the static field, so the caller's value is logged, not the cached
     * one.
     */
    public void loggingProductPlay(String paId, String libraryName, String productId, String productName) {
        if (!NetworkManager.checkInternet()) return;

        Bundle bundle = new Bundle();
        bundle.putString("PaId", paId);
        bundle.putString("LibraryName", libraryName);
        bundle.putString("ProductId", productId);
        bundle.putString("ProductName", productName);

        mFirebaseAnalytics.logEvent("ProductPlay", bundle);
    }

    public void loggingUserPlayType(String productId, String productName, boolean isStreaming) {
        if (!NetworkManager.checkInternet()) return;

        Bundle bundle = new Bundle();
        bundle.putString("PlayProductId", productId);
        bundle.putString("PlayProductName", productName);

        if (isStreaming) {
            bundle.putString("PlayType", PLAY_TYPE_STREAMING);
        } else {
            bundle.putString("PlayType", PLAY_TYPE_DOWNLOAD);
        }

        mFirebaseAnalytics.logEvent("UserPlayType", bundle);
    }

    /**
     * Library and user fields come from the static cache, and the int fileSize is widened to long
     * for formatting.
     */
    public void loggingDownloadInfo(int productId, int partId, int fileSize) {
        if (!NetworkManager.checkInternet()) return;

        Bundle bundle = new Bundle();
        bundle.putString("PaId", paId);
        bundle.putString("LibraryName", paName);
        bundle.putString("UserId", userId);
        bundle.putInt("DownloadProductId", productId);
        bundle.putInt("IndexId", partId);
        bundle.putString("DownloadSize", readableFileSize(fileSize));

        mFirebaseAnalytics.logEvent("UserDownloadInfo", bundle);
    }

    /**
     * digitGroups picks the power of 1024 to divide by and no unit text is appended: 1536 gives
     * log10(1536)/log10(1024) ≈ 1.06, so 1 group and "1.5", while 1023 gives 0 groups and "1,023";
     * zero or negative sizes return "0".
     */
    public static String readableFileSize(long size) {
        if (size <= 0) return "0";

        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        DecimalFormat formatter = new DecimalFormat("#,##0.##");
        return formatter.format(size / Math.pow(1024, digitGroups));
    }
}
