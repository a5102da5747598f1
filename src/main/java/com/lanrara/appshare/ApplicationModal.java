/*
 * Holds one app's package, label, class name, check state, icon and backup date, built from
 * PackageManager data or restored from a Parcel. Its natural order sorts by lowercased label, then
 * class name, then package name, and the adapter's TreeSet relies on that order for sorting and
 * deduplication.
 */
package com.lanrara.appshare;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ApplicationModal implements Parcelable, Serializable, Comparable<ApplicationModal>{
	private String packageName;
	private String label;
	private String className;
	private boolean check;
	private Drawable icon;
	private static final long serialVersionUID = 1L;
	
	private boolean  isBackUp;
	private String   backupDate;
	/**
	 * Leaves every field unset, so getLabel may return null, which compareTo tolerates.
	 */
	public ApplicationModal(){
		
	}

	public ApplicationModal(ApplicationInfo app, Drawable icon, PackageManager pm) {

		setCheck(false);
		setLabel(app.loadLabel(pm).toString());
		setPackageName(app.packageName);
		setClassName(app.className);
		setIcon(icon);
	}

	public ApplicationModal(ApplicationInfo app, PackageManager pm) {
		// The icon stays null; rows get their image from ApplicationAsyncTask instead.
		this(app, null, pm);
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String package_name) {
		this.packageName = package_name;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String class_name) {
		this.className = class_name;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}
	
	public boolean isBackUp() {
		return isBackUp;
	}

	public void setBackUp(boolean isBackUp) {
		this.isBackUp = isBackUp;
	}

	public String getBackupDate() {
		return backupDate;
	}

	public void setBackupDate(String backupDate) {
		this.backupDate = backupDate;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The flag is written as a one-element boolean array, and the fields follow in the order
		// the Parcel constructor reads them. icon and isBackUp are not written, so a parcelled
		// copy comes back with a null icon and isBackUp false.
		out.writeBooleanArray(new boolean[] { isCheck() });
		out.writeString(getLabel());
		out.writeString(getClassName());
		out.writeString(getPackageName());
		out.writeString(getBackupDate());
	}

	private ApplicationModal(Parcel in) {
		boolean[] checks = new boolean[1];
		in.readBooleanArray(checks);
		setCheck(checks[0]);
		setLabel(in.readString());
		setClassName(in.readString());
		setPackageName(in.readString());
		setBackupDate(in.readString());
	}

	/**
	 * Android's Parcelable mechanism uses CREATOR to rebuild instances through the private Parcel
	 * constructor.
	 */
	public static final Parcelable.Creator<ApplicationModal> CREATOR = new Parcelable.Creator<ApplicationModal>() {
		public ApplicationModal createFromParcel(Parcel in) {
			return new ApplicationModal(in);
		}

		public ApplicationModal[] newArray(int size) {
			return new ApplicationModal[size];
		}
	};

	@Override
	public int compareTo(ApplicationModal another) {
		// Null parts compare as empty strings; for example labels "Maps" and "maps" tie here, so
		// class name and then package name decide.
		String name = this.getLabel() != null ? this.getLabel().toLowerCase() : "";
		String oname = another.getLabel() != null ? another.getLabel().toLowerCase() : "";
		int nameCompare = name.compareTo(oname);
		if(nameCompare == 0) {//Name are equal
			String className = this.getClassName() != null ? this.getClassName() : "";
			String oclassName = another.getClassName() != null ? another.getClassName() : "";
			nameCompare = className.compareTo(oclassName);
			
			if(nameCompare == 0) {//ClassName are equal
				String packageName = this.getPackageName() != null ? this.getPackageName() : "";
				String opackageName = another.getPackageName() != null ? another.getPackageName() : "";
				nameCompare = packageName.compareTo(opackageName);
			}
		}
		
		return nameCompare;
	}
	
	/**
	 * Override to separate by PackageName
	 */
	@Override
	public boolean equals(Object other) {
		
		ApplicationModal otherInstance = (ApplicationModal) other;
		return this.getPackageName() != null ? this.getPackageName().equals(otherInstance.getPackageName()) : otherInstance == null;
	}
	
}
