/*
 * Pulls a fixed player page on a background thread and shows the HTML of its content div in a text
 * view, images included. onCreate binds the views, wires the back button to finish and starts
 * GrabPlayerInfo. Its background part returns markup and a picture path, which its UI-thread part
 * renders before hiding the progress bar.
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

public class Tansi extends Activity {
	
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
		String playerPath = "http://blog.example/item/418fd48a46116829110ef376";
		// Network access happens in the task, since Android rejects network calls made on the main
		// thread.
		new GrabPlayerInfo().execute(playerPath);
	}
	
	class GrabPlayerInfo extends AsyncTask<String, Void, String[]>{

		@Override
		protected String[] doInBackground(String... urls) {
			String content = null;
			String playerPicpath = null;
			try {
				// Any IOException, including a timeout after 20000 ms, leaves both result slots
				// null.
				Document doc = Jsoup.connect(urls[0]).timeout(20000).get();
				Elements div = doc.select("div.content");
				// The outer HTML of every matching div is joined; with none the result is an empty
				// string.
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
				URLImageGetter imageGetter = new URLImageGetter(Tansi.this, playerInfo, result[1]);		
				
				playerInfo.setText(Html.fromHtml(result[0], imageGetter, null));
			}
			// The progress bar is hidden even when nothing could be shown.
			pb_player.setVisibility(View.GONE);
		}
		
	}


}
