/*
 * Holds the shared-preference key strings that AppPreference reads and writes.
 */
package com.lanrara.appshare.constant;

public class Constant {
    // Pref key
    public static final String PREF_CLEAN_APP = "prefClear";
    public static final String PREF_AUTO_BACKUP = "prefAutoBackup";
}
