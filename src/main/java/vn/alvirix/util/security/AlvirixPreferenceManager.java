package vn.alvirix.util.security;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Opens the private shared preferences named by a domain, a name and a version, e.g.
 * ("vn.alvirix", "prefs", 1) opens "vn.alvirix.prefs.1".
 */
public class AlvirixPreferenceManager {
	private final SharedPreferences mPreferences;

	public AlvirixPreferenceManager(Context context, String domain, String name, int version) {
		mPreferences = context.getSharedPreferences(domain + "." + name + "." + version,
				Context.MODE_PRIVATE);
	}
}
