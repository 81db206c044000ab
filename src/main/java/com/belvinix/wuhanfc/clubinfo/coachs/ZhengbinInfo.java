/*
 * Loads a profile page from a fixed address in the background and shows the HTML of its content
 * div, with images, in a text view. onCreate binds the views, lets the back button finish the
 * activity and starts GrabZhengbinInfo. Its worker step returns markup plus a picture path, and
 * its UI step renders them and hides the progress bar.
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

public class ZhengbinInfo extends Activity {
	
	private TextView zhengbinInfo;
	private ProgressBar pb_zhengbin;
	private Button backToClubcoach;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflates the baisaike layout, so the ids looked up below are that layout's ids.
		setContentView(R.layout.baisaike);
		zhengbinInfo = (TextView) findViewById(R.id.baisaikeInfo);
		pb_zhengbin = (ProgressBar) findViewById(R.id.pbBaisaike);
		backToClubcoach = (Button) findViewById(R.id.backToClubcoach);
		backToClubcoach.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		String zhengbinPath = "http://blog.example/item/9e9448fd0ee2f60985d27854";
		new GrabZhengbinInfo().execute(zhengbinPath);
	}
	
	class GrabZhengbinInfo extends AsyncTask<String, Void, String[]>{

		@Override
		protected String[] doInBackground(String... urls) {
			String content = null;
			String zhengbinPicpath = null;
			try {
				// A timeout after 20000 ms or any other IOException skips to the catch, so content
				// stays null.
				Document doc = Jsoup.connect(urls[0]).timeout(20000).get();
				Elements div = doc.select("div.content");
				content = div.toString();
				Element targetContent = doc.getElementById("content");
				// a page without an element of id "content" gives no picture path
				Elements imgEles = targetContent != null ? targetContent.select("img") : new Elements();
				// Empty string when no img inside the content element has a src.
				zhengbinPicpath = imgEles.attr("src");
			} catch (IOException e) {
				e.printStackTrace();
			}
			String[] result = {content, zhengbinPicpath};
			return result;
		}

		@Override
		protected void onPostExecute(String[] result) {
			super.onPostExecute(result);
			// content stays null when the page could not be loaded
			if (result[0] != null) {
				URLImageGetter imageGetter = new URLImageGetter(ZhengbinInfo.this, zhengbinInfo, result[1]);		
				
				// Html.fromHtml calls the image getter for each img tag, and the null tag handler
				// leaves unknown tags without custom handling.
				zhengbinInfo.setText(Html.fromHtml(result[0], imageGetter, null));
			}
			pb_zhengbin.setVisibility(View.GONE);
		}
		
	}


}
