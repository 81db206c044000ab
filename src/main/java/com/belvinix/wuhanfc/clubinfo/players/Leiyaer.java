/*
 * Renders a player's profile by fetching a fixed page in the background and putting the HTML of
 * its content div, with images, into a text view. onCreate binds the views, makes the back button
 * close the activity and launches GrabPlayerInfo. The task returns markup and a picture path from
 * its worker thread, then renders them and hides the progress bar on the UI thread.
 */
package com.belvinix.wuhanfc.clubinfo.players;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvinix.wuhanfc.R;
import com.belvinix.wuhanfc.utils.URLImageGetter;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Leiyaer extends Activity {
	
	private TextView playerInfo;
	private ProgressBar pb_player;
	private Button backToClubplayer;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.playerinfo);
		playerInfo = (TextView) findViewById(R.id.tvplayerInfo);
		pb_player = (ProgressBar) findViewById(R.id.pbPlayerInfo);
		backToClubplayer = (Button) findViewById(R.id.backToClubplayer);
		backToClubplayer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		String playerPath = "http://blog.example/item/51571d48afc04c31fb896076";
		new GrabPlayerInfo().execute(playerPath);
	}
	
	class GrabPlayerInfo extends AsyncTask<String, Void, String[]>{

		@Override
		protected String[] doInBackground(String... urls) {
			String content = null;
			String playerPicpath = null;
			try {
				// If the page takes over 20000 ms or fails to load, the IOException is caught and
				// content remains null.
				Document doc = Jsoup.connect(urls[0]).timeout(20000).get();
				Elements div = doc.select("div.content");
				// Zero matching divs give an empty string here, so the text view still gets set.
				content = div.toString();
				Element targetContent = doc.getElementById("content");
				// a page without an element of id "content" gives no picture path
				Elements imgEles = targetContent != null ? targetContent.select("img") : new Elements();
				playerPicpath = imgEles.attr("src");
			} catch (IOException e) {
				e.printStackTrace();
			}
			String[] result = {content, playerPicpath};
			return result;
		}

		@Override
		protected void onPostExecute(String[] result) {
			super.onPostExecute(result);
			// content stays null when the page could not be loaded
			if (result[0] != null) {
				URLImageGetter imageGetter = new URLImageGetter(Leiyaer.this, playerInfo, result[1]);		
				
				// fromHtml asks the image getter for each img tag; null means no custom tag
				// handler.
				playerInfo.setText(Html.fromHtml(result[0], imageGetter, null));
			}
			pb_player.setVisibility(View.GONE);
		}
		
	}


}
