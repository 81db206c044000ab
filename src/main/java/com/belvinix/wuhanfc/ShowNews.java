/*
 * Shows one news article: onCreate takes the link passed under newslink and starts
 * ShowNewsContent. That task returns four strings in a fixed order: body HTML, title, publish time
 * and the first body image src. onPostExecute renders them, with URLImageGetter given the image
 * path to resolve pictures in the body and links made clickable. Links containing slide are not
 * fetched, and placeholder strings are shown instead.
 */
package com.belvinix.wuhanfc;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvinix.wuhanfc.utils.URLImageGetter;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class ShowNews extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shownews);

		tvNewsContent = (TextView) findViewById(R.id.showNews);
		tvNewsTitle = (TextView) findViewById(R.id.showNewsTitle);
		tvNewsTime = (TextView) findViewById(R.id.showNewsTime);

		backButton = (Button) findViewById(R.id.backButton);
		backButton.setOnClickListener(this);
		
		pb = (ProgressBar) findViewById(R.id.pbGrabNews);

		Intent intent = getIntent();
		// getExtras is read directly, so the launching intent must carry extras.
		String newsPath = intent.getExtras().getString("newslink");
		new ShowNewsContent().execute(newsPath);

	}

	@Override
	public void onClick(View v) {
		finish();
	}

	private ProgressBar pb;
	private TextView tvNewsContent,tvNewsTitle,tvNewsTime;
	private Button backButton;

	public class ShowNewsContent extends AsyncTask<String, Void, String[]> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(String[] result) {
			super.onPostExecute(result);
			// The indices follow the array order built at the end of doInBackground.
			tvNewsTitle.setText(result[1]);
			tvNewsTime.setText("来源：新浪体育        |   时间："+result[2]);
			// LinkMovementMethod makes links in the rendered HTML respond to taps.
			tvNewsContent.setMovementMethod(LinkMovementMethod.getInstance());
			URLImageGetter imageGetter = new URLImageGetter(ShowNews.this, tvNewsContent, result[3]);
			// result[0] is set on every path through doInBackground, so fromHtml always gets text.
			tvNewsContent.setText(Html.fromHtml(result[0], imageGetter,null));
			pb.setVisibility(View.GONE);
		}

		@Override
		protected String[] doInBackground(String... params) {
			// Elements, not Element: a page without the body or the time gives empty text, not null
			Elements newsh1title, contentdiv, newstimeSpan;
			String newsContent=null;
			String newsTitle = null;
			String newsTime = null;
			String newspicPath = null;

			// Links containing slide skip the network fetch and get placeholder values in all four
			// slots.
			if (!params[0].contains("slide")) {
				try {
					Document doc = Jsoup.connect(params[0]).timeout(20000).get();

					// 新闻正文
					contentdiv = doc.select("#artibody");
					// 标题h1标签
					newsh1title = doc.select("h1");
					// 时间span
					newstimeSpan = doc.select("#pub_date");
					// 新闻图片
					newspicPath = contentdiv.select("img").attr("src");
					
					newsContent = contentdiv.toString();
					// 新闻标题
					newsTitle = newsh1title.text();
					// 新闻发布时间
					newsTime = newstimeSpan.text();

				} catch (IOException e) {
					// On IOException the body says so and the other slots stay null.
					e.printStackTrace();
					// Only the body reports the failure; the title, time and image path remain
					// null.
					newsContent = "网络连接失败";
				}
			} else {
				newsContent = "抱歉，未解析到对应的网络信息\n ";
				newsTitle = "404 page not found";
				newsTime="o(╯□╰)o";
				newspicPath="404_page_not_found_not_shtml_file";
			}
			
			// onPostExecute depends on this order: content, title, time, picture path.
			return new String[]{newsContent,newsTitle,newsTime,newspicPath};
		}

	}
}
