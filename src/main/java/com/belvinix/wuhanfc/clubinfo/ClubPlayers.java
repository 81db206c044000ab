/*
 * Lists player image buttons and a back button, and opens a detail activity for a player when that
 * player is tapped. onCreate binds every button and registers the activity as their common
 * listener. onClick then picks the destination from the view id, so each listed id maps to exactly
 * one target class.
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
import com.belvinix.wuhanfc.clubinfo.players.Beinaduo;
import com.belvinix.wuhanfc.clubinfo.players.Kangzhenjie;
import com.belvinix.wuhanfc.clubinfo.players.Leiyaer;
import com.belvinix.wuhanfc.clubinfo.players.Tansi;
import com.belvinix.wuhanfc.tools.MySpinnerButton;

public class ClubPlayers extends Activity implements OnClickListener{
	private MySpinnerButton mySpinnerButton;
	private Button backToClubInfo;
	private ImageButton tansi;
	private ImageButton leiyaer;
	private ImageButton beinaduo;
	private ImageButton kangzhenjie;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clubplayers);
		mySpinnerButton=(MySpinnerButton) findViewById(R.id.spinner_btn);
		backToClubInfo=(Button) findViewById(R.id.backtoClubinfo);
		tansi=(ImageButton) findViewById(R.id.tansi);
		leiyaer=(ImageButton) findViewById(R.id.leiyaer);
		beinaduo=(ImageButton) findViewById(R.id.beinaduo);
		kangzhenjie=(ImageButton) findViewById(R.id.kangzhenjie);
		
		// Listener registration must follow the findViewById calls; a button missing from the
		// layout would make findViewById return null and this call throw.
		backToClubInfo.setOnClickListener(this);
		tansi.setOnClickListener(this);
		leiyaer.setOnClickListener(this);
		beinaduo.setOnClickListener(this);
		kangzhenjie.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Starting a detail activity leaves this one on the back stack, so finishing the detail
		// screen returns here, while the back button removes this screen itself.
		switch (v.getId()) {
		case R.id.backtoClubinfo:
			finish();
			break;
		case R.id.tansi:
			Intent tansi=new Intent(ClubPlayers.this, Tansi.class);
			startActivity(tansi);
			break;
		case R.id.leiyaer:
			Intent leiyaer=new Intent(ClubPlayers.this, Leiyaer.class);
			startActivity(leiyaer);
			break;
		case R.id.beinaduo:
			Intent beinaduo=new Intent(ClubPlayers.this, Beinaduo.class);
			startActivity(beinaduo);
			break;
		case R.id.kangzhenjie:
			Intent kangzhenjie=new Intent(ClubPlayers.this, Kangzhenjie.class);
			startActivity(kangzhenjie);
			break;
		default:
			break;
		}
	}
}
