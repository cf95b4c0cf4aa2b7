package com.LanvaNex.newHitetShqipt;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Full-screen splash that opens Layout1 after SPLASH_DISPLAY_LENGTH milliseconds.
 */
public class SplashActivity extends Activity {

	private final int SPLASH_DISPLAY_LENGTH = 4000;
	private final Handler handler = new Handler();

	SlidingDrawer slidingDrawer;
	Button slideButton;
	Button b1, b2, b3, b4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, or the call throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow()
				.setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.spash);

		TextView loginTV = (TextView) findViewById(R.id.textView1);

		Typeface myFont = Typeface.createFromAsset(getAssets(), "ralo1.ttf");
		loginTV.setTypeface(myFont);

		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Start the next activity
				Launch_Main_Screen();
			}
		}, SPLASH_DISPLAY_LENGTH);

	}

	/****************************************************************************
	 * Method which launches the main Activity
	 */
	public void Launch_Main_Screen() {
		Intent mainIntent = new Intent(this, Layout1.class);
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Added to the clear-top flag. Clear-task takes effect only with new-task, and together
		// they clear the task's history.
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(mainIntent);
		// Finishing keeps Back from returning to the splash.
		finish();
	}

	/**
	 * The month is 1-based, since it is compared with MONTH + 1. A year before the current one
	 * always gives true, a later year false. In the current year, the result is true when the month
	 * equals today's and the day is today or earlier, or when the month is earlier than today's.
	 */
	public boolean isAppExpired(int yr,int mn,int dy){
		boolean days_completed=false;
		Calendar c = Calendar.getInstance(); 
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		  int year1=yr;
		  int month1=mn;
		  int day1=dy;
		  int year=c.get(Calendar.YEAR);
		  int month=c.get(Calendar.MONTH)+1;
		  int day=c.get(Calendar.DAY_OF_MONTH);
			if (year1<year) {
				days_completed=true;
			}
			else if (year1==year) {
				if (month1==month) {
					if (day1<=day) {
						days_completed=true;
					}
				}
				else if (month1<=month) {
					days_completed=true;
				}
			}
			return days_completed;
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Leaving before the delay ends cancels the launch of the main screen.
		handler.removeCallbacksAndMessages(null);
	}

	public void showtoast(String str){
		Toast.makeText(getApplicationContext(), str,Toast.LENGTH_LONG).show();
	}


}
