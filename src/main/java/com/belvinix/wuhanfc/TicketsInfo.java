/*
 * Lists ticket sales agencies from three fixed arrays. onCreate combines icons, names and
 * addresses by index into maps and binds them with a SimpleAdapter to ticketsinfo_list_item. Only
 * the back button has a click listener, and it closes the screen.
 */
package com.belvinix.wuhanfc;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class TicketsInfo extends Activity implements View.OnClickListener {
	private Button backToMenu;
	private ListView ticketslist;
	// 代售点名字
	private String[] agencyName = { "新华路体育场", "武汉体育中心", "武汉卓尔足球俱乐部", "中演票务通",
			"武演票务通", "大麦网武汉站", "卓尔国际中心招商部", "云传媒科技", "武大旅行社", };
	// 地址
	private String[] agencyAddress = { "新华路体育场东门售票窗口\n电话：13036133233",
			"武汉体育中心2号服务区\n电话：027-68840006", "武汉东湖高新技术开发区南湖社区\n电话：027-87952411",
			"武汉市江汉区武汉广场公寓楼二座1307室\n电话：400-818-3333",
			"武汉市解放大道1012号武汉剧院左侧\n电话：027-82802188",
			"武汉市江汉区武广写字楼2102A室\n电话：400-610-3721", "建设大道新华路路口\n电话：027-83938888",
			"武汉市武昌区中建广场B座22楼\n电话：027-88870666",
			"武汉大学总工会隔壁武汉大学旅行社\n电话：027-68761150" };

	// 代售点图标
	private int[] agencyIcons = { R.drawable.xinhualu, R.drawable.tiyuzhongxin,
			R.drawable.julebu, R.drawable.zhongyan, R.drawable.wuyan,
			R.drawable.damaiwang, R.drawable.guojizhongxin,
			R.drawable.yunchuanmei, R.drawable.lvxingshe };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ticketsinfo);
		
		// 返回按钮
		backToMenu = (Button) findViewById(R.id.backtomenu);
		backToMenu.setOnClickListener(this);
		
		//在ListView中用自定数据里展示
		ticketslist = (ListView) findViewById(R.id.ticketslist);
		ArrayList<HashMap<String, Object>> ticketsinfo = new ArrayList<HashMap<String, Object>>();
		// The loop length comes from agencyIcons, so agencyName and agencyAddress need at least as
		// many entries, currently 9 each, or indexing them fails.
		for(int i=0;i<agencyIcons.length;i++){
			HashMap<String, Object> item = new HashMap<String, Object>();
			// The icon is stored as an Integer resource id, which SimpleAdapter sets as the
			// ImageView's image. Names and addresses are bound as text, and the newline in each
			// address puts the phone number on its own line.
			item.put("image", agencyIcons[i]);
			item.put("name", agencyName[i]);
			item.put("address", agencyAddress[i]);
			ticketsinfo.add(item);
		}
		SimpleAdapter sa =new SimpleAdapter(
				this, 
				ticketsinfo, 
				R.layout.ticketsinfo_list_item, 
				new String[]{"image","name","address"}, 
				new int[]{R.id.agencyIcon,R.id.agencyName,R.id.agencyAddress});
		ticketslist.setAdapter(sa);
	}
	@Override
	public void onClick(View v) {
		// Every click finishes the activity; this holds because backToMenu is the only view
		// registered with this listener.
		this.finish();		
	}
}
