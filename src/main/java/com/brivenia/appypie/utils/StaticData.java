/*
 * Holds app-wide static state: a JSON object and the current track's artist and title. It also
 * builds the single player notification. UpdateNotificationMusic posts under id 1, so each call
 * replaces the last one, and removeNotification cancels that same id.
 */
package com.brivenia.appypie.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.brivenia.appypie.radioStream.RemoteControlReciever;

import org.json.JSONObject;

public class StaticData {
	public static JSONObject jsonObject;
	public static String artistname = "";
	public static String artisttrack = "";

	public static void UpdateNotificationMusic(Context context, String action, String songName, String trackName, Bitmap bitmap) {
		NotificationManager manager = context.getSystemService(NotificationManager.class);
		manager.createNotificationChannel(new NotificationChannel("player", "Player", NotificationManager.IMPORTANCE_LOW));
		manager.notify(1, new Notification.Builder(context, "player")
				.setSmallIcon(android.R.drawable.ic_media_play)
				.setContentTitle(songName)
				.setContentText(trackName)
				.setLargeIcon(bitmap)
				.addAction(0, action.equals("Download_Play") ? "Play" : "Pause", broadcast(context, action))
				.addAction(0, "Close", broadcast(context, "Download_Cancelled"))
				.build());
	}

	/**
	 * Both actions use request code 0 but differ in intent action, so they stay separate
	 * PendingIntents aimed at RemoteControlReciever.
	 */
	private static PendingIntent broadcast(Context context, String action) {
		return PendingIntent.getBroadcast(context, 0, new Intent(action, null, context, RemoteControlReciever.class), PendingIntent.FLAG_IMMUTABLE);
	}

	public static void removeNotification(Context context) {
		context.getSystemService(NotificationManager.class).cancel(1);
	}
}
