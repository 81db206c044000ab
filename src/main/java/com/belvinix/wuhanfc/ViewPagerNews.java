/*
 * Opens one news article whose address arrives in the viewPagerNewsPath extra. GrabVPnews fetches
 * the page and pulls out the article HTML, headline, publication line and first image source.
 * onPostExecute shows these values, rendering the body HTML through a URLImageGetter built from
 * the image address, and then hides the progress bar. The back button finishes the activity.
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

/**
 * 
 * @功能： (1)根据viewPagerNewsPath来显示主界面中ViewPager新闻详情； 
 * (2)界面功能分为：返回、新闻标题、发表信息、新闻详情
 */
public class ViewPagerNews extends Activity implements View.OnClickListener {
	// 返回按钮
	private Button back;
	// 控件：新闻标题，新闻信息，新闻正文
	private TextView tvNewsTitle, tvNewsInfo, tvNewsBody;
	// 进度条
	private ProgressBar pb_vpnews;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewpagernews);

		tvNewsTitle = (TextView) findViewById(R.id.tvNewsTitle);
		tvNewsInfo = (TextView) findViewById(R.id.tvNewsInfo);
		tvNewsBody = (TextView) findViewById(R.id.tvNewsBody);
		back = (Button) findViewById(R.id.backToMain);
		pb_vpnews = (ProgressBar) findViewById(R.id.pbVPNews);

		// 返回按钮设置点击监听
		back.setOnClickListener(this);

		// 获取源数据地址viewPagerNewsPath
		Intent intent = getIntent();
		String vpnews_path = intent.getStringExtra("viewPagerNewsPath");
		
		new GrabVPnews().execute(vpnews_path);
	}

	// 返回-关闭
	@Override
	public void onClick(View view) {
		this.finish();
	}

	class GrabVPnews extends AsyncTask<String, Void, String[]> {
		@Override
		protected String[] doInBackground(String... params) {

			// Defaults are empty strings rather than null, so a page without text leaves every
			// field empty, which onPostExecute tests for.
			String newsbody = "", newstitle = "", newsinfo = "";
			String newsPicLink = "";
			String rightNewsPicLink = "";
			String postNewsPath = params[0];
			try {
				Document doc = Jsoup.connect(postNewsPath).timeout(20000).get();

				if (doc.hasText()) {
					// The body keeps the element's HTML markup instead of plain text, because it
					// is later rendered by Html.fromHtml.
					newsbody = doc.select("div.text").toString();
				
					newstitle = doc.select("div.cont").select("h1").text();					
					// attr on a selection returns the src of the first img that has one, or an
					// empty string when there is none.
					newsPicLink = doc.select("div.text").select("img").attr("src");
					newsinfo = doc.select("div.related").text();
					
					
				}
			} catch (IOException e) {
				e.printStackTrace();
				// On failure only the body carries this message. The title and info stay empty, so
				// onPostExecute skips them.
				newsbody = "网络连接失败";
			}
			// 相对地址补全为完整地址
			if(newsPicLink.contains("://")){
				rightNewsPicLink = newsPicLink;
			}
			else{
			// Any link without "://" gets the fixed site root prepended. For example,
			// "/upload/a.jpg" becomes the root followed by that path, and an empty link becomes
			// the bare root.
			rightNewsPicLink = "http://www.hbfootball.com" + newsPicLink;
			}
			String[] content = { newsbody, newstitle, newsinfo, rightNewsPicLink };
			return content;
		}

		@Override
		protected void onPostExecute(String[] result) {
			super.onPostExecute(result);
			
			//注意：内容为空时是"",而不是null
			if(result[1]!=null&&!result[1].equals("")){
				tvNewsTitle.setText(result[1]);
			}
			
			if(result[2]!=null&&!result[2].equals("")){
				tvNewsInfo.setText(result[2]);
			}		
			
			// Makes links in the rendered body respond to taps.
			tvNewsBody.setMovementMethod(LinkMovementMethod.getInstance());
			
			URLImageGetter imageGetter = new URLImageGetter(
					ViewPagerNews.this, tvNewsBody, result[3]);
			
			//result[3]是HTML中的图片源地址，交给URLImageGetter
			//用Html.fromHtml更新正文
			tvNewsBody.setText(Html.fromHtml(result[0],imageGetter,null));		
			pb_vpnews.setVisibility(View.GONE);
		}

	}

}
