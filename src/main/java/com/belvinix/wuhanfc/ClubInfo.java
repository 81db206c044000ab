/*
 * Acts as a menu screen where nine image buttons each launch one club-information activity and a
 * back button closes the menu. initialise looks up every button in the inflated layout and
 * registers this activity as their shared click listener. onClick then dispatches on the clicked
 * view's id.
 */
package com.belvinix.wuhanfc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.belvinix.wuhanfc.clubinfo.ClubCoachs;
import com.belvinix.wuhanfc.clubinfo.ClubHistroyResults;
import com.belvinix.wuhanfc.clubinfo.ClubJianJie;
import com.belvinix.wuhanfc.clubinfo.ClubLiShi;
import com.belvinix.wuhanfc.clubinfo.ClubPlayers;
import com.belvinix.wuhanfc.clubinfo.ClubShirt;
import com.belvinix.wuhanfc.clubinfo.ClubTeamSong;
import com.belvinix.wuhanfc.clubinfo.ClubZhuanhui;
import com.belvinix.wuhanfc.clubinfo.ZhuChang;

public class ClubInfo extends Activity implements View.OnClickListener {
	private Button backToMenu;
	/**
	 * Kept only so initialise can register listeners; after that, dispatch goes by view id, not by
	 * these references.
	 */
	private ImageButton jianjie, lishi, zhuchang, bisaifu, duige, zhanji,
			jiaolianzu, qiuyuan, zhuanhui;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.clubinfo);
		// Must follow setContentView, because findViewById searches the current content view;
		// called earlier it returns null and the setOnClickListener calls throw.
		initialise();
	}

	private void initialise() {
		backToMenu = (Button) findViewById(R.id.backtomenu);
		backToMenu.setOnClickListener(this);
		jianjie = (ImageButton) findViewById(R.id.jianjie);
		jianjie.setOnClickListener(this);
		lishi = (ImageButton) findViewById(R.id.lishi);
		lishi.setOnClickListener(this);
		zhuchang = (ImageButton) findViewById(R.id.zhuchang);
		zhuchang.setOnClickListener(this);
		bisaifu = (ImageButton) findViewById(R.id.bisaifu);
		bisaifu.setOnClickListener(this);
		duige = (ImageButton) findViewById(R.id.duige);
		duige.setOnClickListener(this);
		zhanji = (ImageButton) findViewById(R.id.zhanji);
		zhanji.setOnClickListener(this);
		jiaolianzu = (ImageButton) findViewById(R.id.jiaolianzu);
		jiaolianzu.setOnClickListener(this);
		qiuyuan = (ImageButton) findViewById(R.id.qiuyuan);
		qiuyuan.setOnClickListener(this);
		zhuanhui = (ImageButton) findViewById(R.id.zhuanhui);
		zhuanhui.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each id maps to exactly one target activity; a button registered in initialise without a
		// case here is ignored, since the switch has no default.
		switch (v.getId()) {
		case R.id.backtomenu:
			this.finish();
			break;
		case R.id.jianjie:
			Intent jianjie = new Intent(this, ClubJianJie.class);
			startActivity(jianjie);
			break;
		case R.id.lishi:
			Intent lishi = new Intent(this, ClubLiShi.class);
			startActivity(lishi);
			break;
		case R.id.zhuchang:
			Intent zhuchang = new Intent(this, ZhuChang.class);
			startActivity(zhuchang);
			break;
		case R.id.bisaifu:
			Intent bisaifu = new Intent(this, ClubShirt.class);
			startActivity(bisaifu);
			break;
		case R.id.duige:
			Intent duige = new Intent(this, ClubTeamSong.class);
			startActivity(duige);
			break;
		case R.id.zhanji:
			Intent zhanji = new Intent(this, ClubHistroyResults.class);
			startActivity(zhanji);
			break;
		case R.id.jiaolianzu:
			Intent jiaolianzu = new Intent(this, ClubCoachs.class);
			startActivity(jiaolianzu);
			break;
		case R.id.qiuyuan:
			Intent qiuyuan = new Intent(this, ClubPlayers.class);
			startActivity(qiuyuan);
			break;
		case R.id.zhuanhui:
			Intent zhuanhui = new Intent(this, ClubZhuanhui.class);
			startActivity(zhuanhui);
			break;
		}
	}

}
