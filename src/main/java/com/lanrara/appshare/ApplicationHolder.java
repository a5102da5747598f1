/*
 * Caches one list row's views plus the position and package name it currently shows.
 */
package com.lanrara.appshare;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class ApplicationHolder {
	public TextView appIdTv ; 
	public TextView appName;
	public TextView pkg;
	public ImageView icon;
	public TextView backup;
	public CheckBox checkbox;
	public int pos;
	public String pkgName ; 
}
