package com.LanvaNex.newHitetShqipt;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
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

public class StreamingMp3Player2 extends Activity implements View.OnClickListener, View.OnTouchListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener {


	TextView nameTV;
	ImageView folderIV;
    ImageView backwardIV;
    ImageView forwardIV;
    ImageView heartIV;

	private ImageView buttonPlayPause;
	private SeekBar seekBarProgress;


	private MediaPlayer mediaPlayer;
	private int mediaFileLengthInMilliseconds; // this value contains the song duration in milliseconds. Look at getDuration() method in MediaPlayer class

	private final Handler handler = new Handler();


	String url  = "";
	String name = "";

	SingletonClass obj = SingletonClass.getInstance();
	MySQLiteHelper db  = new MySQLiteHelper(this);

ArrayList<String> favourite_song;

InterstitialAd interstitial;

boolean show_ads_condition = true;
// True once the current player has its stream ready, so play/pause only toggles it.
boolean song_prepared = false;
// The player this screen last gave a stream, which the next load may release.
MediaPlayer last_loaded_player;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stream_song_activity);


		nameTV     = (TextView)  findViewById(R.id.textView1);

		folderIV   = (ImageView) findViewById(R.id.imageView1);

		forwardIV  = (ImageView) findViewById(R.id.ImageView01);
		backwardIV = (ImageView) findViewById(R.id.ImageView02);
		heartIV    = (ImageView) findViewById(R.id.ImageView03);

	  
	    AdView adView = (AdView) this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	    
	     interstitial = new InterstitialAd(this);
	     interstitial.setAdUnitId(""+SingletonClass.getInstance().GetInterstitialAds());
	     
	  // Load Interstitial Ad  
	     interstitial.loadAd(adRequest);
	     interstitial.setAdListener(new AdListener() {
	         public void onAdLoaded() {
	             if (interstitial.isLoaded()) {

	             }
	         }
				@Override
				public void onAdClosed() {
				}
	     });




		forwardIV.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// The current song is stopped before the position changes, so it does not keep
				// playing under the next one.
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.stop();	
				}
				
				int pos = obj.getSonPos() + 1;
				
			// Moving past the last song wraps to position 0.
			if(pos < obj.getTotalSongSize())
				{
				obj.setSongPos(pos);
				}
				else
				{obj.setSongPos(0);
				}
			
			 LoadAppData();
			
			}
		});
	 
		
		
		backwardIV.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				if (mediaPlayer.isPlaying()) {
					mediaPlayer.stop();	
				}
				
				int pos = obj.getSonPos() - 1;
				
				// Moving back from the first song stays at position 0 instead of wrapping.
				if(pos >= 0)
				{
				obj.setSongPos(pos);
				}
				else
				{obj.setSongPos(0);
				}

			 LoadAppData();
			
			}
		});
	 
		heartIV.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				favourite_song = db.GetFavouritesSongsName();
			
				// Favourites are matched by name only, so two songs with the same name count as
				// one.
				if(favourite_song.contains(""+name))
				{
					showtoast("You have already selected this as Favourite");
				}
				else
				{
					db.Add_FavouriteSong(name, url, ""+obj.getFolderPosition());
					showtoast("Selected as Favourites successfuly");
				}
			}
		});
	 
		
		
		
				
		LoadAppData();

		showAds_After_20sec();

	}	
	
	
	
	
	
	
	public void LoadAppData() {

		// Clearing first means a folder position outside 0–3 leaves no image.
		folderIV.setImageResource(0);
		int pos = obj.getSonPos();
		// The folder position is stored as a string. A non-numeric value throws
		// NumberFormatException here.
		int folderPos = Integer.parseInt(obj.getSongFolderPosFromList(pos));
		obj.set_folder_position(folderPos);
		if(obj.getFolderPosition() == 0)
		{
			folderIV.setImageResource(R.drawable.folder1);	
		}
		else if(obj.getFolderPosition() == 1)
		{
			folderIV.setImageResource(R.drawable.folder2);		
		}
		else if(obj.getFolderPosition() == 2)
		{
			folderIV.setImageResource(R.drawable.folder3);
		}	
		else if(obj.getFolderPosition() == 3)
		{
		   folderIV.setImageResource(R.drawable.folder4);
		}

		name = ""+obj.getSongNameFromList(pos);			
        url  = ""+obj.getSongURlFromList(pos);
		
		nameTV.setText(""+name);

		// The marquee only scrolls while the view is selected.
		nameTV.setSelected(true);
        nameTV.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		nameTV.setSingleLine(true);

/* Initialize all other things of Activity */	
		initView();
		Load_Song();
		
		show_notification(name);
		
	}
	
	
	
	public void show_notification(String name)
	{
	            NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

	            Intent notificationIntent = new Intent(getApplicationContext(), Layout1.class);
	            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
	            stackBuilder.addParentStack(Layout1.class);
	            stackBuilder.addNextIntent(notificationIntent);
				// FLAG_UPDATE_CURRENT reuses the existing pending intent and updates its extras.
				PendingIntent pIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
	            Notification noti = new Notification.Builder(this)
	            .setSmallIcon(R.drawable.logo)
	            .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.logo))
	            .setContentTitle("Music Player").setContentText("Your are listenig to: "+name)

		            .setContentIntent(pIntent)
	            .setAutoCancel(true).build();
	            // The fixed id 2 makes each new song replace the previous notification instead of
	            // adding another.
	            notificationManager.notify(2, noti);
		
	}
	
	
	private void initView() {
		buttonPlayPause = (ImageView) findViewById(R.id.ButtonTestPlayPause);
		buttonPlayPause.setOnClickListener(this);



		seekBarProgress = (SeekBar) findViewById(R.id.SeekBarTestPlay);
		// Progress runs 0–99, matching the percentage computed in primarySeekBarProgressUpdater.
		seekBarProgress.setMax(99); // It means 100% .0-99
		seekBarProgress.setOnTouchListener(this);

		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnBufferingUpdateListener(this);
		mediaPlayer.setOnCompletionListener(this);
	}




	// The player and url are the ones Load_Song's task was made for, as the fields may already
	// hold the next song's. False means the stream could not be prepared; the player is reset.
	public boolean start_Music_Player(MediaPlayer mediaPlayer, String url){
		
		// Stops whatever player the singleton last held if it plays (one whose stream failed cannot
		// be stopped), so moving to another song or screen does not leave two streams playing.
		// This screen's own earlier player is also released; one from another screen may still be
		// read there.
		if(obj.getMediaPlayer() != null)
		{
			if(obj.getMediaPlayer().isPlaying()) obj.getMediaPlayer().stop();
			if(obj.getMediaPlayer() == last_loaded_player) obj.getMediaPlayer().release();
		}

		obj.setMediaPlayer(mediaPlayer);
		last_loaded_player = mediaPlayer;

		/** Setting MediaPlayer data source from a URL */
		try {
			mediaPlayer.setDataSource(url);
			/*
			 * MediaPlayer: Initialized state - You should Set an audio
			 * source from a URL
			 */
			/** Prepare the MediaPlayer to play an audio from URL we have set in the mediaPlayer */
			/*
			 * MediaPlayer: Preparing state. After preparing MediaPlayer
			 * shifts to Prepared state.
			 */
			mediaPlayer.prepare();
		} catch (Exception e) {
			e.printStackTrace();
			mediaPlayer.reset();
			return false;
		}


		mediaFileLengthInMilliseconds = mediaPlayer.getDuration(); // this is the duration of audio file
		return true;
	}




	

public void start_Song()
{
	Add_Recent_Song_To_DataBase();
	
	if (!mediaPlayer.isPlaying()) {
		mediaPlayer.start();

		buttonPlayPause
				.setImageResource(R.drawable.pause_icon);

	} else {
		mediaPlayer.pause();
		buttonPlayPause
				.setImageResource(R.drawable.play_icon);
	}

	primarySeekBarProgressUpdater();

	

}



public void Add_Recent_Song_To_DataBase() {

	ArrayList<String> recent_song_list = db.Get_Recently_SongsName();

	if(!recent_song_list.contains(""+name))
	{
		
		// The recent list holds at most 20 names. At 20 or more, the entry at index 0 is dropped
		// before the new song is added. A name already in the list is never added twice.
		if(recent_song_list.size() >= 20)
		{
			String first_song = recent_song_list.get(0);
			
			db.Drop_From_RecentlySongTable(first_song);
			
			db.Add_Recently_Played_Song_In_DataBase(name, url, ""
					+ obj.getFolderPosition());
			
		}
		else
		{
		db.Add_Recently_Played_Song_In_DataBase(name, url, ""
				+ obj.getFolderPosition());
		}
	
	}
	
	
		
}




private void primarySeekBarProgressUpdater() {

		// The float cast keeps the division from truncating to 0 before scaling. Example: 30000 ms
		// played of 120000 ms gives 0.25, so progress is 25.
		seekBarProgress.setProgress((int) (((float) mediaPlayer.getCurrentPosition() / mediaFileLengthInMilliseconds) * 100)); // This math construction give a percentage of "was playing"/"song length"
		if (mediaPlayer.isPlaying()) {
			Runnable updater = new Runnable() {
				public void run() {
					primarySeekBarProgressUpdater();
				}
			};
			// Reschedules itself every 1000 ms and stops once the player is no longer playing.
			// Each play/pause call starts another chain.
			handler.postDelayed(updater, 1000);
		}
	}
	
	
	@SuppressWarnings("deprecation")
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ButtonTestPlayPause) {
			/** ImageButton onClick event handler. Method which start/pause mediaplayer playing */
			// Only a player whose stream failed is given its source again; if that fails too, the
			// message shows and nothing is toggled.
			if (!song_prepared) try {
				mediaPlayer.setDataSource(url);
				/*
				 * MediaPlayer: Initialized state - You should Set an
				 * audio source from a URL
				 */
				/**
				 * Prepare the MediaPlayer to play an audio from URL we have set
				 * in the mediaPlayer
				 */
				mediaPlayer.prepare();
				song_prepared = true;
			} catch (Exception e) {
				e.printStackTrace();
				mediaPlayer.reset();
				showtoast("Could not stream " + name);
				return;
			}

			
			mediaFileLengthInMilliseconds = mediaPlayer.getDuration(); // this is the duration of audio file
			if (!mediaPlayer.isPlaying()) {
				mediaPlayer.start();
				buttonPlayPause
						.setImageResource(R.drawable.pause_icon);
			} else {
				mediaPlayer.pause();
				buttonPlayPause.setImageResource(R.drawable.play_icon);
			}

			primarySeekBarProgressUpdater();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v.getId() == R.id.SeekBarTestPlay) {
			/**
			 * Seekbar onTouch event handler. Method which seeks MediaPlayer to
			 * seekBar primary progress position
			 */
			if (mediaPlayer.isPlaying()) {
				SeekBar sb = (SeekBar) v;
				// Dividing by 100 first gives one percent of the length, times the bar position.
				// Example: 180000 ms / 100 = 1800, and position 50 seeks to 90000 ms.
				int playPositionInMillisecconds = (mediaFileLengthInMilliseconds / 100)
						* sb.getProgress();
				mediaPlayer.seekTo(playPositionInMillisecconds);
			}
		}
		// Returning false leaves the touch unconsumed, so the SeekBar still moves its own thumb.
		return false;
	}

	@SuppressWarnings("deprecation")
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		/** MediaPlayer onCompletion event handler. Method which calls then song playing is complete*/
		buttonPlayPause.setImageResource(R.drawable.play_icon);
	

		int pos = obj.getSonPos() + 1;
		
		if(pos < obj.getTotalSongSize())
		{
		obj.setSongPos(pos);
		}
		else
		{obj.setSongPos(0);
		}
		
		LoadAppData();
		showAds_After_20sec();
	}
	
	
	
	
	
public void showAds_After_20sec()
{
	Handler handler = new Handler(); 
	Runnable runnable = new Runnable() {
	    public void run() 
	    {
			if (interstitial.isLoaded() && obj.get_ads_status())
			{
				interstitial.show();
	 		}
	    }
	};
	
	// 20000 ms = 20 s. The ad shows only if it has loaded and the singleton's ads status allows it
	// at that moment.
	handler.postDelayed(runnable, 20000);
	
}



	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		/** Method which updates the SeekBar secondary progress by current song loading from URL position*/
		seekBarProgress.setSecondaryProgress(percent);
	}


	/** Method which returns the data which is fetched from the connection as a string*/
	private static String convertStreamToString(InputStream is) {
		// Every line read gets a trailing "\n". An empty stream gives "". The stream is closed in
		// finally even when reading fails.
		BufferedReader reader = new BufferedReader(
				new InputStreamReader(is));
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

	public void go_back(View v) {
		// The ads flag is cleared before the activity closes.
		obj.show_ads_condition(false);
		finish();
	}

	public void onBackPressed() {
		obj.show_ads_condition(false);
		finish();
	}
	
	

/* AsyncTask<Params, Progress, Result> */

public void Load_Song()
{
final ProgressDialog progress = new ProgressDialog(this);
progress.setMessage("Streaming...");
progress.setIndeterminate(true);
progress.show();
final MediaPlayer player = mediaPlayer;
final String song_url = url, song_name = name;

// prepare() blocks until the stream is ready, so it runs off the UI thread. onPostExecute runs
// back on the UI thread, where the progress dialog is dismissed and playback begins.
AsyncTask<Void, Void, String> Task = new AsyncTask<Void, Void, String>(){
String message = "Nothing happend";
protected String doInBackground(Void ... params)
{

// Null once the stream is ready, else the message to show in its place.
return start_Music_Player(player, song_url) ? null : "Could not stream " + song_name;

}

protected void onPostExecute(String Token)
{
progress.dismiss();
// A load that a later song replaced leaves the new player alone.
if (player != mediaPlayer) return;
song_prepared = Token == null;
if (!song_prepared) { showtoast(Token); return; }
start_Song();
}
};

Task.execute();

}



public void showtoast(String toast)
{
	Toast.makeText(StreamingMp3Player2.this, toast, Toast.LENGTH_LONG).show();		
}




}
