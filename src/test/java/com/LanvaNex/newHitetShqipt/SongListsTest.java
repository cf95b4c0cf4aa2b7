package com.LanvaNex.newHitetShqipt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvitor.classes.MySQLiteHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Favourites and Recently played: their lists, their own player and their footers. */
public class SongListsTest extends AppTestBase {

	@Test
	public void favouritesListsTheSavedSongsAndPlaysATappedOne() {
		// Hearts song 1, moves forward to song 2 and hearts it too, so favourites holds songs 1
		// and 2 in that order.
		StreamingMp3Player2 player = play(1);
		player.findViewById(R.id.ImageView03).performClick();
		player.findViewById(R.id.ImageView01).performClick();
		streamed();
		player.findViewById(R.id.ImageView03).performClick();

		FavouritesLayout favourites = Robolectric
				.buildActivity(FavouritesLayout.class, opened(home(), R.string.favourites)).setup().get();
		// The screen lists only these two songs, not the seed row that the helper's reads return
		// first.
		assertTapPlaysTheSecond(favourites, SONGS[1], SONGS[2]);

		// ImageView02 on favourites opens recently played and closes favourites.
		favourites.findViewById(R.id.ImageView02).performClick();
		assertEquals(RecentlySongsLayout.class.getName(),
				shadowOf(favourites).getNextStartedActivity().getComponent().getClassName());
		assertTrue(favourites.isFinishing());
	}

	@Test
	public void recentlyPlayedListsThePlayedSongsAndPlaysATappedOne() {
		// Plays 0, 3 and 0 again. The screen expects two rows, song 0 then song 3, so the repeat
		// adds no second row.
		play(0);
		play(3);
		play(0);

		RecentlySongsLayout recent = Robolectric
				.buildActivity(RecentlySongsLayout.class, opened(home(), R.string.recently_played)).setup().get();
		assertTapPlaysTheSecond(recent, SONGS[0], SONGS[3]);

		recent.findViewById(R.id.ImageView01).performClick();
		assertEquals(Layout1.class.getName(), shadowOf(recent).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void recentlyPlayedKeepsTwentySongsDroppingTheOldest() {
		// The seed row "song1" plus 19 inserted rows makes 20. Playing one more drops the oldest,
		// "song1", and appends SONGS[2].
		MySQLiteHelper db = new MySQLiteHelper(home());
		List<String> names = new ArrayList<String>(Arrays.asList("song1"));
		for (int i = 0; i < 19; i++) {
			db.Add_Recently_Played_Song_In_DataBase("old " + i, "http://localhost/old" + i, "0");
			names.add("old " + i);
		}
		play(2);
		names.remove(0);
		names.add(SONGS[2]);
		assertEquals(names, db.Get_Recently_SongsName());
	}

	@Test
	public void forwardAndBackBeforeATapLeaveTheListsAlone() {
		// Before any row is tapped, forward (ImageView05) and back (ImageView04) must not create a
		// player.
		for (Activity screen : bothLists()) {
			screen.findViewById(R.id.ImageView05).performClick();
			screen.findViewById(R.id.ImageView04).performClick();
			assertNull(obj.getMediaPlayer());
		}
	}

	@Test
	public void skippingAheadWhileLoadingPlaysTheLastSongAndReleasesTheOldPlayer() {
		for (Activity screen : bothLists()) {
			// Plays row 0 before the shared skip-ahead check, whose URL uses the format that
			// bothLists saved.
			shadowOf((ListView) screen.findViewById(R.id.gridView1)).performItemClick(0);
			streamed();
			assertSkippingAheadPlaysTheThirdSongAndReleasesTheOld(screen, R.id.ImageView05, R.id.TextView02, "http://localhost/" + SONGS[2]);
		}
	}

	@Test
	public void anUnreachableStreamIsReportedAndNotSkipped() {
		// Song 1's saved URL fails to load on both screens, and each must report it and stay on
		// row 1.
		unreachable("http://localhost/" + SONGS[1]);
		for (Activity screen : bothLists()) {
			shadowOf((ListView) screen.findViewById(R.id.gridView1)).performItemClick(1);
			streamed();
			assertReportedAndNotSkipped(SONGS[1], 1);
		}
	}

	/** Favourites and Recently played, each holding the first three songs. */
	private List<Activity> bothLists() {
		// The rows go in before either activity is built, so both screens read all three songs
		// from the one database.
		MySQLiteHelper db = new MySQLiteHelper(RuntimeEnvironment.getApplication());
		for (int i = 0; i < 3; i++) {
			db.Add_FavouriteSong(SONGS[i], "http://localhost/" + SONGS[i], "0");
			db.Add_Recently_Played_Song_In_DataBase(SONGS[i], "http://localhost/" + SONGS[i], "0");
		}
		return Arrays.asList(Robolectric.buildActivity(FavouritesLayout.class).setup().get(),
				Robolectric.buildActivity(RecentlySongsLayout.class).setup().get());
	}

	/**
	 * Checks the rows in order, taps row 1 and expects it to play on the same screen, with nothing
	 * started and nothing finishing.
	 */
	private void assertTapPlaysTheSecond(Activity screen, String... songs) {
		ListView list = (ListView) screen.findViewById(R.id.gridView1);
		assertEquals(songs.length, list.getCount());
		for (int i = 0; i < songs.length; i++) {
			assertEquals(songs[i], list.getItemAtPosition(i));
		}
		shadowOf(list).performItemClick(1);
		streamed();
		assertEquals(songs[1], ((TextView) screen.findViewById(R.id.TextView02)).getText().toString());
		assertTrue(obj.getMediaPlayer().isPlaying());
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertFalse(screen.isFinishing());
	}
}
