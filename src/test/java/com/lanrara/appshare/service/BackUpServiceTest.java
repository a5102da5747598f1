/*
 * Checks that BackUpService, once created, reacts to a package-added broadcast by writing the new
 * package's content to the extracted-APK path from Settings, and stops doing so after it is
 * destroyed. The install helper sets up a package with known content, sends the broadcast, and
 * returns where the copy should appear.
 */
package com.lanrara.appshare.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.lanrara.appshare.Settings;
import com.lanrara.appshare.TestApps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BackUpServiceTest {

	@Test
	public void copiesEachNewInstallWhileRunningAndNoneAfterItStops() throws Exception {
		ServiceController<BackUpService> service = Robolectric.buildService(BackUpService.class).create();
		File copy = install("com.example.fresh");
		// The copy may complete later, so the test waits until the file's length equals that of
		// the installed content instead of checking once.
		TestApps.waitFor(() -> copy.length() == "apk of com.example.fresh".length());

		service.destroy();
		File late = install("com.example.late");
		// Sleeping and then draining the main looper gives any late work a chance to run, so the
		// missing file reflects a stopped service and not a copy still in progress.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(late.exists());
	}

	/** Installs a package and sends the broadcast the system sends for a new install. */
	private static File install(String packageName) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		TestApps.install(context, packageName, packageName, "apk of " + packageName, Color.GREEN);
		// The package name travels in the "package:" URI, the form the system uses for this
		// broadcast.
		context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
		// Draining the main looper delivers the broadcast to registered receivers before the
		// expected path is returned.
		shadowOf(Looper.getMainLooper()).idle();
		return new File(Settings.getAPKExtractedFilePath(packageName));
	}
}
