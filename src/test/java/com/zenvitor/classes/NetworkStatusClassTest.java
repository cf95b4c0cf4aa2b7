/*
 * Checks that NetworkStatusClass reports online while Robolectric's connectivity shadow has an
 * active network, and offline once that network info is cleared to null.
 */
package com.zenvitor.classes;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkStatusClassTest {

	@Test
	public void onlineOnlyWhileANetworkIsActive() {
		Application app = RuntimeEnvironment.getApplication();
		NetworkStatusClass status = new NetworkStatusClass(app);
		assertTrue(status.Check_Network_Status());
		// A null active network is how the shadow shows no connection.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(status.Check_Network_Status());
	}
}
