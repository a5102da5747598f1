/*
 * Backs a ListView of installed apps: getView binds each ApplicationModal to a recycled row
 * through an ApplicationHolder and starts an ApplicationAsyncTask for the row's icon. It also
 * mirrors checkbox changes into the static choosenApp list of package names. ConfirmActivity and
 * ExportActivity read that list later, so it is state shared across screens and outlives any one
 * adapter.
 */
package com.lanrara.appshare;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

public class ApplicationAdapter extends ArrayAdapter<ApplicationModal> {
	private final Activity mContext;
	private List<ApplicationModal> list;
	/**
	 * Collects every item ever passed through filter, ordered and deduplicated by
	 * ApplicationModal.compareTo. filter empties list and refills it from this set, so the result
	 * is in compareTo order, and items dropped by one filter can return in the next.
	 */
	private TreeSet<ApplicationModal> appListFilter;
	PackageManager mPackageManager;
	private boolean mIsConfirmActivity;
	/**
	 * Package names the user has ticked, kept without duplicates; static so other activities can
	 * read it after this adapter is gone.
	 */
	public static ArrayList<String> choosenApp = new ArrayList<String>();
	public ApplicationAdapter(Activity context, List<ApplicationModal> list) {
		super(context, R.layout.application_item, list);
		mContext = context;
		this.list = list;
		appListFilter = new TreeSet<ApplicationModal>();
		mPackageManager = context.getPackageManager();
	}
	
	public void setIsConfirmActivity(boolean isConfirmActivity) {
		mIsConfirmActivity = isConfirmActivity;
	}
	public List<ApplicationModal> getDataList() {
		return list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = null;
		ApplicationModal modal = list.get(position);

		if (convertView == null) {
			LayoutInflater inflator = mContext.getLayoutInflater();
			view = inflator.inflate(R.layout.application_item, null);
			final ApplicationHolder viewHolder = new ApplicationHolder();
			viewHolder.appIdTv = (TextView) view.findViewById(R.id.appId);
			viewHolder.appName = (TextView) view.findViewById(R.id.appName);
			viewHolder.pkg = (TextView) view.findViewById(R.id.appDes);
			viewHolder.icon = (ImageView) view.findViewById(R.id.icon);
			viewHolder.backup = (TextView) view.findViewById(R.id.backup);
			viewHolder.checkbox = (CheckBox) view.findViewById(R.id.cbEnable);
			viewHolder.checkbox
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(
								CompoundButton buttonView, boolean isChecked) {
							// The modal is read from the checkbox tag when the event fires, not
							// captured here, because the row may since have been rebound to
							// another position.
							ApplicationModal element = (ApplicationModal) viewHolder.checkbox
									.getTag();
							element.setCheck(buttonView.isChecked());
							String pkg = element.getPackageName();
							if(isChecked){
								if(choosenApp.indexOf(pkg)==-1){
									choosenApp.add(pkg);
								}
							
							} else {
								choosenApp.remove(pkg);
							}
						}
					});
			view.setTag(viewHolder);
			viewHolder.checkbox.setTag(modal);
		} else {
			view = convertView;
			((ApplicationHolder) view.getTag()).checkbox.setTag(modal);
		}

		final ApplicationHolder holder = (ApplicationHolder) view.getTag();
		holder.appName.setText(modal.getLabel());
		holder.pkg.setText(modal.getPackageName());
		// pos and pkgName let the icon task tell whether this row still shows the same item when
		// the task runs and when it finishes.
		holder.pos = position;
		holder.pkgName = modal.getPackageName();
		holder.checkbox.setChecked(modal.isCheck());
		
		if(modal.getBackupDate()==null||modal.getBackupDate().equals(mContext.getString(R.string.nobackup))){
			holder.backup.setText(mContext.getString(R.string.nobackup));
		} else {
			// A non-numeric backup date reaches this branch and shows as epoch 0.
			holder.backup.setText("1 backup, "+getDateTimeStr(modal.getBackupDate(),"dd/MM/yyyy HH:mm:ss"));
		}
		new ApplicationAsyncTask(mContext, position, holder)
				.execute(holder);
		if(mIsConfirmActivity) {
			holder.checkbox.setVisibility(View.INVISIBLE);
		}
		return view;
	}
	
	public void filter(String charText) {

		appListFilter.addAll(list);
		list.clear();
		for (ApplicationModal info : appListFilter) {
			Log.d("AppShareLog", info.getLabel().toLowerCase(Locale.US));
			if (info.getLabel().toLowerCase(Locale.US).contains(charText)) {
				
				list.add(info);
			}
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Parses a millisecond timestamp and formats it with the given pattern in the default time
	 * zone; for example "86400000" is one day after the epoch.
	 */
	public static String getDateTimeStr(String p_time_in_millis, String dateFormat)
	{
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
		long timestamp = 0;
		try{
			timestamp = Long.parseLong(p_time_in_millis);
		} catch (NumberFormatException e){
		}
		Date l_time = new Date(timestamp);
	 return sdf.format(l_time);
	}

}
