/*
 * Shows either a league standings table or a scorers table in one ListView, scraped from web
 * pages. onCreate and the standings button start GrabContent, and the scorers button starts
 * GrabContent2. Each task parses the first tbody off the UI thread, builds a MySimpleAdapter in
 * onPostExecute, then posts message 1 or 2 so the handler swaps that adapter in and hides the
 * progress bar. Both tables share the four header TextViews and the four row view ids, so onClick
 * rewrites the header text before each load. The back button finishes the activity.
 */
package com.belvinix.wuhanfc;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * 
 * 功能: 
 * 点击推荐赛事界面下的“数据中心”出现要显示的信息界面，
 * 可以点击积分榜和射手榜查看对应的信息。
 *
 */
public class StaticCenter extends Activity implements View.OnClickListener{
	private Button jifenbang,sheshoubang;
	//数据来源数组
	private ArrayList<HashMap<String, Object>> data1,data2;
	//listView
	private ListView list;
	//返回按钮
	private Button back;
	//进度条
	private ProgressBar pb_statics;
	
	//表头文字
	private TextView title1,title2,title3,title4;
	
	//适配器
	private MySimpleAdapter adapter1,adapter2;
	
	//handler来刷新ListView数据显示
	private Handler handler=new Handler(){
		// Runs on the main thread because the Handler is created with the looper of the thread
		// that constructs the activity. Message 1 shows the standings and message 2 the scorers;
		// any other value is ignored.
		public void handleMessage(Message msg){
			switch(msg.what){
			case 1:
				list.setAdapter(adapter1);
				pb_statics.setVisibility(View.GONE);
				break;
			case 2:
				list.setAdapter(adapter2);
				pb_statics.setVisibility(View.GONE);
				break;
				
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jifenbang);
		
		pb_statics =(ProgressBar)findViewById(R.id.pbStatics);
		
		//表头文字
		title1=(TextView) findViewById(R.id.tvTitle1);
		title2=(TextView) findViewById(R.id.tvTitle2);
		title3=(TextView) findViewById(R.id.tvTitle3);
		title4=(TextView) findViewById(R.id.tvTitle4);
		
		//返回按钮
		back =(Button) findViewById(R.id.backImageButton);
		back.setOnClickListener(this);
		
		jifenbang=(Button)findViewById(R.id.btJifenbang);
		sheshoubang=(Button)findViewById(R.id.btSheshoubang);
		
		jifenbang.setOnClickListener(this);
		sheshoubang.setOnClickListener(this);
		
		list=(ListView)findViewById(R.id.jifenbanglist);
		
		//显示积分榜
		String jifenbangpath="http://sports.sina.com.cn/b/2014-03-23/18047067888.shtml";		
		// Standings load on start so the list is not empty. The first load and each button press
		// create a new task, since an AsyncTask instance can be executed only once.
		new GrabContent().execute(jifenbangpath);
	}

	class GrabContent extends AsyncTask<String,Void,ArrayList<HashMap<String, Object>>>{

		@Override
		protected ArrayList<HashMap<String, Object>> doInBackground(String... path) {
			// The list is recreated on every run, so a repeated load replaces the old rows rather
			// than appending. If the fetch fails, this empty list is still returned and the table
			// shows no rows.
			data1 = new ArrayList<HashMap<String, Object>>();
			
			//获取内容
			
			try {							
				Document doc;					
				doc = Jsoup.connect(path[0]).timeout(20000).get();					
				// Only the first tbody on the page is read, and rows are then addressed purely by
				// position.
				Element content = doc.select("tbody").first();
				
				// Children 2 through 17 are taken, 16 rows in total; children 0 and 1 are skipped.
				for(int i=2;i<18;i++){
					HashMap<String, Object> item = new HashMap<String, Object>();
					 Element row= content.child(i);
					 String rank= row.child(0).text();
					 String teamname= row.child(1).text();
					 String round= row.child(2).text();
					 // Cell 9, the tenth cell of the row, is used as the points value; cells 3 to
					 // 8 are not read.
					 String score= row.child(9).text();
					 item.put("rank", rank);
					 item.put("teamname", teamname);
					 item.put("round", round);
					 item.put("score", score);
					 data1.add(item);
				}
				
			} 
			catch (IOException e) {
							
				e.printStackTrace();
							
			}
			return data1;
			
		}
		//adapter给ListView适配，handler显示
		@Override
		protected void onPostExecute(ArrayList<HashMap<String, Object>> result) {
			super.onPostExecute(result);
			// Keys and view ids pair by position: rank goes to list_rank, teamname to list_name,
			// round to list_round, and score to list_score.
			adapter1=new  MySimpleAdapter(
					StaticCenter.this,
					result,
					R.layout.jifenbang_item, 
					new String[]{"rank","teamname","round","score"}, 
					new int[]{R.id.list_rank,R.id.list_name,R.id.list_round,R.id.list_score});
			
			//通知handler显示ListView
			Message msg =Message.obtain();
			msg.what=1;
			handler.sendMessage(msg);
		}
		
		}
	 class GrabContent2 extends AsyncTask<String, Void, ArrayList<HashMap<String, Object>>>{

		@Override
		protected ArrayList<HashMap<String, Object>> doInBackground(String... urls) {
			
			data2 = new ArrayList<HashMap<String, Object>>();
			
			try {
				//获取内容
				
				Document doc = Jsoup.connect(urls[0]).timeout(20000).get();
				Element content = doc.select("tbody").first();
				String player,team,goals;
				
				for(int i=2;i<18;i++){
					HashMap<String, Object> item2 = new HashMap<String, Object>();
					// The player comes from cell 1, the team from cell 2 and the goals from cell
					// 3; cell 0 is not read.
					player = content.child(i).child(1).text();
					team = content.child(i).child(2).text();
					goals = content.child(i).child(3).text();
					// Rank comes from the loop index, not the page. For example, i = 2 gives rank
					// 1 and i = 17 gives rank 16. It is stored as an Integer.
					item2.put("rank", i-1);
					item2.put("player", player);
					item2.put("team", team);
					item2.put("goals", goals);
					data2.add(item2);
				}
				
			} 
			catch (IOException e) {
							
				e.printStackTrace();							
			}
			return data2;
		}
		
		//适配器给ListView适配，handler显示
		@Override
		protected void onPostExecute(ArrayList<HashMap<String, Object>> result) {
			super.onPostExecute(result);
			// Reuses the standings view ids, so the player shows in list_name, the team in
			// list_round and the goals in list_score, under the headers set in onClick.
			adapter2 = new MySimpleAdapter(
					StaticCenter.this,
					result,
					R.layout.sheshoubang_item, 
					new String[]{"rank","player","team","goals"}, 
					new int[]{R.id.list_rank,R.id.list_name,R.id.list_round,R.id.list_score});
			
			Message msg2 = Message.obtain();
			msg2.what=2;
			handler.sendMessage(msg2);
		}
	}
	//adapter
	public class MySimpleAdapter extends SimpleAdapter { 		
        public MySimpleAdapter(Context context, List<? extends Map<String, ?>> data, 
                        int resource, String[] from, int[] to) { 
        	
                super(context, data, resource, from, to); 
        	} 
        @Override 
        public View getView(int position, View convertView, ViewGroup parent) {

                View view = super.getView(position, convertView, parent);
                
                // Rows alternate by position over two colours: position 0 is white and position 1
                // light grey, and position 5 gives 5 % 2 = 1, so grey. The colour is set on every
                // call because a recycled convertView still carries the background of its previous
                // row.
                int[] colors = new int[] { Color.WHITE ,Color.rgb(230,226,224)};            
                int colorPos = position % colors.length;
                view.setBackgroundColor(colors[colorPos]);                
                return view; 
        }
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		// The header text must match the table being loaded, because both tables share these four
		// TextViews.
		case R.id.btJifenbang:
			title1.setText("排名");
			title2.setText("球队");
			title3.setText("轮次");
			title4.setText("积分");
			//点击积分榜按钮时才显示进度条，进度完成handler完成显示
			pb_statics.setVisibility(View.VISIBLE);
			String jifenbangpath="http://sports.sina.com.cn/b/2014-03-23/18047067888.shtml";		
			new GrabContent().execute(jifenbangpath);
			break;
		case R.id.btSheshoubang:
			title1.setText("排名");
			title2.setText("球员");
			title3.setText("球队");
			title4.setText("进球数");
			pb_statics.setVisibility(View.VISIBLE);
			String sheshoupath = "http://sports.sina.com.cn/b/2014-03-15/16047067891.shtml";
			new GrabContent2().execute(sheshoupath);
			break;
		case R.id.backImageButton:
			this.finish();
			break;
		}
		
	}
}
