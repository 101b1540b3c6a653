/*
 * Keeps the app's small persisted settings and last-used state in one private SharedPreferences
 * file, reached through a lazily created shared instance. Every setter builds an editor, puts one
 * key and calls commit(), so the write reaches storage synchronously on the calling thread before
 * the method returns; the boolean result of commit() is dropped. Every getter reads the same key
 * with a fixed fallback, so a key that was never written yields that fallback rather than an
 * error. All key strings come from Comm_Prefs_Params, which keeps each reader and writer on the
 * same name.
 */
package com.app.audiobook.startup.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Comm_Prefs
{
    /**
     * Created on the first getInstance call and then reused for the life of the process.
     */
    private static Comm_Prefs instance;
    private SharedPreferences prefs;


    /**
     * Only the context passed on the very first call opens the file; later calls return the cached
     * instance and ignore their context. The instance keeps only the SharedPreferences handle, not
     * the context itself.
     */
    public static Comm_Prefs getInstance(Context context) {
        if(instance == null) {
            instance = new Comm_Prefs(context);
        }

        return instance;
    }

    private Comm_Prefs(Context context) {
        // MODE_PRIVATE limits the file to this app. The file name is PREFS_TAG, so changing that
        // constant would start from an empty file, with every getter falling back to its default.
        prefs = context.getSharedPreferences(Comm_Prefs_Params.PREFS_TAG, Context.MODE_PRIVATE);
    }


    public void setUserId(String s) {
        prefs.edit().putString(Comm_Prefs_Params.PREFS_USER_ID, s).commit();
    }
    public String getUserId() {
        // Null until setUserId has stored something, so callers must handle null.
        return prefs.getString(Comm_Prefs_Params.PREFS_USER_ID, null);
    }


    public void setLoginData(String s) {
        prefs.edit().putString(Comm_Prefs_Params.PREFS_AUTO_LOGIN_DATA, s).commit();
    }

    /**
     * Holds the paId that DBConnectModule.saveLoginDB writes after storing a login record; null
     * before the first save.
     */
    public String getLoginData() { return prefs.getString(Comm_Prefs_Params.PREFS_AUTO_LOGIN_DATA, null); }

    public void setAutoLogin(boolean val) {
        prefs.edit().putBoolean(Comm_Prefs_Params.PREFS_AUTO_LOGIN, val).commit();
    }
    /**
     * Defaults to true, so a fresh install counts as auto-login enabled until setAutoLogin(false)
     * is saved; the primitive result is boxed into a Boolean.
     */
    public Boolean getAutoLogin() {
        return prefs.getBoolean(Comm_Prefs_Params.PREFS_AUTO_LOGIN, true);
    }


    public void setUsedData(boolean val) {
        prefs.edit().putBoolean(Comm_Prefs_Params.PREFS_USED_DATA, val).commit();
    }
    /**
     * Also defaults to true when unset, unlike most other flags here, which default to false.
     */
    public Boolean isUsedData() {
        return prefs.getBoolean(Comm_Prefs_Params.PREFS_USED_DATA, true);
    }


    public void setIntroPlay(boolean val) {
        prefs.edit().putBoolean(Comm_Prefs_Params.PREFS_INTRO_PLAY, val).commit();
    }
    public Boolean isIntroPlay() {
        return prefs.getBoolean(Comm_Prefs_Params.PREFS_INTRO_PLAY, false);
    }



    public void setShowScrollButton(boolean val) {
        prefs.edit().putBoolean(Comm_Prefs_Params.PREFS_SHOW_SCROLL_BUTTON, val).commit();
    }
    public Boolean isShowScrollButton() {
        return prefs.getBoolean(Comm_Prefs_Params.PREFS_SHOW_SCROLL_BUTTON, false);
    }


    /**
     * Stored as a long; 0 means no sync has been recorded yet.
     */
    public long getDBSyncDate() {
        return prefs.getLong(Comm_Prefs_Params.PREFS_DB_SYNC_DATE, 0);
    }
    public void setDBSyncDate(long date) {
        prefs.edit().putLong(Comm_Prefs_Params.PREFS_DB_SYNC_DATE, date).commit();
    }


    public String getToken() { return prefs.getString(Comm_Prefs_Params.PREFS_DEVICE_TOKEN, null); }

    public void setToken(String token) { prefs.edit().putString(Comm_Prefs_Params.PREFS_DEVICE_TOKEN, token).commit(); }


    public boolean getPlayingState() { return prefs.getBoolean(Comm_Prefs_Params.PREFS_PLAYING_STATE, false); }

    public void setPlayingState(boolean playingState) { prefs.edit().putBoolean(Comm_Prefs_Params.PREFS_PLAYING_STATE, playingState).commit(); }

    public boolean getPlayingStateSave() { return prefs.getBoolean(Comm_Prefs_Params.PREFS_PLAYING_STATE_SAVE, false); }

    public void setPlayingStateSave(boolean playingState) { prefs.edit().putBoolean(Comm_Prefs_Params.PREFS_PLAYING_STATE_SAVE, playingState).commit(); }



    /**
     * Reads a long that defaults to 0 when nothing has been stored under this key.
     */
    public long getMigrationVersion()
    {
        return prefs.getLong(Comm_Prefs_Params.PREFS_REALM_MIGRATION_VERSION, 0);
    }


	/**
	 * Returns 0 when no popup date has been saved.
	 */
	public long getEventPopupDate() {
		return prefs.getLong(Comm_Prefs_Params.PREFS_EVENT_POPUP_DATE, 0);
	}
	public void setEventPopupDate(long eventPopupDate) {
		prefs.edit().putLong(Comm_Prefs_Params.PREFS_EVENT_POPUP_DATE, eventPopupDate).commit();
	}


    public void setPlayDownloadOnly(boolean val) {
        prefs.edit().putBoolean(Comm_Prefs_Params.PREFS_PLAY_DOWNLOAD_ONLY, val).commit();
    }

    public boolean isPlayDownloadOnly() {
        return prefs.getBoolean(Comm_Prefs_Params.PREFS_PLAY_DOWNLOAD_ONLY, false);
    }


    public boolean isPermissionCheck() {
        return prefs.getBoolean(Comm_Prefs_Params.PREFS_PERMISSIONS_CHECK, false);
    }

    public void setPermissionCheck(boolean val) {
        prefs.edit().putBoolean(Comm_Prefs_Params.PREFS_PERMISSIONS_CHECK, val).commit();
    }


    /**
     * Kept separately from the last-used player progress further down; each has its own key and
     * both default to 0.
     */
    public long getPlayerLatestProgress() {
        return prefs.getLong(Comm_Prefs_Params.PREFS_PLAYER_LATEST_PROGRESS, 0);
    }
    public void setPlayerLatestProgress(long date) {
        prefs.edit().putLong(Comm_Prefs_Params.PREFS_PLAYER_LATEST_PROGRESS, date).commit();
    }



    /**
     * The index and the duration below are independent keys, so saving one does not update the
     * other; both default to 0, and the launch flag defaults to false.
     */
    public int getSleepTimerIndex() {
        return prefs.getInt(Comm_Prefs_Params.PREFS_SLEEP_TIMER_INDEX, 0);
    }
    public void setSleepTimerIndex(int index) {
        prefs.edit().putInt(Comm_Prefs_Params.PREFS_SLEEP_TIMER_INDEX, index).commit();
    }

    public long getSleepTimer() {
        return prefs.getLong(Comm_Prefs_Params.PREFS_SLEEP_TIMER, 0);
    }
    public void setSleepTimer(long time) {
        prefs.edit().putLong(Comm_Prefs_Params.PREFS_SLEEP_TIMER, time).commit();
    }

    public boolean getSleepTimerLaunch() {
        return prefs.getBoolean(Comm_Prefs_Params.PREFS_SLEEP_TIMER_LAUNCH, false);
    }
    public void setSleepTimerLaunch(boolean val) {
        prefs.edit().putBoolean(Comm_Prefs_Params.PREFS_SLEEP_TIMER_LAUNCH, val).commit();
    }


    /**
     * The key constant's name and its string value are spelled differently; only the string value
     * is what gets stored.
     */
    public boolean getSamsungGalaxyDeviceInfo() {
        return prefs.getBoolean(Comm_Prefs_Params.PREFS_SAMSUNG_GALAWY_DEVICE, false);
    }
    public void setSamsungGalaxyDeviceInfo(boolean val) {
        prefs.edit().putBoolean(Comm_Prefs_Params.PREFS_SAMSUNG_GALAWY_DEVICE, val).commit();
    }



    /**
     * Defaults to true when unset.
     */
    public boolean isLockScreen() {
        return prefs.getBoolean(Comm_Prefs_Params.PREFS_LOCK_SCREEN, true);
    }

    public void setLockScreen(boolean val) {
        prefs.edit().putBoolean(Comm_Prefs_Params.PREFS_LOCK_SCREEN, val).commit();
    }


    /**
     * Integer state that defaults to 0.
     */
    public int getExternalAlert() {
        return prefs.getInt(Comm_Prefs_Params.PREFS_EXTERNAL_ALERT, 0);
    }

    public void setExternalAlert(int state) {
        prefs.edit().putInt(Comm_Prefs_Params.PREFS_EXTERNAL_ALERT, state).commit();
    }



    public boolean getLastUsedTabKiosk()
    {
        return prefs.getBoolean(Comm_Prefs_Params.PREFS_LAST_USED_TAB_KIOSK, false);
    }
    public void setLastUsedTabKiosk(boolean state)
    {
        prefs.edit().putBoolean(Comm_Prefs_Params.PREFS_LAST_USED_TAB_KIOSK, state).commit();
    }


    public String getLastUsedPaId()
    {
        // Returns an empty string rather than null when unset, so an isEmpty check covers the
        // never-saved case; the title getter below behaves the same way.
        return prefs.getString(Comm_Prefs_Params.PREFS_LAST_USED_PAID, "");
    }
    public void setLastUsedPaId(String id)
    {
        prefs.edit().putString(Comm_Prefs_Params.PREFS_LAST_USED_PAID, id).commit();
    }


    public String getLastUsedPaTitle()
    {
        return prefs.getString(Comm_Prefs_Params.PREFS_LAST_USED_PA_TITLE, "");
    }
    public void setLastUsedPaTitle(String title)
    {
        prefs.edit().putString(Comm_Prefs_Params.PREFS_LAST_USED_PA_TITLE, title).commit();
    }


    public int getLastUsedPaRentalDays()
    {
        // Falls back to 1000 rather than 0 when unset; for example, a fresh install reads 1000
        // here while getLastUsedPlayerInstallmentId reads 0.
        return prefs.getInt(Comm_Prefs_Params.PREFS_LAST_USED_PA_RENTAL_DAYS, 1000);
    }
    public void setLastUsedPaRentalDays(int days)
    {
        prefs.edit().putInt(Comm_Prefs_Params.PREFS_LAST_USED_PA_RENTAL_DAYS, days).commit();
    }


    public String getLastUsedPlayerVoId()
    {
        // Returns an empty string when unset, like the paid id and title above.
        return prefs.getString(Comm_Prefs_Params.PREFS_LAST_USED_PLAYER_VOID, "");
    }
    public void setLastUsedPlayerVoId(String id)
    {
        prefs.edit().putString(Comm_Prefs_Params.PREFS_LAST_USED_PLAYER_VOID, id).commit();
    }


    public int getLastUsedPlayerInstallmentId()
    {
        return prefs.getInt(Comm_Prefs_Params.PREFS_LAST_USED_PLAYER_INSTALLMENT_ID, 0);
    }
    public void setLastUsedPlayerInstallmentId(int ikPdId)
    {
        prefs.edit().putInt(Comm_Prefs_Params.PREFS_LAST_USED_PLAYER_INSTALLMENT_ID, ikPdId).commit();
    }


    /**
     * This reader and setLastUsedPlayerProgress share one key, so a saved position comes back
     * here; it is 0 when unset.
     */
    public long getLastUsedPlayeProgress()
    {
        return prefs.getLong(Comm_Prefs_Params.PREFS_LAST_USED_PLAYER_PROGRESS, 0);
    }
    public void setLastUsedPlayerProgress(long position)
    {
        prefs.edit().putLong(Comm_Prefs_Params.PREFS_LAST_USED_PLAYER_PROGRESS, position).commit();
    }


    /**
     * The two not-show-anymore flags are separate keys, so dismissing the download notice leaves
     * the streaming one at its false default.
     */
    public boolean isNotShowAnymoreDataDownload() {
        return prefs.getBoolean(Comm_Prefs_Params.PREFS_NOT_SHOW_ANYMORE_DATA_DOWNLOAD, false);
    }
    public void setNotShowAnymoreDataDownload(boolean val) {
        prefs.edit().putBoolean(Comm_Prefs_Params.PREFS_NOT_SHOW_ANYMORE_DATA_DOWNLOAD, val).commit();
    }


    public boolean isNotShowAnymoreDataStreaming() {
        return prefs.getBoolean(Comm_Prefs_Params.PREFS_NOT_SHOW_ANYMORE_DATA_STREAMING, false);
    }
    public void setNotShowAnymoreDataStreaming(boolean val) {
        prefs.edit().putBoolean(Comm_Prefs_Params.PREFS_NOT_SHOW_ANYMORE_DATA_STREAMING, val).commit();
    }


    /**
     * Off (false) unless it has been explicitly switched on.
     */
    public boolean isDebugModeSwitchOn() {
        return prefs.getBoolean(Comm_Prefs_Params.PREFS_DEBUG_MODE_SWITCH, false);
    }
    public void setDebugModeSwitch(boolean val) {
        prefs.edit().putBoolean(Comm_Prefs_Params.PREFS_DEBUG_MODE_SWITCH, val).commit();
    }



}
