/*
 * A mortgage calculator kept as a single shared instance. It loads interest-rate sets keyed by
 * label from JSON: the string saved by InterestsManager if there is one, otherwise the bundled
 * asset. getCalculatorResult turns area, unit price and loan ratio into a loan amount, then uses
 * either the annuity formula (等额本息) or the equal-principal schedule (等额本金), whose per-month
 * amounts are also listed as details. The composite methods add a commercial part and a fund part,
 * each at its own rate, from the same label. Shown amounts are rounded to two decimals before
 * being stored as Result items.
 */
package com.ralsanex.platform.calculator;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import cn.com.dradafen.utils.Logger;
import com.ralsanex.common.util.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房贷计算器
 */
public class Calculator {
	
	/**
	 * 贷款类型 ： 商贷，公积金贷，组合贷
	 */
	public final static int TYPE_LOAN = 1;
	public final static int TYPE_FUND = 2;
	public final static int TYPE_COMPOSITE = 3;

	/**
	 * 还款方式
	 */
	public final static int REPAYMENTTYPE_BJ = 1;//等额本金
	public final static int REPAYMENTTYPE_BX = 2;//等额本息
	
	Context mContext;
	/**
	 * Keeps the Context from the first call. Later calls get the same instance, and the rates are
	 * loaded only once.
	 */
	static Calculator mCalculator;
	/**
	 * The map keeps the last set for a label, while keys records every label in JSON order, so a
	 * repeated label appears twice in keys.
	 */
	private HashMap<String,Interes> map=new HashMap<String, Interes>();// key=label
	private ArrayList<String> keys = new ArrayList<String>();
	private final String fileName = "interest.txt";
	/**
	 * 单例 
	 * @param c
	 * @return
	 */
	public static Calculator getInstance(Context c){
		// The first call builds the instance and loads the rates. Later calls ignore the argument.
		if(mCalculator == null){
			mCalculator = new Calculator(c);
		}
		return mCalculator;
	}
	
	
	
	/**
	 * @param context
	 */
	private Calculator(Context context){
		mContext = context;
		parpersInteres();
	}

	/**
	 * 读取利率：优先使用已保存的数据，否则读取assets中的文件
	 */
	private void parpersInteres() {
	  	AssetManager assetManager = mContext.getResources().getAssets();

	    InputStream inpS=null;
		try {
			// The saved JSON wins, and the asset is read only when nothing has been saved. Parse
			// errors are printed, leaving whatever entries were parsed before the failure.
			String interestStr = new InterestsManager(mContext).getJsonString();
			if(interestStr != null){
				parperseJson(interestStr);
			}else{
				inpS=assetManager.open(fileName);
				if(inpS!=null){
					parperseJson(Utils.StringUitls.getStringFromInputStream(inpS));
				}
				inpS.close();				
			}
		} catch (IOException e) {
			e.printStackTrace();
		}catch(JSONException e){
			e.printStackTrace();
		}finally{
			if(inpS!=null){
				try{ inpS.close(); }catch(IOException e){ e.printStackTrace(); }
			}
		}
	}
	
	/**
	 * 解析json 的字符串
	 *
	 * @param jsonStr
	 * @throws JSONException
	 */
	private void parperseJson(String jsonStr) throws JSONException {
		// "latest" and the top-level fund rates are committed to the same "leju" preferences
		// InterestsManager uses. This happens before the array is read, so they persist even if a
		// later entry fails.
		SharedPreferences sp = mContext.getSharedPreferences("leju", Context.MODE_PRIVATE);
		SharedPreferences.Editor spe = sp.edit();
		JSONObject	jsonObj = new JSONObject(jsonStr);
		spe.putInt("latest", jsonObj.getInt("latest"));
		//保存公积金利率  fund的开头
		spe.putFloat("fund1_5", (float)jsonObj.getDouble("fund1_5"));
		spe.putFloat("fund5_30", (float)jsonObj.getDouble("fund5_30"));
		spe.commit();
		JSONArray jsonArray = jsonObj.getJSONArray("Interests");
		int length = jsonArray.length();
		for (int i = 0; i < length; i++) {
			JSONObject object = jsonArray.getJSONObject(i);
			// The label comes from the key spelled "lable".
			String labelKey=object.getString("lable");
			Interes bean=new Interes();
			
			bean.loan1= object.getDouble("loan1");
			bean.loan1_3= object.getDouble("loan1_3");
			bean.loan3_5= object.getDouble("loan3_5");
			// A missing loan5_30 is tolerated: it stays 0 and the label is logged. Any other
			// missing rate throws JSONException and ends the loop.
			try{
				bean.loan5_30= object.getDouble("loan5_30");
			}catch(Exception e){
				Logger.e(labelKey);
				e.printStackTrace();
			}
			
			bean.fund1_5= object.getDouble("fund1_5");
			bean.fund5_30= object.getDouble("fund5_30");
			
			map.put(labelKey, bean);
			// For labels ending in "new", the rates are only logged scaled by about 1.1; the
			// stored bean keeps the plain values.
			if(labelKey.endsWith("new")){
				Logger.e(labelKey);
				Logger.e(new StringBuffer().append("loan1  "+(bean.loan1 * 1.1000000238418579d))
																.append("loan1_3  "+(bean.loan1_3 * 1.1000000238418579d))
																.append("loan3_5  "+(bean.loan3_5 * 1.1000000238418579d))
																.append("loan5_30  "+(bean.loan5_30 * 1.1000000238418579d))
																.append("fund1_5  "+(bean.fund1_5 * 1.1000000238418579d))
																.append("fund5_30  "+(bean.fund5_30 * 1.1000000238418579d)).toString());
			}
			// The label is added to keys only after its bean is stored, so keys and map stay in
			// step.
			keys.add(labelKey);
		}
	}

	/**
	 * 	等额本息，计算每月还款额
	 * @param inteRate
	 * @param sumMoney
	 * @param allMonths
	 * @return
	 */
	private double getMonthMoney1(double inteRate,double sumMoney,int allMonths){
		// M = P·r·(1+r)^n / ((1+r)^n − 1), where r is the annual rate divided by 12. For example,
		// 120000 at 0.06 over 12 months gives r = 0.005 and M ≈ 10327.97. The rate must be
		// nonzero, because 0 yields 0/0.
		double monthIntetes = inteRate/12d;
		return sumMoney * monthIntetes * Math.pow(1+monthIntetes,allMonths)/(Math.pow(monthIntetes+1,allMonths)-1);
	}
	
	/**
	 * 等额本金，计算第index+1个月的还款额
	 * @param inteRate
	 * @param sumFee
	 * @param allMonth
	 * @param index
	 * @return
	 * 等额本金法，每月还款=当期本金（总贷款金额/贷款月数）＋剩余本金（总贷款金额－累计已还本金）×（月利率）
	 */
	private double getMonthMoney2(double inteRate, double sumFee,
		int allMonth,double index) {
		// index counts the months already paid. With 120000 at 0.06 over 12 months, the principal
		// part is 10000. Month index 0 pays 10000 + 120000·0.005 = 10600, and index 11 pays 10000
		// + 10000·0.005 = 10050.
		double monthX=sumFee/allMonth; //每月的本金
		//本月的每月的还款
		double monthDetail = monthX + (sumFee - monthX*index)*(inteRate/12d);

		return monthDetail;
	}

	//按贷款年数取对应的利率
	public double getInteres(String labelKey,int type,int  allMonth){
		// Thresholds 1, 3 and 5 are compared with the count passed in; the composite methods pass
		// years. A loan term of 4 picks loan3_5, 20 picks loan5_30, and 0 also falls through to
		// loan5_30. A null label or TYPE_COMPOSITE returns 0. Any other label must exist in map.
		double value=0;
		if(null!=labelKey){
			Interes intere=getInteres(labelKey);
			
			if(type==TYPE_LOAN){
				if(allMonth == 1){
					value=intere.loan1;
				}else if(allMonth > 1 && allMonth  <= 3){
					value=intere.loan1_3;
				}else if(allMonth > 3 && allMonth  <= 5){
					value=intere.loan3_5;
				}else{
					value=intere.loan5_30;
				}
			}else if(type==TYPE_FUND){
				if(allMonth  <= 5){
					value=intere.fund1_5;
				}else{
					value=intere.fund5_30;
				}
			}
		}
			return value;
	}
	
	/**
	 * 获取结果
	 * @param rate 利率
	 * @param type  型  商袋 公积金 组合
	 * @param repaymentType 还款方式  本金 本息 
	 * @param scale 面积
	 * @param unitFee 单价
	 * @param allYear 贷款年数
	 * @param ratio 贷款成数
	 * @param unitName
	 * @return
	 */
	public Result getCalculatorResult(double rate,int type,int repaymentType,double scale,double unitFee,int allYear,int ratio,String unitName){
		// ratio is in tenths. For example, 90 × 20000 = 1800000, and ratio 7 gives a loan of
		// 1260000 with a down payment of 540000.
		double fee = scale*unitFee;
		double loan = fee*ratio/10f; //贷款量
		double downFee = fee-loan; //首付   要显示总房价的话只传递这个首付就可以了
		double downPayment = downFee;
		Result result=new Result(mContext);//
		Result calResult = null;
		// Every repayment type other than REPAYMENTTYPE_BJ takes the 等额本息 branch.
		if(repaymentType==REPAYMENTTYPE_BJ)// 按揭　
		{
			// Scale 1 with ratio 10 means unitFee is the whole loan entered directly. No
			// house-total item is added, and the down payment is 0.
			if(scale==1.0&&ratio==10){
				//按总价
				calResult = getBenjinLoanBytotleResult(rate, loan, allYear*12, downPayment, result);
			}else {
				//按单价
				result.addItem(new ResultItme("房款总额",String.valueOf(getPerfectResult(fee)),"元"));
				calResult = getBenjinLoanByUnitResult(rate, loan, allYear*12, downPayment, result);
			}
		}else  
		{
			if(scale==1.0&&ratio==10){
				//按总价
				calResult = getBenxiLoanByTotleResult(rate, loan, allYear*12, result);
			}else {
				//按单价
				result.addItem(new ResultItme("房款总额",String.valueOf(getPerfectResult(fee)),"元"));
				calResult = getBenxiLoanByUnitResult(rate, loan, allYear*12, downPayment, result);
			}
		}
		return calResult;

	}
	
	/**
	 * 等额本息，按总价计算
	 * 房贷 rate X 贷款金额  = 总额 /贷款时间 = 月还款额
	 * @param rate  利率
	 * @param allfee  贷款金额
	 * @param allMonth 贷款月
	 * @return	返回计算以后的结果
	 */ 
	private Result getBenxiLoanByTotleResult(double rate, double allFee, int allMonth, Result result) {
		
		double mMoney = getMonthMoney1(rate, allFee, allMonth);

		double allP=mMoney * allMonth;
		// Interest is rounded half-up to cents with Math.round before getPerfectResult rounds it
		// again.
		double allI= Math.round(100* (allP-allFee))/100D;
		
		result.addItem(new ResultItme("贷款总额",String.valueOf(getPerfectResult(allFee)),"元"));
		result.addItem(new ResultItme("还款总额",String.valueOf(getPerfectResult(allP)),"元"));
		result.addItem(new ResultItme("支付利息",String.valueOf(getPerfectResult(allI)),"元"));
		result.addItem(new ResultItme("贷款月数",String.valueOf(allMonth),"月"));
		result.addItem(new ResultItme("月均还款",String.valueOf(getPerfectResult(mMoney)),"元"));

		return result;
	}

	/**
	 * 等额本息，按单价计算
	 * 房贷 rate X 贷款金额  = 总额 /贷款时间 = 月还款额
	 * @param rate  利率
	 * @param allfee  贷款金额
	 * @param allMonth 贷款月
	 * @return	返回计算以后的结果
	 */ 
	private Result getBenxiLoanByUnitResult(double rate, double allFee, int allMonth, double downPayment, Result result) {
		
		double mMoney = getMonthMoney1(rate, allFee, allMonth);
		double allP = mMoney * allMonth;
		// The totals are rounded here and then again when the items are added; the second rounding
		// leaves two-decimal values unchanged.
		double allI = allP - allFee;
		allP = getPerfectResult(allP);
		allI = getPerfectResult(allI);
		
		result.addItem(new ResultItme("贷款总额",String.valueOf(getPerfectResult(allFee)),"元"));
		result.addItem(new ResultItme("还款总额",String.valueOf(getPerfectResult(allP)),"元"));
		result.addItem(new ResultItme("支付利息",String.valueOf(getPerfectResult(allI)),"元"));
		result.addItem(new ResultItme("首期付款",String.valueOf(getPerfectResult(downPayment)),"元"));
		result.addItem(new ResultItme("贷款月数",String.valueOf(allMonth),"月"));
		result.addItem(new ResultItme("月均还款",String.valueOf(getPerfectResult(mMoney)),"元"));

		return result;
	}
	
	
	/**
	 * 总金额不变，各月所还本金数不同，而每月所还利息随本金的归还而逐月递减。
	 */
	private Result getBenjinLoanByUnitResult(double rate, double allFee,
			int allMonth, double downPayment, Result result) {
		
		double allP=0;
		ArrayList<ResultItme> details = new ArrayList<ResultItme>();
		// Each month adds a detail row. The total is summed from unrounded amounts, so it can
		// differ by cents from the sum of the shown rows.
		for (int i = 0; i<allMonth; i++) {
			double mMoney = getMonthMoney2(rate, allFee, allMonth, i);
			String val = ""+getPerfectResult(mMoney);
			String title = "第"+(i+1)+"月还款";
			String unit = "元";
			ResultItme item = new ResultItme(title,val,unit);
			details.add(item);
			
			double getM2=Math.round(mMoney*100)/100;//四舍五入
			allP += mMoney;
		}
		double allI;
		allI = getPerfectResult(allP-allFee);

		result.addItem(new ResultItme("贷款总额",String.valueOf(getPerfectResult(allFee)),"元"));
		result.addItem(new ResultItme("还款总额",String.valueOf(getPerfectResult(allP)),"元"));
		result.addItem(new ResultItme("支付利息",String.valueOf(getPerfectResult(allI)),"元"));
		result.addItem(new ResultItme("首期付款",String.valueOf(getPerfectResult(downPayment)),"元"));
		result.addItem(new ResultItme("贷款月数",String.valueOf(allMonth),"月"));
		result.setDetails(details);

		return result;
	}
	
	/**
	 * Same as getBenjinLoanByUnitResult but without the down-payment item; it is used when the
	 * whole loan is entered directly.
	 */
	private Result getBenjinLoanBytotleResult(double rate, double allFee,
			int allMonth, double downPayment, Result result) {
		double allP=0;
		ArrayList<ResultItme> details = new ArrayList<ResultItme>();
		for (int i = 0; i<allMonth; i++) {
			double mMoney = getMonthMoney2(rate, allFee, allMonth, i);
			String val = ""+getPerfectResult(mMoney);
			String title = "第"+(i+1)+"月还款";
			String unit = "元";
			ResultItme item = new ResultItme(title,val,unit);
			details.add(item);
			
			double getM2=Math.round(mMoney*100)/100;//四舍五入
			allP += mMoney;
		}
		double allI;
		allI = getPerfectResult(allP-allFee);	
		result.addItem(new ResultItme("贷款总额",String.valueOf(getPerfectResult(allFee)),"元"));
		result.addItem(new ResultItme("还款总额",String.valueOf(getPerfectResult(allP)),"元"));
		result.addItem(new ResultItme("支付利息",String.valueOf(getPerfectResult(allI)),"元"));
		result.addItem(new ResultItme("贷款月数",String.valueOf(allMonth),"月"));
		
		result.setDetails(details);

		return result;
	}
	
	/**
	 * Rounds to two decimals through a string using DecimalFormat's default HALF_EVEN. For
	 * example, 1234.565 becomes 1234.56. The string is parsed with Double.parseDouble, so the
	 * format always uses US symbols, with a dot as the decimal mark.
	 */
	private double getPerfectResult(double a){
		DecimalFormat decimalFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
		return  Double.parseDouble(decimalFormat.format(a));
	}

	/////////////////////////////组合贷款///////////////////////////////////////////////
	/**
	 * 组合贷款，等额本金
	 * @param businessFee  商贷
	 * @param fundFee     公积金
	 * @param years 
	 * @param bankName  银行名称，用户计算利率
	 * @return
	 */
	public Result getCompositeLoanResultBenjin(double businessFee,double fundFee,int years,String bankName) {
		Result result= new Result(mContext);
		result.setName("等额本金还款法");
		// Both rates come from the set labelled bankName, with years used as the term bands.
		double inteRate = getInteres(bankName, TYPE_LOAN,years);
		double fundinteRate = getInteres(bankName, TYPE_FUND, years);
		int allMonth = years*12;
		double allP=0; //总共还了多少
		double firstMoney = 0;//首月还款
		double lastMoney = 0; //未月还款
		ArrayList<ResultItme> details = new ArrayList<ResultItme>();
		for (int i = 0; i<allMonth; i++) {
			// The two equal-principal schedules, each with its own rate and principal, are added
			// month by month.
			double mMoney = getMonthMoney2(inteRate, businessFee, allMonth, i)+getMonthMoney2(fundinteRate, fundFee, allMonth, i);
			if(i==0){
				firstMoney = mMoney;
			}else if(i == allMonth-1){
				lastMoney = mMoney;
			}
			String val = ""+getPerfectResult(mMoney);
			String title = "第"+(i+1)+"月还款";
			String unit = "元";
			ResultItme item = new ResultItme(title,val,unit);
			details.add(item);
			
			allP += mMoney;
		}
		//结果头部说明
		StringBuffer sb = new StringBuffer();
		sb.append("贷款利率:").append(bankName).append("贷款方式:").append("组合贷款")
		.append("\n公积金贷款额:").append(fundFee+"元")
		.append("\n商贷总额:").append(businessFee).append("元")
		.append("\n按揭年数:").append(years+"年");
				
		result.setHeadText(sb.toString());
		// Interest is the total paid minus both principals. businessFee is then reused to hold the
		// combined loan, after the header has already shown the commercial amount alone.
		double allI = getPerfectResult(allP-businessFee-fundFee);
		businessFee = getPerfectResult(businessFee+fundFee);
		
		result.addItem(new ResultItme("贷款总额",String.valueOf(getPerfectResult(businessFee)),"元"));
		result.addItem(new ResultItme("还款总额",String.valueOf(getPerfectResult(allP)),"元"));
		result.addItem(new ResultItme("支付利息",String.valueOf(getPerfectResult(allI)),"元"));
		result.addItem(new ResultItme("贷款月数",String.valueOf(allMonth),"月"));
		result.addItem(new ResultItme("首月还款",String.valueOf(getPerfectResult(firstMoney)),"元"));
		result.addItem(new ResultItme("末月还款",String.valueOf(getPerfectResult(lastMoney)),"元"));
		
		result.setDetails(details);

		return result;
	}

	/**
	 * 组合贷款，等额本息
	 * @param businessFee  商贷
	 * @param fundFee     公积金
	 * @param years 
	 * @param bankName  银行名称，用户计算利率
	 * @return
	 */
	public Result getCompositeLoanResultBenxi(double businessFee , double fundFee , int years,String bankName) {
		Result result=new Result(mContext);
		result.setName("等额本息还款法");
		
		double inteRate =getInteres(bankName, TYPE_LOAN,years);
		double fundinteRate = getInteres(bankName, TYPE_FUND, years);
		
		int allMonth = years*12;
		// Each part is its own annuity, so the combined monthly payment is constant.
		double mMoney1 = getMonthMoney1(inteRate, businessFee, allMonth);
		double mMoney2 = getMonthMoney1(fundinteRate, fundFee, allMonth);
		
		double mMoney = mMoney1+mMoney2;
		double allP = allMonth*mMoney;
		
		//结果头部说明
		StringBuffer sb = new StringBuffer();
		sb.append("贷款利率:").append(bankName).append("贷款方式:").append("组合贷款")
		.append("\n公积金贷款额:").append(fundFee+"元")
		.append("\n商贷总额:").append(businessFee).append("元")
		.append("\n按揭年数:").append(years+"年");
		result.setHeadText(sb.toString());

		result.addItem(new ResultItme("贷款总额",String.valueOf(getPerfectResult(businessFee+fundFee)),"元"));
		// Math.round(x*100)/100D rounds half-up to cents, unlike the HALF_EVEN used by
		// getPerfectResult.
		result.addItem(new ResultItme("还款总额",String.valueOf(Math.round(allP*100)/100D),"元"));
		result.addItem(new ResultItme("支付利息",String.valueOf(getPerfectResult(allP-(businessFee+fundFee))),"元"));
		result.addItem(new ResultItme("贷款月数",String.valueOf(allMonth),"月"));
		result.addItem(new ResultItme("月均还款",String.valueOf(Math.round(mMoney*100)/100D),"元"));

		return result;
	}
	
	/**
	 * Returns the labels in load order in a fresh array, so changing the array does not touch
	 * keys.
	 */
	public String[] getKeys() {
		int size = keys.size();
		String[] temp = new String[keys.size()]; 
		for(int i = 0 ;i < size ;i++){
			temp[i] =   keys.get(i);
		}
		return temp;
	}
	
	/**
	 * Returns null for a label that was never loaded.
	 */
	public Interes getInteres(String key){
		return map.get(key);
	}
}
