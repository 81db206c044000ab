/*
 * Displays a static business-info layout whose only wired control is a back button that finishes
 * the activity, returning to the screen that started it.
 */
package com.belvinix.wuhanfc;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class BusinessInfo extends Activity {
	private Button backToMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.businessinfo);
		backToMenu = (Button) findViewById(R.id.backtomenu);
		backToMenu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				BusinessInfo.this.finish();
				
			}
		});
	}

}
