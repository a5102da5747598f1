/*
 * Copies an installed app's APK on its own thread to a destination path built by Settings. The app
 * is looked up by package name through the PackageManager. The constructor only stores the
 * context, package name and listener, and all the work happens in run once start is called. If a
 * listener was given, it receives the destination file on success, or null when any step threw.
 */
package com.lanrara.appshare.data;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.lanrara.appshare.Settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class APKExtractorThread extends Thread {
    private static final String TAG = APKExtractorThread.class.getSimpleName();
    private String mPackageName;
    private Context mContext;
    private OnAPKExtractedListener mOnAPKExtractedListener;

    public APKExtractorThread(Context context, String packageName,
            OnAPKExtractedListener onAPKExtractedListener) {
        super();
        this.mContext = context;
        this.mPackageName = packageName;
        this.mOnAPKExtractedListener = onAPKExtractedListener;
    }

    @Override
    public void run() {
        InputStream in = null;
        OutputStream out = null;
        File extractedFile = null;

        try {

            Log.d(TAG, "mPackageName: " + mPackageName);
            PackageManager pm = mContext.getPackageManager();
            // Flag 0 asks for no extra metadata, and an unknown package makes this call throw,
            // which the catch turns into a null result.
            ApplicationInfo app = pm.getApplicationInfo(mPackageName, 0);

            String sourceDir = app.publicSourceDir;
            if (null == app) {
                Log.e(TAG, "Fail to backup " + mPackageName,
                        new RuntimeException("Fail to backup " + mPackageName));

            } else {
                File sourceFile = new File(sourceDir);

                Log.d(TAG, "sourceDir " + sourceDir);

                extractedFile = new File(Settings.getAPKExtractedFilePath(mPackageName));
                // Creates any missing parent folders and ignores the boolean result; a folder that
                // still can't be made shows up as an exception when the file is created.
                extractedFile.getParentFile().mkdirs();
                // createNewFile returns false if the file already exists; that file is copied over,
                // so an updated app or an earlier partial copy is replaced.
                if (extractedFile.createNewFile() || extractedFile.exists()) {
                    in = new FileInputStream(sourceFile);
                    out = new FileOutputStream(extractedFile);
                    // copy file
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                    // Closed here on success, and the finally block closes both streams again,
                    // which has no effect on a FileInputStream or FileOutputStream that is already
                    // closed and covers the failure path.
                    in.close();
                    out.close();
                }
                Log.i(TAG, extractedFile.getName() + " File copied.");
            }
        } catch (Exception e) {
            // Catches every failure, from an unknown package to an I/O error partway through the
            // copy, and clears extractedFile so the listener is told the copy failed.
            Log.e(TAG, e.getMessage(), e);
            extractedFile = null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
        // Called on this worker thread, not the caller's; extractedFile is null if anything
        // failed.
        if (mOnAPKExtractedListener != null) {
            mOnAPKExtractedListener.OnAPKExtracted(mPackageName, extractedFile);
        }
    }
}
