/*
 * Plays the track addresses from the "songs" extra in one static MediaPlayer, starting with the
 * first track. Each call to play wraps the index around the list and starts asynchronous
 * preparation. It also reads the artist, title and cover art into static fields. When preparation
 * ends, the listener passes RemoteControlReciever the same "Download_Play" intent that the
 * notification sends. Broadcasts on "android.take.audio" step to the next or previous track.
 */
package com.brivenia.appypie.radioStream;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.ImageView;

import com.brivenia.appypie.R;
import com.brivenia.appypie.customView.AppCompactView;
import com.brivenia.appypie.utils.StaticData;

import java.util.HashMap;

public class AudioPlayerActivity extends AppCompactView {
	public static MediaPlayer mp;
	public static ImageView btnPlay, img_wid_play;
	public static Bitmap imageBitmapFromMetaData;
	String[] songs;
	int position;
	/**
	 * Reads the "state" extra of each broadcast. NEXT_ACTION and PREVIOUS_ACTION move by one
	 * track. Any other value becomes a play intent for PLAY_ACTION and a pause intent otherwise.
	 */
	BroadcastReceiver mediaKeys = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String state = intent.getStringExtra("state");
			if (state.equals("NEXT_ACTION")) {
				play(position + 1);
			} else if (state.equals("PREVIOUS_ACTION")) {
				play(position - 1);
			} else {
				new RemoteControlReciever().onReceive(context, new Intent(state.equals("PLAY_ACTION") ? "Download_Play" : "Download_Pause"));
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayoutView(R.layout.activity_audio_player);
		RadioPlayerActivity.checkradioflag = "AudioPlayerActivity";
		btnPlay = findViewById(R.id.btnPlay);
		img_wid_play = findViewById(R.id.img_wid_play);
		songs = getIntent().getStringArrayExtra("songs");
		mp = new MediaPlayer();
		// A prepared track plays as the notification's Play does.
		mp.setOnPreparedListener(player -> new RemoteControlReciever().onReceive(this, new Intent("Download_Play")));
		registerReceiver(mediaKeys, new IntentFilter("android.take.audio"), RECEIVER_NOT_EXPORTED);
		play(0);
	}

	void play(int index) {
		// Adding the length before the modulo keeps negative steps in range. With three songs,
		// index -1 gives (-1 + 3) % 3 = 2, the last track, and index 3 gives 0, the first.
		position = (index + songs.length) % songs.length;
		try {
			// The shared player is reset first, so a new source can be set while another track is
			// loaded or playing.
			mp.reset();
			mp.setDataSource(songs[position]);
			mp.prepareAsync();
			MediaMetadataRetriever metaData = new MediaMetadataRetriever();
			metaData.setDataSource(songs[position], new HashMap<>());
			StaticData.artistname = metaData.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
			StaticData.artisttrack = metaData.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
			byte[] picture = metaData.getEmbeddedPicture();
			imageBitmapFromMetaData = picture == null ? null : BitmapFactory.decodeByteArray(picture, 0, picture.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
