/*
 * Shows one notice page: onCreate reads the link passed under noticelinkkey and hands it to
 * ShowNotice. That task downloads the page off the UI thread and returns the HTML of its
 * div.main_txt elements. onPostExecute renders that HTML as styled text, or a failure message when
 * the download threw, and then hides the spinner.
 */
package com.belvinix.wuhanfc;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class Notice extends Activity implements View.OnClickListener {

	public String thenoticeLink = "test";
	private Button backButton;
	private TextView tvShowNotice;
	private ProgressBar pb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice);

		backButton = (Button) findViewById(R.id.backButton);
		backButton.setOnClickListener(this);

		tvShowNotice = (TextView) findViewById(R.id.tvShowNotice);
		
		pb = (ProgressBar)findViewById(R.id.pbNotice);
		Intent intent = getIntent();

		// This overwrites the initial value before the task starts.
		thenoticeLink = intent.getStringExtra("noticelinkkey");

		new ShowNotice().execute(thenoticeLink);

	}

	@Override
	public void onClick(View v) {
		finish();
	}

	public class ShowNotice extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			String noticeContent = null;
			try {
				Document doc = Jsoup.connect(params[0]).timeout(20000).get();
				Elements content =  doc.select("div.main_txt");
				// This is the outer HTML of every match, joined; a page with no match gives an
				// empty string rather than null, so it shows blank instead of the failure text.
				noticeContent = content.toString();

			} catch (IOException e) {
				e.printStackTrace();
			}
			return noticeContent;

		}
	
		@Override
		protected void onPostExecute(String result) {
			
			super.onPostExecute(result);
			if(result!=null){
				// No image getter is given, so any images in the notice are not loaded.
				Spanned content = Html.fromHtml(result);
				tvShowNotice.setText(content);
			}else{
				tvShowNotice.setText("网络连接失败");
			}
			pb.setVisibility(View.GONE);

		}

	}

}
