/*
 * Registers itself as the one click listener for all six section buttons in onCreate, and onClick
 * chooses the activity to start by the clicked view's id. Menu never finishes itself here, so it
 * stays in the back stack under whichever section it starts.
 */
package com.belvinix.wuhanfc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Opened from Main's menu button and Menu key. Each button opens one section on top of this
 * screen, so a section's back button returns here.
 */
public class Menu extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.menu);
		// Every button shares this activity as its listener, so onClick must tell them apart by
		// id; a button left out of this list never starts its section.
		findViewById(R.id.toClubInfo).setOnClickListener(this);
		findViewById(R.id.toTournamentInfo).setOnClickListener(this);
		findViewById(R.id.toTicketsInfo).setOnClickListener(this);
		findViewById(R.id.toFunsClubEntry).setOnClickListener(this);
		findViewById(R.id.toAppRecomend).setOnClickListener(this);
		findViewById(R.id.toBusinessInfo).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// There is no default branch, so a click reported by any other view falls through and
		// starts nothing.
		switch (v.getId()) {
		case R.id.toClubInfo:
			startActivity(new Intent(this, ClubInfo.class));
			break;
		case R.id.toTournamentInfo:
			startActivity(new Intent(this, TournamentInfo.class));
			break;
		case R.id.toTicketsInfo:
			startActivity(new Intent(this, TicketsInfo.class));
			break;
		case R.id.toFunsClubEntry:
			startActivity(new Intent(this, FunsClubEntry.class));
			break;
		case R.id.toAppRecomend:
			startActivity(new Intent(this, AppRecomend.class));
			break;
		case R.id.toBusinessInfo:
			startActivity(new Intent(this, BusinessInfo.class));
			break;
		}
	}

}
