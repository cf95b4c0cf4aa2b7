/*
 * Pauses and resumes the player held by SingletonClass as phone call state changes. Each broadcast
 * it receives reads the current player, saves the context for toasts and registers a listener for
 * call-state updates. The listener pauses playback while ringing or off-hook and starts it again
 * when idle.
 */
package com.LanvaNex.newHitetShqipt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.zenvitor.classes.SingletonClass;

public class CallReceiver extends BroadcastReceiver {
	MediaPlayer mediaPlayer;
	TelephonyManager telManager;
	SingletonClass obj = SingletonClass.getInstance();
	Context context;


	private final PhoneStateListener phoneListener = new PhoneStateListener() {

		public void onCallStateChanged(int state, String incomingNumber) {
			try {
				switch (state) {
				case TelephonyManager.CALL_STATE_RINGING:
					showtoast("state ringing");
					if (obj.getMediaPlayer() != null) {
						// The null test reads the singleton's current player, while the calls use
						// the player captured in onReceive.
						if (mediaPlayer.isPlaying() == true) {
							mediaPlayer.pause();

						}
					}

					break;

				case TelephonyManager.CALL_STATE_OFFHOOK:
					// start() runs before any null test, so with no player the exception is caught
					// below and the case ends.
					mediaPlayer.start();
					showtoast("OFFHOOOK");

					if (obj.getMediaPlayer() != null) {
						if (mediaPlayer.isPlaying() == true) {
							mediaPlayer.pause();
						}
					}

					break;

				case TelephonyManager.CALL_STATE_IDLE:
					showtoast("IDLE STATE");
					if (obj.getMediaPlayer() != null) {
						if (mediaPlayer.isPlaying() == false) {
							mediaPlayer.start();
						}
					}
					break;

				}
			} catch (Exception e) {
				
			}
		}
	};

	@Override
	public void onReceive(Context context, Intent intent) {
		// The player is read from the singleton again on each broadcast, so the listener acts on
		// the latest one.
		mediaPlayer = obj.getMediaPlayer();
		this.context = context;
		telManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		telManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
	}
	
	public void showtoast(String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

}
