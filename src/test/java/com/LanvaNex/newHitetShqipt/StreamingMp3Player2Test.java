/*
 * Plays catalogue songs through the home list and checks the player screen and the stored state.
 * Covered are the title, folder icon, play/pause icon, notification, the recent record, the seek
 * bar, forward and back, completion, favourites, the interstitial timing and the back button. Each
 * song lasts 180000 ms.
 */
package com.LanvaNex.newHitetShqipt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenvitor.classes.MySQLiteHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

public class StreamingMp3Player2Test extends AppTestBase {

	@Test
	public void aTappedSongIsShownStreamedAnnouncedAndRecorded() {
		StreamingMp3Player2 player = play(3);

		assertEquals("Nata e Tirane", ((TextView) player.findViewById(R.id.textView1)).getText().toString());
		// Row 3 expects folder4 and row 1 expects folder2, so the icon follows each song's folder
		// position.
		assertEquals(R.drawable.folder4, iconOf(player, R.id.imageView1));
		assertTrue(obj.getMediaPlayer().isPlaying());
		assertEquals(R.drawable.pause_icon, iconOf(player, R.id.ButtonTestPlayPause));
		// The player's notification is looked up under id 2. Its text is asserted as the app
		// writes it, and a tap on it opens home.
		Notification noti = shadowOf((NotificationManager) player.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(2);
		assertEquals("Your are listenig to: Nata e Tirane", noti.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(Layout1.class.getName(), shadowOf(noti.contentIntent).getSavedIntent().getComponent().getClassName());
		// A fresh recent table holds the seed row, so the played song comes second.
		assertEquals(Arrays.asList("song1", "Nata e Tirane"), new MySQLiteHelper(player).Get_Recently_SongsName());
	}

	@Test
	public void playPauseTogglesThePlayerAndItsIcon() {
		StreamingMp3Player2 player = play(0);
		player.findViewById(R.id.ButtonTestPlayPause).performClick();
		assertFalse(obj.getMediaPlayer().isPlaying());
		assertEquals(R.drawable.play_icon, iconOf(player, R.id.ButtonTestPlayPause));
		player.findViewById(R.id.ButtonTestPlayPause).performClick();
		assertTrue(obj.getMediaPlayer().isPlaying());
		assertEquals(R.drawable.pause_icon, iconOf(player, R.id.ButtonTestPlayPause));
	}

	@Test
	public void theSeekBarFollowsPlayAndBufferingAndATouchSeeks() {
		StreamingMp3Player2 player = play(0);
		SeekBar bar = (SeekBar) player.findViewById(R.id.SeekBarTestPlay);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
		// 90 s of a 180 s song gives 50, so the bar runs from 0 to 100 as a percentage of the
		// duration.
		assertEquals(50, bar.getProgress());
		player.onBufferingUpdate(obj.getMediaPlayer(), 70);
		// The buffering percentage goes straight into the secondary progress.
		assertEquals(70, bar.getSecondaryProgress());

		bar.setProgress(10);
		long now = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		shadowOf(Looper.getMainLooper()).idle();
		// Progress 10 of 100 on touch-down seeks to 10% of 180000, which is 18000 ms.
		assertEquals(18000, obj.getMediaPlayer().getCurrentPosition());
	}

	@Test
	public void forwardWrapsToTheFirstSongAndBackwardStopsThere() {
		// From the last row (4), forward wraps to 0. Back at 0 stays at 0 and keeps playing, and
		// forward then reaches song 1.
		StreamingMp3Player2 player = play(4);
		player.findViewById(R.id.ImageView01).performClick();
		streamed();
		assertEquals(0, obj.getSonPos());
		assertEquals(SONGS[0], ((TextView) player.findViewById(R.id.textView1)).getText().toString());

		player.findViewById(R.id.ImageView02).performClick();
		streamed();
		assertEquals(0, obj.getSonPos());
		assertTrue(obj.getMediaPlayer().isPlaying());

		player.findViewById(R.id.ImageView01).performClick();
		streamed();
		assertEquals(SONGS[1], ((TextView) player.findViewById(R.id.textView1)).getText().toString());
		assertEquals(R.drawable.folder2, iconOf(player, R.id.imageView1));
	}

	@Test
	public void skippingAheadWhileLoadingPlaysTheLastSongAndReleasesTheOldPlayer() {
		// Here the URL comes from the resource list, not from a saved row.
		assertSkippingAheadPlaysTheThirdSongAndReleasesTheOld(play(0), R.id.ImageView01, R.id.textView1,
				"http://localhost/songs/deti_i_kalter.mp3");
	}

	@Test
	public void anUnreachableStreamIsReportedAndNotSkipped() {
		unreachable("http://localhost/songs/deti_i_kalter.mp3");
		play(2);
		assertReportedAndNotSkipped(SONGS[2], 2);
	}

	@Test
	public void theHeartSavesAFavouriteOnce() {
		StreamingMp3Player2 player = play(1);
		player.findViewById(R.id.ImageView03).performClick();
		// The toast texts are asserted exactly as the app spells them.
		assertEquals("Selected as Favourites successfuly", ShadowToast.getTextOfLatestToast());
		player.findViewById(R.id.ImageView03).performClick();
		assertEquals("You have already selected this as Favourite", ShadowToast.getTextOfLatestToast());

		MySQLiteHelper db = new MySQLiteHelper(player);
		assertEquals(Arrays.asList("song1", SONGS[1]), db.GetFavouritesSongsName());
		assertEquals(Arrays.asList("http://", "http://localhost/songs/vallja_e_malit.mp3"), db.GetFavouritesSongsURL());
		assertEquals(Arrays.asList("0", "1"), db.GetFavouritesSongsFolderPos());
	}

	@Test
	public void aFinishedSongMovesOnToTheNext() {
		StreamingMp3Player2 player = play(1);
		// Three minutes is the whole song, so completion must load and start song 2 on its own.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
		streamed();
		assertEquals(2, obj.getSonPos());
		assertEquals(SONGS[2], ((TextView) player.findViewById(R.id.textView1)).getText().toString());
		assertTrue(obj.getMediaPlayer().isPlaying());
	}

	@Test
	public void theInterstitialShowsAfterTwentySecondsUntilTheScreenIsLeft() {
		StreamingMp3Player2 player = play(0);
		// The ad is loaded at start, and at 20 s show() uses it up, so isLoaded turns false.
		assertTrue(player.interstitial.isLoaded());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		assertFalse(player.interstitial.isLoaded());

		StreamingMp3Player2 next = play(1);
		// go_back takes a null view here. Leaving turns ads off, so 20 s later the second player's
		// ad is still loaded, not shown.
		next.go_back(null);
		assertTrue(next.isFinishing());
		assertFalse(obj.get_ads_status());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		assertTrue(next.interstitial.isLoaded());
	}

	@Test
	public void backClosesTheScreenAndTurnsAdsOff() {
		StreamingMp3Player2 player = play(0);
		player.onBackPressed();
		assertTrue(player.isFinishing());
		assertFalse(obj.get_ads_status());
	}

	static int iconOf(android.app.Activity a, int id) {
		// Gives the drawable resource id that Robolectric recorded for the image, so icons are
		// compared by resource.
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}
}
