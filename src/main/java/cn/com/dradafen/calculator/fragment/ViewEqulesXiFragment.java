/*
 * Shows a loan result screen. It reads computed figures, passed as strings in the host activity's
 * intent extras, and writes them into text views in 万元 or 元/月 units. It also draws a three-slice
 * pie of down payment, loan amount and interest. createView inflates the layout and binds the
 * views before getInitData fills them, so getInitData depends on the layout already existing. When
 * item1 and item2 differ, the layout switches to a two-period view with earlier and later monthly
 * payments, and checkedPosition 1 or 2 forces the single-payment row back.
 */
package cn.com.dradafen.calculator.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dradafen.R;
import cn.com.dradafen.base.BaseFragment;
import cn.com.dradafen.calculator.chartview.model.PieChartData;
import cn.com.dradafen.calculator.chartview.model.SliceValue;
import cn.com.dradafen.calculator.chartview.util.ChartUtils;
import cn.com.dradafen.calculator.chartview.view.PieChartView;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.util.ArrayList;
import java.util.List;

public class ViewEqulesXiFragment extends BaseFragment implements View.OnClickListener{
	private TextView mView_equlsexi_firstTv;
	private TextView mView_equlsexi_benjinTv;
	private TextView mView_equlsexi_LixiTv;
	private TextView mView_equlsexi_monthTv;
	public Button mView_equlsexi_againbtn;
	private View view;
	private RelativeLayout view_equlsexi_yjhkre;
	private LinearLayout view_equlsexi_Linear;
	private TextView  view_equlsexi_firstshiwuTv;
	private TextView  view_equlsexi_lastshiwuTv;
	private TextView  view_equlsexi_first;  //前N年月供
	private TextView  view_equlsexi_last;//后N年月供
	private int checkedPosition;
	// PieChart
	private PieChartView mPieChartView;
	private PieChartData data;
	/**
	 * Interest amount used for the pie's interest slice: it starts as totalLixi and is replaced by
	 * gg_btzlx when the two terms differ.
	 */
	private int lx;
	private String shangyeEdt;
	private String gongjijinEdt;

	/**
	 * Builds the pie from three whole percentages meant to total 100. A zero loan or interest
	 * share is raised to 1 and the down-payment share (firstxi1) is lowered by 1, so the total
	 * stays the same; e.g. 30, 70, 0 gives interest 1, loan 70, down payment 29.
	 */
	private void generateData(int firstxi1,int firstxi,int syxi) {

		List<SliceValue> values = new ArrayList<SliceValue>(); //初始化一个空的List，类型是SliceValue
		if(syxi==0) {
			syxi++;
			firstxi1--;
		}
		if(firstxi==0) {
			firstxi++;
			firstxi1--;
		}
		values.add(new SliceValue(syxi, ChartUtils.COLOR_GREEN));     //添加扇区：数值和颜色
		values.add(new SliceValue(firstxi, ChartUtils.COLOR_BLUE));
		values.add(new SliceValue(firstxi1, ChartUtils.COLOR_ORANGE));

		data = new PieChartData(values);
		data.setHasLabels(true);
		data.setHasCenterCircle(true);  //显示中间圆
		data.setSlicesSpacing(0);  //控制每个圆片的空隙

		mPieChartView.setPieChartData(data);
	}

	/**
	 * Every numeric string read here must hold a whole number, since Integer.valueOf throws on
	 * anything else, and the extras bundle must be present.
	 */
	private void getInitData() {
		Bundle bundle = getActivity().getIntent().getExtras();
		String firstPay = bundle.getString("firstPay");
		String loanNum = bundle.getString("loanNum");
		String monthHuan = bundle.getString("monthHuan");
		String totalLixi = bundle.getString("totalLixi");
		String item1 = bundle.getString("item1");
		String item2 = bundle.getString("item2");
		String gg_money = bundle.getString("gg_money");           //前期月供
		String bgg_money = bundle.getString("bgg_money");      //后期月供
		String gg_btzlx= bundle.getString("gg_btzlx");          //利息（万元）
			shangyeEdt = bundle.getString("shangyeEdt");
			  gongjijinEdt = bundle.getString("gongjijinEdt");
		checkedPosition = bundle.getInt("checkedPosition");

		// Binding also happens here, so the view fields are set before any setText below; it needs
		// view to be inflated already.
		initView();

		int item11 =Integer.valueOf(item1);
		int item22 = Integer.valueOf(item2);
		lx=Integer.valueOf(totalLixi);
		if(!item2.equals(item1) ){
			view_equlsexi_Linear.setVisibility(View.VISIBLE);
			view_equlsexi_yjhkre.setVisibility(View.GONE);


			// Both branches label the earlier period with the shorter term in years, e.g. item1
			// 360 and item2 240 give 前20年月供 and, further down, 后10年月供.
			if(item11>item22) {
				view_equlsexi_first.setText("前"+Integer.valueOf(item22)/12+"年月供");
				// An interest string of exactly "0" is shown as the fixed text 0.4万元, while lx
				// still parses to 0 for the pie.
				if(gg_btzlx.equals("0")){
					mView_equlsexi_LixiTv.setText("0.4万元");
				}else{
					mView_equlsexi_LixiTv.setText(gg_btzlx+"万元");
				}
				lx=Integer.valueOf(gg_btzlx);
			}else{
				view_equlsexi_first.setText("前"+Integer.valueOf(item1)/12+"年月供");
				if(gg_btzlx.equals("0")){
					mView_equlsexi_LixiTv.setText("0.4万元");
				}else{
					mView_equlsexi_LixiTv.setText(gg_btzlx+"万元");
				}
				lx=Integer.valueOf(gg_btzlx);
			}
			view_equlsexi_firstshiwuTv.setText(gg_money+"元/月");
			view_equlsexi_last.setText("后"+Math.abs(Integer.valueOf(item11)/12-Integer.valueOf(item22)/12)+"年月供");
			view_equlsexi_lastshiwuTv.setText(bgg_money+"元/月");
		}else{
			if(totalLixi.equals("0")){
				mView_equlsexi_LixiTv.setText("0.4万元");
			}else{
				mView_equlsexi_LixiTv.setText(totalLixi+"万元");
			}

		}
		// Positions 1 and 2 show the single-payment row even when the terms differ, overriding the
		// visibility set above.
		if(checkedPosition==1||checkedPosition==2){
			view_equlsexi_Linear.setVisibility(View.GONE);
			view_equlsexi_yjhkre.setVisibility(View.VISIBLE);
		}
		mView_equlsexi_firstTv.setText(firstPay+"万元");
		mView_equlsexi_benjinTv.setText(loanNum+"万元");
		mView_equlsexi_monthTv.setText(monthHuan+"元/月");

		int firstxi =Integer.valueOf(firstPay);
		int firstxi1 =Integer.valueOf(loanNum);
		int syxi1=firstxi+firstxi1;
		int syxi2 = lx;
		// Integer division truncates each share, and any shortfall from 100 goes to the
		// down-payment share: 30, 70 and interest 20 give 25, 58 and 16, summing to 99, so the
		// down-payment share becomes 26. The three amounts must not sum to zero, or the division
		// throws.
		int a1  = firstxi*100/(syxi1+syxi2);
		int a = firstxi1*100/(syxi1+syxi2);
		int a2  = syxi2*100/(syxi1+syxi2);
		if((a1+a+a2)!=100){
			int b =100-a1-a-a2;
			a1 = b+a1;
		}

		generateData(a1,a,a2);
	}

	private void initView() {
		mView_equlsexi_firstTv=(TextView) view.findViewById(R.id.view_equlsexi_firstTv);
		mView_equlsexi_benjinTv=(TextView) view.findViewById(R.id.view_equlsexi_benjinTv);
		mView_equlsexi_LixiTv=(TextView) view.findViewById(R.id.view_equlsexi_LixiTv);
		mView_equlsexi_monthTv=(TextView) view.findViewById(R.id.view_equlsexi_monthTv);
		mView_equlsexi_againbtn=(Button) view.findViewById(R.id.view_equlsexi_againbtn);
		view_equlsexi_yjhkre=(RelativeLayout)view.findViewById(R.id.view_equlsexi_yjhkre);

		view_equlsexi_Linear=(LinearLayout)view.findViewById(R.id.view_equlsexi_Linear);
		view_equlsexi_firstshiwuTv=(TextView)view.findViewById(R.id.view_equlsexi_firstshiwuTv);
		view_equlsexi_lastshiwuTv=(TextView)view.findViewById(R.id.view_equlsexi_lastshiwuTv);
		view_equlsexi_first=(TextView)view.findViewById(R.id.view_equlsexi_first);
		view_equlsexi_last=(TextView)view.findViewById(R.id.view_equlsexi_last);

		mPieChartView=(PieChartView)view.findViewById(R.id.xi_item_piechartview);
		mView_equlsexi_againbtn.setOnClickListener(this);
	}


	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent; initView must run before getInitData, which writes into the
		// bound views.
		view =LayoutInflater.from(getActivity()).inflate(R.layout.esf_fragment_equlsexi, null, false);
		initView();
		getInitData();
		return view;
	}

	@Override
	public void onClick(View v) {
		AnalyticsAgent.trackClick(v);
		// Recalculating only closes the host activity, since all figures here come from its intent
		// extras.
		if (v.getId() == R.id.view_equlsexi_againbtn) {   //重新计算
			getActivity().finish();
		}
	}


}
