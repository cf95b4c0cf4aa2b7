/*
 * Shows the about-us screen by inflating its layout when the activity is created.
 */
package com.LanvaNex.newHitetShqipt;

import android.app.Activity;
import android.os.Bundle;

public class AboutUs_Activity extends Activity {

	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us_activity);
		
	}
}
