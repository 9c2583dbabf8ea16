/*
 * A help screen that shows the mortgage help layout when the "formId" extra is 1 (the default when
 * the extra is absent) and the tax help layout for any other value. Both right buttons are hidden,
 * and the left button closes the screen.
 */
package com.ralsanex.platform.calculator;

import android.os.Bundle;
import android.view.View;

import com.ralsanex.platform.R;
import com.ralsanex.platform.impl.TitleActivity;

public class CalculatorHelp extends TitleActivity implements View.OnClickListener{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int help_type = getIntent().getIntExtra("formId",1);
		hideButton(btnRight1);
		hideButton(btnRight2);
		btnLeft.setOnClickListener(this);
		View help = null;
		if(help_type == 1){
			setTitle("房屋贷款帮助");
			help = getLayoutInflater().inflate(R.layout.calculator_help_mortgage,null);
		}else{
			setTitle("税费贷款帮助");
			help = getLayoutInflater().inflate(R.layout.calculator_help_tax,null);
		}	
		addView(help);
	}

	@Override
	public void onClick(View v) {
		finish();
	}

}
