/*
 * Shows a static screen built from the backfield layout, where the only wired behavior is a back
 * button that closes this activity and returns to the screen below it.
 */
package com.belvinix.wuhanfc.clubinfo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.belvinix.wuhanfc.R;
import com.belvinix.wuhanfc.tools.MySpinnerButton;

public class Backfield extends Activity implements OnClickListener {
	private MySpinnerButton myspinnerbt;
	private Button backToClubinfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.backfield);
		myspinnerbt=(MySpinnerButton) findViewById(R.id.spinner_btn);
		backToClubinfo=(Button) findViewById(R.id.backtoClubinfo);
		// The activity is the listener, and onClick needs no id check because this is the only
		// view registered.
		backToClubinfo.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
	
}
