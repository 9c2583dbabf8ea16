/*
 * Shows the second-hand tax breakdown sent by the calculator screen. initData reads the TaxResult
 * and unit price from the intent and writes each formatted amount into its label. The buyer total
 * is deed tax plus handling fee, and the seller total is business tax plus income tax. The
 * recommend button opens the second-hand listing with the unit price when AppContext allows it;
 * otherwise it is grayed and gets no listener.
 */
package com.ralsanex.platform.calculator;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.common.util.ImageUtil;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.impl.TitleActivity;
import com.ralsanex.platform.secondhandhouse.SecondHandHouseActivity;
import com.ralsanex.platform.util.DataCollectionUtil;

import java.text.DecimalFormat;

public class TaxResultActivity extends TitleActivity implements View.OnClickListener {

	String price = null;

	private String getNumber(double number) {
		// "0.00" keeps a leading zero, so 0.5 becomes "0.50" before formNum trims it.
		DecimalFormat df = new DecimalFormat("0.00");
		return df.format(number);
	}
	
	/**
	 * Drops a zero fraction and appends 元, e.g. 1500.00 becomes "1500元". A zero amount formats as
	 * "0.00" and ends up as "0元".
	 */
	String formNum(double number){
		String result=getNumber(number);
		
		// A nonzero fraction is kept, e.g. 12.5 gives "12.50元".
		if(result.endsWith(".00") || result.equals(".00")){
			result=result.substring(0, result.lastIndexOf("."));
		}
		result=result+"元";
		return result;
	}
	
	void initData() {
		Intent intent = getIntent();
		// Without a TaxResult extra the labels keep their layout text.
		if (intent != null) {
			TaxResult result = (TaxResult) intent.getSerializableExtra("TaxResult");
			price = intent.getStringExtra("price");
			if (result != null) {
				setText(R.id.tax_resuilt_deedtax, formNum(result.consumersDeedtax));
				setText(R.id.tax_resuilt_handingfee, formNum(result.consumersHandlingfee));
				setText(R.id.tax_resuilt_businesstax, formNum(result.sellerBusinessTax));
				setText(R.id.tax_resuilt_incometax, formNum(result.sellerIncomeTax));
				// Totals are summed before formatting, e.g. 45000 + 250 gives "合计：45250元".
				setText(R.id.tax_resuilt_consumers_totle, "合计：" + formNum(result.consumersDeedtax+ result.consumersHandlingfee));
				setText(R.id.tax_resuilt_sellortotle, "合计："+formNum(result.sellerBusinessTax + result.sellerIncomeTax));
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left:
			this.finish();
			break;
		case R.id.title_btn_right1:
			Intent intent = new Intent(getApplicationContext(), CalculatorHelp.class);
			intent.putExtra("formId", 0);
			startActivity(intent);
			break;
		case R.id.tax_result_recomand:
			DataCollectionUtil.sendUMengData(getApplicationContext(), "tax_calculate_recommendation",
					"建议您购买的二手房");
			Intent intents = new Intent(getApplicationContext(), SecondHandHouseActivity.class);
			intents.putExtra("price", price);
			// The price is handed over both as an extra and through the listing activity's static
			// field.
			SecondHandHouseActivity.price = price;
			startActivity(intents);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("计算结果");

		addView(getLayoutInflater().inflate(R.layout.tax_result_oldhouse, null));
		// Must follow addView, because setText looks the labels up in the inflated layout.
		initData();
		hideButton(btnRight2);
		showButton(btnRight1, R.drawable.btn_help);
		btnLeft.setOnClickListener(this);
		btnRight1.setOnClickListener(this);
		// When second-hand listings are unsupported the button image is converted to grayscale and
		// no click listener is set.
		if (!AppContext.isSupportSecondHouse) {

			Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.btn_recommand_old);
			Bitmap gray = ImageUtil.toGrayscale(bitmap);

			findViewById(R.id.tax_result_recomand).setBackgroundDrawable(new BitmapDrawable(gray));
		} else {
			findViewById(R.id.tax_result_recomand).setOnClickListener(this);
		}
	}

	void setText(int id, String value) {
		TextView view = (TextView) findViewById(id);
		view.setText(value);
	}

}
