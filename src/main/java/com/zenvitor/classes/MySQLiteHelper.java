/*
 * Stores songs in two SQLite tables, favourites in LikeTable and recently played in
 * RecentlyPlayedTable, each row holding a name, URL and folder value. The add methods insert one
 * row, the delete methods remove rows, and each getter returns one column of a table as a list of
 * strings. Every public data method opens the database, does its work and closes it again, so the
 * calls need no set-up order.
 */
package com.zenvitor.classes;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class MySQLiteHelper extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "DBPackageName";

	/**
	 * The database file is created on first open, when onCreate runs; onUpgrade runs when
	 * DATABASE_VERSION rises above the stored version.
	 */
	public MySQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS LikeTable(id INTEGER PRIMARY KEY AUTOINCREMENT,name VARCHAR,url VARCHAR,folder VARCHAR);");
		// Seeds a placeholder row, so on a fresh database each getter returns one entry ('song1')
		// before anything is added.
		db.execSQL("INSERT INTO LikeTable VALUES(NULL,'song1','http://','0');");
		
		db.execSQL("CREATE TABLE IF NOT EXISTS RecentlyPlayedTable(id INTEGER PRIMARY KEY AUTOINCREMENT,name VARCHAR,url VARCHAR,folder VARCHAR);");
		db.execSQL("INSERT INTO RecentlyPlayedTable VALUES(NULL,'song1','http://','0');");

		ShowToast("table created");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS UserTable");
		// Reuses onCreate; its IF NOT EXISTS clauses leave existing tables and rows in place, but
		// the seed inserts still run.
		this.onCreate(db);

	}

	public void Add_FavouriteSong(String song_name, String url, String folder_pos) {

		SQLiteDatabase db = this.getWritableDatabase();

		// Recreates the table only if it is absent, so the insert below does not fail on a missing
		// table.
		db.execSQL("CREATE TABLE IF NOT EXISTS LikeTable(id INTEGER PRIMARY KEY AUTOINCREMENT,name VARCHAR,url VARCHAR,folder VARCHAR);");

		// NULL in the id column lets AUTOINCREMENT assign the next id, and the bound arguments
		// fill name, url and folder in that column order.
		db.execSQL("INSERT INTO LikeTable VALUES(NULL,?,?,?);",
				new Object[] { song_name, url, folder_pos });
		ShowToast("User-Data successfuly");
		db.close();
	}

	public void Add_Recently_Played_Song_In_DataBase(String song_name, String url, String folder_pos) {

		SQLiteDatabase db = this.getWritableDatabase();

		db.execSQL("CREATE TABLE IF NOT EXISTS RecentlyPlayedTable(id INTEGER PRIMARY KEY AUTOINCREMENT,name VARCHAR,url VARCHAR,folder VARCHAR);");

		db.execSQL("INSERT INTO RecentlyPlayedTable VALUES(NULL,?,?,?);",
				new Object[] { song_name, url, folder_pos });
		ShowToast("User-Data successfuly");
		db.close();
	}

	public void DroTable() {

		SQLiteDatabase db = this.getWritableDatabase();

		// Removes every row but keeps the table; with AUTOINCREMENT, new rows keep numbering after
		// the highest id used before.
		db.execSQL("DELETE FROM LikeTable");

		db.close();
		Log.d("Deleting User...", "User Recrd Deleted successfulys");
	}
	
	public void Drop_From_RecentlySongTable(String song_name) {

		SQLiteDatabase db = this.getWritableDatabase();

		// Deletes every row whose name matches exactly, so all duplicates of a song go at once.
		db.execSQL("DELETE FROM RecentlyPlayedTable WHERE name=?",
				new Object[] { song_name });

		db.close();
		Log.d("Deleting User...", "User Recrd Deleted successfulys");
	}

	public ArrayList<String> GetFavouritesSongsName() {

		ArrayList<String> data = new ArrayList<String>();
		String query = "SELECT * FROM LikeTable";

		// Cursor point to a location in your results
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		// Move to the first row in your results
		if (cursor.moveToFirst()) {
			do {

				// Column 1 is name, following the CREATE order (id, name, url, folder); the
				// concatenation turns a NULL value into the text "null".
				data.add("" + cursor.getString(1));
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return data;
	}
	
	public ArrayList<String> GetFavouritesSongsURL() {

		ArrayList<String> data = new ArrayList<String>();
		String query = "SELECT * FROM LikeTable";

		// Cursor point to a location in your results
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		// Move to the first row in your results
		if (cursor.moveToFirst()) {
			do {

				// Column 2 holds the URL, one list element per row.
				data.add("" + cursor.getString(2));
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return data;
	}
	
	public ArrayList<String> GetFavouritesSongsFolderPos() {

		ArrayList<String> data = new ArrayList<String>();
		String query = "SELECT * FROM LikeTable";

		// Cursor point to a location in your results
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		// Move to the first row in your results
		if (cursor.moveToFirst()) {
			do {

				data.add("" + cursor.getString(3));
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return data;
	}
	
	
	
	//-------------- Recently Played Songs
	
	
	
	public ArrayList<String> Get_Recently_SongsName() {

		ArrayList<String> data = new ArrayList<String>();
		String query = "SELECT * FROM RecentlyPlayedTable";

		// Cursor point to a location in your results
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		// Move to the first row in your results
		if (cursor.moveToFirst()) {
			do {

				data.add("" + cursor.getString(1));
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return data;
	}
	
	public ArrayList<String> Get_Recently_SongsURL() {

		ArrayList<String> data = new ArrayList<String>();
		String query = "SELECT * FROM RecentlyPlayedTable";

		// Cursor point to a location in your results
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		// Move to the first row in your results
		if (cursor.moveToFirst()) {
			do {

				data.add("" + cursor.getString(2));
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return data;
	}
	
	public ArrayList<String> Get_Recently_SongsFolderPos() {

		ArrayList<String> data = new ArrayList<String>();
		String query = "SELECT * FROM RecentlyPlayedTable";

		// Cursor point to a location in your results
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(query, null);
		// Move to the first row in your results
		if (cursor.moveToFirst()) {
			do {

				// Same pattern as GetFavouritesSongsFolderPos, reading column 3 of the recently
				// played table.
				data.add("" + cursor.getString(3));
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return data;
	}

	

	public void ShowToast(String str) {
		// Only writes the message to the log at error level under tag Message; nothing appears on
		// screen.
		Log.e("Message", "" + str);
	}

}
