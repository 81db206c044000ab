/*
 * Shows a match preview: two team logos and three lines of match text scraped from a web page.
 * onCreate starts GrabPic and GrabText on the same address. Each task loads and parses the page on
 * its own, and their onPostExecute methods fill the logo ImageViews and the TextViews in whatever
 * order the tasks finish. The back button closes the screen, and the image button opens
 * StaticCenter.
 */
package com.belvinix.wuhanfc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvinix.wuhanfc.utils.URLImageGetter;

import java.io.IOException;
import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 
 * 功能: 
 * 点击推荐赛事界面下的“对阵信息”跳转到activity进行详细信息显示，
 * 可跳转数据界面查看射手榜和积分榜
 *
 */

public class TournamentInfo extends Activity implements View.OnClickListener {
	private Button backToMenu;
	private ImageButton toStatic;
	private ImageView home,guest;
	private TextView versusInfo,versusTitle,timeAndLocate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tournamentinfo);
		toStatic = (ImageButton) findViewById(R.id.toStatic);
		toStatic.setOnClickListener(this);

		home =(ImageView)findViewById(R.id.imageHome);
		guest = (ImageView)findViewById(R.id.imageGuest);
		versusInfo = (TextView)findViewById(R.id.versusInfo);
		versusTitle =(TextView)findViewById(R.id.versus);
		timeAndLocate =(TextView)findViewById(R.id.timeAndLocate);

		// 返回按钮
		backToMenu = (Button) findViewById(R.id.backtomenu);
		backToMenu.setOnClickListener(this);

		final String webSiteMainPage = "http://www.whzallfc.cn/index";
		// The two tasks fetch the same page separately, with a 20 s timeout for the logos and an 8
		// s timeout for the text.
		new GrabPic().execute(webSiteMainPage);
		new GrabText().execute(webSiteMainPage);
	}

	// 当点击返回键干什么，点击转到点干什么都在这儿写
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backtomenu:
			this.finish();
			break;
		case R.id.toStatic:
			Intent intent = new Intent(this, StaticCenter.class);
			startActivity(intent);
			break;
		}

	}

	class GrabPic extends AsyncTask<String, Void, Bitmap[]>{
		@Override
		protected Bitmap[] doInBackground(String... urls) {
			// Both bitmaps start as null, so a failed fetch or download leaves null for that side.
			// If the home download succeeds and the guest download then fails, the home bitmap is
			// kept.
			Bitmap home = null, guest =null;
			try {
				Document doc = Jsoup.connect(urls[0]).timeout(20000).get();
				// The first two images under div.team-pic are taken as home and guest, in that
				// order; a missing one gives an empty src.
				Elements teams_pic = doc.select("div.team-pic").select("li").select("img");
				String hometeam = teams_pic.eq(0).attr("src");
				String guestteam = teams_pic.eq(1).attr("src");
				// The src must be an absolute address because no base URL is applied. A malformed
				// or empty one throws an IOException subclass, which is caught below.
				URL homeurl = new URL(hometeam);
				URL guesturl = new URL(guestteam);

				// 获得对方和主场的logo图片
				home = URLImageGetter.download(homeurl);
				guest = URLImageGetter.download(guesturl);
			} 
			catch (IOException e) {  
				e.printStackTrace();
			}
			// The order is fixed: index 0 is home and index 1 is guest, and onPostExecute reads
			// them that way.
			Bitmap[] logos={home, guest};
			return logos;
		}
		
		@Override		
		protected void onPostExecute(Bitmap[] result) {	
			super.onPostExecute(result);
			
			// A null entry from a failed load reaches setImageBitmap unchanged, so that side is
			// left without a logo.
			TournamentInfo.this.home.setImageBitmap(result[0]);
			TournamentInfo.this.guest.setImageBitmap(result[1]);
		}		
	}

	class GrabText extends AsyncTask<String, Void, String[]> {
		@Override
		protected String[] doInBackground(String... urls) {
			String versusinfo = null, versustitle = null, timeandlocate = null;
			
			try {
				Document doc = Jsoup.connect(urls[0]).timeout(8000).get();
				
				// Elements.text() joins all matches with spaces and returns an empty string when
				// nothing matches. These two values therefore stay null only when the fetch
				// throws.
				versusinfo = doc.select("div.match-title").text();
				// The text of all links under div.bottom-main is joined into one string.
				versustitle = doc.select("div.bottom-main").select("a").text();
				Element timelocate_ul = doc.select("div.bottom-main")
						.select("ul").first();
				// Time and venue come from the second item of the first list under
				// div.bottom-main; without it they stay null.
				if (timelocate_ul != null && timelocate_ul.childrenSize() > 1) {
					Element timeandlocate_li = timelocate_ul.child(1);
					timeandlocate = timeandlocate_li.text();
				}
			} 
			catch (IOException e) {				
				e.printStackTrace();
			}			
			//将比赛信息的三个内容放在一个数组中;
			String[] info = { versusinfo, versustitle, timeandlocate };
			return info;
		}

		@Override
		protected void onPostExecute(String[] result) {
			super.onPostExecute(result);
			
			// Results map by index: 0, from div.match-title, goes to versusInfo; 1, the link text,
			// goes to versusTitle; 2, the time and venue, goes to timeAndLocate.
			TournamentInfo.this.versusInfo.setText(result[0]);
			TournamentInfo.this.versusTitle.setText(result[1]);
			TournamentInfo.this.timeAndLocate.setText(result[2]);
		}
	}
}
