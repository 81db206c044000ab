/*
 * Shows a profile by downloading a fixed web page off the main thread and rendering part of its
 * HTML in a text view. onCreate wires the back button to finish the screen and starts
 * GrabBaisaikeInfo. Its background step returns the content markup and a picture address, and its
 * UI-thread step renders them and hides the progress bar.
 */
package com.belvinix.wuhanfc.clubinfo.coachs;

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

public class BaisaikeInfo extends Activity {
	
	private TextView baisaikeInfo;
	private ProgressBar pb_baisaike;
	private Button backToClubcoach;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baisaike);
		baisaikeInfo = (TextView) findViewById(R.id.baisaikeInfo);
		pb_baisaike = (ProgressBar) findViewById(R.id.pbBaisaike);
		backToClubcoach = (Button) findViewById(R.id.backToClubcoach);
		backToClubcoach.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		String baisaikePath = "http://blog.example/item/25d0e61e4485e4413b176e2b";
		new GrabBaisaikeInfo().execute(baisaikePath);
	}
	
	class GrabBaisaikeInfo extends AsyncTask<String, Void, String[]>{

		@Override
		protected String[] doInBackground(String... urls) {
			String content = null;
			String baisaikePicpath = null;
			try {
				// A response slower than 20000 ms throws an IOException, which leaves both results
				// null.
				Document doc = Jsoup.connect(urls[0]).timeout(20000).get();
				Elements div = doc.select("div.content");
				// With no matching div this is an empty string, not null, so an empty text is
				// still set.
				content = div.toString();
				Element targetContent = doc.getElementById("content");
				// a page without an element of id "content" gives no picture path
				Elements imgEles = targetContent != null ? targetContent.select("img") : new Elements();
				// Gives the src of the first img that has one, or an empty string if none does.
				baisaikePicpath = imgEles.attr("src");
			} catch (IOException e) {
				e.printStackTrace();
			}
			String[] result = {content, baisaikePicpath};
			return result;
		}

		@Override
		protected void onPostExecute(String[] result) {
			super.onPostExecute(result);
			// content stays null when the page could not be loaded
			if (result[0] != null) {
				URLImageGetter imageGetter = new URLImageGetter(BaisaikeInfo.this, baisaikeInfo, result[1]);		
				
				baisaikeInfo.setText(Html.fromHtml(result[0], imageGetter, null));
			}
			// Runs whether or not the page loaded, so the spinner goes away on failure too.
			pb_baisaike.setVisibility(View.GONE);
		}
		
	}


}
