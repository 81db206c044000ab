/*
 * Shows the note section of a remote page in a text view, rendered from HTML with an image getter
 * for embedded pictures. GrabClublishi is started from onCreate only after all views are bound,
 * because onPostExecute writes to clublishi and pb_lishi. Parsing happens on a worker thread, and
 * only the UI-thread callback touches views.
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

public class ClubLiShi extends Activity implements OnClickListener{
	private Button backToClubinfo;
	private TextView clublishi;
	private ProgressBar pb_lishi;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clublishi);
		clublishi=(TextView) findViewById(R.id.clublishi);
		backToClubinfo=(Button) findViewById(R.id.backtoClubinfo);
		backToClubinfo.setOnClickListener(this);
		pb_lishi=(ProgressBar) findViewById(R.id.pblishi);
		String clublishiPath="http://www.douban.com/note/348794533/";
		new GrabClublishi().execute(clublishiPath);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
	
	public class GrabClublishi extends AsyncTask<String, Void, String[]>{

		@Override
		protected String[] doInBackground(String... urls) {
			String clublishi=null;
			String picpath=null;//第一张图片路径
			try {
				// If connecting, the 20-second timeout or parsing throws IOException, the catch
				// leaves both values null and the task still returns a two-element array.
				Document doc=Jsoup.connect(urls[0]).timeout(20000).get();
				clublishi=doc.select("div.note").toString();
				picpath=doc.select("div.note").select("img").attr("src");
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			String[] result={clublishi,picpath};
			return result;
		}

		@Override
		protected void onPostExecute(String[] result) {
			// content is null when the page could not be loaded
			if (result[0] != null) {
				URLImageGetter imageGetter=new URLImageGetter(ClubLiShi.this, clublishi, result[1]);
				// The third argument is a null tag handler, so tags that Html does not support get
				// no custom handling.
				clublishi.setText(Html.fromHtml(result[0],imageGetter,null));
			}
			pb_lishi.setVisibility(View.GONE);
		}
	}
}
