/*
 * Routes every playback command to one of two player backends, ExoMusicPlayer or MusicPlayer,
 * chosen by the static mCurrentPlayerType, which starts as EXO_PLAYER. Each method reads the type
 * at call time and then calls the matching backend through its getInstance(context), so changing
 * the type sends all later calls to the other backend, which has its own track, position and
 * callbacks. Completion listeners are split by type: each of the two add methods registers only
 * when its own backend is active, and otherwise drops the listener without notice. playBackward
 * and playForward are built here from getCurrentPosition, getDuration and seekTo rather than
 * passed to a backend.
 */
package com.app.audiobook.startup.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.audiobook.startup.entry.player.BeanMusic;

public class PlayerCenter {

  /**
   * Backend selectors: EXTERNAL_PLAYER routes calls to MusicPlayer and EXO_PLAYER routes them to
   * ExoMusicPlayer; every dispatch below compares only against EXO_PLAYER, so any other value also
   * selects MusicPlayer.
   */
  public static final int EXTERNAL_PLAYER = 0;
  public static final int EXO_PLAYER = 1;
  static PlayerCenter mInstance;
  /**
   * Public and mutable, and read again on every call rather than cached, so assigning it while
   * something is playing makes later pause or stop calls go to the other backend's instance.
   */
  public static int mCurrentPlayerType = EXO_PLAYER;
  /**
   * Package-private and only read by isExternalMusicPlayer; nothing in this class assigns it, so
   * it reports false here.
   */
  static boolean bUseExternalMusicPlayer = false;

  /**
   * Creates the shared instance on the first call only, so repeated calls do nothing; the context
   * argument is not used.
   */
  public static void initPlayer(Context context) {
    if(mInstance == null)
      mInstance = new PlayerCenter();
  }

  /**
   * Only the backend selected by the current type gets a new instance, so switching types later
   * means calling this again for the other backend.
   */
  public static void newInstance(Context context) {
    if(mCurrentPlayerType == EXO_PLAYER)
      ExoMusicPlayer.newInstance(context);
    else
      MusicPlayer.newInstance(context);
  }

  /**
   * Registers only when the type is EXTERNAL_PLAYER; under the default EXO_PLAYER the listener is
   * ignored and never fires.
   */
  public static void addOnCompletionListener(Context context, MediaPlayer.OnCompletionListener listener) {
    if(mCurrentPlayerType == EXTERNAL_PLAYER)
      MusicPlayer.getInstance(context).addOnCompletionListener(listener);
  }

  /**
   * Counterpart for the Exo backend: takes ExoMediaPlayer's listener type and registers only when
   * the type is EXO_PLAYER.
   */
  public static void addExternalOnCompletionListener(Context context, ExoMediaPlayer.OnCompletionListener listener) {
    if(mCurrentPlayerType == EXO_PLAYER)
      ExoMusicPlayer.getInstance(context).addOnCompletionListener(listener);
  }

  public static int getMusicPlayerType() {
    return mCurrentPlayerType;
  }

  public static boolean isExternalMusicPlayer() {
    return bUseExternalMusicPlayer;
  }

  public static ExoMusicPlayer getExoInstance(Context context) {
    return ExoMusicPlayer.getInstance(context);
  }

  /**
   * Always returns the MusicPlayer backend whatever the current type, unlike the dispatching
   * methods, so callers that need the active backend should use those.
   */
  public static MusicPlayer getInstance(Context context) {
    return MusicPlayer.getInstance(context);
  }

  public static void start(Context context) {
    if(getMusicPlayerType() == EXO_PLAYER)
      ExoMusicPlayer.getInstance(context).start();
    else
      MusicPlayer.getInstance(context).start();
  }

  public static void pause(Context context) {
    if(getMusicPlayerType() == EXO_PLAYER)
      ExoMusicPlayer.getInstance(context).pause();
    else
      MusicPlayer.getInstance(context).pause();
  }

  public static void stop(Context context) {
    if(getMusicPlayerType() == EXO_PLAYER)
      ExoMusicPlayer.getInstance(context).stop();
    else
      MusicPlayer.getInstance(context).stop();
  }

  public static void reset(Context context) {
    if(getMusicPlayerType() == EXO_PLAYER)
      ExoMusicPlayer.getInstance(context).reset();
    else
      MusicPlayer.getInstance(context).reset();
  }

  public static boolean isPlaying(Context context) {
    return getMusicPlayerType() == EXO_PLAYER ? ExoMusicPlayer.getInstance(context).isPlaying() : MusicPlayer.getInstance(context).isPlaying();
  }

  /**
   * Puts the active backend back to an empty state in a fixed order: stop playback, reset the
   * player, then clear its info by setting it to null.
   */
  public static void initializePlayer(Context context) {
    if(getMusicPlayerType() == EXO_PLAYER) {
      ExoMusicPlayer.getInstance(context).stop();
      ExoMusicPlayer.getInstance(context).reset();
      ExoMusicPlayer.getInstance(context).setInfo(null);
    }
    else {
      MusicPlayer.getInstance(context).stop();
      MusicPlayer.getInstance(context).reset();
      MusicPlayer.getInstance(context).setInfo(null);
    }
  }

  /**
   * Same dispatch as removeCallbacks below; both call the backend's removeCallbacks.
   */
  public static void removeCallback(Context context) {
    if(getMusicPlayerType() == EXO_PLAYER)
      ExoMusicPlayer.getInstance(context).removeCallbacks();
    else
      MusicPlayer.getInstance(context).removeCallbacks();
  }

  /**
   * Sets a track without a start offset; the overload below also takes a start position.
   */
  public static void setTrack(Context context, BeanMusic mInfo) {
    if(getMusicPlayerType() == EXO_PLAYER)
      ExoMusicPlayer.getInstance(context).setTrack(mInfo);
    else
      MusicPlayer.getInstance(context).setTrack(mInfo);
  }

  public static void setNotification(Context context, boolean bShow) {
    if(getMusicPlayerType() == EXO_PLAYER)
      ExoMusicPlayer.getInstance(context).setNotification(bShow);
    else
      MusicPlayer.getInstance(context).setNotification(bShow);
  }

  public static BeanMusic getTrack(Context context) {
    if(getMusicPlayerType() == EXO_PLAYER)
      return ExoMusicPlayer.getInstance(context).getTrack();
    else
      return MusicPlayer.getInstance(context).getTrack();
  }

  /**
   * The receivers use this overload to reload the playlist's current track at the progress saved
   * in Comm_Prefs, which they pass in as Offset.
   */
  public static void setTrack(Context context, BeanMusic mInfo, int Offset) {
    if(getMusicPlayerType() == EXO_PLAYER)
      ExoMusicPlayer.getInstance(context).setTrack(mInfo, Offset);
    else
      MusicPlayer.getInstance(context).setTrack(mInfo, Offset);
  }

  public static void setSeekbar(Context context, SeekBar seekBar, SeekBar.OnSeekBarChangeListener seekBarListener) {
    if(getMusicPlayerType() == EXO_PLAYER)
      ExoMusicPlayer.getInstance(context).setSeekbar(seekBar, seekBarListener);
    else
      MusicPlayer.getInstance(context).setSeekbar(seekBar, seekBarListener);
  }

  public static void setStartTime(Context context, TextView startTime) {
    if(getMusicPlayerType() == EXO_PLAYER)
      ExoMusicPlayer.getInstance(context).setStartTime(startTime);
    else
      MusicPlayer.getInstance(context).setStartTime(startTime);
  }

  public static void setEndTime(Context context, TextView endTime) {
    if(getMusicPlayerType() == EXO_PLAYER)
      ExoMusicPlayer.getInstance(context).setEndTime(endTime);
    else
      MusicPlayer.getInstance(context).setEndTime(endTime);
  }

  public static TextView getStartTime(Context context) {
    return getMusicPlayerType() == EXO_PLAYER ? ExoMusicPlayer.getInstance(context).getStartTime() : MusicPlayer.getInstance(context).getStartTime();
  }

  public static TextView getEndTime(Context context) {
    return getMusicPlayerType() == EXO_PLAYER ? ExoMusicPlayer.getInstance(context).getEndTime() : MusicPlayer.getInstance(context).getEndTime();
  }

  public static boolean isPreListen(Context context) {
    return getMusicPlayerType() == EXO_PLAYER ? ExoMusicPlayer.getInstance(context).isPreListen() : MusicPlayer.getInstance(context).isPreListen();
  }

  public static boolean updateMiriListenWidgets(Context context) {
    return getMusicPlayerType() == EXO_PLAYER ? ExoMusicPlayer.getInstance(context).updateMiriListenWidgets() : MusicPlayer.getInstance(context).updateMiriListenWidgets();
  }

  public static long updateDefaultWidgets(Context context) {
    return getMusicPlayerType() == EXO_PLAYER ? ExoMusicPlayer.getInstance(context).updateDefaultWidgets() : MusicPlayer.getInstance(context).updateDefaultWidgets();
  }

  public static long getCurrentPosition(Context context) {
    return getMusicPlayerType() == EXO_PLAYER ? ExoMusicPlayer.getInstance(context).getCurrentPosition() : MusicPlayer.getInstance(context).getCurrentPosition();
  }

  public static void callUpdateHandler(Context context) {
    if(getMusicPlayerType() == EXO_PLAYER)
      ExoMusicPlayer.getInstance(context).callUpdateHandler();
    else
      MusicPlayer.getInstance(context).callUpdateHandler();
  }

  public static float getPlaySpeed(Context context) {
    return getMusicPlayerType() == EXO_PLAYER ? ExoMusicPlayer.getInstance(context).getPlaySpeed() : MusicPlayer.getInstance(context).getPlaySpeed();
  }

  public static boolean isLocalPlay(Context context) {
    return getMusicPlayerType() == EXO_PLAYER ? ExoMusicPlayer.getInstance(context).isLocalPlay() : MusicPlayer.getInstance(context).isLocalPlay();
  }

  public static long getDuration(Context context) {
    return getMusicPlayerType() == EXO_PLAYER ? (ExoMusicPlayer.getInstance(context).getDuration()) : (MusicPlayer.getInstance(context).getDuration());
  }

  /**
   * The long position is cast to int before the backend call, so it is exact only up to
   * Integer.MAX_VALUE milliseconds, about 24.8 days.
   */
  public static void seekTo(Context context, long pos) {
    if(getMusicPlayerType() == EXO_PLAYER)
      ExoMusicPlayer.getInstance(context).seekTo((int)pos);
    else
      MusicPlayer.getInstance(context).seekTo((int)pos);
  }

  /**
   * Returns whatever speed the active backend's togglePlaySpeed reports.
   */
  public static float togglePlaySpeed(Context context) {
    return getMusicPlayerType() == EXO_PLAYER ? (ExoMusicPlayer.getInstance(context).togglePlaySpeed()) : (MusicPlayer.getInstance(context).togglePlaySpeed());
  }

  public static boolean isStreamMuted(Context context) {
    return getMusicPlayerType() == EXO_PLAYER ? (ExoMusicPlayer.getInstance(context).isStreamMuted()) : (MusicPlayer.getInstance(context).isStreamMuted());
  }

  public static void playPrev(Context context) {
    if(getMusicPlayerType() == EXO_PLAYER)
      ExoMusicPlayer.getInstance(context).playPrev();
    else
      MusicPlayer.getInstance(context).playPrev();
  }

  public static void playNext(Context context) {
    if(getMusicPlayerType() == EXO_PLAYER)
      ExoMusicPlayer.getInstance(context).playNext();
    else
      MusicPlayer.getInstance(context).playNext();
  }

  // Jumps back 10 seconds, not before the start
  public static void playBackward(Context context) {
    // Works in milliseconds. Example: at 4000 ms, subtracting 10000 gives -6000, which is clamped
    // to 0, so the seek goes to the start.
    long currentPosition = getCurrentPosition(context);
    currentPosition -= 10000L;
    if (currentPosition < 0) currentPosition = 0;
    seekTo(context, (int)currentPosition);
  }

  // Jumps ahead 10 seconds, not past the end
  public static void playForward(Context context) {
    // Example: at 95000 ms in a 100000 ms track, adding 10000 gives 105000, which is at least the
    // duration, so the seek lands at exactly 100000. If getDuration returns 0, any jump lands at
    // 0.
    long currentPosition = getCurrentPosition(context);
    long trackLength = getDuration(context);
    currentPosition += 10000L;
    if (currentPosition >= trackLength) currentPosition = trackLength;
    seekTo(context, (int)currentPosition);
  }

  public static boolean isRealPreListen(Context context) {
    return getMusicPlayerType() == EXO_PLAYER ? (ExoMusicPlayer.getInstance(context).isRealPreListen()) : (MusicPlayer.getInstance(context).isRealPreListen());
  }

  public static void removeCallbacks(Context context) {
    if(getMusicPlayerType() == EXO_PLAYER)
      ExoMusicPlayer.getInstance(context).removeCallbacks();
    else
      MusicPlayer.getInstance(context).removeCallbacks();
  }

  public static int getProgress(Context context) {
    return getMusicPlayerType() == EXO_PLAYER ? (ExoMusicPlayer.getInstance(context).getProgress()) : (MusicPlayer.getInstance(context).getProgress());
  }

  public static int getBeforeDuration(Context context) {
    return getMusicPlayerType() == EXO_PLAYER ? (ExoMusicPlayer.getInstance(context).getBeforeDuration()) : (MusicPlayer.getInstance(context).getBeforeDuration());
  }

  public static boolean checkInternet(Context context) {
    return getMusicPlayerType() == EXO_PLAYER ? (ExoMusicPlayer.getInstance(context).checkInternet()) : (MusicPlayer.getInstance(context).checkInternet());
  }
  public static void setInitShowingDialog(Context context, boolean bShow) {
    if(getMusicPlayerType() == EXO_PLAYER)
      ExoMusicPlayer.getInstance(context).setInitShowingDialog(bShow);
    else
      MusicPlayer.getInstance(context).setInitShowingDialog(bShow);
  }
  public static void setPlayDownloadOnly(Context context, boolean bDownload) {
    if(getMusicPlayerType() == EXO_PLAYER)
      ExoMusicPlayer.getInstance(context).setPlayDownloadOnly(bDownload);
    else
      MusicPlayer.getInstance(context).setPlayDownloadOnly(bDownload);
  }
  public static boolean isPlayDownloadOnly(Context context) {
    return getMusicPlayerType() == EXO_PLAYER ? (ExoMusicPlayer.getInstance(context).isPlayDownloadOnly()) : (MusicPlayer.getInstance(context).isPlayDownloadOnly());
  }
  /**
   * Passes all three arguments through unchanged to the active backend's check.
   */
  public static boolean isPrelistenMusic(Context context, BeanMusic mBookInfo, long iMusicID, int iReadID) {
    return getMusicPlayerType() == EXO_PLAYER ? (ExoMusicPlayer.getInstance(context).isPrelistenMusic(mBookInfo, iMusicID, iReadID)) : (MusicPlayer.getInstance(context).isPrelistenMusic(mBookInfo, iMusicID, iReadID));
  }
}
