/*
 * Downloads a remote page on a worker thread and shows its note section as formatted text, without
 * loading images. GrabTeamSong returns a single HTML string, or null on failure, to onPostExecute.
 * That callback sets the text only for a non-null result and removes the progress bar in both
 * cases.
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

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class ClubTeamSong extends Activity{
	private TextView teamsong;
	private Button backToClubinfo;
	private ProgressBar pb_teamsong;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clubteamsong);
		teamsong=(TextView) findViewById(R.id.teamsong);
		pb_teamsong=(ProgressBar) findViewById(R.id.pbteamsong);
		backToClubinfo=(Button) findViewById(R.id.backtoClubinfo);
		backToClubinfo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ClubTeamSong.this.finish();
			}
		});
		// The task is started after the views are bound because onPostExecute uses teamsong and
		// pb_teamsong directly.
		String teamsongpath="http://www.douban.com/note/349517609/";
		new GrabTeamSong().execute(teamsongpath);
	}
	
	public class GrabTeamSong extends AsyncTask<String, Void, String>{

		@Override
		protected String doInBackground(String... urls) {
			String clubteamsong=null;
			try {
				Document doc=Jsoup.connect(urls[0]).timeout(20000).get();
				clubteamsong=doc.select("div.note").toString();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return clubteamsong;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// result is null when the page could not be loaded
			if (result != null) {
				// The one-argument Html.fromHtml has no image getter, so img tags in the note
				// render as placeholders rather than pictures.
				teamsong.setText(Html.fromHtml(result));
			}
			pb_teamsong.setVisibility(View.GONE);
		}
	}
}
