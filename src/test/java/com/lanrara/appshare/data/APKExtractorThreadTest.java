package com.lanrara.appshare.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Color;

import com.lanrara.appshare.Settings;
import com.lanrara.appshare.TestApps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class APKExtractorThreadTest {

	@Test
	public void copiesTheApkIntoAFreshOutputFolderAndCopiesAnUpdateOverIt() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		File apk = TestApps.install(context, "com.example.copy", "Copy", "the apk bytes", Color.RED);
		TestApps.deleteBackups();

		File reported = extract(context, "com.example.copy");

		assertEquals(new File(Settings.getAPKExtractedFilePath("com.example.copy")), reported);
		assertArrayEquals(Files.readAllBytes(apk.toPath()), Files.readAllBytes(reported.toPath()));

		TestApps.install(context, "com.example.copy", "Copy", "the updated apk", Color.RED);
		reported = extract(context, "com.example.copy");
		assertEquals("the updated apk", new String(Files.readAllBytes(reported.toPath()), "UTF-8"));
	}

	@Test
	public void unknownPackageGivesTheListenerNull() throws Exception {
		assertNull(extract(RuntimeEnvironment.getApplication(), "com.example.missing"));
	}

	private static File extract(Context context, String packageName) throws Exception {
		AtomicReference<File> reported = new AtomicReference<File>(new File("not reported"));
		APKExtractorThread thread = new APKExtractorThread(context, packageName, (name, extractedFile) -> {
			assertEquals(packageName, name);
			reported.set(extractedFile);
		});
		thread.start();
		thread.join();
		return reported.get();
	}
}
