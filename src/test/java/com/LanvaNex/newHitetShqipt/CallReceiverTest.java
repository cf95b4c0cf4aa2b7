/*
 * Starts a song and delivers a phone-state broadcast. It then drives the shadow telephony call
 * state and checks the playback it expects for each state. Ringing and off-hook must leave the
 * player paused, and returning to idle must resume it.
 */
package com.LanvaNex.newHitetShqipt;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

public class CallReceiverTest extends AppTestBase {

	@Test
	public void aCallPausesTheSongUntilItEnds() {
		play(0);
		Application app = RuntimeEnvironment.getApplication();
		// The looper is idled after the broadcast so that it is delivered before any call state
		// changes.
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));

		phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(obj.getMediaPlayer().isPlaying());
		phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		assertFalse(obj.getMediaPlayer().isPlaying());
		// Idle after off-hook is the call ending, so playback is expected to resume without a tap.
		phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertTrue(obj.getMediaPlayer().isPlaying());
	}
}
