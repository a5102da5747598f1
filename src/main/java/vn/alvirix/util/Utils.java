/*
 * Gathers static helpers for debug-gated logging, MD5 hashing of joined strings, bitmap loading
 * and scaling, weighted random choice, user-agent lookup, and an offline-network dialog. The
 * helpers share state only through static fields: a lazily made preference manager, a cached
 * user-agent string and a Random instance. The hash overloads join their inputs and pass the
 * result to hashMd5. The two bitmap loaders pass their decoded image to createScaleBitmap.
 */
package vn.alvirix.util;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import vn.alvirix.util.security.AlvirixPreferenceManager;

public class Utils {
	private static AlvirixPreferenceManager preferenceManager;
	public static final boolean DEBUG_MODE = false;

	/**
	 * 
	 * @param tag
	 * @param msg
	 * @param priority
	 *            - Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, or Log.ERROR
	 */
	public static final void log(String tag, String msg, int priority) {
		// Output happens only while DEBUG_MODE is true, and as declared it is false, so nothing is
		// logged; a priority outside the listed cases is also dropped.
		if (DEBUG_MODE) {
			switch (priority) {
			case Log.ASSERT:
				Log.wtf(tag, msg);
				break;
			case Log.DEBUG:
				Log.d(tag, msg);
				break;

			case Log.ERROR:
				Log.e(tag, msg);
				break;

			case Log.INFO:
				Log.i(tag, msg);
				break;
			case Log.VERBOSE:
				Log.v(tag, msg);
				break;
			case Log.WARN:
				Log.w(tag, msg);
				break;
			}
		}
	}

	/**
	 * @param msg
	 * @param priority
	 *            - Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, or Log.ERROR
	 */
	public static final void log(String msg, int priority) {
		if (DEBUG_MODE) {
			// Uses the current date and time text as the tag in place of a caller-supplied one.
			String tag = (new Date(System.currentTimeMillis()).toString());
			switch (priority) {
			case Log.ASSERT:
				Log.wtf(tag, msg);
				break;
			case Log.DEBUG:
				Log.d(tag, msg);
				break;

			case Log.ERROR:
				Log.e(tag, msg);
				break;

			case Log.INFO:
				Log.i(tag, msg);
				break;
			case Log.VERBOSE:
				Log.v(tag, msg);
				break;
			case Log.WARN:
				Log.w(tag, msg);
				break;
			}
		}
	}

	public final static Random random = new Random();

	/**
	 * getWeightedRandomItem picks each item with a chance proportional to the weight it returns.
	 */
	public interface WeightedItem {
		public float getWeight();
	}

	/**
	 * Creates one manager on the first call with fixed name arguments and returns that same one
	 * afterwards, so the context passed in later calls is not used.
	 */
	public final static AlvirixPreferenceManager getPrefecenceManager(Context ctx) {
		if (preferenceManager == null)
			preferenceManager = new AlvirixPreferenceManager(ctx, "vn.alvirix",
					"prefs", 1);
		return preferenceManager;
	}

	/**
	 * Order changes here: AdId comes before alvirixCode, and the key values are appended last.
	 */
	public static String getAlvirixHashCode(String alvirixCode, String AdId,
			String mobileDevice, String widgetCode, String ipDevice,
			String ua, String cookie, String... key) {
		return hash(key, AdId, alvirixCode, mobileDevice, widgetCode, ipDevice,
				ua, cookie);
	}
	

	public static String hash(String... params) {
		String code = "";
		// Each non-null value is followed by '+', and the trailing '+' is cut below: hash("a",
		// null, "b") builds "a+b+", trims it to "a+b", then hashes that.
		for (String param : params) {
			if (param != null)
				code += param + "+";
		}
		if (code.length() > 0)
			code = code.substring(0, code.length() - 1);
		return hashMd5(code);
	}
	
	/**
	 * Joins values the same way as the varargs form, but the params come first and the key values
	 * after them.
	 */
	public static String hash(String[] key, String... params) {
		String code = "";
		for (String param : params) {
			if (param != null)
				code += param + "+";
		}

		for (String param : key) {
			if (param != null)
				code += param + "+";
		}
		if (code.length() > 0)
			code = code.substring(0, code.length() - 1);
		return hashMd5(code);
	}

	public static String hashMd5(String str) {
		return hashMd5(str, null);
	}

	/**
	 * The salt is appended to the text before hashing, and the result is 32 uppercase hex
	 * characters, two per digest byte.
	 */
	public static String hashMd5(String str, String salt) {
		if (salt != null)
			str += salt;
		MessageDigest messageDigest = null;
		try {
			messageDigest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		messageDigest.update(str.getBytes());
		byte[] md5Data = messageDigest.digest();
		String uniqueId = new String();
		int b;
		for (int i = 0; i < md5Data.length; i++) {
			// Masking turns the signed byte into 0 to 255, and values below 16 get a leading zero
			// so each byte takes two digits: 0x0A becomes "0a", then "0A" after upper-casing.
			b = (0xFF & md5Data[i]);
			if (b <= 0xF)
				uniqueId += "0";
			uniqueId += Integer.toHexString(b);
		}

		return uniqueId.toUpperCase();
	}

	public static Bitmap getBitmapFromAsset(Context context, String p,
			float scale) {
		InputStream ims = null;
		Bitmap bitmap;
		try {
			ims = context.getAssets().open(p);
			bitmap = BitmapFactory.decodeStream(ims);
			// A scale of zero or less is treated as 1, which keeps the original size; an
			// IOException while opening the asset yields null.
			bitmap = createScaleBitmap(bitmap, scale <= 0 ? 1 : scale);
		} catch (IOException e) {
			bitmap = null;
		} finally {
			try {
				if (ims != null)
					ims.close();
			} catch (IOException e) {
			}
		}

		return bitmap;
	}

	public static Bitmap getBitmapFromPackage(Class clazz, String path,
			float scale) {
		// The class loader resolves the path relative to clazz's package, or from the root if it
		// starts with '/'; a missing resource gives null.
		InputStream ims = clazz.getResourceAsStream(path);
		Bitmap bitmap = null;
		if (ims == null) {
			bitmap = null;
		} else {
			Bitmap origin = BitmapFactory.decodeStream(ims);
			scale = scale <= 0 ? 1 : scale;
			try {
				ims.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			bitmap = createScaleBitmap(origin, scale);
		}

		return bitmap;
	}

	public static Bitmap createScaleBitmap(Bitmap bitmap, float scale) {
		// The new sizes are truncated toward zero, so a 101x40 bitmap at 0.5 becomes 50x20; the
		// true flag turns on filtering while scaling.
		bitmap = Bitmap.createScaledBitmap(bitmap,
				(int) (bitmap.getWidth() * scale),
				(int) (bitmap.getHeight() * scale), true);

		return bitmap;
	}

	public static Bitmap createScaleBitmap(Bitmap bitmap, int width,
			int height) {
		bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);

		return bitmap;
	}

	public static String getStringFromTextAsset(Context context, String p) {
		String text = null;
		try {
			InputStream ims = context.getAssets().open(p);
			// Read the entire asset into a local byte buffer.
			int size = ims.available();

			byte[] buffer = new byte[size];
			ims.read(buffer);
			ims.close();

			// Convert the buffer into a string.
			text = new String(buffer);
		} catch (Exception e) {
			System.out.println(e);
		}

		return text;
	}

	/** Retrieves a WeightedItem at random from the specified list. */
	public static final WeightedItem getWeightedRandomItem(
			List<WeightedItem> weightedItems) {
		// Weights 1 and 3 give a total of 4; a draw of 2.5 drops to 1.5 after the first item and
		// to -1.5 after the second, so the second item is returned.
		double totalWeight = 0.0f;
		for (WeightedItem i : weightedItems)
			totalWeight += i.getWeight();

		double random = Math.random() * totalWeight;
		WeightedItem selected = null;
		for (Iterator<WeightedItem> i = weightedItems.iterator(); i.hasNext();) {
			selected = i.next();
			random -= selected.getWeight();
			if (random <= 0.0f)
				return selected;
		}

		// Reached when the subtraction never gets to zero or below, for example through rounding;
		// an empty list gives a total of 0, skips the loop and returns null here.
		return weightedItems.size() > 0 ? weightedItems.get(0) : null;
	}

	public static String USER_AGENT = null;

	/**
	 * Keeps the newer WebSettings call in its own class, which is reached only after the SDK
	 * check.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	static class NewApiWrapper {
		static String getDefaultUserAgent(Context context) {
			return WebSettings.getDefaultUserAgent(context);
		}
	}

	public static String getDefaultUserAgentString(Context context) {
		if (USER_AGENT == null || USER_AGENT.equals("")) {
			// New user agent
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				USER_AGENT = NewApiWrapper.getDefaultUserAgent(context);
			}
			// OR unique user agent
			else {
				// Below that API level, tries three sources in turn: a WebSettings built through
				// its declared constructor by reflection, then a new WebView's settings, then the
				// http.agent system property.
				try {
					Constructor<WebSettings> constructor = WebSettings.class
							.getDeclaredConstructor(Context.class,
									WebView.class);
					constructor.setAccessible(true);
					try {
						WebSettings settings = constructor.newInstance(context,
								null);
						USER_AGENT = settings.getUserAgentString();
					} finally {
						constructor.setAccessible(false);
					}
				} catch (Exception e) {
					try {
						USER_AGENT = new WebView(context).getSettings()
								.getUserAgentString();
					} catch (Exception ex) {
						ex.printStackTrace();
						// OR default user agent
						USER_AGENT = System.getProperty("http.agent");
					}
				}
			}

		}

		return USER_AGENT;
	}

	/**
	 * Orders integers from largest to smallest.
	 * */
	public static class DescendingComparator implements Comparator<Integer> {

		@Override
		public int compare(Integer lhs, Integer rhs) {
			// Compares rather than subtracting, so extreme values such as Integer.MIN_VALUE still
			// order correctly; comparing 5 with 3 gives -1, which puts 5 first.
			return lhs > rhs ? -1 : lhs < rhs ? 1 : 0;
		}

	}

	/**
	 * Display alert dialog connect to mobile data or wifi.
	 * 
	 * @param context
	 */
	public static void showNetworkOfflineAlertDialog(final Context context) {
		// The dialog can't be cancelled with back or an outside tap; Wifi opens the Wi-Fi picker,
		// 3G opens the data roaming settings, and the negative button has a null listener, so it
		// only dismisses the dialog.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				context);
		alertDialogBuilder
				.setMessage(
						"Thông báo không có kết nối mạng vui lòng bật wifi hoặc 3G")
				.setTitle("Thông báo").setCancelable(false);
		alertDialogBuilder.setPositiveButton("Wifi",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						context.startActivity(new Intent(
								WifiManager.ACTION_PICK_WIFI_NETWORK));
					}
				});
		alertDialogBuilder.setNeutralButton("3G",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						context.startActivity(new Intent(
								Settings.ACTION_DATA_ROAMING_SETTINGS));
					}
				});
		alertDialogBuilder.setNegativeButton("không", null);
		alertDialogBuilder.show();
	}
}
