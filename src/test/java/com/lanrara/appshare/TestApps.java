package com.lanrara.appshare;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import com.lanrara.appshare.preference.AppPreference;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * The device's part in tests: installs apps in Robolectric's package manager, each with a small
 * file as its APK, and runs the main looper until work on other threads has reported.
 */
public final class TestApps {
	private TestApps() {
	}

	/** Installs packageName labelled label with a one-colour icon; its APK file holds apkText. */
	public static File install(Context context, String packageName, String label, String apkText,
			int color) throws IOException {
		File apk = new File(context.getCacheDir(), packageName + "-source.apk");
		try (FileOutputStream out = new FileOutputStream(apk)) {
			out.write(apkText.getBytes("UTF-8"));
		}
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.nonLocalizedLabel = label;
		info.applicationInfo.sourceDir = apk.getPath();
		info.applicationInfo.publicSourceDir = apk.getPath();
		shadowOf(context.getPackageManager()).installPackage(info);
		shadowOf(context.getPackageManager()).setApplicationIcon(packageName, new ColorDrawable(color));
		return apk;
	}

	/** Runs the main looper until the condition holds, failing after ten seconds. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Each test has a new application: forget the AppPreference made over an earlier one's. */
	public static void forgetAppPreference() throws Exception {
		Field instance = AppPreference.class.getDeclaredField("mInstance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/** Backups outlive a test, as Settings fixes their folder once per process. */
	public static void deleteBackups() {
		File folder = new File(Settings.OUTPUT_LOCATION);
		if (folder.exists()) {
			for (File file : folder.listFiles()) {
				file.delete();
			}
			folder.delete();
		}
	}
}
