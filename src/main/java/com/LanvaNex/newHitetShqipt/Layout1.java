/*
 * Loads three parallel string arrays from resources (song names, stream URLs, folder positions)
 * into lists and shows names and URLs in the list view. A tap hands all three lists and the tapped
 * position to the shared SingletonClass, then starts the player, which reads the song from there.
 * The footer handlers open favourites or recently played and finish this screen. The about handler
 * opens its screen and keeps this one.
 */
package com.LanvaNex.newHitetShqipt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenvitor.classes.SingletonClass;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Home screen: lists the catalogue's songs from res/values and opens the player at the tapped one.
 */
public class Layout1 extends Activity {

	ListView gridView;

	/**
	 * The three lists are parallel: one index means the same song in each, so the resource arrays
	 * must match in length and order.
	 */
	ArrayList<String> name_lst = new ArrayList<String>();
	ArrayList<String> url_lst = new ArrayList<String>();
	ArrayList<String> folder_pos = new ArrayList<String>();

	/**
	 * The singleton's state outlives this activity, so the lists and position stored here stay
	 * visible to the player after this screen is gone.
	 */
	SingletonClass obj = SingletonClass.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout1);

		name_lst.addAll(Arrays.asList(getResources().getStringArray(R.array.song_names)));
		url_lst.addAll(Arrays.asList(getResources().getStringArray(R.array.song_urls)));
		folder_pos.addAll(Arrays.asList(getResources().getStringArray(R.array.song_folders)));

		gridView = (ListView) findViewById(R.id.listView1);
		gridView.setAdapter(new Adapter_Show_All_Songs(this, 0, name_lst, url_lst));

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
				// The player reads name, url and folder from the singleton at the song position.
				obj.setAllSong2(name_lst, url_lst, folder_pos);
				obj.setSongPos(pos);
				startActivity(new Intent(Layout1.this, StreamingMp3Player2.class));
			}
		});
	}

	public void favourite_songs(View v) {
		Intent i = new Intent(v.getContext(), FavouritesLayout.class);
		startActivity(i);
		// finish() drops home from the back stack, so back from favourites does not return here;
		// about_us does not finish, so back from about does.
		finish();
	}

	public void recent_songs(View v) {
		Intent i = new Intent(v.getContext(), RecentlySongsLayout.class);
		startActivity(i);
		finish();
	}

	public void about_us(View v) {
		startActivity(new Intent(v.getContext(), AboutUs_Activity.class));
	}
}
