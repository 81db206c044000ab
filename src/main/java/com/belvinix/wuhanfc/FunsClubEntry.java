/*
 * Offers four buttons that each open FunsClub on a different fixed web address, plus a back button
 * that finishes the screen. All five buttons share this activity as click listener, and onClick
 * chooses the address by the clicked view's id.
 */
package com.belvinix.wuhanfc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class FunsClubEntry extends Activity implements View.OnClickListener {
	private Button back;
	private Button entry1, entry2, entry3, entry4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.funsclubentry);
		back = (Button) findViewById(R.id.backtomenu);
		entry1 = (Button) findViewById(R.id.entry1);
		entry2 = (Button) findViewById(R.id.entry2);
		entry3 = (Button) findViewById(R.id.entry3);
		entry4 = (Button) findViewById(R.id.entry4);
		back.setOnClickListener(this);
		entry1.setOnClickListener(this);
		entry2.setOnClickListener(this);
		entry3.setOnClickListener(this);
		entry4.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The four entry cases differ only in the address string; each puts it in a Bundle under
		// "entryPath", which must match the key FunsClub reads with getStringExtra, or FunsClub
		// receives null.
		switch (v.getId()) {
		case R.id.backtomenu:
			this.finish();
			break;
		case R.id.entry1:
			// The query parameters are already percent-encoded, so the string is handed to the
			// WebView as is.
			String entry1_path = "http://tieba.baidu.com/mo/q---ECC127BDE9EE34EB84C47D3016DDF439%3AFG%3D1--1-3-0--1--wapp_1399552801022_253/m?word=%E6%B9%96%E5%8C%97%E7%BB%BF%E8%8C%B5&tn6=bdISP&tn4=bdKSW&tn7=bdPSB&lp=1050&sub4=%E8%BF%9B%E5%90%A7";
			Bundle bundle1 = new Bundle();
			Intent intent1 = new Intent(FunsClubEntry.this,
					FunsClub.class);
			bundle1.putString("entryPath", entry1_path);
			// putExtras adds the bundle's entries to the intent's extras, so FunsClub reads the
			// value straight from the intent without unpacking a bundle.
			intent1.putExtras(bundle1);
			startActivity(intent1);
			break;
		case R.id.entry2:
			String entry2_path = "http://tieba.baidu.com/mo/q---ECC127BDE9EE34EB84C47D3016DDF439%3AFG%3D1--1-3-0--1--wapp_1399552801022_253/m?word=%E6%AD%A6%E6%B1%89%E5%8D%93%E5%B0%94&tn6=bdISP&tn4=bdKSW&tn7=bdPSB&lp=1050&sub4=%E8%BF%9B%E5%90%A7";
			Bundle bundle2 = new Bundle();
			Intent intent2 = new Intent(FunsClubEntry.this,
					FunsClub.class);
			bundle2.putString("entryPath", entry2_path);
			intent2.putExtras(bundle2);
			startActivity(intent2);
			break;
		case R.id.entry3:
			String entry3_path = "http://bbs.hbfootball.com/";
			Bundle bundle3 = new Bundle();
			Intent intent3 = new Intent(FunsClubEntry.this,
					FunsClub.class);
			bundle3.putString("entryPath", entry3_path);
			intent3.putExtras(bundle3);
			startActivity(intent3);
			break;
		case R.id.entry4:
			String entry4_path = "http://tieba.baidu.com/mo/q---ECC127BDE9EE34EB84C47D3016DDF439%3AFG%3D1--1-3-0--1--wapp_1399552801022_253/m?word=%E6%AD%A6%E6%B1%89FC&tn6=bdISP&tn4=bdKSW&tn7=bdPSB&lp=1050&sub4=%E8%BF%9B%E5%90%A7";
			Bundle bundle4 = new Bundle();
			Intent intent4 = new Intent(FunsClubEntry.this,
					FunsClub.class);
			bundle4.putString("entryPath", entry4_path);
			intent4.putExtras(bundle4);
			startActivity(intent4);
			break;
		}
	}
}
