/*
 * Shows coach image buttons and a back button, all routed to one click handler on the activity.
 * The handler switches on the clicked view's id. The back button finishes the activity, and the
 * baisaike and zhengbin buttons each launch their own detail activity.
 */
package com.belvinix.wuhanfc.clubinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;

import com.belvinix.wuhanfc.R;
import com.belvinix.wuhanfc.clubinfo.coachs.BaisaikeInfo;
import com.belvinix.wuhanfc.clubinfo.coachs.ZhengbinInfo;

public class ClubCoachs extends Activity implements OnClickListener{
	private Button backToClubinfo;
	private ImageButton baisaike;
	private ImageButton nigula;
	private ImageButton zhengbin;
	private ImageButton liuwuyi;
	private ImageButton liuwei;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clubcoachs);
		backToClubinfo=(Button) findViewById(R.id.backtoClubinfo);
		baisaike=(ImageButton) findViewById(R.id.baisaike);
		nigula=(ImageButton) findViewById(R.id.nigula);
		zhengbin=(ImageButton) findViewById(R.id.zhengbin);
		liuwuyi=(ImageButton) findViewById(R.id.liuwuyi);
		liuwei=(ImageButton) findViewById(R.id.liuwei);
		// Every button shares this activity as its listener, so onClick must tell them apart by
		// view id.
		backToClubinfo.setOnClickListener(this);
		baisaike.setOnClickListener(this);
		nigula.setOnClickListener(this);
		zhengbin.setOnClickListener(this);
		liuwuyi.setOnClickListener(this);
		liuwei.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Ids without a case fall to default and are ignored.
		switch (v.getId()) {
		case R.id.backtoClubinfo:
			finish();
			break;
		case R.id.baisaike:
			// The intent names its target class explicitly, so that class must be declared as an
			// activity in the manifest.
			Intent baisaike=new Intent(ClubCoachs.this, BaisaikeInfo.class);
			startActivity(baisaike);
			break;
		case R.id.zhengbin:
			Intent zhengbin=new Intent(ClubCoachs.this, ZhengbinInfo.class);
			startActivity(zhengbin);
			break;
		default:
			break;
		}
	}
	
}
