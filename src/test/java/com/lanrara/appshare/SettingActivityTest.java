package com.lanrara.appshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanrara.appshare.service.BackUpService;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;
import javax.net.ssl.SSLContext;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	/** A card with no rating, like a new app's, has no cover image either. */
	private static String card(String title, String rating, String id) {
		return "<div class='card apps'><div class='card-content'>"
				+ (rating == null ? "" : "<img class='cover-image' src='https://play.google.com/" + id + ".png'>")
				+ "<a class='title' title='" + title + "' href='/store/apps/details?id=" + id + "'>" + title + "</a>"
				+ (rating == null ? "" : "<div class='star-rating-non-editable-container' aria-label=' Rated " + rating
						+ " stars out of five stars '></div>")
				+ "</div></div>";
	}

	/** The store list, once the page has been read. */
	private static ListView storeList(SettingActivity activity) throws Exception {
		ListView cards = (ListView) activity.findViewById(R.id.appList);
		TestApps.waitFor(() -> cards.getAdapter() != null);
		return cards;
	}

	@Test
	public void autoBackupSwitchStartsAndStopsTheServiceAndAnUnreachablePageLeavesAnEmptyList() throws Exception {
		SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
		ListView cards = storeList(activity);
		assertEquals(0, cards.getAdapter().getCount());

		CheckBoxPreference autoBackup = (CheckBoxPreference) activity.findPreference("prefAutoBackup");
		assertNotNull(activity.findPreference("prefClear"));
		autoBackup.setChecked(true);
		assertEquals(BackUpService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
		autoBackup.setChecked(false);
		assertEquals(BackUpService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void storeCardsBecomeRowsAndATapOpensTheCardLink() throws Exception {
		String page = "<html><body>" + card("First App", "4.3", "first") + card("Second App", "3.7", "second")
				+ card("Unrated App", null, "missing") + "</body></html>";
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
		byte[] icon = png.toByteArray();
		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			byte[] body = path.equals("/store/search") ? page.getBytes("UTF-8")
					: path.equals("/first.png") || path.equals("/second.png") ? icon : null;
			exchange.getResponseHeaders().add("Content-Type", path.endsWith(".png") ? "image/png" : "text/html");
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				if (body != null) {
					out.write(body);
				}
			}
		});
		server.start();
		try {
			SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
			ListView cards = storeList(activity);
			assertEquals(3, cards.getAdapter().getCount());
			String[] titles = {"First App", "Second App", "Unrated App"};
			float[] ratings = {4.3f, 3.7f, 0};
			for (int i = 0; i < 3; i++) {
				View row = cards.getAdapter().getView(i, null, cards);
				assertEquals(titles[i], ((TextView) row.findViewById(R.id.title)).getText().toString());
				RatingBar ratingBar = (RatingBar) row.findViewById(R.id.ratingBar);
				assertEquals(i < 2 ? View.VISIBLE : View.INVISIBLE, ratingBar.getVisibility());
				assertEquals(ratings[i], ratingBar.getRating(), 0.01f);
				ImageView image = (ImageView) row.findViewById(R.id.list_image);
				if (i < 2) {
					TestApps.waitFor(() -> image.getDrawable() != null);
				}
			}

			cards.performItemClick(cards.getAdapter().getView(1, null, cards), 1, 1);
			Intent opened = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, opened.getAction());
			assertEquals("https://play.google.com/store/apps/details?id=second", opened.getDataString());
		} finally {
			server.stop(0);
		}
	}
}
