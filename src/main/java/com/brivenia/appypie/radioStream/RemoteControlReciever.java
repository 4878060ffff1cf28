/*
 * Handles notification button broadcasts and media-button key events for the app's two players.
 * Each intent is routed by its action string. The cancel, play and pause actions act directly on
 * the static controls of the radio player or the audio player, chosen by the shared
 * RadioPlayerActivity.checkradioflag value. Any other intent is read as a media key event and
 * forwarded as an "android.take.audio" broadcast carrying a "state" extra. Song name, track name
 * and artwork are copied from shared static state on each call, so a rebuilt notification shows
 * the current track.
 */
package com.brivenia.appypie.radioStream;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;

import com.brivenia.appypie.R;
import com.brivenia.appypie.utils.StaticData;

public class RemoteControlReciever extends BroadcastReceiver {
	/**
	 * Reloaded from StaticData at the start of every onReceive, so these only hold values for the
	 * current call, where they feed UpdateNotificationMusic.
	 */
	private String audioSongName="";
	private String audioSongTrackName="";
	/**
	 * Artwork comes from AudioPlayerActivity.imageBitmapFromMetaData and stays null while that
	 * field is null.
	 */
	Bitmap bitmap=null;
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			// Read only when the action matches none of the three notification actions, so for
			// those actions the extra may be absent.
			KeyEvent key_event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
			System.out.println("==== RemoteControlReciever cancel "+intent.getAction());
		System.out.println("==== cancel "+intent.getAction().equalsIgnoreCase("Download_Cancelled"));
		System.out.println("==== play "+intent.getAction().equalsIgnoreCase("Download_Play"));
		System.out.println("==== pause "+intent.getAction().equalsIgnoreCase("Download_Pause"));
		System.out.println("==== Next Action "+intent.getAction().equalsIgnoreCase("NEXT_ACTION"));
		System.out.println("===== classes : "+RadioPlayerActivity.checkradioflag);
			audioSongName=StaticData.artistname;
			audioSongTrackName=StaticData.artisttrack;
			bitmap=AudioPlayerActivity.imageBitmapFromMetaData;
			System.out.println("===== audioSongName : "+audioSongName);
			System.out.println("===== audioSongTrackName : "+audioSongTrackName);
		// Actions are compared ignoring case, so "download_cancelled" also takes this branch.
		if (intent.getAction().equalsIgnoreCase("Download_Cancelled")) {
			System.out.println("====  cancel is call");
			// The value "RadioPlayerActivity" selects the radio stream, and any other value
			// selects the audio player. Both branches remove the notification.
			if(RadioPlayerActivity.checkradioflag.equalsIgnoreCase("RadioPlayerActivity")){
				System.out.println("====  cancel is call in if");
			StaticData.removeNotification(context);
				RadioPlayerActivity.audioSignal.stop();
				RadioPlayerActivity.BtnStop.setVisibility(View.INVISIBLE);
				RadioPlayerActivity.BtnPlay.setVisibility(View.VISIBLE);
			}else{
				System.out.println("====  cancel is call in else");
				StaticData.removeNotification(context);
				AudioPlayerActivity.mp.pause();
				AudioPlayerActivity.btnPlay.setImageResource(android.R.drawable.ic_media_play);
			}
		}
		else if (intent.getAction().equalsIgnoreCase("Download_Play")) {
			System.out.println("==== play is call");
			if(RadioPlayerActivity.checkradioflag.equalsIgnoreCase("RadioPlayerActivity")){
				System.out.println("==== play is call in if : ");
			RadioPlayerActivity.audioSignal.play();
			RadioPlayerActivity.BtnStop.setVisibility(View.VISIBLE);
			RadioPlayerActivity.BtnPlay.setVisibility(View.INVISIBLE);
		}else {
				System.out.println("==== play is call in else : ");
				// Starting playback swaps the in-app button and widget icons to their pause forms.
				AudioPlayerActivity.mp.start();
				AudioPlayerActivity.btnPlay.setImageResource(android.R.drawable.ic_media_pause);
				AudioPlayerActivity.img_wid_play.setImageResource(R.drawable.pause_mini);
				// The notification is rebuilt with the "Download_Pause" action, so its button now
				// offers pause. For example, tapping play produces a notification whose next tap
				// arrives here as Download_Pause.
				StaticData.UpdateNotificationMusic(context, "Download_Pause",audioSongName, audioSongTrackName,bitmap);
			}
		}
		else if (intent.getAction().equalsIgnoreCase("Download_Pause")) {
			System.out.println("==== pause is call ");
			if(RadioPlayerActivity.checkradioflag.equalsIgnoreCase("RadioPlayerActivity")){
				System.out.println("==== pause is call in if : ");
				// The radio branch stops the stream instead of pausing it, matching cancel, but
				// the notification is kept.
				RadioPlayerActivity.audioSignal.stop();
				RadioPlayerActivity.BtnStop.setVisibility(View.INVISIBLE);
				RadioPlayerActivity.BtnPlay.setVisibility(View.VISIBLE);
			}else {
				System.out.println("==== pause is call in else : ");
				AudioPlayerActivity.mp.pause();
				AudioPlayerActivity.btnPlay.setImageResource(android.R.drawable.ic_media_play);
				AudioPlayerActivity.img_wid_play.setImageResource(R.drawable.play_mini);
				// This mirrors the play case: the rebuilt notification carries "Download_Play", so
				// the next tap resumes playback.
				StaticData.UpdateNotificationMusic(context, "Download_Play",audioSongName, audioSongTrackName,bitmap);
			}

		}
		else if (key_event.getAction() == KeyEvent.ACTION_UP) {
		}
		else  if (key_event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PAUSE) {
			// Media keys are passed on, at key-down, as an "android.take.audio" broadcast with a "state" extra.
			// Key codes other than these four do nothing.
			Intent pauseIntent = new Intent();
			pauseIntent.setAction("android.take.audio");
			pauseIntent.putExtra("state", "PAUSE_ACTION");
			context.sendBroadcast(pauseIntent);
		} else if (key_event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY) {
			Intent playIntent = new Intent();
			playIntent.setAction("android.take.audio");
			playIntent.putExtra("state", "PLAY_ACTION");
			context.sendBroadcast(playIntent);
		} else if (key_event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_NEXT) {
			Intent nextIntent = new Intent();
			nextIntent.setAction("android.take.audio");
			nextIntent.putExtra("state", "NEXT_ACTION");
			context.sendBroadcast(nextIntent);
		} else if (key_event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
			Intent previousIntent = new Intent();
			previousIntent.setAction("android.take.audio");
			previousIntent.putExtra("state", "PREVIOUS_ACTION");
			context.sendBroadcast(previousIntent);
		}
	}catch(Exception e){
		// An exception from any branch ends handling of this broadcast, and its stack trace is
		// printed.
		e.printStackTrace();
	}
	}
}
