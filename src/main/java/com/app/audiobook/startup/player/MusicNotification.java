/*
 * Builds and posts the ongoing playback notification under one fixed id, using a RemoteViews
 * layout whose title, album and play button show the current track. Each of the four buttons gets
 * its own broadcast PendingIntent to BroadcastMusicNotification, carrying an action_string extra.
 * The class keeps one shared instance, and the icons given to setPause and setPlay must be set
 * before sendNotification.
 */
package com.app.audiobook.startup.player;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.app.audiobook.startup.receiver.BroadcastMusicNotification;

public class MusicNotification {
	private NotificationManager nm;
	private static MusicNotification instance;
	/**
	 * A fixed id means each post replaces the previous notification instead of adding another one.
	 */
	private final int NOTIFICATION_ID = 1919;
	private Notification latestNoti;
	private RemoteViews layoutView;
	private int idTvTitle = 0;
	private int idTvAlbum = 0;
	private int idIvPlay = 0;
	private int idIvPrev = 0;
	private int idIvForward = 0;
	private int idIvRemove = 0;
	private int mNotiIcon = 0;
	private int mIcPause = 0;
	private int mIcPlay = 0;
	private Context context;

	private MusicNotification(Context context){
		this.context = context;
		nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * Always replaces the shared instance, while getInstance reuses it and ignores the context it
	 * is given once an instance exists.
	 */
	public static MusicNotification newInstance(Context context){
		instance = new MusicNotification(context);
		return instance;
	}

	public static MusicNotification getInstance(Context context){
		if(instance == null){
			instance = newInstance(context);
		}
		return instance;
	}

	public void removeNotification(){
		if(latestNoti != null){
			latestNoti.flags = Notification.FLAG_AUTO_CANCEL;
			// cancelAll removes every notification this app has posted, not only the one under
			// NOTIFICATION_ID; nothing happens if sendNotification has never posted.
			nm.cancelAll();
		}
	}

	public void setPause(int resource){
		mIcPause = resource;
	}

	public void setPlay(int resource){
		mIcPlay = resource;
	}

	public void sendNotificationTemp() {
		NotificationCompat.Builder mNtfBuilder = new NotificationCompat.Builder(context);
		mNtfBuilder.setContentTitle("contentTitle");
		mNtfBuilder.setContentText("contentText");
		mNtfBuilder.setSubText("subText");
		mNtfBuilder.setSmallIcon(context.getApplicationInfo().icon);
		// Uses the same id, so this replaces the player notification with placeholder text.
		nm.notify(NOTIFICATION_ID, mNtfBuilder.build());
	}

	public void sendNotification(String title, String album, boolean isPlaying) {

		NotificationCompat.Builder mNtfBuilder = new NotificationCompat.Builder(context);
		mNtfBuilder.setContentTitle(title);
		mNtfBuilder.setSubText(album);
		mNtfBuilder.setSmallIcon(mNotiIcon);

		Log.d("context", "context : " + context.getPackageName());
		Log.d("view", "views : " + layoutView);

		// Without a layout the method returns before notify, so nothing is posted or updated.
		if(layoutView == null) {
			Log.d("remoteview", "view is null");
			return;
		} else {
			Log.d("remoteview", "view is not null");
		}

		// While playing, the button shows the pause icon, and the play icon otherwise.
		if(isPlaying) {
			layoutView.setImageViewResource(idIvPlay, mIcPause);
		} else {
			layoutView.setImageViewResource(idIvPlay, mIcPlay);
		}

		layoutView.setTextViewText(idTvTitle, title);
		layoutView.setTextViewText(idTvAlbum, album);
		
		
		
		Intent intent = new Intent(context, BroadcastMusicNotification.class);
		intent.setAction("com.app.audiobook.startup.action.ButtonAction");
		intent.putExtra("args_title",title);
		intent.putExtra("args_subtitle",album);

		Intent startIntent =new Intent(intent);

		Intent prevIntent = new Intent(intent);
		Intent forwardIntent = new Intent(intent);
		Intent removeIntent = new Intent(intent);

		startIntent.putExtra("action_string", "action_start");
		forwardIntent.putExtra("action_string", "action_forward");
		prevIntent.putExtra("action_string", "action_prev");
		removeIntent.putExtra("action_string", "action_remove");

		// Distinct request codes 0 to 3 keep the four PendingIntents apart; Intent equality
		// ignores extras, so with one code they would merge into one, and FLAG_UPDATE_CURRENT
		// would leave every button sending the last action_string.
		PendingIntent start_pendingIntent = PendingIntent.getBroadcast(context, 0, startIntent, PendingIntent.FLAG_UPDATE_CURRENT );
		PendingIntent remove_pendingIntent = PendingIntent.getBroadcast(context, 1, removeIntent, PendingIntent.FLAG_UPDATE_CURRENT );
		PendingIntent prev_pendingIntent = PendingIntent.getBroadcast(context, 2, prevIntent, PendingIntent.FLAG_UPDATE_CURRENT );
		PendingIntent forward_pendingIntent = PendingIntent.getBroadcast(context, 3, forwardIntent, PendingIntent.FLAG_UPDATE_CURRENT );

		layoutView.setOnClickPendingIntent(idIvPlay, start_pendingIntent);
		layoutView.setOnClickPendingIntent(idIvPrev, prev_pendingIntent);
		layoutView.setOnClickPendingIntent(idIvForward, forward_pendingIntent);
		layoutView.setOnClickPendingIntent(idIvRemove, remove_pendingIntent);

		mNtfBuilder.setContent(layoutView);
		Notification noti = mNtfBuilder.build();

		// An ongoing notification cannot be swiped away by the user; removeNotification is what
		// clears it.
		noti.flags |= Notification.FLAG_ONGOING_EVENT;
		latestNoti = noti;
		nm.notify(NOTIFICATION_ID, latestNoti);
	}
}
