/*
 * Checks the home screen against the song arrays in resources. It checks the tap that fills the
 * singleton and opens the player, the footer buttons that open favourites and recently played, and
 * the about control, whose screen shows the about text.
 */
package com.LanvaNex.newHitetShqipt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class Layout1Test extends AppTestBase {

	@Test
	public void aTapOpensThePlayerAtThatSongWithTheListsHandedOn() {
		Layout1 home = home();
		ListView list = (ListView) home.findViewById(R.id.listView1);
		// Five rows prove that the resource arrays hold exactly the five SONGS entries.
		assertEquals(SONGS.length, list.getCount());
		shadowOf(list).performItemClick(2);

		assertEquals(StreamingMp3Player2.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// The tap must store the index and all three lists. The folder position for row 2 is the
		// string "2", not a number.
		assertEquals(2, obj.getSonPos());
		assertEquals(SONGS.length, obj.getTotalSongSize());
		assertEquals("Deti i Kalter", obj.getSongNameFromList(2));
		assertEquals("http://localhost/songs/deti_i_kalter.mp3", obj.getSongURlFromList(2));
		assertEquals("2", obj.getSongFolderPosFromList(2));
	}

	@Test
	public void theFooterOpensFavouritesAndRecentlyPlayed() {
		// opened() finds the footer button by its label text, so each label must equal its string
		// resource.
		assertEquals(FavouritesLayout.class.getName(), opened(home(), R.string.favourites).getComponent().getClassName());
		assertEquals(RecentlySongsLayout.class.getName(),
				opened(home(), R.string.recently_played).getComponent().getClassName());
	}

	@Test
	public void theAboutControlOpensTheAboutScreen() {
		Layout1 home = home();
		home.findViewById(R.id.about).performClick();
		AboutUs_Activity about = Robolectric
				.buildActivity(AboutUs_Activity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		// The about screen's text is expected as the first child of its content view.
		TextView text = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(about.getString(R.string.about_text), text.getText().toString());
	}
}
