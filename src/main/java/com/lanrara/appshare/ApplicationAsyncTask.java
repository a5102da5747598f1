/*
 * Loads one row's app icon off the UI thread and sets it only if the row still shows the position
 * the task was created for.
 */
package com.lanrara.appshare;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

public class ApplicationAsyncTask extends
		AsyncTask<ApplicationHolder, Void, Drawable> {
	Drawable icon = null;
	ApplicationHolder viewHolder;
	int position;
	Context mContext ;

	public ApplicationAsyncTask(Context ctx, int pos,
		ApplicationHolder holder) {
		mContext = ctx;
		this.position = pos;
	}

	@Override
	protected Drawable doInBackground(final ApplicationHolder... params) {
		viewHolder = params[0];

		// A recycled row has a different pos by now, so the lookup is skipped and null is
		// returned.
		if (position == viewHolder.pos) {
			final String packageName = viewHolder.pkgName;

			try {
				icon = mContext.getPackageManager()
						.getApplicationIcon(packageName);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return icon;
	}

	@Override
	protected void onPostExecute(Drawable result) {
		super.onPostExecute(result);

		if (result != null) {
			// Checked again because the row may have been rebound to another item while the icon
			// loaded.
			if (position==viewHolder.pos){
			viewHolder.icon.setImageDrawable(result);
			}
		}

	}
}
