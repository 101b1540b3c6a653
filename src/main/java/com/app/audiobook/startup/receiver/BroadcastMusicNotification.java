/*
 * Handles button presses from the playback notification. Each press arrives with INTENT_ACTION and
 * names its button in the ACTION_STRING extra, and onReceive dispatches on that extra. Start
 * toggles play and pause; forward and previous jump 10 seconds, only while playing; content opens
 * ActivityIntro and asks it to show the player; close stops playback and calls
 * Utils.notifyMusicPlayerSwitch with false. Remove has no effect, and the title and subtitle
 * extras are passed to onStart but not used there.
 */
package com.app.audiobook.startup.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.app.audiobook.startup.activity.intro.ActivityIntro;
import com.app.audiobook.startup.player.MusicPlayerStatus;
import com.app.audiobook.startup.player.PlayerCenter;
import com.app.audiobook.startup.utils.Comm_Prefs;
import com.app.audiobook.startup.utils.PlayList;
import com.app.audiobook.startup.utils.Utils;

public class BroadcastMusicNotification extends BroadcastReceiver {
    /**
     * Intents with any other action are ignored, even if they carry a button extra.
     */
    public final static String INTENT_ACTION = "com.app.audiobook.startup.action.ButtonAction";

    public final static String args_title = "args_title";
    public final static String args_subtitle = "args_subtitle";
    public final static  String ACTION_START = "action_start";
    public final static  String ACTION_CLOSE = "action_close";
    public final static  String ACTION_FORWARD = "action_forward";
    public final static  String ACTION_PREV = "action_prev";
    public final static  String ACTION_REMOVE = "action_remove";
    public final static  String ACTION_CONTENT = "action_content";
    public final static String ACTION_STRING = "action_string";


    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("receive","receive");
        final String title = intent.getStringExtra(args_title);
        final String subtitle = intent.getStringExtra(args_subtitle);
        // A missing extra gives null, which matches no button, so nothing happens.
        final String action = intent.getStringExtra(ACTION_STRING);
        Log.d("action","action : "+action);
        if(INTENT_ACTION.equals(intent.getAction())){
            if(ACTION_START.equals(action)){
                onStart(context, title, subtitle);
            }else if(ACTION_FORWARD.equals(action)){
                onForward(context);
            }else if(ACTION_PREV.equals(action)){
                onPrev(context);
            }else if(ACTION_REMOVE.equals(action)){
                onRemove(context);
            }
            else if(ACTION_CONTENT.equals(action)){
                onClickedContents(context);
            }
            else if(ACTION_CLOSE.equals(action)){
                onClose(context);
            }
        }
    }

    /**
     * Collapses the status bar first so the opened activity is not left behind the notification
     * shade.
     */
    private void onClickedContents(Context context) {
        Utils.collapseStatusbar(context);
        Intent intent = new Intent(context, ActivityIntro.class);
        intent.putExtra("args_open_player", true);
        // NEW_TASK is required to start an activity from a receiver's non-activity context;
        // CLEAR_TASK drops the existing task so ActivityIntro starts fresh with the open-player
        // extra.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    private void onStart(final Context context, String title, String subtitle){
        final PlayList mPlaylist = PlayList.getInstance(context);
        if(PlayerCenter.isPlaying(context)){
            PlayerCenter.pause(context);
        }else{
            // With no track on the player, the playlist's current track is loaded at the saved
            // progress; if the playlist is empty too, nothing happens.
            if (PlayerCenter.getTrack(context) == null) {
                if (mPlaylist.getMusic() != null) {
                    long iReadId = Comm_Prefs.getInstance(context).getPlayerLatestProgress();
                    PlayerCenter.setTrack(context, mPlaylist.getMusic(), (int) iReadId);
                }
            }
            else {
                // Statuses 6 and 1 can resume directly; otherwise reload the track at the saved position
                if (MusicPlayerStatus.getStatus() != MusicPlayerStatus.STATUS_PREPARED && MusicPlayerStatus.getStatus() != MusicPlayerStatus.STATUS_PAUSE) {
                    if (mPlaylist.getMusic() != null) {
                        long iReadId = Comm_Prefs.getInstance(context).getPlayerLatestProgress();
                        PlayerCenter.setTrack(context, mPlaylist.getMusic(), (int) iReadId);
                    }
                }
                else PlayerCenter.start(context);
            }
        }
    }

    /**
     * A jump pressed while paused is ignored.
     */
    private void onForward(Context context){
        if(PlayerCenter.isPlaying(context)) {
            PlayerCenter.playForward(context);
        }
    }
    private void onPrev(Context context){
        if(PlayerCenter.isPlaying(context)) {
            PlayerCenter.playBackward(context);
        }
    }
    /**
     * Left empty, so the remove button has no effect.
     */
    private void onRemove(Context context){

    }
    private void onClose(Context context){
        // Stops only if playing, but the player-switch notification below is always sent with
        // false.
        if(PlayerCenter.isPlaying(context)) {
            PlayerCenter.stop(context);
        }
        Utils.notifyMusicPlayerSwitch(context, false);
    }
}
