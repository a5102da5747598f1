package com.lanrara.appshare;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app in Robolectric, its host here: installs three sample apps (the device's part),
 * launches MainActivity, prints the rows it shows and saves the screen as target/main-screen.png.
 * Run it with: mvn -q test -Dtest=AppShareLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppShareLauncher {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		TestApps.install(context, "org.sample.notes", "Notes", "notes apk", Color.rgb(230, 160, 0));
		TestApps.install(context, "org.sample.camera", "Camera", "camera apk", Color.rgb(0, 120, 200));
		TestApps.install(context, "org.sample.weather", "Weather", "weather apk", Color.rgb(40, 160, 70));
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		shadowOf(Looper.getMainLooper()).runToEndOfTasks();
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();

		ListView list = (ListView) activity.findViewById(R.id.applicationList);
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			System.out.println(((TextView) row.findViewById(R.id.appName)).getText() + " | "
					+ ((TextView) row.findViewById(R.id.appDes)).getText() + " | "
					+ ((TextView) row.findViewById(R.id.backup)).getText());
		}
		View screen = activity.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen saved: target/main-screen.png");
	}
}
