/*
 * Keeps POSITIONS and SCREENS as parallel arrays, so the row index that the popup reports picks
 * both the label compared with the button's own text and the activity to start. The hosting
 * context is cast to Activity, so the button only works when inflated inside an activity.
 */
package com.belvinix.wuhanfc.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListPopupWindow;

import com.belvinix.wuhanfc.clubinfo.Backfield;
import com.belvinix.wuhanfc.clubinfo.ClubPlayers;
import com.belvinix.wuhanfc.clubinfo.Gatekeeper;
import com.belvinix.wuhanfc.clubinfo.Midfield;

/**
 * Shows the current position's name, given by the layout. A click drops down the four positions;
 * picking another one opens its screen in place of the current one.
 */
public class MySpinnerButton extends Button implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	/**
	 * Same order as SCREENS: index 1 pairs the second name with Midfield. The comparison in
	 * onItemClick needs these names to match the layout's button text exactly.
	 */
	private static final String[] POSITIONS = { "前锋", "中场", "后卫", "门将" };
	private static final Class<?>[] SCREENS = { ClubPlayers.class, Midfield.class,
			Backfield.class, Gatekeeper.class };
	private ListPopupWindow dropDown;

	public MySpinnerButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// A new popup is built on every click; dropDown keeps only the latest one, which is the
		// one onItemClick dismisses.
		dropDown = new ListPopupWindow(getContext());
		dropDown.setAdapter(new ArrayAdapter<String>(getContext(),
				android.R.layout.simple_list_item_1, POSITIONS));
		dropDown.setAnchorView(this);
		dropDown.setOnItemClickListener(this);
		dropDown.show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dropDown.dismiss();
		// When the picked name equals the button's text, the screen already shows that position,
		// so nothing starts and the screen stays open.
		if (!POSITIONS[position].contentEquals(getText())) {
			Activity screen = (Activity) getContext();
			screen.startActivity(new Intent(screen, SCREENS[position]));
			// Finishing right after starting replaces the screen instead of stacking it, so back
			// does not return to the previous position.
			screen.finish();
		}
	}

}
