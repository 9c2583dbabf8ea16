/*
 * Lets the user pick a down payment as a tenth-based ratio of a total price, or type an amount,
 * and returns it to the calling screen with result code 2. The caller supplies the total and the
 * current down payment as the "total" and "sf" string extras. Tapping a row computes the amount,
 * stores the row index in shared preferences and finishes at once. Leaving by back or the title's
 * left button instead returns the typed text and sets the "isSelect" flag. While that flag is 0,
 * the saved row's check mark is shown again on the next opening.
 */
package cn.com.dradafen.calculator.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

import cn.com.dradafen.R;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.calculator.bean.FirstPayBean;
import cn.com.dradafen.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首付的界面
 * 
 */
public class FirstPayActivity extends TitleActivity implements View.OnClickListener
{

	/**
	 * -1 means no row has been tapped on this screen, so the adapter hides every check mark until
	 * a tap sets it.
	 */
	private int selectPosition = -1;
	private List<FirstPayBean> namesList;
	private FirstPayBean selectBrand;
	private ListView mListView;
	private final int numPosition=0;
	private String value="三成";
	private EditText mFirstPay_moneyEdt;
	/**
	 * Stays 0 until a row is tapped; the back paths treat 0 plus an empty field as "nothing
	 * chosen" and refuse to leave.
	 */
	private int bilx = 0;
	private String sf;
	private String total;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		View v = View.inflate(this, R.layout.esf_activity_firstpay, null);
		addView(v);
		setTitle("首付");
		// Must run before setText below, because initData is where mFirstPay_moneyEdt is looked
		// up.
		initData();
		total = getIntent().getStringExtra("total");
		sf = getIntent().getStringExtra("sf");
		mFirstPay_moneyEdt.setText(sf);
	}
	private void initData()
	{
		namesList = new ArrayList<FirstPayBean>();
		FirstPayBean f1 = new FirstPayBean("二成");
		FirstPayBean f2 = new FirstPayBean("三成");
		FirstPayBean f3 = new FirstPayBean("四成");
		FirstPayBean f4 = new FirstPayBean("五成");
		FirstPayBean f5 = new FirstPayBean("六成");
		FirstPayBean f6 = new FirstPayBean("七成");
		FirstPayBean f7 = new FirstPayBean("八成");
		FirstPayBean f8 = new FirstPayBean("九成");
		namesList.add(f1);
		namesList.add(f2);
		namesList.add(f3);
		namesList.add(f4);
		namesList.add(f5);
		namesList.add(f6);
		namesList.add(f7);
		namesList.add(f8);
		mFirstPay_moneyEdt = (EditText) findViewById(R.id.firstPay_moneyEdt);
		mListView = (ListView) findViewById(R.id.firstPay_lv);
		MyAdapter myAdapter = new MyAdapter(this, namesList);
		
		mListView.setAdapter(myAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id)
			{
				AnalyticsAgent.trackItemClick(parent,view,position);
				selectPosition = position;
				// The index is saved so the check mark can be restored on a later opening while
				// "isSelect" is still 0.
				SharedPreferenceUtil.saveInt(FirstPayActivity.this, "select", selectPosition);
				SharedPreferenceUtil.removeString(FirstPayActivity.this, "isSelect");
				myAdapter.notifyDataSetChanged();
				selectBrand = namesList.get(position);
				value = selectBrand.getBandname();
				// Row 0 ("二成") maps to 2 tenths, so with total "100" and row 1 the amount is
				// (int)(100*3*0.1) = 30; the cast drops the fraction.
				bilx = position+2;
				mFirstPay_moneyEdt.setText(String.valueOf((int)((Integer.parseInt(total))*(bilx)*0.1)));
				Intent i = new Intent();
				i.putExtra("value", value);
				i.putExtra("selectPosition", selectPosition);
				i.putExtra("numberv", String.valueOf((int)((Integer.parseInt(total))*(bilx)*0.1)));
				// The same truncated amount is returned as "numberv" next to the label and index.
				setResult(2,i);
				finish();
			}
		});
		// Restores the check mark only when no back-path exit has set "isSelect" to 1 since the
		// last row tap.
		if(SharedPreferenceUtil.getInt(this, "isSelect", 0)==0)
		{
			// Posted so it runs after the list has laid out its rows; before that getChildAt finds
			// no children.
			mListView.post(new Runnable(){
				@Override
				public void run()
				{
					// getChildAt counts visible rows only, and the default of 1 marks the second
					// row; a null row is skipped.
					View row = mListView.getChildAt(SharedPreferenceUtil.getInt(FirstPayActivity.this, "select", 1));
					if (row != null)
					{
						ImageView mDuigou = (ImageView) row.findViewById(R.id.duigou_img);
						mDuigou.setVisibility(View.VISIBLE);
					}
				}});
		}
		
		View v_line = findViewById(R.id.firstPay_linear);
		v_line.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				try{
					InputMethodManager inputmanger = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
					inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}catch(Exception e){
					e.printStackTrace();
				}
				// Returning false lets the touch go on to normal handling after the keyboard is
				// hidden.
				return false;
			}
		});
		
	}

	@Override
	protected void onPause()
	{
		// Hides the keyboard only when a view holds focus, since the window token comes from that
		// view.
		if (FirstPayActivity.this.getCurrentFocus() != null)
		{
			InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(FirstPayActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		super.onPause();
	}

	public class MyAdapter extends BaseAdapter
	{

		List<FirstPayBean> brandsList;
		LayoutInflater mInflater;
		Context context;

		public MyAdapter(Context context, List<FirstPayBean> list)
		{
			this.context = context;
			this.brandsList = list;
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount()
		{
			return brandsList.size();
		}

		@Override
		public Object getItem(int position)
		{
			// Returns the index, not the bean; callers needing the bean read namesList directly.
			return position;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder;
			if (convertView == null)
			{
				convertView = mInflater.inflate(R.layout.esf_item_firstpayrate,
						parent, false);
				holder = new ViewHolder();
				holder.name = (TextView) convertView.findViewById(R.id.id_name);
				
				holder.select = (ImageView)convertView.findViewById(R.id.duigou_img);
				convertView.setTag(holder);
			} else
			{
				holder = (ViewHolder) convertView.getTag();
			}
			holder.name.setText(brandsList.get(position).getBandname());
			// 对选择的品牌呈现对钩标识
			if (selectPosition == position)
			{
				holder.select.setVisibility(View.VISIBLE);
			} else
			{
				// INVISIBLE rather than GONE keeps every row the same width whether or not it is
				// checked.
				holder.select.setVisibility(View.INVISIBLE);
			}

			return convertView;
		}
	}

	public class ViewHolder
	{
		TextView name;
		ImageView select;
	}

	/**
	 * Passes when the field is empty; otherwise fails with a toast when the entered amount exceeds
	 * the total, both parsed as whole numbers.
	 */
	private boolean yanzheng(){
		String number = mFirstPay_moneyEdt.getText().toString();
		if(!TextUtils.isEmpty(mFirstPay_moneyEdt.getText())){
			if(Integer.parseInt(number)>Integer.parseInt(total)){
				showToast("首付高于总价请重新输入");
				return false;
			}
		}
		return true;
		
	}
	@Override
	public void onBackPressed()
	{
		if(!yanzheng()){
			return;
		}
		String s = mFirstPay_moneyEdt.getText().toString();
		Intent i = new Intent();
		// A typed amount is accepted without a tapped row, and a tapped row allows an empty field.
		if(bilx==0&&TextUtils.isEmpty(mFirstPay_moneyEdt.getText())){
			showToast("请输入首付");
			return;
		}
		i.putExtra("numberv", s);
		// Clears the saved row and sets "isSelect" to 1, so the next opening shows no restored
		// check mark.
		SharedPreferenceUtil.removeString(this, "select");
		SharedPreferenceUtil.saveInt(this, "isSelect", 1);
		setResult(2,i);
		super.onBackPressed();
	}

	@Override
	public void onClick(View v)
	{
		AnalyticsAgent.trackClick(v);
		// Same exit rules as onBackPressed, but it finishes directly instead of going through
		// super.onBackPressed.
		if(v.getId() == R.id.title_left){
			if(!yanzheng()){
				return;
			}
			String s = mFirstPay_moneyEdt.getText().toString();
			Intent i = new Intent();
            if(bilx==0&&TextUtils.isEmpty(mFirstPay_moneyEdt.getText())){
            	showToast("请输入首付");
            	return;
            }
            i.putExtra("numberv", s);
            SharedPreferenceUtil.removeString(this, "select");
            SharedPreferenceUtil.saveInt(this, "isSelect", 1);
            setResult(2,i);
			finish();
		}
		super.onClick(v);
	}
}
