package com.lanrara.appshare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ConfirmExportActivityTest {

	@Before
	public void chooseApps() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		TestApps.install(context, "com.example.alpha", "Alpha", "alpha apk", Color.RED);
		TestApps.install(context, "com.example.beta", "Beta", "beta apk", Color.BLUE);
		ApplicationAdapter.choosenApp.clear();
		ApplicationAdapter.choosenApp.addAll(
				Arrays.asList("com.example.alpha", "com.example.gone", "com.example.beta"));
	}

	@Test
	public void confirmScreenListsChosenAppsAndReturnsOne() {
		checkScreen(Robolectric.setupActivity(ConfirmActivity.class));
	}

	@Test
	public void exportScreenListsChosenAppsAndReturnsOne() {
		checkScreen(Robolectric.setupActivity(ExportActivity.class));
	}

	private void checkScreen(Activity activity) {
		ListView list = (ListView) activity.findViewById(R.id.applicationList);
		assertEquals(2, list.getAdapter().getCount());
		for (int i = 0; i < 2; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(i == 0 ? "Alpha" : "Beta", ((TextView) row.findViewById(R.id.appName)).getText().toString());
			assertEquals(View.INVISIBLE, row.findViewById(R.id.cbEnable).getVisibility());
			assertEquals(activity.getString(R.string.nobackup), ((TextView) row.findViewById(R.id.backup)).getText().toString());
		}
		// The OK button is the one beside the list; a click runs its onClick, clickOK.
		((ViewGroup) list.getParent()).getChildAt(1).performClick();
		assertEquals(1, shadowOf(activity).getResultCode());
	}
}
