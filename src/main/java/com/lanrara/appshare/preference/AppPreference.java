/*
 * Keeps two boolean app settings in the default SharedPreferences behind one lazily created
 * instance. The is-methods read the stored value on each call, defaulting to false, while the
 * get-methods return copies cached in fields. The instance registers itself as a change listener,
 * so every change saved to these preferences refreshes both cached fields.
 */
package com.lanrara.appshare.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.preference.PreferenceManager;
import android.util.Log;

import com.lanrara.appshare.constant.Constant;

public class AppPreference implements OnSharedPreferenceChangeListener {
    private boolean mClearApp;
    private boolean mAutoBackup;
    private SharedPreferences mPref;

    private static AppPreference mInstance;
    public  boolean isClearApp() {
        return mPref.getBoolean(Constant.PREF_CLEAN_APP, false);
    }
    
    public void saveCleanApp(boolean isCleaned) {
        // commit writes synchronously and its success result is discarded; the change callback
        // then updates the cached field.
        mPref.edit().putBoolean(Constant.PREF_CLEAN_APP, isCleaned).commit();
    }
    
    public boolean getCleanApp() {
        return mClearApp;
    }

    public  boolean isAutoBackup() {
        return mPref.getBoolean(Constant.PREF_AUTO_BACKUP, false);
    }
    
    public void saveAutoBackup(boolean autoBackUp) {
        mPref.edit().putBoolean(Constant.PREF_AUTO_BACKUP, autoBackUp).commit();
    }
    
    
    public boolean getAutobackUp() {
        return mAutoBackup;
    }
    
    
    private AppPreference(Context cxt) {
        mPref = PreferenceManager.getDefaultSharedPreferences(cxt);
        mPref.registerOnSharedPreferenceChangeListener(this);
        // Fills the cached fields before first use; without this they would stay false until the
        // first change.
        reloadPreferences();
    }

    /**
     * Only the first call's context is used, and contexts passed in later calls are ignored.
     */
    public static AppPreference getInstance(Context cxt) {
        if (mInstance == null) {
            mInstance =  new AppPreference(cxt);
        }
        
        return mInstance;
        
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Log.d("AppPreference", "onSharedPreferenceChanged");

        reloadPreferences();
    }

    private void reloadPreferences() {
        mClearApp  =  isClearApp();
        mAutoBackup = isAutoBackup();
    }
}
