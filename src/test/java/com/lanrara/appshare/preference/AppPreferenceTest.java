package com.lanrara.appshare.preference;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import com.lanrara.appshare.TestApps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPreferenceTest {

	@Test
	public void savedFlagsReadBackAndCachedGettersFollowChanges() throws Exception {
		TestApps.forgetAppPreference();
		Context context = RuntimeEnvironment.getApplication();
		AppPreference preference = AppPreference.getInstance(context);

		preference.saveAutoBackup(true);
		preference.saveCleanApp(false);
		assertTrue(preference.isAutoBackup());
		assertTrue(preference.getAutobackUp());
		assertFalse(preference.isClearApp());
		assertFalse(preference.getCleanApp());

		// A change made through the shared preferences themselves, as the settings screen does.
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean("prefAutoBackup", false).putBoolean("prefClear", true).commit();
		assertFalse(preference.getAutobackUp());
		assertTrue(preference.getCleanApp());
	}
}
