package com.zenvitor.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MySQLiteHelperTest {

	/**
	 * Robolectric gives each test a fresh application and database, so each test starts from the
	 * seed rows alone.
	 */
	MySQLiteHelper db = new MySQLiteHelper(RuntimeEnvironment.getApplication());

	@Test
	public void songsComeBackInOrderAfterTheSeedRow() {
		db.Add_FavouriteSong("A", "http://localhost/a", "2");
		db.Add_FavouriteSong("B", "http://localhost/b", "3");
		assertEquals(Arrays.asList("song1", "A", "B"), db.GetFavouritesSongsName());
		assertEquals(Arrays.asList("http://", "http://localhost/a", "http://localhost/b"), db.GetFavouritesSongsURL());
		assertEquals(Arrays.asList("0", "2", "3"), db.GetFavouritesSongsFolderPos());

		db.Add_Recently_Played_Song_In_DataBase("C", "http://localhost/c", "1");
		assertEquals(Arrays.asList("song1", "C"), db.Get_Recently_SongsName());
		assertEquals(Arrays.asList("http://", "http://localhost/c"), db.Get_Recently_SongsURL());
		assertEquals(Arrays.asList("0", "1"), db.Get_Recently_SongsFolderPos());
	}

	@Test
	public void droppingARecentSongRemovesEveryRowOfThatName() {
		db.Add_Recently_Played_Song_In_DataBase("C", "http://localhost/c", "1");
		db.Add_Recently_Played_Song_In_DataBase("D", "http://localhost/d", "1");
		db.Add_Recently_Played_Song_In_DataBase("C", "http://localhost/c", "1");
		db.Drop_From_RecentlySongTable("C");
		// Both "C" rows go, and "D" keeps its place after the seed row.
		assertEquals(Arrays.asList("song1", "D"), db.Get_Recently_SongsName());
	}

	@Test
	public void droTableEmptiesTheFavourites() {
		db.Add_FavouriteSong("A", "http://localhost/a", "2");
		db.DroTable();
		assertEquals(Collections.emptyList(), db.GetFavouritesSongsName());
		// DroTable empties favourites, seed row included, while recently played keeps its seed
		// row.
		assertEquals(Arrays.asList("song1"), db.Get_Recently_SongsName());
	}

	@Test
	public void everyReadClosesItsCursor() {
		final Context app = RuntimeEnvironment.getApplication();
		final List<Cursor> cursors = new ArrayList<Cursor>();
		MySQLiteHelper counted = new MySQLiteHelper(app) {
			@Override
			public SQLiteDatabase getWritableDatabase() {
				// super runs first so the helper creates its tables. The same file is then
				// reopened with a factory that records every cursor.
				super.getWritableDatabase();
				return SQLiteDatabase.openDatabase(app.getDatabasePath("DBPackageName").getPath(), (d, driver, table, query) -> {
					cursors.add(new SQLiteCursor(driver, table, query));
					return cursors.get(cursors.size() - 1);
				}, SQLiteDatabase.OPEN_READWRITE);
			}
		};
		counted.GetFavouritesSongsName();
		counted.GetFavouritesSongsURL();
		counted.GetFavouritesSongsFolderPos();
		counted.Get_Recently_SongsName();
		counted.Get_Recently_SongsURL();
		counted.Get_Recently_SongsFolderPos();
		// Six reads and six cursors: each getter runs exactly one query through
		// getWritableDatabase.
		assertEquals(6, cursors.size());
		for (Cursor c : cursors) {
			assertTrue(c.isClosed());
		}
	}
}
