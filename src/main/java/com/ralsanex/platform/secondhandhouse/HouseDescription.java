/*
 * Shows the house description passed in the "text" extra as a scrollable text view under a title
 * bar whose right buttons are hidden; onClick finishes the activity, and only the back button is
 * registered.
 */
package com.ralsanex.platform.secondhandhouse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.impl.TitleActivity;

public class HouseDescription extends TitleActivity implements
		View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		btnLeft.setOnClickListener(this);
		hideButton(btnRight1);
		hideButton(btnRight2);
		setTitle("房源描述");
			Intent intent = getIntent();
		String text = intent.getStringExtra("text");
		// A missing or empty text returns early, which leaves only the title bar on screen.
		if (text==null||text.equals("")) {
			return;
		}
		TextView textView = new TextView(getApplicationContext());
		textView.setText(text);
		// The top, right and bottom padding are 10 units scaled by AppContext.density (density 2
		// gives 20 px), while the left padding stays at a raw 10 px.
		int padding = (int) (10 * AppContext.density);
		textView.setPadding(10,padding,padding, padding);
		// The ARGB value gives partly transparent black text.
		textView.setTextColor(0xaf000000);
		ScrollView scrollView = new ScrollView(getApplicationContext());
		scrollView.addView(textView);
		addView(scrollView);
	}

	@Override
	public void onClick(View v) {
		finish();
	}

}
