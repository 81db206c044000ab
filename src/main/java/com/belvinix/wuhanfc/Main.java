/*
 * Builds the home screen: a six-page picture pager with a caption and dot indicator, a one-line
 * notice, and a news list that grows ten items at a time. onCreate wires the views, then starts
 * three independent fetches whose results can arrive in any order: GrabPicture fills the pager,
 * getNotice posts the notice through messageListener, and GrabNewslist prepares the list adapter
 * and signals ADAPTER_DONE. The scraped lists are shared fields, with titles and links indexed by
 * pager page and the news list backed by a growing prefix of fullData. Taps open Menu, Notice,
 * ViewPagerNews or ShowNews, passing the scraped link as an extra.
 */
package com.belvinix.wuhanfc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * The activity is itself the listener for its buttons, pager page changes and news-list item
 * clicks.
 */
public class Main extends Activity implements View.OnClickListener,
		ViewPager.OnPageChangeListener,AdapterView.OnItemClickListener {

	/**
	 * Holds the six pager ImageViews in page order; MyAdapter serves pages from it and
	 * GrabPicture's result slot i goes to page i.
	 */
	private List<View> list;
	private ImageView imv1, imv2, imv3, imv4, imv5, imv6;
	/**
	 * Exactly one dot shows whitedot at a time, the one whose number matches the current page plus
	 * one.
	 */
	private ImageView dot1,dot2,dot3,dot4,dot5,dot6;
	private ViewPager viewpager;
	private MyAdapter adapter;
	private TextView tvTitles, tvNotice,tvLoading;
	private ProgressBar pb,pb2,pb_newslist;
	private ListView newslist;
	
	private Button menuButton,loadmoreButton;
	private String notice_path = "http://www.whzallfc.cn/getNewsList/notice";
	private String newslist_path = "http://roll.sports.sina.com.cn/s_2014chinaleague_all/2/index.shtml";
	/**
	 * Until getNotice's link message arrives, a tap on tvNotice passes this initial value to
	 * Notice.
	 */
	private String noticeLink = "11";
	private View loadmoreView;
	
	/**
	 * piccontainer maps use the key piclink and linkcontainer maps use arclink; titleData and
	 * linkcontainer grow in step, so index i of each comes from the same anchor.
	 */
	private ArrayList<HashMap<String, Object>> piccontainer, linkcontainer;
	private ArrayList<String> titleData;
	/**
	 * fullData holds every scraped item (keys newstext and newslink); realdata_text holds the
	 * shown prefix (keys newstext_key and newslink_key) and backs newsadapter. Both stay null
	 * until GrabNewslist.onPostExecute runs.
	 */
	private ArrayList<HashMap<String, Object>> fullData;
	
	private ArrayList<HashMap<String, Object>> realdata_text;
	private SimpleAdapter newsadapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		newslist=(ListView) findViewById(R.id.newslist);
		initDot();
		initialise();
		
		loadmoreView=getLayoutInflater().inflate(R.layout.loadmore, null);
		loadmoreButton=(Button) loadmoreView.findViewById(R.id.loadmoreButton);
		pb_newslist=(ProgressBar) findViewById(R.id.pb_listview);
		tvLoading=(TextView) findViewById(R.id.tvLoadViewPager);
		// loadData copies from data already in memory, so the append runs on the UI thread and the
		// label can be reset right after notifyDataSetChanged redraws the list.
		loadmoreButton.setOnClickListener(new View.OnClickListener(){
			
			@Override
			public void onClick(View v) {
				loadmoreButton.setText("加载中....");
				loadData();
				newsadapter.notifyDataSetChanged();
				loadmoreButton.setText("查看更多...");
			}
		});
		
		// The footer is added here, before the ADAPTER_DONE handler calls setAdapter, which older
		// Android versions require for footer views.
		newslist.addFooterView(loadmoreView);
		
		// These must exist before GrabPicture starts, because its doInBackground appends to them.
		piccontainer = new ArrayList<HashMap<String, Object>>();
		linkcontainer = new ArrayList<HashMap<String, Object>>();
		titleData = new ArrayList<String>();
		new GrabPicture().execute();
		new Thread(new getNotice()).start();
		new GrabNewslist().execute();
		
		newslist.setOnItemClickListener(this);
	}
	
	
	/**
	 * Highlights the first dot, matching the page the pager shows when it starts.
	 */
	void initDot(){
		dot1=(ImageView)findViewById(R.id.viewpagerDot1);
		dot2=(ImageView)findViewById(R.id.viewpagerDot2);
		dot3=(ImageView)findViewById(R.id.viewpagerDot3);
		dot4=(ImageView)findViewById(R.id.viewpagerDot4);
		dot5=(ImageView)findViewById(R.id.viewpagerDot5);
		dot6=(ImageView)findViewById(R.id.viewpagerDot6);
		
		dot1.setImageResource(R.drawable.whitedot);
		dot2.setImageResource(R.drawable.blackdot);
		dot3.setImageResource(R.drawable.blackdot);
		dot4.setImageResource(R.drawable.blackdot);
		dot5.setImageResource(R.drawable.blackdot);
		dot6.setImageResource(R.drawable.blackdot);
		
	}
	
	/**
	 * Appends the next batch of fullData to realdata_text. For example, with 25 items and 10
	 * shown, the first call adds items 10 to 19; the next finds 5 left (not more than 10) and adds
	 * 20 to 24; a third finds count equal to size and removes the footer. With exactly 10 left the
	 * else branch adds all 10.
	 */
	void loadData(){
		int count=realdata_text.size();
		if(count<fullData.size()){
			// more than ten items left: add the next ten, otherwise add the rest
			if((fullData.size()-count)>10){
				for(int i=count;i<(count+10);i++){
					HashMap<String, Object> map=new HashMap<String, Object>();
					map.put("newstext_key", fullData.get(i).get("newstext"));
					map.put("newslink_key", fullData.get(i).get("newslink"));
					realdata_text.add(map);
				}
			}else{
				for(int i=count;i<fullData.size();i++){
					HashMap<String, Object> map=new HashMap<String, Object>();
					map.put("newstext_key", fullData.get(i).get("newstext"));
					map.put("newslink_key", fullData.get(i).get("newslink"));
					realdata_text.add(map);
				}
			}
		}else{
			// Once everything is shown the footer goes away, so the button can't be pressed again;
			// an empty fullData removes it on the first press.
			newslist.removeFooterView(loadmoreView);
		}
		
	}

	/**
	 * The pager pages are created in code rather than inflated, and stay blank until GrabPicture
	 * delivers bitmaps.
	 */
	private void initialise() {
		menuButton = (Button) findViewById(R.id.menuButton);
		menuButton.setOnClickListener(this);
		
		tvNotice = (TextView) findViewById(R.id.tvNotice);
		tvNotice.setOnClickListener(this);
		
		tvTitles = (TextView) findViewById(R.id.tvTitles);
		
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		
		adapter = new MyAdapter();
		imv1 = new ImageView(this);
		imv2 = new ImageView(this);
		imv3 = new ImageView(this);
		imv4 = new ImageView(this);
		imv5 = new ImageView(this);
		imv6 = new ImageView(this);

		pb = (ProgressBar)findViewById(R.id.pbvpTitle);
		pb2 = (ProgressBar)findViewById(R.id.progressBar2);
		
		// FIT_XY stretches each bitmap to fill its page, ignoring its aspect ratio.
		imv1.setScaleType(ImageView.ScaleType.FIT_XY);
		imv2.setScaleType(ImageView.ScaleType.FIT_XY);
		imv3.setScaleType(ImageView.ScaleType.FIT_XY);
		imv4.setScaleType(ImageView.ScaleType.FIT_XY);
		imv5.setScaleType(ImageView.ScaleType.FIT_XY);
		imv6.setScaleType(ImageView.ScaleType.FIT_XY);
		
		list = new ArrayList<View>();
		list.add(imv1);
		list.add(imv2);
		list.add(imv3);
		list.add(imv4);
		list.add(imv5);
		list.add(imv6);
		
		viewpager.setAdapter(adapter);
		// Page changes drive the caption and the dots in onPageSelected.
		viewpager.setOnPageChangeListener(this);
	}

	/**
	 * Scrapes the picture strip into three lists: image sources go to piccontainer, captions to
	 * titleData, and article links to linkcontainer. It then downloads the first six images, or
	 * as many as the strip holds. On IOException the slots not yet filled stay null and the array
	 * is still returned.
	 */
	public class GrabPicture extends AsyncTask<Void, Void, Bitmap[]> {

		/**
		 * result always has six slots, and some may be null; setImageBitmap(null) leaves that page
		 * empty. Only the first caption is set here, and onPageSelected sets the rest.
		 */
		@Override
		protected void onPostExecute(Bitmap[] result) {
			super.onPostExecute(result);
			imv1.setImageBitmap(result[0]);
			imv2.setImageBitmap(result[1]);
			imv3.setImageBitmap(result[2]);
			imv4.setImageBitmap(result[3]);
			imv5.setImageBitmap(result[4]);
			imv6.setImageBitmap(result[5]);
			if (!titleData.isEmpty()) {
				tvTitles.setText(titleData.get(0));
			}
			pb.setVisibility(View.GONE);
			tvLoading.setText("");
		}

		@Override
		protected Bitmap[] doInBackground(Void... params) {
			// Six slots, one per pager page.
			Bitmap[] images = new Bitmap[6];
			try {
				String webSiteMainPage = "http://www.hbfootball.com/index.shtml";
				Document doc = Jsoup.connect(webSiteMainPage).timeout(20000).get();
				// 取得图片列表
				Elements piclinks = doc.select("ul.photo").select("img");
				for (Element piclink : piclinks) {
					// The image src is made absolute by prefixing the site root.
					String picLink = "http://www.hbfootball.com/" + piclink.attr("src");
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("piclink", picLink);
					piccontainer.add(map);
				}
				// 取得新闻标题和连接
				Elements links = doc.select("ul.photo").select("p").select("a");
				// 取得新闻列表
				for (Element link : links) {
					String arcLink = "http://www.hbfootball.com" + link.attr("href");
					String arcTitle = link.text();
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("arclink", arcLink);
					// The title and the link are added in the same pass, which keeps their indices
					// aligned with pager pages.
					titleData.add(arcTitle);
					linkcontainer.add(map);
				}

				// One image is fetched per pager page; pages past the strip's pictures stay empty.
				for (int i = 0; i < images.length && i < piccontainer.size(); i++) {
					String path = piccontainer.get(i).get("piclink").toString();
					URL url = new URL(path);
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					conn.setRequestMethod("GET");
					conn.setConnectTimeout(8000);
					InputStream in = conn.getInputStream();
					// The stream closes in finally even if decoding throws; decodeStream returns
					// null for data it can't decode, which leaves that slot empty.
					try {
						images[i] = BitmapFactory.decodeStream(in);
					} finally {
						in.close();
					}

				}

				return images;

			} catch (IOException e) {
				e.printStackTrace();
			}
			return images;
		}

	}

	/**
	 * Serves the prebuilt views from list, so getCount is always six and each page object is the
	 * view itself, which is why isViewFromObject compares identity.
	 */
	public class MyAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The view is only detached from the pager; it stays in list, and instantiateItem adds
			// it again later.
			container.removeView(list.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			View view = list.get(position);
			// The listener is set again each time the page is attached, and it captures that
			// page's position.
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// a page that the strip gave no link opens nothing
					if (position >= linkcontainer.size()) {
						return;
					}
					String viewPagerNewsPath = linkcontainer.get(position)
							.get("arclink").toString();
					Bundle bundle = new Bundle();
					bundle.putString("viewPagerNewsPath", viewPagerNewsPath);
					Intent intent = new Intent(Main.this, ViewPagerNews.class);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
			container.addView(list.get(position));
			return list.get(position);

		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menuButton:
			Intent intentMenu = new Intent(Main.this, Menu.class);
			startActivity(intentMenu);
			overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.abc_slide_out_top);
			break;
		case R.id.tvNotice:
			// getNotice can set noticeLink to null on failure, and in that case the tap does
			// nothing.
			if (noticeLink != null && !noticeLink.equals("")) {
				Intent intentNotice = new Intent(Main.this, Notice.class);
				intentNotice.putExtra("noticelinkkey", noticeLink);
				startActivity(intentNotice);
			}	
			break;
		}
	}

	/**
	 * Created during construction on the UI thread, so handleMessage runs there and may touch
	 * views. The codes are 0 for the notice text, 1 for its link and ADAPTER_DONE for the news
	 * list.
	 */
	@SuppressLint("HandlerLeak")
	private Handler messageListener = new Handler() {

		@SuppressLint("NewApi")
		@Override
		public void handleMessage(Message msg) {
			String notice;
			switch(msg.what){
			case 0:
				notice = msg.getData().getString("notice");
				tvNotice.setText(notice);
				pb2.setVisibility(View.GONE);
				
			case 1:
				noticeLink= msg.getData().getString("noticelink");
				break;
			
			// The adapter is attached only after GrabNewslist has built it, and the list spinner
			// is hidden then.
			case ADAPTER_DONE:
				newslist.setAdapter(newsadapter);
				pb_newslist.setVisibility(View.GONE);
				break;
			}
		}

	};

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Titles are indexed by page; a page without one shows no caption.
		tvTitles.setText(position < titleData.size() ? titleData.get(position) : "");
		
		// Cases 0 to 5 cover the six pages; each lights its own dot and darkens the other five.
		switch(position){
		case 0:dot1.setImageResource(R.drawable.whitedot);
				dot2.setImageResource(R.drawable.blackdot);
				dot3.setImageResource(R.drawable.blackdot);
				dot4.setImageResource(R.drawable.blackdot);
				dot5.setImageResource(R.drawable.blackdot);
				dot6.setImageResource(R.drawable.blackdot);break;
		case 1:
			dot1.setImageResource(R.drawable.blackdot);
			dot2.setImageResource(R.drawable.whitedot);
			dot3.setImageResource(R.drawable.blackdot);
			dot4.setImageResource(R.drawable.blackdot);
			dot5.setImageResource(R.drawable.blackdot);
			dot6.setImageResource(R.drawable.blackdot);break;
		case 2:
			dot1.setImageResource(R.drawable.blackdot);
			dot2.setImageResource(R.drawable.blackdot);
			dot3.setImageResource(R.drawable.whitedot);
			dot4.setImageResource(R.drawable.blackdot);
			dot5.setImageResource(R.drawable.blackdot);
			dot6.setImageResource(R.drawable.blackdot);break;
		case 3:
			dot1.setImageResource(R.drawable.blackdot);
			dot2.setImageResource(R.drawable.blackdot);
			dot3.setImageResource(R.drawable.blackdot);
			dot4.setImageResource(R.drawable.whitedot);
			dot5.setImageResource(R.drawable.blackdot);
			dot6.setImageResource(R.drawable.blackdot);break;
		case 4:
			dot1.setImageResource(R.drawable.blackdot);
			dot2.setImageResource(R.drawable.blackdot);
			dot3.setImageResource(R.drawable.blackdot);
			dot4.setImageResource(R.drawable.blackdot);
			dot5.setImageResource(R.drawable.whitedot);
			dot6.setImageResource(R.drawable.blackdot);break;
		case 5:
			dot1.setImageResource(R.drawable.blackdot);
			dot2.setImageResource(R.drawable.blackdot);
			dot3.setImageResource(R.drawable.blackdot);
			dot4.setImageResource(R.drawable.blackdot);
			dot5.setImageResource(R.drawable.blackdot);
			dot6.setImageResource(R.drawable.whitedot);break;
		}
	}

	/**
	 * Runs on a plain thread and takes the first link inside the list_box element. Both values go
	 * to the UI thread as messages, even when they are null after an IOException or on a page
	 * without such a link.
	 */
	public class getNotice implements Runnable {
		@Override
		public void run() {
			String StrNoticeLink=null,StrNotice = null;
			try {
				Document doc = Jsoup.connect(notice_path).timeout(20000).get();
				// first() yields null when no list_box link exists, leaving both values null.
				Element link = doc.getElementsByClass("list_box").select("a").first();
				
				if (link != null) {
					StrNoticeLink = link.attr("href");
					StrNotice = link.text();
				}

			} catch (IOException e) {
				e.printStackTrace();
			}

			// Results go through messageListener because this thread can't touch views.
			Message msg1 = Message.obtain();
			msg1.what=0;
			Bundle bundle = new Bundle();
			bundle.putString("notice", StrNotice);
			msg1.setData(bundle);
			messageListener.sendMessage(msg1);
			
			Message msg2 = Message.obtain();
			msg2.what=1;
			Bundle bundle2 = new Bundle();
			bundle2.putString("noticelink", StrNoticeLink);
			msg2.setData(bundle2);
			messageListener.sendMessage(msg2);
		}

	}
	
	/**
	 * The value is distinct from the codes 0 and 1 that getNotice sends, so the handler can tell
	 * the messages apart.
	 */
	private final int ADAPTER_DONE=333333;
	class GrabNewslist extends AsyncTask<String, Void, ArrayList<HashMap<String, Object>>>{

		@Override
		protected ArrayList<HashMap<String, Object>> doInBackground(
				String... params) {
			ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
			try {
				Document doc = Jsoup.connect(newslist_path).timeout(20000).get();
				if(doc != null){
					// Every anchor in the lists under d_list_txt becomes one item, holding its
					// text and raw href.
					Elements links = doc.getElementsByClass("d_list_txt").select("ul").select("a");
					for(Element link:links){
						HashMap<String,Object> map = new HashMap<String,Object>();
						String linktext = link.text();
						String linkhref = link.attr("href");
						map.put("newstext", linktext);
						map.put("newslink", linkhref);
						data.add(map);
					}
					return data;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			// On IOException the list is empty, so onPostExecute builds an empty adapter.
			return data;
		}
		
		@Override
		protected void onPostExecute(ArrayList<HashMap<String, Object>> result) {
			super.onPostExecute(result);
			// For example, 25 scraped items leave 10 in realdata_text now and 15 for later
			// loadData calls.
			fullData = result;
			realdata_text = new ArrayList<HashMap<String, Object>>();
			// The first ten items, or all when fewer, are shown at once, and loadData carries on
			// from there.
			for(int i=0;i<10&&i<fullData.size();i++){
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("newstext_key", fullData.get(i).get("newstext"));
				map.put("newslink_key", fullData.get(i).get("newslink"));
				realdata_text.add(map);
			}
			// Only newstext_key is bound to a view; newslink_key stays in the map for onItemClick.
			newsadapter = new SimpleAdapter(Main.this, realdata_text, R.layout.list_item, new String[]{"newstext_key"},
					new int[]{R.id.newsTitle});
			Message msg_done = Message.obtain();
			msg_done.what = ADAPTER_DONE;
			messageListener.sendMessage(msg_done);
		}
		
		
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list has no header views, so position indexes realdata_text directly.
		String linkhref = realdata_text.get(position).get("newslink_key").toString();
		Intent shtmlIntent = new Intent(this,ShowNews.class);
		Bundle bundle = new Bundle();
		bundle.putString("newslink", linkhref);
		shtmlIntent.putExtras(bundle);
		startActivity(shtmlIntent);
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Only the first, non-repeated back press opens the dialog, and returning true consumes
		// it, so the activity ends only through the confirm button.
		if (keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0) {
			new AlertDialog.Builder(this)
			.setMessage("确定要退出吗？")
			.setCancelable(true)
			.setPositiveButton("确定", new DialogInterface.OnClickListener(){

				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
					
				}
				
			})
			.setNegativeButton("取消", new DialogInterface.OnClickListener(){

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
				
			})
			.show();
			return true;
			}
		else if(keyCode==KeyEvent.KEYCODE_MENU){
			Intent intent=new Intent(this,Menu.class);
			startActivity(intent);
			overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.abc_slide_out_top);
		}
		return super.onKeyDown(keyCode, event);
	}

}
