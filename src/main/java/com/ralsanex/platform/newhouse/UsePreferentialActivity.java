/*
 * Runs a dialog-driven flow for claiming a housing offer passed in the intent as a TeHuiBean,
 * opening either a rules dialog or the claim form first, depending on the bean's flag. The form
 * checks name, ID number and mobile, stores them for prefilling, reports them and posts the claim.
 * The server may then ask for a verification code, which a third dialog collects and checks. On
 * success the offer and signer info are saved to local DAOs and HousePreferntialDetailAct is
 * opened. The activity finishes through the dialogs' dismiss listeners, which look at the other
 * dialog fields to decide whether the flow is over.
 */
package com.ralsanex.platform.newhouse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.dradafen.utils.Logger;
import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.bean.HousePreferentialSignInfo;
import com.ralsanex.platform.bean.TeHuiBean;
import com.ralsanex.platform.daobean.HousePreferentialSignDao;
import com.ralsanex.platform.daobean.HouseTehuiDao;
import com.ralsanex.platform.dialog.CustomDialog;
import com.ralsanex.platform.preferential.HousePreferntialDetailAct;
import com.ralsanex.platform.preferential.bean.UsePreferentialBean;
import com.ralsanex.platform.preferential.parse.HousePreferentialParser;
import com.ralsanex.platform.renthouse.util.CustomEditTextFilter;
import com.ralsanex.platform.util.DataCollectionUtil;
import com.ralsanex.platform.util.DownCount;
import com.ralsanex.platform.util.HttpRequestUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class UsePreferentialActivity extends Activity {

	/**
	 * Only digits and x/X are accepted in the ID field; together with the 18-character length
	 * filter this matches the 15/18 length check in isUserDetailCorrect.
	 */
	private char[] acceptChars = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'x', 'X' };
	private CustomDialog dialog, descriptionDialog, yzDialog;
	private HttpRequestUtil useYouhuiHttp;
	private LinearLayout loadingLayout, btnLinear;
	private HouseTehuiDao tehuiDao;
	/**
	 * City value sent with every request and report; set by initCityName before any dialog opens.
	 */
	private String cityEn = "";
	private EditText name, id, num;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initParams();
		// The intent must carry the TeHuiBean extra, because getIntentData returns null without it
		// and every later step reads the bean.
		initCityName(getIntentData().getCity_name());
		// A true flag opens the claim form directly; a false one opens the rules dialog.
		switch2Which(getIntentData().isWhich_flags());
	}
	
	@Override
	protected void onDestroy() {
		// Dismisses any dialog still showing and cancels a claim request still running before the
		// activity goes away.
		if (yzDialog != null && yzDialog.isShowing()) {
			yzDialog.dismiss();
		}
		yzDialog = null;
		if (useYouhuiHttp != null) {
			useYouhuiHttp.cancelCurRequest();
		}
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		yzDialog = null;
		if (descriptionDialog != null && descriptionDialog.isShowing()) {
			descriptionDialog.dismiss();
		}
		descriptionDialog = null;
		super.onDestroy();
	}
	
	private void initParams() {
		tehuiDao = new HouseTehuiDao(this);
	}

	private void initCityName(String cn){
		// An empty or null name from the bean falls back to AppContext.cityEN.
		if(TextUtils.isEmpty(cn)){
			cityEn = AppContext.cityEN;
		}else{
			cityEn = cn;
		}
	}
	
	private void switch2Which(boolean which_flags) {
		if (which_flags) { //点击了"立即使用"
			showUseYouhuiDialog(getIntentData());
		} else { //点击了某个优惠的"使用条件与规则"
			showDescriptionDialog(getIntentData());			
		}
	}

	/**
	 * 显示"使用优惠"的Dialog
	 * @param data
	 */
	public void showUseYouhuiDialog(final TeHuiBean data) {
		// Each call creates a new form dialog and replaces the fields name, id, num, loadingLayout
		// and btnLinear, which useYouhui and its callbacks later use.
		dialog = new CustomDialog(this, R.layout.use_youhui);
		dialog.show();
		
		TextView yhTip = (TextView) dialog.findViewById(R.id.use_youhui_tip);
		loadingLayout = (LinearLayout) dialog.findViewById(R.id.send_yz_loading_item);
		TextView loadingTV = (TextView) dialog.findViewById(R.id.progress_tv);
		loadingTV.setText(R.string.getting);
		btnLinear = (LinearLayout)dialog.findViewById(R.id.use_yh_btn_linear);
		
		name = (EditText) dialog.findViewById(R.id.use_youhui_name);
		num = (EditText) dialog.findViewById(R.id.use_youhui_num);
		CustomEditTextFilter nameFilter = new CustomEditTextFilter();
		nameFilter.setAllowedCharactersCallBack(new CustomEditTextFilter.AllowedCharactersCallBack() {

			@Override
			public boolean isAllowed(char c) {
				// The name accepts only CJK Unified Ideographs (U+4E00 to U+9FA5) and ASCII
				// letters; digits, spaces, commas and punctuation are rejected.
				if ((c >= '\u4E00' && c <= '\u9FA5') || (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')) {
					return true;
				} else {
					return false;
				}
			}
		});
		name.setFilters(new InputFilter[] { nameFilter });
		
		id = (EditText) dialog.findViewById(R.id.use_youhui_id);
		CustomEditTextFilter idFilter = new CustomEditTextFilter();
		idFilter.setAcceptedChars(acceptChars);
		id.setFilters(new InputFilter[] { idFilter, new InputFilter.LengthFilter(18) });


		SharedPreferences preferences = getSharedPreferences("leju", MODE_PRIVATE);
		String userInfo = preferences.getString("preferentialuserinfo", "");
		if (Utils.StringUitls.isNotBlank(userInfo)) {
			// The saved value is name, ID and mobile joined by commas in useYouhui, for example
			// "abc,123456789012345,13800000000", which splits into three parts; the name and ID
			// filters block commas, so those two parts split back as they were entered.
			String[] userInfoArray = userInfo.split(",");
			name.setText(userInfoArray[0]);
			id.setText(userInfoArray[1]);
			num.setText(userInfoArray[2]);
		}

		yhTip.setText(String.format(getString(R.string.use_youhui_tip), data.getName()));
		
		dialog.findViewById(R.id.use_yh_cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (useYouhuiHttp != null) {
					useYouhuiHttp.cancelCurRequest();
				}
				// Cancelling dismisses the form, and the dismiss listener below then finishes the
				// activity because no code dialog exists yet.
				dialog.dismiss();
			}
		});
		dialog.findViewById(R.id.use_yh_ok).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Stops at the first invalid field; isUserDetailCorrect shows its own toast.
				if (!isUserDetailCorrect(name.getText().toString(), id.getText().toString(), UsePreferentialActivity.this.num.getText().toString())) {
					return;
				}
				//点击确定后隐藏软键盘
				hideSoftInput(UsePreferentialActivity.this, name);	
				
				// Swaps the buttons for the loading row, so the form cannot be submitted again
				// while the request runs.
				loadingLayout.setVisibility(View.VISIBLE);
				btnLinear.setVisibility(View.GONE);
				// The signer name and number are set on the bean before the request; useYouhui
				// sets them again, and intent2YhDetail later stores them.
				data.setSign_name(name.getText().toString());
				data.setSign_number(UsePreferentialActivity.this.num.getText().toString());
				useYouhui(dialog, data, name.getText().toString(), id.getText().toString(), UsePreferentialActivity.this.num.getText().toString(), data.getId(), data.getPrice());
				
				// The report is sent as soon as the claim is submitted, before the server has
				// answered.
				doForUmeng(data);
			}
		});	
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface arg0) {
				// Finishing is skipped once the code dialog exists, because that dialog finishes
				// the activity itself when it is dismissed.
				if(yzDialog == null) {
					finish();
				}
			}
		});
	}
	
	/**
	 * 统计乐居数据和友盟数据
	 * @param data
	 */
	private void doForUmeng(TeHuiBean data) {
		//乐居数据统计
		HashMap<String, String> lejuMap = new HashMap<String, String>();
		lejuMap.put("table", "discount_get");	
		// Reporting fields read from the offer bean; the claimant's form stays out of them.
		lejuMap.put("discountid_get", data.getId()); // 优惠id取自详情里的id
		lejuMap.put("loupan_id", data.getHouse_id()); // 楼盘id取自详情里的house_id
		lejuMap.put("discount_name", data.getTitle()); // 优惠标题取自详情里的title
		lejuMap.put("source_page", "楼盘详情页"); // 来源页面
		lejuMap.put("v", Utils.getVersion(this)); // 版本号
		lejuMap.put("city", cityEn); // 城市
		// The same reporting helper also receives the entered form fields in useYouhui, under a
		// separate table name.
		DataCollectionUtil.sendLejuData(this, lejuMap);

		//友盟数据统计
		DataCollectionUtil.sendUMengData(this, "discount_get_use", getString(R.string.get_now));
	}
	
	/**
	 * 显示"使用条件与规则"的Dialog
	 * @param data
	 */
	public void showDescriptionDialog(final TeHuiBean data) {
		descriptionDialog = new CustomDialog(this, R.layout.yh_description);
		// Finishes the activity only when no claim form was opened; the "use" button below creates
		// the form before it dismisses this dialog.
		descriptionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface arg0) {
				if (dialog == null) {
					finish();
				}
			}
		});
		descriptionDialog.show();
		TextView describe = (TextView) descriptionDialog.findViewById(R.id.yh_description_tv);
		describe.setText(data.getInfo());		
		((TextView)descriptionDialog.findViewById(R.id.yh_description_tv)).setMovementMethod(ScrollingMovementMethod.getInstance());
		descriptionDialog.findViewById(R.id.yh_description_cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				descriptionDialog.dismiss();
			}
		});
		descriptionDialog.findViewById(R.id.yh_description_btn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Order matters: opening the form first sets dialog, so the dismiss that follows
				// does not finish the activity.
				showUseYouhuiDialog(data);
				descriptionDialog.dismiss();
			}
		});
	}
	
	private TeHuiBean getIntentData() {
		// Returns null when the extra is absent; a value of another type would throw
		// ClassCastException at the cast.
		Serializable serializable = getIntent().getSerializableExtra("TeHuiBean");
		if (serializable == null) {
			return null;
		} else {
			return (TeHuiBean) serializable;
		}
	}
	
	/**
	 * 隐藏输入法
	 * 
	 * @param context
	 * @param view
	 */
	private void hideSoftInput(Context context, View view) {
		// Any failure while hiding the keyboard is swallowed, and the claim goes on either way.
		try {
			((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
					view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}
	}

	/**
	 * Checks the fields in the order name, ID, mobile and toasts only the first problem. The ID
	 * must be 15 or 18 characters; the mobile must be exactly 11 characters and also pass
	 * Utils.isMobile. For example, a 17-character ID fails the second check even when the mobile
	 * is also wrong.
	 */
	private boolean isUserDetailCorrect(String name, String id, String num) {
		if (!Utils.StringUitls.isNotBlank(name)) {
			Toast.makeText(this, R.string.name_empty, Toast.LENGTH_LONG).show();
			return false;
		} else if (!Utils.StringUitls.isNotBlank(id) || (id.length() != 15 && id.length() != 18)) {
			Toast.makeText(this, R.string.p_id_wrong, Toast.LENGTH_LONG).show();
			return false;
		} else if (!Utils.StringUitls.isNotBlank(num) || num.length() != 11 || !Utils.isMobile(num)) {
			Toast.makeText(this, R.string.mobile_wrong, Toast.LENGTH_LONG).show();
			return false;
		}
		return true;
	}

	private void useYouhui(final Dialog dialog, final TeHuiBean bean, String name, String id, final String num, String equan_id, String price) {
		// The inputs stay locked while the claim runs; requestFailure re-enables them and restores
		// the buttons.
		loadingLayout.setVisibility(View.VISIBLE);
		this.name.setEnabled(false);
		this.id.setEnabled(false);
		this.num.setEnabled(false);

		SharedPreferences preferences = getSharedPreferences("leju", MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// Stored comma-joined so that showUseYouhuiDialog can prefill the form next time; commit
		// writes synchronously before the request starts.
		String user = name + "," + id + "," + num;
		editor.putString("preferentialuserinfo", user);
		editor.commit();

		// The entered name, ID number and mobile are also sent to the reporting helper under the
		// "discount_information" table.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("table", "discount_information");
		map.put("discount_use_name", name);// 姓名
		map.put("discount_use_sfz", id);// 身份证号
		map.put("discount_use_sjh", num);// 手机号
		DataCollectionUtil.sendLejuData(this, map);

		// One request object is reused across submissions, and it is the one that onDestroy and
		// the form's cancel button cancel.
		if (useYouhuiHttp == null) {
			useYouhuiHttp = new HttpRequestUtil(this);
		}
		useYouhuiHttp.resetRequestParam();
		useYouhuiHttp.put("city", cityEn);
		useYouhuiHttp.put("id", id);
		useYouhuiHttp.put("name", name);
		useYouhuiHttp.put("mobile", num);
		useYouhuiHttp.put("equan_id", equan_id);
		useYouhuiHttp.put("price", price);
		
		bean.setSign_name(name);
		bean.setSign_number(num);
		useYouhuiHttp.setRequestCallBack(new HttpRequestUtil.RequestCallBack() {

			@Override
			public void requestSuccess(JSONObject object) {
				Logger.d("result=" + object.toString());
				// The form is dismissed on any success response; when "entry" is missing nothing
				// else opens, so the dismiss listener finishes the activity.
				dialog.dismiss();
				JSONObject entry = object.optJSONObject("entry");
				if (entry != null) {
					final String checkCode = entry.optString("checkcode");
					String ticket = entry.optString("ticket");
					// A checkcode of "1" means the server wants a verification code tied to the
					// returned ticket; any other value is handled as an immediate success.
					if ("1".equals(checkCode)) {	//需要走验证码流程
						dialog.dismiss();
						// showYZDialog sets yzDialog, which the form's dismiss listener checks
						// before it decides whether to finish.
						showYZDialog(bean, ticket, num);
					} else {
						UsePreferentialBean usepreferentialBean = HousePreferentialParser.usePreferntialParser(object);
						intent2YhDetail(bean, usepreferentialBean);					
					}
				}
			}

			@Override
			public void requestFailure(int stateCode, String errorMsg) {
				// On failure the form stays open with its inputs and buttons restored, so the user
				// can correct the fields and resubmit.
				useYouhuiHttp.showToast(errorMsg);
				loadingLayout.setVisibility(View.GONE);
				btnLinear.setVisibility(View.VISIBLE);
				UsePreferentialActivity.this.name.setEnabled(true);
				UsePreferentialActivity.this.id.setEnabled(true);
				UsePreferentialActivity.this.num.setEnabled(true);
			}

			@Override
			public void indexCallBack(int index) {
				switch (index) {
				case 1:

					break;
				}

			}
		});
		useYouhuiHttp.doAsyncRequestPost(HttpRequestUtil.FromIndex.PREFERENTIAL_INDEX, "tehui/equan_apply.json");
	}
	
	
	/**
	 * 弹出输入验证码的Dialog
	 * @param bean
	 * @param ticket
	 * @param num
	 */
	private void showYZDialog(final TeHuiBean bean, final String ticket, final String num) {
		// Dismissing this dialog in any way also dismisses the form and finishes the activity.
		yzDialog = new CustomDialog(this, R.layout.preferential_yz);
		yzDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface arg0) {
				dialog.dismiss();
				finish();
			}
		});
		yzDialog.show();
		final EditText yzText = (EditText)yzDialog.findViewById(R.id.preferential_yz_code);
		final Button resendYzBtn = (Button)yzDialog.findViewById(R.id.yz_resend_btn);
		final LinearLayout yzCodeErrorLinear = (LinearLayout)yzDialog.findViewById(R.id.yz_code_error_linear);
		final TextView yzCodeErrorTV = (TextView)yzDialog.findViewById(R.id.preferential_yz_result);
		final Button sendYzBtn = (Button)yzDialog.findViewById(R.id.send_yz_btn);
		final LinearLayout btnLinear = (LinearLayout)yzDialog.findViewById(R.id.yz_btn_linear);
		TextView loadingTV = (TextView) yzDialog.findViewById(R.id.progress_tv);
		loadingTV.setText(R.string.sending);
		final LinearLayout loadingLayout = (LinearLayout)yzDialog.findViewById(R.id.send_yz_loading_item);
		// Two separate request objects are used: yzRequest checks the typed code and resendYzCode
		// asks for a new one. Cancelling the dialog cancels both.
		final HttpRequestUtil yzRequest = new HttpRequestUtil(this);
		yzRequest.setRequestCallBack(new HttpRequestUtil.RequestCallBack() {
			
			@Override
			public void requestSuccess(JSONObject object) {
				Logger.d("result=" + object.toString());
				if (object != null) {
					JSONObject entry = object.optJSONObject("entry");
					if (entry != null) {
						String status = entry.optString("status");
						
						// A status of "1" accepts the code; otherwise the server message is shown
						// inline and the controls are restored so another code can be tried.
						if ("1".equals(status)) {
							UsePreferentialBean usePreferentialBean = HousePreferentialParser.usePreferntialParser(object);
							intent2YhDetail(bean, usePreferentialBean);
							// intent2YhDetail has already started the detail screen and called
							// finish, so this dismiss only closes the dialog.
							yzDialog.dismiss();
						} else {
							resendYzBtn.setEnabled(true);
							yzCodeErrorLinear.setVisibility(View.VISIBLE);
							btnLinear.setVisibility(View.VISIBLE);
							loadingLayout.setVisibility(View.GONE);
							yzCodeErrorTV.setText(entry.optString("msg"));
						}
					}
				}
			}
			
			@Override
			public void requestFailure(int stateCode, String errorMsg) {
				// A failed request only restores the controls and shows no message.
				resendYzBtn.setEnabled(true);
				btnLinear.setVisibility(View.VISIBLE);
				loadingLayout.setVisibility(View.GONE);
			}
			
			@Override
			public void indexCallBack(int index) {
			}
		});
		
		final HttpRequestUtil resendYzCode = new HttpRequestUtil(this);
		resendYzCode.setRequestCallBack(new HttpRequestUtil.RequestCallBack() {
			
			@Override
			public void requestSuccess(JSONObject object) {
				Logger.d("result=" + object.toString());
				JSONObject entry = object.optJSONObject("entry");
				if (entry != null) {
					String msg = entry.optString("msg");
					if ("1".equals(entry.optString("status"))) {
						Toast.makeText(UsePreferentialActivity.this, msg, Toast.LENGTH_LONG).show();
					} else {
						// A status other than "1" shows the message both inline and as a toast.
						yzCodeErrorLinear.setVisibility(View.VISIBLE);
						yzCodeErrorTV.setText(msg);
						Toast.makeText(UsePreferentialActivity.this, msg, Toast.LENGTH_LONG).show();
					}
				}
			}
			
			@Override
			public void requestFailure(int stateCode, String errorMsg) {
			}
			
			@Override
			public void indexCallBack(int index) {
			}
		});
		
		yzDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				yzRequest.cancelCurRequest();
				resendYzCode.cancelCurRequest();
			}
		});
		
		//重新发送验证码
		resendYzBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				resendYzCode.put("city", cityEn);
				resendYzCode.put("mobile", num);
				resendYzCode.doAsyncRequestGet(HttpRequestUtil.FromIndex.PREFERENTIAL_INDEX, "tehui/get_msg_code.json");
				// Each resend starts a new DownCount on the resend button with a 60 000 ms span
				// and a 1000 ms step.
				new DownCount(UsePreferentialActivity.this, 60 * 1000L, 1000L, resendYzBtn, getString(R.string.resend)).start();
			}
		});
		
		sendYzBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!Utils.StringUitls.isNotBlank(yzText.getText().toString())) {
					Toast.makeText(UsePreferentialActivity.this, R.string.yz_code_empty, Toast.LENGTH_LONG).show();
				} else {
					hideSoftInput(UsePreferentialActivity.this, resendYzBtn);
					// Resend is disabled while a code check runs; both yzRequest callbacks
					// re-enable it when the code is rejected or the request fails.
					resendYzBtn.setEnabled(false);
					btnLinear.setVisibility(View.GONE);
					loadingLayout.setVisibility(View.VISIBLE);
					// The parameters are put again on each tap on the same yzRequest, using the
					// ticket from the claim response.
					yzRequest.put("city", cityEn);
					yzRequest.put("msg_code", yzText.getText().toString());
					yzRequest.put("mobile", num);
					yzRequest.put("ticket", ticket);
					
					yzRequest.doAsyncRequestGet(HttpRequestUtil.FromIndex.PREFERENTIAL_INDEX, "tehui/checkcode.json");
				}
			}
		});
		
		yzDialog.findViewById(R.id.send_yz_cancel).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				yzRequest.cancelCurRequest();
				resendYzCode.cancelCurRequest();
				yzDialog.dismiss();
			}
		});
	}
	
	private void intent2YhDetail(TeHuiBean bean, UsePreferentialBean usePreferentialBean) {
		// A null succ becomes empty, and the commas inside it become full-width ones, so the
		// appended ASCII comma marks where the city begins. For example, "a,b" with city "bj"
		// becomes "a，b,bj".
		String succ = bean.getSucc() == null ? "" : bean.getSucc();
		succ = succ.replace(",", "，");
		succ += "," + cityEn;
		bean.setSucc(succ);
		
		// Works as an upsert keyed by offer id: the bean is inserted when no stored row exists and
		// updated otherwise.
		TeHuiBean tempBean = tehuiDao.findById(bean.getId());
		if(tempBean == null){
			tehuiDao.insert(bean);
		}else{
			tehuiDao.update(bean);
		}
		
		//保存签到信息
		saveSignInfo2DB(bean);
		
		Intent intent = new Intent(this, HousePreferntialDetailAct.class);
		intent.putExtra("usepreferential", usePreferentialBean);
		startActivity(intent);
		// finish runs right after the detail screen is started, so this activity leaves the back
		// stack.
		finish();
	}
	
	private void saveSignInfo2DB(TeHuiBean bean){
		HousePreferentialSignInfo signInfo = new HousePreferentialSignInfo();
		signInfo.setForeign_key(bean.getId());
		signInfo.setSign_name(bean.getSign_name());
		signInfo.setSign_tel_number(bean.getSign_number());
		
		final HousePreferentialSignDao dao = new HousePreferentialSignDao(UsePreferentialActivity.this);
		// Existing rows for this offer are looked up first; a new row is inserted when there are
		// none, or when the list's contains finds no entry equal to signInfo.
		List list = dao.findBySpecifiedValue("foreign_key", signInfo.getForeign_key());
		if(list == null || list.isEmpty()){
			dao.insert(signInfo);
		}else{
			if(!list.contains(signInfo)){
				dao.insert(signInfo);
			}
		}
	}
	
}
