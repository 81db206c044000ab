/*
 * Shows a fixed list of recommended apps built from parallel arrays and opens a detail dialog when
 * a row is tapped. The dialog's download button hands that row's URL to whatever activity can view
 * it. onCreate copies the arrays into one map per row for a SimpleAdapter, and onItemClick reads
 * back by row position, relying on rows being in array order.
 */
package com.belvinix.wuhanfc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class AppRecomend extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private ListView applist;
	private Button backToMenu;
	/**
	 * One map per row, keyed by the same strings the adapter's from-array and the download handler
	 * use; a renamed key leaves the bound view empty, or for "url" makes get return null.
	 */
	private ArrayList<HashMap<String, Object>> datalist;
	/**
	 * Parallel arrays: entry i of each describes the same app, so every array must be at least as
	 * long as appNames, or the loop and the dialog index past the end.
	 */
	private int[] appicons = { R.drawable.app_hengda,
			R.drawable.app_dongqiudi, R.drawable.app_zhibo8,
			R.drawable.app_onefootball, R.drawable.app_kanqiula,
			R.drawable.app_fifafootball };
	private String[] appNames = { "恒大", "懂球帝", "直播吧", "Onefootball足球资讯",
			"看球啦", "FIFA世界足球" };
	private String[] appPrefs = { "中超俱乐部官方app的翘楚，自然没得说！",
			"App Store中国区首发即进入体育类应用第一名",
			"这么多年，上直播8看直播已经成了习惯了！",
			"高端球迷赛前赛后看国外的报道，这个自然不能少，当然，英语老师死的早的话，就不推荐了...",
			"英语不好的小白们，用这个基本能满足绝大部分的咨询需求了。", "除了用煤球王头像做icon外，别的也没什么可说的。" };
	private String[] urls = {
			"http://app.xiaomi.com/download/45870",
			"http://app.xiaomi.com/download/54976",
			"http://app.xiaomi.com/download/23257",
			"http://app.xiaomi.com/download/28269",
			"http://app.xiaomi.com/download/9994",
			"http://app.xiaomi.com/download/9994" };
	private String[] softsize = { "3.3M", "4.7M", "7.88M", "10.6M", "7.14M",
			"32.05M" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.apprecomend);
		backToMenu = (Button) findViewById(R.id.backtomenu);
		backToMenu.setOnClickListener(this);
		applist = (ListView) findViewById(R.id.applist);
		datalist = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < appNames.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("image", appicons[i]);
			map.put("appname", appNames[i]);
			map.put("appPref", appPrefs[i]);
			map.put("url", urls[i]);
			datalist.add(map);
		}

		// Binds the three keys to the three view ids pairwise, in order; the "url" entry rides
		// along in each map but is not displayed.
		SimpleAdapter adapter = new SimpleAdapter(this, datalist,
				R.layout.apprecomend_list_item, new String[] { "image",
						"appname", "appPref" }, new int[] { R.id.appicon,
						R.id.appName, R.id.appBref });
		applist.setAdapter(adapter);
		applist.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backtomenu:
			this.finish();
			break;
		}
	}

	/**
	 * position equals the array index because each row was added in array order with no filtering;
	 * softsize is read only here and never stored in the row maps.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,
			long id) {
		new AlertDialog.Builder(this)
				.setTitle(appNames[position])
				.setIcon(appicons[position])
				.setMessage(
						appPrefs[position] + "\n" + "软件大小："
								+ softsize[position] + "\n"
								+ "建议在wifi连接环境中下载")
				.setPositiveButton("下载", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						// Reading the URL from the row map gives the same value as urls[position],
						// since the map was filled from urls[i]. ACTION_VIEW with an http Uri asks
						// the system for any matching app, and startActivity throws if none
						// exists.
						String path = datalist.get(position).get("url")
								.toString();
						Uri uri = Uri.parse(path);
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setData(uri);
						AppRecomend.this.startActivity(intent);

					}
				}).setNegativeButton("取消", null).show();

	}
}
