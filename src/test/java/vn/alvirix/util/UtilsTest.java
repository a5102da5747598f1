/*
 * Exercises Utils through Robolectric: MD5-based hashing and how its parts are joined, weighted
 * random choice, a descending comparator, bitmap scaling, reading text assets, the cached default
 * user agent, and the buttons of the offline alert dialog. Each test stands alone, except that the
 * user agent test first clears the static cache, which other tests may already have filled.
 */
package vn.alvirix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	@Test
	public void hashesJoinNonNullPartsWithPlusAndGiveUppercaseMd5() {
		assertEquals("900150983CD24FB0D6963F7D28E17F72", Utils.hashMd5("abc"));
		// Splitting "abc" into "ab" and "c" gives the same digest, so the hashMd5 arguments are
		// joined with no separator.
		assertEquals("900150983CD24FB0D6963F7D28E17F72", Utils.hashMd5("ab", "c"));
		// Every byte of a non-ASCII string is digested: "\u00e9" is two bytes in UTF-8.
		assertEquals("66DDCD97CFDEABB2F6FB8A999B4BC76F", Utils.hashMd5("\u00e9"));
		// A null part is dropped and the rest are joined with "+", so this equals the digest of
		// "a+b".
		assertEquals(Utils.hashMd5("a+b"), Utils.hash("a", null, "b"));
		// The array's elements come after the single string, giving "a+k".
		assertEquals(Utils.hashMd5("a+k"), Utils.hash(new String[] {"k"}, "a"));
		// The second argument comes first, then the first, then the trailing key; the nulls add
		// nothing.
		assertEquals(Utils.hashMd5("ad+code+k"),
				Utils.getAlvirixHashCode("code", "ad", null, null, null, null, null, "k"));
	}

	@Test
	public void weightedPickFollowsTheWeights() {
		Utils.WeightedItem light = item(1);
		Utils.WeightedItem heavy = item(3);
		List<Utils.WeightedItem> items = Arrays.asList(light, heavy);
		int heavyPicks = 0;
		for (int i = 0; i < 4000; i++) {
			if (Utils.getWeightedRandomItem(items) == heavy) {
				heavyPicks++;
			}
		}
		// Weights 1 and 3 give the heavy item 3/4 of 4000 picks, which is 3000, and the tolerance
		// of 200 allows for random spread.
		assertEquals(3000, heavyPicks, 200);
		assertNull(Utils.getWeightedRandomItem(new ArrayList<Utils.WeightedItem>()));
	}

	@Test
	public void descendingComparatorOrdersLargestFirstWithoutOverflow() {
		// Integer.MIN_VALUE checks the ordering at the extreme, where a comparator that subtracted
		// would wrap around.
		List<Integer> numbers = new ArrayList<Integer>(Arrays.asList(1, Integer.MIN_VALUE, 7, 3));
		Collections.sort(numbers, new Utils.DescendingComparator());
		assertEquals(Arrays.asList(7, 3, 1, Integer.MIN_VALUE), numbers);
	}

	@Test
	public void scalingTruncatesSizes() {
		// 101 × 0.5 = 50.5, which truncates to a width of 50, and 40 × 0.5 gives a height of 20.
		Bitmap scaled = Utils.createScaleBitmap(Bitmap.createBitmap(101, 40, Bitmap.Config.ARGB_8888), 0.5f);
		assertEquals(50, scaled.getWidth());
		assertEquals(20, scaled.getHeight());
	}

	@Test
	public void textAssetIsReadAndAMissingOneGivesNull() {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals("hello asset", Utils.getStringFromTextAsset(context, "hello.txt"));
		assertNull(Utils.getStringFromTextAsset(context, "missing.txt"));
	}

	@Test
	public void defaultUserAgentComesFromWebSettingsAndIsCached() {
		// Clears the static cache so the first lookup really reads WebSettings.
		Utils.USER_AGENT = null;
		ShadowWebSettings.setDefaultUserAgent("web agent");
		assertEquals("web agent", Utils.getDefaultUserAgentString(RuntimeEnvironment.getApplication()));
		// Changing the default after the first call has no effect, which shows the first value is
		// cached.
		ShadowWebSettings.setDefaultUserAgent("other agent");
		assertEquals("web agent", Utils.getDefaultUserAgentString(RuntimeEnvironment.getApplication()));
	}

	@Test
	public void offlineDialogButtonsOpenWifiAndRoamingSettings() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		Utils.showNetworkOfflineAlertDialog(activity);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The dialog cannot be cancelled, so the user must pick one of its buttons.
		assertFalse(shadowOf(dialog).isCancelable());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Draining the looper runs the click handling, so the started activity is recorded before
		// it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("android.net.wifi.PICK_WIFI_NETWORK", shadowOf(activity).getNextStartedActivity().getAction());
		Utils.showNetworkOfflineAlertDialog(activity);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
	}

	/**
	 * WeightedItem has a single method, so a lambda returning the fixed weight is enough.
	 */
	private static Utils.WeightedItem item(float weight) {
		return () -> weight;
	}
}
