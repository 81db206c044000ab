/*
 * Displays a fixed layout whose only behavior is a back button that closes the activity.
 */
package com.belvinix.wuhanfc.clubinfo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.belvinix.wuhanfc.R;

public class ClubShirt extends Activity{
	private Button backToClubinfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clubshirt);
		backToClubinfo=(Button) findViewById(R.id.backtoClubinfo);
		// Because this is an anonymous listener, ClubShirt.this is needed to reach the activity's
		// finish.
		backToClubinfo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ClubShirt.this.finish();
			}
		});
	}
	
}
