/*
 * Checks the splash screen. It must show the app name in a non-default typeface and, after four
 * seconds on the main looper and not before, start Layout1 and finish. It also checks isAppExpired
 * around today: dates up to and including today count as expired, and later dates do not.
 */
package com.LanvaNex.newHitetShqipt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Test
	public void showsTheTitleThenOpensHomeAfterFourSeconds() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		TextView title = (TextView) splash.findViewById(R.id.textView1);
		assertEquals(splash.getString(R.string.app_name), title.getText().toString());
		// Not the default typeface, so a custom font is expected on the title.
		assertNotEquals(Typeface.DEFAULT, title.getTypeface());

		// At 3900 ms nothing has started; the next 100 ms reaches the 4000 ms delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
		assertNull(shadowOf(splash).peekNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(Layout1.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void isAppExpiredOnceTheDateIsReached() {
		SplashActivity splash = new SplashActivity();
		assertTrue(expired(splash, Calendar.YEAR, -1));
		assertFalse(expired(splash, Calendar.YEAR, 1));
		// Today itself counts as expired; tomorrow does not.
		assertTrue(expired(splash, Calendar.DAY_OF_MONTH, 0));
		assertFalse(expired(splash, Calendar.DAY_OF_MONTH, 1));
		assertTrue(expired(splash, Calendar.MONTH, -1));
	}

	private boolean expired(SplashActivity splash, int field, int amount) {
		Calendar c = Calendar.getInstance();
		c.add(field, amount);
		// Calendar months are zero-based, so the +1 passes 1 to 12. For example, adding -1 to
		// MONTH in January rolls the year back.
		return splash.isAppExpired(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
	}
}
