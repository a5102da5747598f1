package com.lanrara.appshare.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.lanrara.appshare.data.APKExtractorThread;

/**
 * Auto-backup: while it runs, the APK of each newly installed package is extracted to the path
 * Settings gives for it.
 */
public class BackUpService extends Service {
	private final BroadcastReceiver mPackageAddedReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String packageName = intent.getData().getSchemeSpecificPart();
			new APKExtractorThread(context, packageName, null).start();
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		filter.addDataScheme("package");
		registerReceiver(mPackageAddedReceiver, filter);
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(mPackageAddedReceiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
