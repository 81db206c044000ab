/*
 * Loads a remote page, extracts its note section and shows it as styled text with images. The
 * task's two-element result carries the note HTML at index 0 and an image address at index 1 from
 * the worker thread to onPostExecute on the UI thread.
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

public class ClubJianJie extends Activity implements OnClickListener{
	private Button backToClubinfo;
	private TextView clubjianjie;
	private ProgressBar pb_jianjie;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clubjianjie);
		clubjianjie=(TextView) findViewById(R.id.clubjianjie);
		backToClubinfo=(Button) findViewById(R.id.backtoClubinfo);
		backToClubinfo.setOnClickListener(this);
		pb_jianjie=(ProgressBar) findViewById(R.id.pbjianjie);
		String clubjianjiePath = "http://www.douban.com/note/348774051/";
		new GrabClubjianjie().execute(clubjianjiePath);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
	public class GrabClubjianjie extends AsyncTask<String, Void, String[]>{

		@Override
		protected String[] doInBackground(String... urls) {
			String clubjianjie = null;
			String picpath = null;
			try {
				Document doc=Jsoup.connect(urls[0]).timeout(20000).get();
				// toString on the selected elements yields the outer HTML of every matching div
				// joined together, which Html.fromHtml later turns into styled text.
				clubjianjie=doc.select("div.note").toString();
				picpath=doc.select("div.note").select("img").attr("src");
			} catch (IOException e) {
				e.printStackTrace();
			}
			String[] result={clubjianjie,picpath};
			return result;
		}
		@Override
		protected void onPostExecute(String[] result) {
			super.onPostExecute(result);
			// content is null when the page could not be loaded
			if (result[0] != null) {
				// Html.fromHtml calls this getter once per img tag to obtain a drawable; the
				// getter receives the target view and the image address found in the background.
				URLImageGetter imageGetter=new URLImageGetter(ClubJianJie.this, clubjianjie, result[1]);
				clubjianjie.setText(Html.fromHtml(result[0], imageGetter, null));
			}
			pb_jianjie.setVisibility(View.GONE);
		}
	}
}
