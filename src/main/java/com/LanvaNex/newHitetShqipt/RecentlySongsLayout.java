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
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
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
 * Lists the recently played songs from the database and streams the tapped one. The song list and
 * current position live in SingletonClass, so the forward, back and auto-advance handlers all
 * index that shared list.
 */
public class RecentlySongsLayout extends Activity implements View.OnClickListener, View.OnTouchListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener {
	Activity activity;
	ListView gridView;
	ProgressDialog progress1;
	int mPos = 0;
	ArrayList<String> name_lst = new ArrayList<String>();
	ArrayList<String> url_lst = new ArrayList<String>();
	ArrayList<String> folder_pos = new ArrayList<String>();
	String URL = "";
	SingletonClass obj = SingletonClass.getInstance();
	TextView nameTV;
	AdRequest adRequest;
	InterstitialAd interstitial;
	ImageView backwardIV, heartIV, forwardIV;
	ArrayList<String> favourite_song;
	private ImageView buttonPlayPause;
	private SeekBar seekBarProgress;
	private MediaPlayer mediaPlayer;
	private int mediaFileLengthInMilliseconds;
	private final Handler handler = new Handler();
	String url = "";
	String name = "";
	MySQLiteHelper db = new MySQLiteHelper(this);
	boolean show_ads_condition = true;
	// True once the current player has its stream ready, so play/pause only toggles it.
	boolean song_prepared = false;
	// The player this screen last gave a stream, which the next load may release.
	MediaPlayer last_loaded_player;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.display_all_song_layout1);
		ImageView homeIV = (ImageView) findViewById(R.id.ImageView01);
		ImageView favoriteIV = (ImageView) findViewById(R.id.imageView2);
		ImageView recentIV = (ImageView) findViewById(R.id.ImageView02);
		homeIV.setImageResource(R.drawable.home_icon_whiteee);
		favoriteIV.setImageResource(R.drawable.heart_icon_white_color);
		recentIV.setImageResource(R.drawable.history_icon_red_color);
		activity = this;
		gridView = (ListView) findViewById(R.id.gridView1);
		progress1 = new ProgressDialog(activity);
		db = new MySQLiteHelper(activity);
		// banner ad
				AdView adView = (AdView) findViewById(R.id.adView);
				adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);

				//interstitial  ads

				interstitial = new InterstitialAd(activity);
				interstitial.setAdUnitId("" + SingletonClass.getInstance().GetInterstitialAds());
				interstitial.loadAd(adRequest);

				interstitial.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
					}

					@Override
					public void onAdClosed() {
						// Loads a new interstitial after each close so a later isLoaded() check
						// can find one ready.
						interstitial.loadAd(adRequest);
					}
				});
		name_lst = db.Get_Recently_SongsName();
		url_lst = db.Get_Recently_SongsURL();
		folder_pos = db.Get_Recently_SongsFolderPos();
		// The three lists are trimmed together so one index still gives a single song's name, URL
		// and folder. Each list must hold at least one row here, or remove(0) throws.
		name_lst.remove(0);
		url_lst.remove(0);
		folder_pos.remove(0);
		UpdateListAdapter();
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
				// Folder positions are stored as strings, so a non-numeric entry makes parseInt
				// throw here.
				Integer mPos = Integer.parseInt(folder_pos.get(pos));
				obj.set_folder_position(mPos);
				// Hands this screen's lists to the singleton so LoadAppData and the next and
				// previous buttons read the same rows as the list view.
				obj.setAllSong2(name_lst, url_lst, folder_pos);
				obj.setSongPos(pos);
				LoadAppData();

				if (interstitial.isLoaded()) {
					interstitial.show();
				}
			}
		});
		nameTV = (TextView) findViewById(R.id.TextView02);

		forwardIV = (ImageView) findViewById(R.id.ImageView05);
		backwardIV = (ImageView) findViewById(R.id.ImageView04);
		heartIV = (ImageView) findViewById(R.id.ImageView03);
		forwardIV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Before a song is chosen from the list there is nothing to move from.
				if (mediaPlayer == null)
					return;
				if (mediaPlayer.isPlaying())
					mediaPlayer.stop();
				int pos = obj.getSonPos();
				pos++;

				// Wraps to the first song after the last one. For example, with 5 songs, position
				// 4 goes to 0.
				if (pos < obj.getTotalSongSize()) {
					obj.setSongPos(pos);
				} else {
					obj.setSongPos(0);
				}
				LoadAppData();
			}
		});
		backwardIV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mediaPlayer == null)
					return;
				if (mediaPlayer.isPlaying())
					mediaPlayer.stop();
				int pos = obj.getSonPos();
				pos--;
				// Going back from the first song stays at 0 rather than wrapping to the end.
				if (pos >= 0) {
					obj.setSongPos(pos);
				} else {
					obj.setSongPos(0);
				}
				LoadAppData();
			}
		});
		heartIV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				favourite_song = db.GetFavouritesSongsName();
				// Favourites are matched by name only, so two songs with the same name count as
				// one favourite.
				if (favourite_song.contains("" + name)) {

					showtoast("You have already selected this as Favourite");
				} else {

					db.Add_FavouriteSong(name, url, "" + obj.getFolderPosition());
					showtoast("Selected as Favourites successfuly");
				}
			}
		});

	}

	/**
	 * Name and url must be set before Load_Song, because its background task streams from url.
	 */
	public void LoadAppData() {
		int pos = obj.getSonPos();
		int folderPos = Integer.parseInt(obj.getSongFolderPosFromList(pos));
		obj.set_folder_position(folderPos);
		name = "" + obj.getSongNameFromList(pos);
		url = "" + obj.getSongURlFromList(pos);
		nameTV.setText("" + name);
		nameTV.setSelected(true);
		nameTV.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		nameTV.setSingleLine(true);
		initView();
		Load_Song();
		show_notification(name);
	}

	public void show_notification(String str) {
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Intent notificationIntent = new Intent(getApplicationContext(), Layout1.class);

		// This ensures that navigating backward from the Activity leads out of
		// your application to the Home screen.

		TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);

		// Adds the Intent that starts the Activity to the top of the stack
		stackBuilder.addParentStack(Layout1.class);
		stackBuilder.addNextIntent(notificationIntent);

		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and updates its extras.
		PendingIntent pIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new Notification.Builder(this).setSmallIcon(R.drawable.music_logo1)
				.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.music_logo1)).setContentTitle("HINDI SONGS")
				.setContentText("Your are listenig to: " + str).setContentIntent(pIntent).setAutoCancel(true).build();
		// The fixed id 2 makes each new song replace the previous notification instead of adding
		// another.
		notificationManager.notify(2, notification);
	}

	private void initView() {
		buttonPlayPause = (ImageView) findViewById(R.id.ButtonTestPlayPause);
		buttonPlayPause.setOnClickListener(this);
		seekBarProgress = (SeekBar) findViewById(R.id.SeekBarTestPlay);
		seekBarProgress.setMax(99); // It means 100% .0-99
		seekBarProgress.setOnTouchListener(this);
		// A new player is created for every song. The previous one is stopped if it plays, and
		// released if it is this screen's, in start_Music_Player through the singleton.
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnBufferingUpdateListener(this);
		mediaPlayer.setOnCompletionListener(this);
	}

	/**
	 * Runs on the AsyncTask's background thread, because prepare() blocks while the stream
	 * buffers. Any player the singleton still holds is stopped first if it plays (one whose stream
	 * failed cannot be stopped), so only one plays, and released if this screen loaded it; one
	 * from another screen may still be read there. The player and url are the ones Load_Song's
	 * task was made for, as the fields may already hold the next song's. A failed prepare is
	 * printed, the player reset and false returned.
	 */
	public boolean start_Music_Player(MediaPlayer mediaPlayer, String url) {
		if (obj.getMediaPlayer() != null) {
			if (obj.getMediaPlayer().isPlaying())
				obj.getMediaPlayer().stop();
			if (obj.getMediaPlayer() == last_loaded_player)
				obj.getMediaPlayer().release();
		}
		obj.setMediaPlayer(mediaPlayer);
		last_loaded_player = mediaPlayer;
		try {
			mediaPlayer.setDataSource(url);
			mediaPlayer.prepare(); // might take long! (for buffering, etc)
		} catch (Exception e) {
			e.printStackTrace();
			mediaPlayer.reset();
			return false;
		}
		mediaFileLengthInMilliseconds = mediaPlayer.getDuration(); 
		return true;
	}

	public void start_Song() {
		// The song is recorded before play is toggled, so it is logged even when the toggle pauses
		// it.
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

	/**
	 * Keeps the recent table at 20 names at most by dropping the first name the query returns
	 * before inserting. A name already present is not re-added and keeps its place.
	 */
	public void Add_Recent_Song_To_DataBase() {
		ArrayList<String> recent_song_list = db.Get_Recently_SongsName();
		if (!recent_song_list.contains("" + name)) {
			if (recent_song_list.size() >= 20) {
				String first_song = recent_song_list.get(0);
				db.Drop_From_RecentlySongTable(first_song);
				db.Add_Recently_Played_Song_In_DataBase(name, url, "" + obj.getFolderPosition());
			} else {
				db.Add_Recently_Played_Song_In_DataBase(name, url, "" + obj.getFolderPosition());
			}
		}
	}

	private void primarySeekBarProgressUpdater() {
		// The float cast keeps the ratio from truncating to 0. For example, 30000 of 120000 ms
		// gives 0.25 * 100 = 25.
		seekBarProgress.setProgress((int) (((float) mediaPlayer.getCurrentPosition() / mediaFileLengthInMilliseconds) * 100)); 
		// This math construction give a percentage of "was playing"/"song length"
		if (mediaPlayer.isPlaying()) {
			Runnable updater = new Runnable() {
				@Override
				public void run() {
					primarySeekBarProgressUpdater();
				}
			};
			// Reschedules itself every second while playing. Once paused, the chain stops until
			// the next toggle.
			handler.postDelayed(updater, 1000);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ButtonTestPlayPause) {
			// Only a player whose stream failed is given its source again; if that fails too, the
			// message shows and nothing is toggled.
			if (!song_prepared) try {
				mediaPlayer.setDataSource(url);
				mediaPlayer.prepare(); // might take long! (for buffering, etc)
				song_prepared = true;
			} catch (Exception e) {
				e.printStackTrace();
				mediaPlayer.reset();
				showtoast("Could not stream " + name);
				return;
			}
			mediaFileLengthInMilliseconds = mediaPlayer.getDuration(); // gets the song length in milliseconds from URL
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

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v.getId() == R.id.SeekBarTestPlay) {
			/**
			 * Seekbar onTouch event handler. Method which seeks MediaPlayer to seekBar
			 * primary progress position
			 */
			if (mediaPlayer.isPlaying()) {
				SeekBar sb = (SeekBar) v;
				// Integer division first: 200000 ms / 100 = 2000, and 2000 * 45 = 90000 ms. Up to
				// 99 ms of the length is dropped.
				int playPositionInMillisecconds = (mediaFileLengthInMilliseconds / 100) * sb.getProgress();
				mediaPlayer.seekTo(playPositionInMillisecconds);
			}
		}
		// Returning false lets the SeekBar handle the touch too, so its thumb still moves.
		return false;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		/**
		 * MediaPlayer onCompletion event handler. Method which calls then song
		 * playing is complete
		 */
		buttonPlayPause.setImageResource(R.drawable.play_icon);
		// Auto-advance wraps to the first song just as the forward button does.
		int pos = obj.getSonPos();
		pos++;
		if (pos < obj.getTotalSongSize()) {
			obj.setSongPos(pos);
		} else {
			obj.setSongPos(0);
		}
		LoadAppData();
		// The interstitial is shown only if, 20 s later, one is loaded and the singleton's ad flag
		// is still true.
		showAds_After_20sec();
	}

	public void showAds_After_20sec() {
		Handler handler = new Handler();
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				if (interstitial.isLoaded() && obj.get_ads_status() == true) {
					interstitial.show();
				}
			}
		};
		handler.postDelayed(runnable, 20000);
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		/**
		 * Method which updates the SeekBar secondary progress by current song
		 * loading from URL position
		 */
		seekBarProgress.setSecondaryProgress(percent);
	}

	public void go_back(View v) {
		// Clears the shared ad flag so a pending delayed interstitial is not shown after leaving.
		obj.show_ads_condition(false);
		this.finish();
	}

	@Override
	public void onBackPressed() {
		obj.show_ads_condition(false);
		this.finish();
	}

	/**
	 * Shows a spinner while the player prepares off the main thread. onPostExecute runs on the UI
	 * thread, so start_Song may touch views.
	 */
	public void Load_Song() {
		final ProgressDialog progress = new ProgressDialog(this);
		progress.setMessage("Streaming...");
		progress.setIndeterminate(true);
		progress.show();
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
				progress.dismiss();
				// A load that a later song replaced leaves the new player alone.
				if (player != mediaPlayer)
					return;
				song_prepared = token == null;
				if (!song_prepared) {
					showtoast(token);
					return;
				}
				start_Song();
			}
		}.execute();
	}

	public void UpdateListAdapter() {
		Log.e("name =", "" + name_lst.toString());
		Adapter_Show_All_Songs2 adapter = new Adapter_Show_All_Songs2(activity, 0, name_lst, url_lst, folder_pos);
		gridView.setAdapter(adapter);

	}

	/**
	 * Appends "\n" after every line, including the last. On a read error it returns what was read
	 * so far. The stream is closed in every case.
	 */
	private static String convertStreamToString(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line;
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

	public void home(View v) {
		Intent i = new Intent(v.getContext(), Layout1.class);
		startActivity(i);
		// Finishing keeps the left screen out of the back stack.
		finish();
	}

	public void favourite_songs(View v) {
		Intent i = new Intent(v.getContext(), FavouritesLayout.class);
		startActivity(i);
		finish();

	}

	public void recent_songs(View v) {
		// Restarting this screen reloads the list from the database.
		Intent i = new Intent(v.getContext(), RecentlySongsLayout.class);
		startActivity(i);
		finish();

	}

	public void showtoast(String str) {
		Toast.makeText(activity, str, Toast.LENGTH_LONG).show();
	}

	

}
