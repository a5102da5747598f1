/*
 * Shows a read-only list of the apps in ApplicationAdapter.choosenApp so the user can confirm
 * them. onCreate resolves each stored package name through PackageManager, skips names that are
 * not found, and shows the rest with checkboxes hidden. clickOK returns result code 1 with extra
 * CONFIRM.
 */
package com.lanrara.appshare;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

public class ConfirmActivity extends Activity {
	
	private static final int OK = 1;
	private static final int CANCEL = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.confirm_layout);
		PackageManager mPackageManager = this.getPackageManager();
		ArrayList<ApplicationModal> 		mAppList = new ArrayList<ApplicationModal>();
		for (int i = 0; i < ApplicationAdapter.choosenApp.size(); i++) {
			ApplicationInfo packageInfo = null;
			try {
				packageInfo = mPackageManager
						.getApplicationInfo(ApplicationAdapter.choosenApp.get(i), 0);
			} catch (PackageManager.NameNotFoundException e) {
				Log.d("AppShareLog","choosenApp size : "+e.toString());
			}
			
			if(packageInfo!=null){
			// The label comes from loadLabel now; the icon is filled in per row by the adapter's
			// async task.
			ApplicationModal app = new ApplicationModal(packageInfo, mPackageManager);	
			mAppList.add(app);
			}
		}
		
		ApplicationAdapter mAppListAdapter = new ApplicationAdapter(this, mAppList);
		// Confirm mode hides each row's checkbox, so the shown selection cannot be changed here.
		mAppListAdapter.setIsConfirmActivity(true);
		ListView lvAppList = (ListView) findViewById(R.id.applicationList);
		lvAppList.setAdapter(mAppListAdapter);
	}
	public void clickOK(View view) {
		Intent intent = new Intent();

		intent.putExtra("CONFIRM", OK);
		setResult(OK, intent);
		finish();
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
