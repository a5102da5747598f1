package com.lanrara.appshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.lanrara.appshare.preference.AppPreference;
import com.lanrara.appshare.service.BackUpService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class MainActivityTest {
	private MainActivity activity;
	private ListView list;
	private File betaBackup;

	@Before
	public void launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		ApplicationAdapter.choosenApp.clear();
		TestApps.forgetAppPreference();
		TestApps.install(context, "com.example.alpha", "Alpha", "alpha apk", Color.RED);
		TestApps.install(context, "com.example.beta", "Beta", "beta apk", Color.BLUE);
		TestApps.install(context, "com.example.gamma", "Gamma", "gamma apk", Color.GREEN);
		TestApps.deleteBackups();
		betaBackup = new File(Settings.getAPKExtractedFilePath("com.example.beta"));
		betaBackup.getParentFile().mkdirs();
		new FileOutputStream(betaBackup).close();
		activity = Robolectric.setupActivity(MainActivity.class);
		list = (ListView) activity.findViewById(R.id.applicationList);
		shadowOf(Looper.getMainLooper()).runToEndOfTasks();
	}

	private View row(String label) {
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (label.equals(((TextView) row.findViewById(R.id.appName)).getText().toString())) {
				return row;
			}
		}
		throw new AssertionError(label + " is not shown");
	}

	private String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Types into the SearchView that the action bar shows. */
	private void search(String text) {
		findSearchView(activity.getWindow().getDecorView()).setQuery(text, false);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static SearchView findSearchView(View view) {
		if (view instanceof SearchView) {
			return (SearchView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			SearchView found = findSearchView(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Ticks Alpha and Gamma, opens the screen the click starts, presses its OK and hands its result back. */
	private void tickAndConfirm(Class<? extends Activity> screenClass, Runnable click) {
		row("Alpha").findViewById(R.id.cbEnable).performClick();
		row("Gamma").findViewById(R.id.cbEnable).performClick();
		click.run();
		Intent request = shadowOf(activity).getNextStartedActivity();
		assertEquals(screenClass.getName(), request.getComponent().getClassName());
		Activity screen = Robolectric.buildActivity(screenClass, request).setup().get();
		ListView chosen = (ListView) screen.findViewById(R.id.applicationList);
		assertEquals(2, chosen.getAdapter().getCount());
		((ViewGroup) chosen.getParent()).getChildAt(1).performClick();
		shadowOf(activity).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	@Test
	public void rowsShowInstalledAppsWithBackupLinesAndTickingFillsTheChoice() throws Exception {
		View alpha = row("Alpha");
		assertEquals("com.example.alpha", text(alpha, R.id.appDes));
		assertEquals(activity.getString(R.string.nobackup), text(alpha, R.id.backup));
		assertEquals("1 backup, " + ApplicationAdapter.getDateTimeStr(String.valueOf(betaBackup.lastModified()),
				"dd/MM/yyyy HH:mm:ss"), text(row("Beta"), R.id.backup));
		ImageView icon = (ImageView) alpha.findViewById(R.id.icon);
		TestApps.waitFor(() -> icon.getDrawable() != null);

		alpha.findViewById(R.id.cbEnable).performClick();
		row("Beta").findViewById(R.id.cbEnable).performClick();
		assertEquals(Arrays.asList("com.example.alpha", "com.example.beta"), ApplicationAdapter.choosenApp);
		alpha.findViewById(R.id.cbEnable).performClick();
		assertEquals(Arrays.asList("com.example.beta"), ApplicationAdapter.choosenApp);
	}

	@Test
	public void searchNarrowsTheRowsAndClearingBringsThemBack() {
		int all = list.getAdapter().getCount();
		search("GAM");
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Gamma", text(row("Gamma"), R.id.appName));
		search("nothing like it");
		assertEquals(0, list.getAdapter().getCount());
		search("");
		assertEquals(all, list.getAdapter().getCount());
	}

	@Test
	public void exportCopiesTheChosenApksAndTheRowsShowTheirBackups() throws Exception {
		tickAndConfirm(ExportActivity.class, () -> shadowOf(activity).clickMenuItem(R.id.action_download));
		TestApps.waitFor(() -> text(row("Alpha"), R.id.backup).startsWith("1 backup, ")
						&& text(row("Gamma"), R.id.backup).startsWith("1 backup, "));
		assertEquals("alpha apk".length(), new File(Settings.getAPKExtractedFilePath("com.example.alpha")).length());
		assertEquals("gamma apk".length(), new File(Settings.getAPKExtractedFilePath("com.example.gamma")).length());
	}

	@Test
	public void shareOffersAllChosenApksInOneChooser() throws Exception {
		tickAndConfirm(ConfirmActivity.class, () -> activity.findViewById(R.id.fabbutton).performClick());
		TestApps.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
		ArrayList<Uri> files = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		assertEquals(2, files.size());
		for (Uri file : files) {
			assertTrue(new File(file.getPath()).length() > 0);
		}
	}

	@Test
	public void launchStartsAutoBackupWhenItIsOn() {
		AppPreference.getInstance(activity).saveAutoBackup(true);
		MainActivity launched = Robolectric.setupActivity(MainActivity.class);
		Intent service = shadowOf(launched).getNextStartedService();
		assertNotNull(service);
		assertEquals(BackUpService.class.getName(), service.getComponent().getClassName());
	}
}
