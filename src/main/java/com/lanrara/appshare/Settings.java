/*
 * Builds the external-storage path where an extracted APK for a given package name is written.
 */
package com.lanrara.appshare;

import android.os.Environment;

public class Settings {
    public static final String OUTPUT_LOCATION = Environment.getExternalStorageDirectory().toString() + "/APKExtractor/";

    public static String getAPKExtractedFilePath(String packageName) {
        return OUTPUT_LOCATION.concat(packageName).concat(".apk");
    }
}
