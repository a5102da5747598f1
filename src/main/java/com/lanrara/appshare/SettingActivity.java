/*
 * Shows the preference screen from the setting XML and, below it, a list of apps scraped from a
 * Play Store search page. Switching the auto-backup preference starts or stops BackUpService
 * through a listener that is registered only while the activity is resumed. On create, a ParseURL
 * task fetches the page off the main thread, turns each app card into an ApplicationTwoModal, and
 * on completion hands the list to setupList and stores it in mApplicationList, which item clicks
 * then index by position to open the app's link.
 */
package com.lanrara.appshare;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanrara.appshare.constant.Constant;
import com.lanrara.appshare.modal.ApplicationTwoAdapter;
import com.lanrara.appshare.modal.ApplicationTwoModal;
import com.lanrara.appshare.service.BackUpService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class SettingActivity extends PreferenceActivity {
    public static ApplicationTwoAdapter mApplicationTwoAdapter;
    private ListView cardsList;
    private Context mContext;
    public List<ApplicationTwoModal> mApplicationList = new ArrayList<ApplicationTwoModal>();
    /**
     * Reacts only to the auto-backup key; a missing value reads as true, so the service is started
     * unless the preference was explicitly turned off.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener serviceEnable = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            Log.d("devtag", "onSharedPreferenceChanged");
            if (key.equals(Constant.PREF_AUTO_BACKUP)) {
                if (sharedPreferences.getBoolean(key, true)) {
                    SettingActivity.this.startService();
                } else {
                    SettingActivity.this.stopService();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.demo);
        addPreferencesFromResource(R.xml.setting);
        this.mContext = this;
        this.cardsList = (ListView) findViewById(R.id.appList);
        // A fresh instance starts with an empty list, so the page is fetched; an existing list is
        // bound directly without another network call.
        if (this.mApplicationList.size() == 0) {
            new ParseURL().execute("https://play.google.com/store/search?q=exampledev&c=apps");
        } else {
            setupList(this.mApplicationList);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void stopService() {
        this.mContext.stopService(new Intent(this.mContext, BackUpService.class));
    }

    private void startService() {
        this.mContext.startService(new Intent(this.mContext, BackUpService.class));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume so preference changes drive the service only
        // while this screen is in the foreground.
        PreferenceManager.getDefaultSharedPreferences(this.mContext).unregisterOnSharedPreferenceChangeListener(this.serviceEnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        PreferenceManager.getDefaultSharedPreferences(this.mContext).registerOnSharedPreferenceChangeListener(this.serviceEnable);
    }

    private void setupList(List<ApplicationTwoModal> list) {
        this.cardsList.setAdapter(createAdapter(list));
        this.cardsList.setOnItemClickListener(new ListItemClickListener());
    }

    private ApplicationTwoAdapter createAdapter(List<ApplicationTwoModal> list) {
        // The adapter is also stored in the static field, so the most recently built adapter stays
        // reachable outside this instance.
        mApplicationTwoAdapter = new ApplicationTwoAdapter(this.mContext, list, new ListItemButtonClickListener());
        return mApplicationTwoAdapter;
    }

    private final class ListItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Relies on mApplicationList holding the same list the adapter shows, which
            // onPostExecute ensures by assigning it right after binding.
            String link = SettingActivity.this.mApplicationList.get(position).getLink();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(link));
            SettingActivity.this.startActivity(intent);
        }
    }

    private final class ListItemButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
        }
    }

    private class ParseURL extends AsyncTask<String, Void, List<ApplicationTwoModal>> {
        @Override
        protected List<ApplicationTwoModal> doInBackground(String... urls) {
            List<ApplicationTwoModal> apps = new ArrayList<ApplicationTwoModal>();
            try {
                // Network and parsing run here on a background thread; on an IOException the list
                // collected so far is returned, which is empty if the fetch itself failed.
                Elements cards = Jsoup.connect(urls[0]).get().select(".card.apps");
                for (Element card : cards) {
                    Elements cardContent = card.getElementsByClass("card-content");
                    String icon = cardContent.get(0).getElementsByClass("cover-image").attr("src");
                    String title = cardContent.get(0).select("a.title").attr("title");
                    // The href is relative, so the store host is prepended to form a URL that the
                    // item click can open.
                    String link = "https://play.google.com" + cardContent.get(0).select("a.title").attr("href");
                    String ratingLabel = cardContent.get(0).select(".star-rating-non-editable-container").attr("aria-label");
                    String rating = "";
                    // Build "d.d" from a digit and the character two places after it in the label
                    for (int i = 0; i < ratingLabel.length(); i++) {
                        try {
                            Integer.parseInt(ratingLabel.charAt(i) + "");
                            String candidate = ratingLabel.charAt(i) + "." + ratingLabel.charAt(i + 2);
                            Float.parseFloat(candidate);
                            rating = candidate;
                        } catch (Exception unused) {
                        }
                    }
                    Log.d("devtag", " thumnail : " + icon);
                    Log.d("devtag", " ratting : " + rating);
                    Log.d("devtag", " title : " + title);
                    // The second constructor argument is passed as an empty string for every
                    // scraped app.
                    apps.add(new ApplicationTwoModal(title, "", rating, icon, link));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return apps;
        }

        @Override
        protected void onPostExecute(List<ApplicationTwoModal> list) {
            super.onPostExecute(list);
            SettingActivity.this.setupList(list);
            // Runs on the main thread, so it can bind the list view and keep the list for later
            // clicks and recreation checks.
            SettingActivity.this.mApplicationList = list;
        }
    }
}
