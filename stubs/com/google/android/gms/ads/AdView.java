// Stand-in for Google Mobile Ads' banner view, which no registry here serves: a plain View that a
// layout can hold. loadAd marks the banner loaded and nothing more.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	boolean loaded;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}
}
