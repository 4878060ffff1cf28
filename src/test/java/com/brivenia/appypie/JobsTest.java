/*
 * Robolectric tests that drive the screens end to end. They check the website viewer's page,
 * title, orientation, share item, back history and action bar. They then exercise the radio and
 * audio players through notification buttons, direct broadcasts and media keys. Helpers register
 * fake media for each address, read notification 1, and send broadcasts or fire notification
 * actions. After each send they idle the main looper, so queued work runs before the assertions,
 * which read the players' static fields.
 */
package com.brivenia.appypie;

import static android.app.Notification.*;
import static android.media.MediaMetadataRetriever.*;
import static android.view.KeyEvent.*;
import static com.brivenia.appypie.radioStream.AudioPlayerActivity.*;
import static com.brivenia.appypie.radioStream.RadioPlayerActivity.*;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.brivenia.appypie.radioStream.AudioPlayerActivity;
import com.brivenia.appypie.radioStream.RadioPlayerActivity;
import com.brivenia.appypie.radioStream.RemoteControlReciever;
import com.brivenia.appypie.utils.StaticData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	private static WebsiteViewActivity open(Intent intent) {
		return Robolectric.buildActivity(WebsiteViewActivity.class, intent.putExtra("url", "http://a/").putExtra("headerName", "News")).setup().get();
	}

	@Test
	public void opensThePageInLandscape() {
		WebsiteViewActivity activity = open(new Intent().putExtra("isAlwaysLandscapMode", true));
		assertEquals("http://a/", activity.webViewFragment.webView.getUrl());
		assertEquals("News", activity.getTitle());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		assertTrue(activity.getActionBar().isShowing());
	}

	@Test
	public void shareIconSharesTheCurrentAddressOnlyWhenOn() {
		// Without the shareUrlCheck extra no item with id 2 exists. The mixed-case value "oN" is
		// expected to turn the item on.
		assertNull(shadowOf(open(new Intent())).getOptionsMenu().findItem(2));
		WebsiteViewActivity activity = open(new Intent().putExtra("shareUrlCheck", "oN"));
		// Loading a second page shows that the shared text is the address on screen at tap time,
		// not the one passed in.
		activity.webViewFragment.webView.loadUrl("http://b/");
		assertNotNull(shadowOf(activity).getOptionsMenu().findItem(2));
		shadowOf(activity).clickMenuItem(2);
		assertEquals("http://b/", shadowOf(activity).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void backGoesThroughThePageHistoryThenCloses() {
		WebsiteViewActivity activity = open(new Intent());
		WebView webView = activity.webViewFragment.webView;
		// The shadow history gets two entries, so one back press returns to the first. The home
		// item then finishes the activity.
		shadowOf(webView).pushEntryToHistory("http://a/");
		shadowOf(webView).pushEntryToHistory("http://b/");
		activity.onBackPressed();
		assertEquals("http://a/", webView.getUrl());
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void headerLessWebsiteAppHidesTheActionBar() throws Exception {
		// Sets the shared JSON to a website-only home with headerBarType none, then clears it so
		// later tests see the default.
		StaticData.jsonObject = new JSONObject("{home:[{pageid:website}],appData:{autoLoadFirstPage:Yes,layout:bottom,headerBarType:none}}");
		assertFalse(open(new Intent()).getActionBar().isShowing());
		StaticData.jsonObject = null;
	}

	private static String[] serve(String... urls) {
		for (String url : urls) {
			// Each address gets empty media info so the shadow player can prepare it. It also gets
			// the artist "Artist" and its own address as title, which lets tests tell tracks apart
			// by the notification text.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo());
			ShadowMediaMetadataRetriever.addMetadata(url, METADATA_KEY_ARTIST, "Artist");
			ShadowMediaMetadataRetriever.addMetadata(url, METADATA_KEY_TITLE, url);
		}
		return urls;
	}

	private static Notification notification() {
		return shadowOf(getApplication().getSystemService(NotificationManager.class)).getNotification(1);
	}

	private static void send(Intent intent) {
		getApplication().sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void tap(int button) throws Exception {
		// Fires the notification action at the given index, 0 for play or pause and 1 for Close,
		// then runs the broadcast it causes.
		notification().actions[button].actionIntent.send();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void radioNotificationPausesPlaysAndCloses() throws Exception {
		Robolectric.buildActivity(RadioPlayerActivity.class, new Intent().putExtra("url", serve("http://radio")[0])).setup();
		tap(0);
		// The first tap is expected to pause, since onCreate posts the notification with
		// "Download_Pause".
		assertFalse(audioSignal.isPlaying());
		assertTrue(BtnPlay.isShown());
		send(new Intent("Download_Play").setClass(getApplication(), RemoteControlReciever.class));
		assertTrue(audioSignal.isPlaying());
		assertTrue(BtnStop.isShown());
		tap(1);
		assertFalse(audioSignal.isPlaying());
		assertTrue(BtnPlay.isShown());
		assertNull(notification());
	}

	private static void openAudio() {
		String[] songs = serve("http://a", "http://b", "http://c");
		Robolectric.buildActivity(AudioPlayerActivity.class, new Intent().putExtra("songs", songs)).setup();
		assertTrue(mp.isPlaying());
	}

	@Test
	public void audioNotificationPausesPlaysAndCloses() throws Exception {
		openAudio();
		assertEquals("Artist", notification().extras.getString(EXTRA_TITLE));
		tap(0);
		assertFalse(mp.isPlaying());
		assertEquals(R.drawable.play_mini, shadowOf(img_wid_play.getDrawable()).getCreatedFromResId());
		assertEquals("Play", notification().actions[0].title);
		tap(0);
		assertTrue(mp.isPlaying());
		assertEquals("Pause", notification().actions[0].title);
		tap(1);
		assertFalse(mp.isPlaying());
		assertNull(notification());
	}

	private static void key(int code) {
		// Each key is sent as a down event and then an up event, as a real button press produces.
		for (int action : new int[] {ACTION_DOWN, ACTION_UP})
			send(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, code)));
	}

	@Test
	public void mediaKeysDriveTheAudioPlayer() {
		openAudio();
		key(KEYCODE_MEDIA_PAUSE);
		assertFalse(mp.isPlaying());
		key(KEYCODE_MEDIA_PLAY);
		assertTrue(mp.isPlaying());
		key(KEYCODE_MEDIA_PREVIOUS);
		// Previous from the first of three tracks wraps to the last, whose address is its title.
		assertEquals("http://c", notification().extras.getString(EXTRA_TEXT));
		key(KEYCODE_MEDIA_NEXT);
		// The volume key is expected to leave the track alone, so only next acts, wrapping from
		// the last track back to the first.
		key(KEYCODE_VOLUME_UP);
		assertEquals("http://a", notification().extras.getString(EXTRA_TEXT));
	}
}
