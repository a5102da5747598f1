package com.lanrara.appshare.modal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanrara.appshare.R;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * Binds ApplicationTwoModal rows from list_row. The click listener is kept as the caller hands it;
 * the row has no button for it.
 */
public class ApplicationTwoAdapter extends ArrayAdapter<ApplicationTwoModal> {
	private final Context mContext;
	private final View.OnClickListener mOnClickListener;

	public ApplicationTwoAdapter(Context context, List<ApplicationTwoModal> list,
			View.OnClickListener onClickListener) {
		super(context, R.layout.list_row, list);
		mContext = context;
		mOnClickListener = onClickListener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.list_row, parent, false);
		}
		ApplicationTwoModal modal = getItem(position);
		((TextView) view.findViewById(R.id.title)).setText(modal.getTitle());
		((TextView) view.findViewById(R.id.artist)).setText(modal.getDescription());
		RatingBar ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
		try {
			ratingBar.setRating(Float.parseFloat(modal.getRating()));
			ratingBar.setVisibility(View.VISIBLE);
		} catch (NumberFormatException e) {
			ratingBar.setVisibility(View.INVISIBLE);
		}
		ImageView image = (ImageView) view.findViewById(R.id.list_image);
		image.setImageDrawable(null);
		// The tag lets the icon task drop its result if this view is recycled for another row.
		image.setTag(modal.getIcon());
		new IconAsyncTask(image, modal.getIcon()).execute();
		return view;
	}

	/**
	 * Loads a card's icon from its image URL off the UI thread.
	 */
	private static class IconAsyncTask extends AsyncTask<Void, Void, Bitmap> {
		private final ImageView mImage;
		private final String mUrl;

		IconAsyncTask(ImageView image, String url) {
			mImage = image;
			mUrl = url;
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			try (InputStream in = new URL(mUrl).openStream()) {
				return BitmapFactory.decodeStream(in);
			} catch (Exception e) {
				Log.d("devtag", "icon " + mUrl + " : " + e);
				return null;
			}
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			if (result != null && mUrl.equals(mImage.getTag())) {
				mImage.setImageBitmap(result);
			}
		}
	}
}
