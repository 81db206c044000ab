/*
 * Loads a remote page, pulls out its note section and shows it as HTML with images in
 * tvclubzhuchang. onCreate binds the views, registers the activity as the back button's listener
 * and starts GrabClubzhuchang. The task carries a two-slot array from the worker thread to the UI
 * thread, with slot 0 for the note HTML and slot 1 for an image address.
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

public class ZhuChang extends Activity implements OnClickListener{
	private Button backToClubinfo;
	private ProgressBar pb_zhuchang;
	private TextView tvclubzhuchang;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clubzhuchang);
		tvclubzhuchang=(TextView) findViewById(R.id.clubzhuchang);
		backToClubinfo=(Button) findViewById(R.id.backtoClubinfo);
		backToClubinfo.setOnClickListener(this);
		pb_zhuchang=(ProgressBar) findViewById(R.id.pbzhuchang);
		String clubzhuchangPath = "http://www.douban.com/note/349505603/";
		new GrabClubzhuchang().execute(clubzhuchangPath);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
	public class GrabClubzhuchang extends AsyncTask<String, Void, String[]>{

		@Override
		protected String[] doInBackground(String... urls) {
			String clubzhuchang = null;
			String picpath = null;
			try {
				Document doc=Jsoup.connect(urls[0]).timeout(20000).get();
				clubzhuchang=doc.select("div.note").toString();
				// attr on an Elements list returns the src of the first matched img that has one,
				// so a page with several pictures yields only that first address.
				picpath=doc.select("div.note").select("img").attr("src");
			} catch (IOException e) {
				e.printStackTrace();
			}
			String[] result={clubzhuchang,picpath};
			return result;
		}
		@Override
		protected void onPostExecute(String[] result) {
			super.onPostExecute(result);
			// content is null when the page could not be loaded
			if (result[0] != null) {
				URLImageGetter imageGetter=new URLImageGetter(ZhuChang.this, tvclubzhuchang, result[1]);
				tvclubzhuchang.setText(Html.fromHtml(result[0], imageGetter, null));
			}
			// This runs after a failed load as well, so the progress bar is hidden even when no
			// text was set.
			pb_zhuchang.setVisibility(View.GONE);
		}
	}
	
}
