/*
 * Shows loan results and lets the user open a repayment detail screen. Figures arrive as strings
 * in the host activity's intent extras and are kept in fields. They fill the text views, drive a
 * three-slice pie of down payment, loan amount and total interest (totallixijin), and are
 * forwarded to RepaymentDetaileActivity when the detail row is tapped. createView inflates the
 * layout, initView binds views and listeners, and then getIntentData fills them. onClick reads the
 * fields set by getIntentData, so it depends on that order. When item1 and item2 differ, an extra
 * row shows second-period payment figures, unless checkedPosition is 1 or 2.
 */
package cn.com.dradafen.calculator.fragment;

import android.content.Intent;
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
import cn.com.dradafen.calculator.activity.RepaymentDetaileActivity;
import cn.com.dradafen.calculator.chartview.model.PieChartData;
import cn.com.dradafen.calculator.chartview.model.SliceValue;
import cn.com.dradafen.calculator.chartview.util.ChartUtils;
import cn.com.dradafen.calculator.chartview.view.PieChartView;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.util.ArrayList;
import java.util.List;

public class ViewEqulesjinFragment extends BaseFragment implements View.OnClickListener {
    private TextView mView_equlsejin_firstTv;
    private TextView mView_equlsejin_benjinTv;
    private TextView mView_equlsejin_LixiTv;
    private TextView mView_equlsejin_monthTv;
    private TextView mView_equlsereduce_monthTv;
    private View view;
    private TextView view_equlsereduce2_monthTv;
    private TextView view_equlseyiliujiu_monthTv;
    private TextView view_equlsedyyg;
    private LinearLayout view_equlse_addLinear;
    private RelativeLayout view_equlsebenJinrel;
    private Button mView_equlsejin_againbtn;

    // PieChart
    private PieChartView mPieChartView;
    private PieChartData data;
    private String shangyeEdt;
    private String gongjijinEdt;
    private int checkedPosition;

    /**
     * Raw figures from the intent extras, kept as strings so onClick can forward them unchanged;
     * numeric ones are parsed with Integer.valueOf only where arithmetic is needed.
     */
    private String firstPay, loanNum, firstHuan, oneMonth,totallixijin,totalLixi,gg_btzlx,item1,item2,sy_lilv,gjj_lilv,
            jinggsyg,jinggsyj,jindsyyg,jindsyj;
    /**
     * Monthly payment forwarded as firstHuanac: jinggsyg when item1 and item2 differ, otherwise
     * firstHuan.
     */
    private String yjselect;

    /**
     * Takes whole percentages meant to total 100; a zero loan or interest share is raised to 1 and
     * taken from the down-payment share (firstxi1), e.g. 30, 70, 0 becomes down payment 29, loan
     * 70, interest 1.
     */
    private void generateData(int firstxi1, int firstxi, int syxi) {

        List<SliceValue> values = new ArrayList<SliceValue>(); //初始化一个空的List，类型是SliceValue
        if (syxi == 0) {
            syxi++;
            firstxi1--;
        }
        if (firstxi == 0) {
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
     * Must run after initView, because it writes into the bound views; every string parsed below
     * must hold a whole number or Integer.valueOf throws.
     */
    private void getIntentData() {

        Bundle bundle = getActivity().getIntent().getExtras();
        firstPay = bundle.getString("firstPay");
        loanNum = bundle.getString("loanNum");
        firstHuan = bundle.getString("firstHuan");
        oneMonth = bundle.getString("oneMonth");
        totallixijin = bundle.getString("totallixijin");
        totalLixi = bundle.getString("totalLixi");
        gg_btzlx= bundle.getString("gg_btzlx");
        item1 = bundle.getString("item1");
        item2 = bundle.getString("item2");
         sy_lilv = bundle.getString("sy_lilv");
         gjj_lilv = bundle.getString("gjj_lilv");
         jinggsyg = bundle.getString("jinggsyg");
        jinggsyj = bundle.getString("jinggsyj");
        jindsyyg = bundle.getString("jindsyyg");
         jindsyj = bundle.getString("jindsyj");
         shangyeEdt = bundle.getString("shangyeEdt");
         gongjijinEdt = bundle.getString("gongjijinEdt");
        checkedPosition = bundle.getInt("checkedPosition");

        int item11 =Integer.valueOf(item1);
        int item22 = Integer.valueOf(item2);

        // Both branches fill the same four payment texts and set yjselect to jinggsyg. They differ
        // only in the month label, which uses the smaller term plus 1, e.g. item1 240 and item2
        // 360 give 第241月月供.
        if(!item2.equals(item1) ){
            view_equlse_addLinear.setVisibility(View.VISIBLE);
            if(item11>item22){
                mView_equlsejin_monthTv.setText(jinggsyg+"元/月");
                mView_equlsereduce_monthTv.setText(jinggsyj+"元");
                view_equlseyiliujiu_monthTv.setText(jindsyyg+"元/月");
                view_equlsereduce2_monthTv.setText(jindsyj+"元");
                view_equlsedyyg.setText("第"+(Integer.valueOf(item2)+1)+"月月供");
                // An interest string of exactly "0" is displayed as the fixed text 0.4万元, while
                // the pie below still parses 0.
                if(totallixijin.equals("0")){
                    mView_equlsejin_LixiTv.setText("0.4万元");
                }else{
                    mView_equlsejin_LixiTv.setText(totallixijin+"万元");
                }
                yjselect=jinggsyg;

            }else{
                view_equlsedyyg.setText("第"+(Integer.valueOf(item1)+1)+"月月供");
                mView_equlsejin_monthTv.setText(jinggsyg+"元/月");
                mView_equlsereduce_monthTv.setText(jinggsyj+"元");
                view_equlseyiliujiu_monthTv.setText(jindsyyg+"元/月");
                view_equlsereduce2_monthTv.setText(jindsyj+"元");

                if(totallixijin.equals("0")){
                    mView_equlsejin_LixiTv.setText("0.4万元");
                }else{
                    mView_equlsejin_LixiTv.setText(totallixijin+"万元");
                }
                yjselect=jinggsyg;
            }
        }else{

            // Single-period case: the main rows show firstHuan and oneMonth, and firstHuan is what
            // gets forwarded.
            if(totallixijin.equals("0")){
                mView_equlsejin_LixiTv.setText("0.4万元");
            }else{
                mView_equlsejin_LixiTv.setText(totallixijin+"万元");
            }
            mView_equlsejin_monthTv.setText(firstHuan+"元/月");
            mView_equlsereduce_monthTv.setText(oneMonth+"元");
            yjselect=firstHuan;
        }
        // Positions 1 and 2 hide the extra row even when the terms differ, overriding the
        // visibility set above.
        if(checkedPosition==1||checkedPosition==2){
            view_equlse_addLinear.setVisibility(View.GONE);
        }

        mView_equlsejin_firstTv.setText(firstPay + "万元");
        mView_equlsejin_benjinTv.setText(loanNum + "万元");

        int firstxi = Integer.valueOf(firstPay);
        int firstxi1 = Integer.valueOf(loanNum);
        // The pie always uses totallixijin for interest, in both the single and two-period cases.
        // E.g. 30, 70 and 20 give 25, 58 and 16; the 1 lost to truncation is added to the
        // down-payment share, giving 26. The three amounts must not sum to zero, or the division
        // throws.
        int totalli = Integer.valueOf(totallixijin);
        int syxi1 = firstxi +firstxi1+totalli;
        int a1 = firstxi * 100 / syxi1;
        int a = firstxi1 * 100 / syxi1;
        int a2 = totalli * 100 / syxi1;
        if ((a1 + a+a2) != 100) {
            int b = 100 - a1 - a-a2;
            a1 = b + a1;
        }

        generateData(a1, a,a2);



    }

    private void initView() {
        mView_equlsejin_firstTv = (TextView) view.findViewById(R.id.view_equlsejin_firstTv);
        mView_equlsejin_benjinTv = (TextView) view.findViewById(R.id.view_equlsejin_benjinTv);
        mView_equlsejin_LixiTv = (TextView) view.findViewById(R.id.view_equlsejin_LixiTv);
        mView_equlsejin_monthTv = (TextView) view.findViewById(R.id.view_equlsejin_monthTv);
        mView_equlsereduce_monthTv = (TextView) view.findViewById(R.id.view_equlsereduce_monthTv);
        view_equlse_addLinear = (LinearLayout) view.findViewById(R.id.view_equlse_addLinear);
        view_equlseyiliujiu_monthTv = (TextView) view.findViewById(R.id.view_equlseyiliujiu_monthTv);   //月供
        view_equlsereduce2_monthTv = (TextView) view.findViewById(R.id.view_equlsereduce2_monthTv);   //递减
        view_equlsedyyg = (TextView) view.findViewById(R.id.view_equlsedyyg);   //第**个月月供

        mView_equlsejin_againbtn = (Button) view.findViewById(R.id.view_equlsejin_againbtn);
        view_equlsebenJinrel = (RelativeLayout) view.findViewById(R.id.view_equlsebenJinrel);

        mPieChartView = (PieChartView) view.findViewById(R.id.jin_piechartview);

        mView_equlsejin_againbtn.setOnClickListener(this);
        // The detail row shares this listener with the again button, and onClick tells them apart
        // by view id.
        view_equlsebenJinrel.setOnClickListener(this);
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; initView runs first so getIntentData finds every view bound.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.esf_fragment_equlsejin, null, false);
        initView();
        getIntentData();

        return view;
    }

    @Override
    public void onClick(View v) {
        AnalyticsAgent.trackClick(v);
        int id = v.getId();
        if (id == R.id.view_equlsejin_againbtn) {   //重新计算
            getActivity().finish();
        } else if (id == R.id.view_equlsebenJinrel) {   //还款详情
            // The detail screen's extras come from the fields, so this works only after
            // getIntentData has run. totalnum is firstPay plus loanNum, e.g. 30 and 70 give 100.
            Intent i=new Intent(getActivity(),RepaymentDetaileActivity.class);
            i.putExtra("totalnum", Integer.valueOf(firstPay)+Integer.valueOf(loanNum));
            i.putExtra("firstPayac", firstPay);
            i.putExtra("loanNumac", loanNum);
            i.putExtra("totallixijinac",totallixijin);
            i.putExtra("firstHuanac", firstHuan);
            i.putExtra("shangyeEdt", shangyeEdt);
            i.putExtra("gongjijinEdt", gongjijinEdt);
            // A second put under the key firstHuanac replaces the firstHuan value stored above, so
            // the detail screen receives yjselect.
            i.putExtra("firstHuanac",yjselect);
            // accrual1ac is an interest figure minus totallixijin. That figure is gg_btzlx when
            // the terms differ and totalLixi otherwise, e.g. totalLixi 50 and totallixijin 42 give
            // 8.
            if(!item2.equals(item1) ) {
                i.putExtra("accrual1ac",Integer.valueOf(gg_btzlx)-Integer.valueOf(totallixijin));
            }else{
                i.putExtra("accrual1ac",Integer.valueOf(totalLixi)-Integer.valueOf(totallixijin));
            }
            i.putExtra("item1", item1);
            i.putExtra("item2", item2);
            i.putExtra("sy_lilv", sy_lilv);
            i.putExtra("gjj_lilv", gjj_lilv);
            getActivity().startActivity(i);
        }
    }


}
