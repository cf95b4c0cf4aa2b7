/*
 * Lists the favourite songs saved in the local database and streams whichever one the user picks.
 * A list tap stores the favourites and the chosen index in the shared singleton, then LoadAppData
 * reads that entry, creates a fresh player and calls Load_Song. Load_Song prepares the stream off
 * the main thread through start_Music_Player, and on success start_Song plays it and records it as
 * recently played. The singleton holds the song lists, the current index and the current player,
 * while the fields name, url, mediaPlayer and song_prepared describe the song now loaded. The next
 * and previous buttons and song completion move the index and call LoadAppData again.
 */
package com.LanvaNex.newHitetShqipt;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils.TruncateAt;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvitor.classes.MySQLiteHelper;
import com.zenvitor.classes.SingletonClass;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Also acts as its own listener for the play/pause button, seek bar touches, and the player's
 * completion and buffering callbacks.
 */
public class FavouritesLayout extends Activity implements OnClickListener, OnTouchListener,
		OnCompletionListener, OnBufferingUpdateListener {
	Activity activity;	
	ProgressDialog progress1;
	InterstitialAd interstitial;
	AdRequest adRequest;
	
	
	ListView gridView;
	int mPos = 0;
	ArrayList<String> favourite_song;
	
	/**
	 * Kept in step by index: entry i of each list describes the same favourite song.
	 */
	ArrayList<String> name_lst = new ArrayList<String>();
	ArrayList<String> url_lst = new ArrayList<String>();
	ArrayList<String> folder_pos = new ArrayList<String>();
	
	/**
	 * name and url always hold the song LoadAppData last loaded; the heart and recent-song code
	 * save them.
	 */
	String URL = "", name = "", url = "";

	/**
	 * Shared with the other screens, so the song list, index and player set here remain visible
	 * there.
	 */
	SingletonClass obj = SingletonClass.getInstance();

	private MediaPlayer mediaPlayer;
	/**
	 * Filled once a stream is prepared; used to turn the playing position into a seek-bar
	 * percentage and back.
	 */
	private int mediaFileLengthInMilliseconds;

	/**
	 * Posts the once-a-second seek-bar refresh for as long as the song plays.
	 */
	private final Handler handler = new Handler();
	MySQLiteHelper db = new MySQLiteHelper(this);
	boolean show_ads_condition = true;
	// True once the current player has its stream ready, so play/pause only toggles it.
	boolean song_prepared = false;
	// The player this screen last gave a stream, which the next load may release.
	MediaPlayer last_loaded_player;
	
	private ImageView buttonPlayPause;
	private SeekBar seekBarProgress;
	
	TextView nameTV;
	ImageView heartIV , forwardIV, backwardIV;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.display_all_song_layout1);
		
		// set icons of footer
		ImageView homeIV,  favoriteIV , recentIV ;
		homeIV = (ImageView) findViewById(R.id.ImageView01);
		favoriteIV = (ImageView) findViewById(R.id.imageView2);
		recentIV = (ImageView) findViewById(R.id.ImageView02);
		homeIV.setImageResource(R.drawable.home_icon_whiteee);
		favoriteIV.setImageResource(R.drawable.heart_icon);
		recentIV.setImageResource(R.drawable.history_order_white_color);
		
		
		activity = this;
		gridView = (ListView)findViewById(R.id.gridView1);
		progress1 = new ProgressDialog(activity);
		
		AdView adView = (AdView) this.findViewById(R.id.adView);
		adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		
		interstitial = new InterstitialAd(activity);
		interstitial.setAdUnitId(""+SingletonClass.getInstance().GetInterstitialAds());
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// Code to be executed when an ad finishes loading.
			}

			@Override
			public void onAdClosed() {
				interstitial.loadAd(adRequest);
			}

		});
		
		db  = new MySQLiteHelper(activity);
		
		name_lst = db.GetFavouritesSongsName();
		url_lst = db.GetFavouritesSongsURL();
		folder_pos = db.GetFavouritesSongsFolderPos();
		
		// The first entry of each list is dropped, and all three lose the same index, so they stay
		// aligned.
		name_lst.remove(0);
		url_lst.remove(0);
		folder_pos.remove(0);
		
		UpdateListAdapter();

		gridView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View v,int pos, long arg3){
				
				// The folder position is stored as text, so it is parsed here before going to the
				// singleton.
				Integer mPos = Integer.parseInt(folder_pos.get(pos));
				obj.set_folder_position(mPos);
				// From here on, LoadAppData and the next and previous buttons read songs from
				// these lists through the singleton, not from the fields.
				obj.setAllSong2(name_lst, url_lst,folder_pos);
				obj.setSongPos(pos);
				
				LoadAppData();
				if(interstitial.isLoaded()){
					interstitial.show();
				}
			}

		});
		
		
		nameTV = (TextView)findViewById(R.id.TextView02);
		forwardIV = (ImageView)findViewById(R.id.ImageView05);
		backwardIV = (ImageView)findViewById(R.id.ImageView04);
		heartIV = (ImageView)findViewById(R.id.ImageView03);
	
		forwardIV.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Before a song is chosen from the list there is nothing to move from.
				if(mediaPlayer == null) return;
				if(mediaPlayer.isPlaying()){
					mediaPlayer.stop();
				}
				// Wraps around: with 5 songs, index 4 plus one gives 5, which is out of range, so
				// play restarts at 0.
				int pos =obj.getSonPos()+1;
				if(pos<obj.getTotalSongSize()){
				obj.setSongPos(pos);
				}else{
				obj.setSongPos(0);
				}
				
				LoadAppData();		
			}
		});
		
		backwardIV.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mediaPlayer == null) return;
				if(mediaPlayer.isPlaying()){
					mediaPlayer.stop();					
				}
				
				// Unlike forward, this stops at the first song rather than wrapping: index 0 minus
				// one gives -1, so it stays at 0.
				int pos =obj.getSonPos()-1;
				if(pos>=0){
					obj.setSongPos(pos);
					}else{
					obj.setSongPos(0);
					}
				LoadAppData();			
			}
		});
		
		heartIV.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				favourite_song = db.GetFavouritesSongsName();

				// Duplicates are found by song name alone.
				if (favourite_song.contains(""+name)) {
					showtoast("You have already selected this as Favourite");
				} else {
					db.Add_FavouriteSong(name, url, ""+obj.getFolderPosition());
					showtoast("Selected as Favourites successfuly");
				}
			}
		});

		
	}
	public void LoadAppData(){
		// Reads whichever index the list tap, the arrows or completion last stored, and copies
		// that song into the fields before loading it.
		int pos = obj.getSonPos();
		int folderPos = Integer.parseInt(obj.getSongFolderPosFromList(pos));
		obj.set_folder_position(folderPos);
		
		name = ""+obj.getSongNameFromList(pos);
		url = ""+obj.getSongURlFromList(pos);
		
		nameTV.setText(""+name);
		nameTV.setSelected(true);
		nameTV.setEllipsize(TruncateAt.MARQUEE);
		nameTV.setSingleLine(true);
		// Gives each song a new MediaPlayer, so Load_Song and the buttons work on a player with no
		// stream set yet.
		initView();  
		Load_Song();
		show_notification(name);
	}

	public void show_notification(String songName) {
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		Intent notificationIntent = new Intent(getApplicationContext(), Layout1.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(Layout1.class);      
        stackBuilder.addNextIntent(notificationIntent);
		PendingIntent pIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
		
		Notification notification = new Notification.Builder(this)
				.setSmallIcon(R.drawable.music_logo1)
				.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.music_logo1))
				.setContentTitle("HINDI SONGS")
				.setContentText("Your are listenig to: " + songName)
				.setContentIntent(pIntent).setAutoCancel(true).build();

		// A fixed id, so each new song replaces the earlier notification instead of adding
		// another.
		notificationManager.notify(2, notification);

	}

	private void initView() {
		buttonPlayPause = (ImageView) findViewById(R.id.ButtonTestPlayPause);
		buttonPlayPause.setOnClickListener(this);

		seekBarProgress = (SeekBar) findViewById(R.id.SeekBarTestPlay);
		// 0 to 99 stands for the percentage of the song played.
		seekBarProgress.setMax(99);
		seekBarProgress.setOnTouchListener(this);

		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnBufferingUpdateListener(this);
		mediaPlayer.setOnCompletionListener(this);
	}

	// The player and url are the ones Load_Song's task was made for, as the fields may already
	// hold the next song's. False means the stream could not be prepared; the player is reset.
	public boolean start_Music_Player(MediaPlayer mediaPlayer, String url) {
		
		// The previous player held by the singleton is stopped, if it plays, before this one
		// replaces it, so a song started from another screen does not keep playing over this one.
		// One whose stream failed cannot be stopped. This screen's own earlier player is also
		// released; one from another screen may still be read there.
		if (obj.getMediaPlayer() != null) {
			if (obj.getMediaPlayer().isPlaying()) obj.getMediaPlayer().stop();
			if (obj.getMediaPlayer() == last_loaded_player) obj.getMediaPlayer().release();
		}
		
		obj.setMediaPlayer(mediaPlayer);
		last_loaded_player = mediaPlayer;

		try {
			mediaPlayer.setDataSource(url);
			mediaPlayer.prepare();
		} catch (Exception e) {
			e.printStackTrace();
			mediaPlayer.reset();
			return false;
		}
		// Reached only when prepare succeeded; this runs on the background thread of Load_Song's
		// task.
		mediaFileLengthInMilliseconds = mediaPlayer.getDuration(); // gets the song length in milliseconds from URL
		return true;
	}

	public void start_Song() {
		// Each play or pause through this method first records the song as recent, where the name
		// check stops duplicates.
		Add_Recent_Song_To_DataBase();
		
		if (!mediaPlayer.isPlaying()) {
			mediaPlayer.start();
			buttonPlayPause.setImageResource(R.drawable.pause_icon);
		} else {
			mediaPlayer.pause();
			buttonPlayPause.setImageResource(R.drawable.play_icon);
		}		
		primarySeekBarProgressUpdater();		
	}

	public void Add_Recent_Song_To_DataBase() {
		ArrayList<String> recent_song_list = db.Get_Recently_SongsName();

		if (!recent_song_list.contains(""+name)) {

			// At 20 or more entries the first name returned is dropped before adding, so the table
			// stays near 20 rows.
			if (recent_song_list.size() >= 20) {
				String first_song = recent_song_list.get(0);
				db.Drop_From_RecentlySongTable(first_song);
				db.Add_Recently_Played_Song_In_DataBase(name, url, ""+obj.getFolderPosition());
			} else {
				db.Add_Recently_Played_Song_In_DataBase(name, url, ""+obj.getFolderPosition());
			}
		}
	}

	/** Method which updates the SeekBar primary progress by current song playing position*/
	private void primarySeekBarProgressUpdater() {
		// For example, 30000 ms played of a 120000 ms song gives 0.25 times 100, so progress 25.
		seekBarProgress.setProgress((int) (((float) mediaPlayer.getCurrentPosition() / mediaFileLengthInMilliseconds) * 100)); // This math construction give a percentage of "was playing"/"song length"
		if (mediaPlayer.isPlaying()) {
			Runnable updater = new Runnable() {
				public void run() {
					primarySeekBarProgressUpdater();
				}
			};
			// Re-posts itself every second while the song plays; once it is paused or stopped the
			// chain ends.
			handler.postDelayed(updater, 1000);
		}
	}

	public void onClick(View v) {
		if (v.getId() == R.id.ButtonTestPlayPause) {	
			// Only a player whose stream failed is given its source again; if that fails too, the
			// message shows and nothing is toggled.
			if (!song_prepared) try {
				mediaPlayer.setDataSource(url);
				mediaPlayer.prepare();
				song_prepared = true;
			} catch (Exception e) {
				e.printStackTrace();
				mediaPlayer.reset();
				showtoast("Could not stream " + name);
				return;
			}
			// Read again because the player may just have been prepared above.
			mediaFileLengthInMilliseconds = mediaPlayer.getDuration();
			
			if (!mediaPlayer.isPlaying()) {
				mediaPlayer.start();
				buttonPlayPause.setImageResource(R.drawable.pause_icon);
			} else {
				mediaPlayer.pause();
				buttonPlayPause.setImageResource(R.drawable.play_icon);
			}
			primarySeekBarProgressUpdater();
		}
	}

	/** Method which used to handle touch events on the SeekBar */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v.getId() == R.id.SeekBarTestPlay) {
			if (mediaPlayer.isPlaying()) {
				SeekBar sb = (SeekBar) v;
				// Divides first in integers: a 200500 ms song at progress 50 gives 2005 times 50,
				// so 100250 ms.
				int playPositionInMillisecconds = (mediaFileLengthInMilliseconds / 100) * sb.getProgress();
				mediaPlayer.seekTo(playPositionInMillisecconds);
			}
		}
		// Returning false lets the SeekBar still handle the touch itself and move its thumb.
		return false;
	}

	
	@Override
	public void onCompletion(MediaPlayer mp) {
		buttonPlayPause.setImageResource(R.drawable.play_icon);
		
		// Same wrap-around as the forward button, so the list plays in a loop.
		int pos =obj.getSonPos()+1;
		
		if(pos<obj.getTotalSongSize()){
		obj.setSongPos(pos);
		}else {
			obj.setSongPos(0);
			}
		LoadAppData();
		// The interstitial shows only if, after 20 seconds, it has loaded and the singleton still
		// allows ads.
		showAds_After_20sec();
			
	}

	public void showAds_After_20sec(){		
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run(){
				if(interstitial.isLoaded()){
					if(obj.get_ads_status()){
						interstitial.show();
					}
				}
			}
		}, 20000);

		
	}

	
	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		// The buffered percentage from the player is shown as the seek bar's second layer.
		seekBarProgress.setSecondaryProgress(percent);
	}
	public void go_back(View v){
		obj.show_ads_condition(false);
		finish();
	}
	@Override
	public void onBackPressed()
	{  
		// Clears the singleton's ad flag before closing, in place of the default back handling.
		obj.show_ads_condition(false);
		finish();
	}  

	public void Load_Song(){
		// A dialog local to this load, so each dismiss closes only its own dialog.
		final ProgressDialog progress1 = new ProgressDialog(this); 
		progress1.setMessage("Streaming...");
		progress1.setIndeterminate(true);
		progress1.show();
		// The player, url and name are captured now, because the fields change if another song is
		// loaded before this task ends.
		final MediaPlayer player = mediaPlayer;
		final String song_url = url, song_name = name;

		AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
			String message = "Nothing happend";

			@Override
			protected String doInBackground(Void... params) {
				
				// Null once the stream is ready, else the message to show in its place.
				return start_Music_Player(player, song_url) ? null : "Could not stream " + song_name;
			}

			@Override
			protected void onPostExecute(String token) {
				// Runs on the main thread, so the dialog, toast and playback calls are made there.
				progress1.dismiss();
				// A load that a later song replaced leaves the new player alone.
				if (player != mediaPlayer) return;
				song_prepared = token == null;
				if (!song_prepared) { showtoast(token); return; }
				start_Song();

			}
		};

		task.execute();
	}
	

	/**
	 * Joins the stream's lines, each followed by a newline; the stream is closed even when a read
	 * fails, and the text read so far is returned.
	 */
	private static String convertStreamToString(InputStream is) {

		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();

		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}
	
	public void showtoast(String message){
		Toast.makeText(FavouritesLayout.this, message, Toast.LENGTH_LONG).show();
	}

	public void UpdateListAdapter() {
		// Logs the names at error level each time the list is rebuilt.
		Log.e("name =", ""+ name_lst.toString());
		// The adapter receives all three lists, so rows show favourites in their database order
		// minus the dropped first entry.
		Adapter_Show_All_Songs2 adapter = new Adapter_Show_All_Songs2(activity,0,name_lst,url_lst,folder_pos);
		gridView.setAdapter(adapter);
	}	
	
	public void home(View v) {
		Intent i = new Intent(v.getContext(), Layout1.class);
		startActivity(i);
		finish();
	}

	public void favourite_songs(View v) {
		// Opens a new copy of this screen and closes the current one, so the favourites are read
		// from the database again.
		Intent i = new Intent(v.getContext(), FavouritesLayout.class);
		startActivity(i);
		finish();
	}

	public void recent_songs(View v) {
		Intent i = new Intent(v.getContext(), RecentlySongsLayout.class);
		startActivity(i);
		finish();
	}

}
