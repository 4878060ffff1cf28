/*
 * Plays a live stream from the "url" extra. It keeps the player and both buttons in static fields,
 * starts the stream when preparation finishes, and posts the player notification with a Pause
 * action, titled by the "headerName" extra.
 */
package com.brivenia.appypie.radioStream;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.Button;

import com.brivenia.appypie.R;
import com.brivenia.appypie.customView.AppCompactView;
import com.brivenia.appypie.utils.StaticData;

public class RadioPlayerActivity extends AppCompactView {
	public static String checkradioflag = "";
	public static AudioSignal audioSignal;
	public static Button BtnPlay, BtnStop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayoutView(R.layout.activity_radio_player);
		checkradioflag = "RadioPlayerActivity";
		BtnPlay = findViewById(R.id.BtnPlay);
		BtnStop = findViewById(R.id.BtnStop);
		audioSignal = new AudioSignal();
		try {
			audioSignal.setDataSource(getIntent().getStringExtra("url"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// play() only prepares the stream, so playback begins from this listener once preparation
		// ends.
		audioSignal.setOnPreparedListener(MediaPlayer::start);
		audioSignal.play();
		StaticData.UpdateNotificationMusic(this, "Download_Pause", getIntent().getStringExtra("headerName"), "", null);
	}

	/** A live stream: play() starts it, again after stop(). */
	public static class AudioSignal extends MediaPlayer {
		public void play() {
			prepareAsync();
		}
	}
}
