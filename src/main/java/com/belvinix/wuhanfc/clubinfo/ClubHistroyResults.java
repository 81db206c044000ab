/*
 * Downloads one web page in the background, keeps only its note section as HTML, and renders it
 * into a text view with inline images. onCreate wires the back button, then starts
 * GrabHistoryResults with the page address. doInBackground fetches and parses the page on a worker
 * thread and returns the note HTML together with an image address. onPostExecute then runs on the
 * UI thread, fills the text view, and hides the progress bar whether or not the load succeeded.
 */
package com.belvinix.wuhanfc.clubinfo;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvinix.wuhanfc.R;
import com.belvinix.wuhanfc.utils.URLImageGetter;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class ClubHistroyResults extends Activity implements OnClickListener {
	private Button backToClubinfo;
	private TextView historyResults;
	private ProgressBar pb_historyResults;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.club_historyresults);
		historyResults=(TextView) findViewById(R.id.historyResults);
		backToClubinfo=(Button) findViewById(R.id.backtoClubinfo);
		backToClubinfo.setOnClickListener(this);
		pb_historyResults=(ProgressBar) findViewById(R.id.pb_historyResults);
		String clubhistoryPath="http://www.douban.com/note/349525199/";
		new GrabHistoryResults().execute(clubhistoryPath);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
	public class GrabHistoryResults extends AsyncTask<String, Void, String[]>{

		@Override
		protected String[] doInBackground(String... urls) {
			String historyresults = null;
			String picpath = null;
			try {
				// A 20000 ms timeout gives the request up to 20 seconds; on IOException both
				// strings stay null.
				Document doc=Jsoup.connect(urls[0]).timeout(20000).get();
				historyresults=doc.select("div.note").toString();
				picpath=doc.select("div.note").select("img").attr("src");
			} catch (IOException e) {
				e.printStackTrace();
			}
			String[] result={historyresults,picpath};
			return result;
		}
		@Override
		protected void onPostExecute(String[] result) {
			super.onPostExecute(result);
			// content is null when the page could not be loaded
			if (result[0] != null) {
				URLImageGetter imageGetter=new URLImageGetter(ClubHistroyResults.this, historyResults, result[1]);
				historyResults.setText(Html.fromHtml(result[0], imageGetter, null));
			}
			pb_historyResults.setVisibility(View.GONE);
		}
	}
	
}
