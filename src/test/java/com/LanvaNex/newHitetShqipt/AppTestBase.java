package com.LanvaNex.newHitetShqipt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvitor.classes.SingletonClass;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

import java.util.ArrayList;

/**
 * Robolectric's ShadowMediaPlayer as the device's audio (3 min a song), Load_Song's task run on
 * demand, and SingletonClass as a new start of the app leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	static final String[] SONGS = { "Kenge e Pare", "Vallja e Malit", "Deti i Kalter", "Nata e Tirane", "Zemra e Lire" };

	PausedExecutorService bg = new PausedExecutorService();
	SingletonClass obj = SingletonClass.getInstance();

	@Before
	public void setUpHost() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(180000, 0));
		ShadowMediaPlayer.setCreateListener((mp, sh) -> sh.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
		ShadowPausedAsyncTask.overrideExecutor(bg);
		obj.setMediaPlayer(null);
		obj.setAllSong2(new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>());
		obj.setSongPos(0);
		obj.show_ads_condition(true);
	}

	@After
	public void tearDownHost() {
		ShadowPausedAsyncTask.reset();
		bg.shutdownNow();
	}

	/** Lets Load_Song prepare the stream off the main thread, then start it. */
	void streamed() {
		bg.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	Layout1 home() {
		return Robolectric.buildActivity(Layout1.class).setup().get();
	}

	/** Taps a row of the home list and opens the player that the tap starts. */
	StreamingMp3Player2 play(int pos) {
		Layout1 home = home();
		shadowOf((ListView) home.findViewById(R.id.listView1)).performItemClick(pos);
		StreamingMp3Player2 player = Robolectric
				.buildActivity(StreamingMp3Player2.class, shadowOf(home).getNextStartedActivity()).setup().get();
		streamed();
		return player;
	}

	/** Clicks the home screen's footer button with that label and gives the intent that it starts. */
	Intent opened(Layout1 home, int label) {
		ViewGroup footer = (ViewGroup) home.findViewById(R.id.about).getParent();
		for (int i = 0; i < footer.getChildCount(); i++) {
			Button b = (Button) footer.getChildAt(i);
			if (home.getString(label).equals(b.getText().toString())) {
				b.performClick();
			}
		}
		return shadowOf(home).getNextStartedActivity();
	}

	/** Taps forward twice while a song plays, before either load has run. */
	void assertSkippingAheadPlaysTheThirdSongAndReleasesTheOld(Activity screen, int forward, int title, String url) {
		MediaPlayer first = obj.getMediaPlayer();
		screen.findViewById(forward).performClick();
		screen.findViewById(forward).performClick();
		streamed();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertEquals(2, obj.getSonPos());
		assertEquals(SONGS[2], ((TextView) screen.findViewById(title)).getText().toString());
		assertEquals(DataSource.toDataSource(url), shadowOf(obj.getMediaPlayer()).getDataSource());
		assertTrue(obj.getMediaPlayer().isPlaying());
	}

	static void unreachable(String url) {
		ShadowMediaPlayer.addException(DataSource.toDataSource(url), new IOException("unreachable"));
	}

	/** After a song's stream failed to load: its message shows and three minutes on it is still there, silent. */
	void assertReportedAndNotSkipped(String song, int pos) {
		assertEquals("Could not stream " + song, ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
		streamed();
		assertEquals(pos, obj.getSonPos());
		assertFalse(obj.getMediaPlayer().isPlaying());
	}
}
