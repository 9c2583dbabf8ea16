/*
 * Shows one house-purchase discount offer and lets the user claim it. handleIntent builds the
 * detail URL from the launch intent: a scanned URL, a new-house sales entry, or a data URI
 * carrying city and id. loadData fills the views and sets bean, and the local offer table picks
 * the claim button's label. A claim runs showUseYouhuiDialog, then isUserDetailCorrect, then
 * useYouhui. The server may ask for an SMS code (showYZDialog) before intent2YhDetail stores the
 * offer and claimant and opens the detail screen. bean, mcity and the name/id/num fields are
 * shared across these steps, and the claim dialog rebinds name, id and num.
 */
package com.ralsanex.platform.preferential;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import cn.com.dradafen.utils.Logger;
import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.bean.HousePreferentialSignInfo;
import com.ralsanex.platform.bean.TeHuiBean;
import com.ralsanex.platform.daobean.HousePreferentialSignDao;
import com.ralsanex.platform.daobean.HouseTehuiDao;
import com.ralsanex.platform.dialog.CustomDialog;
import com.ralsanex.platform.dialog.PhoneDialog;
import com.ralsanex.platform.impl.TitleActivity;
import com.ralsanex.platform.newhouse.bean.BuildingDetailBean;
import com.ralsanex.platform.preferential.bean.UsePreferentialBean;
import com.ralsanex.platform.preferential.parse.HousePreferentialParser;
import com.ralsanex.platform.renthouse.ShowDialogTools;
import com.ralsanex.platform.renthouse.util.CustomEditTextFilter;
import com.ralsanex.platform.util.DataCollectionUtil;
import com.ralsanex.platform.util.DownCount;
import com.ralsanex.platform.util.HttpRequestUtil;
import com.ralsanex.platform.util.StringConstants;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every click handler needs bean, which is null until loadData succeeds, so each action returns
 * early before then.
 */
public class HousePreferentialSingleAct extends TitleActivity implements View.OnClickListener {
	private View mRoot;
	private RelativeLayout preferentialContainer;
	/**
	 * arrow is hidden in initView and never shown again here.
	 */
	private ImageView imageView, arrow;
	/**
	 * name starts as the page's title TextView, but showUseYouhuiDialog rebinds it to the dialog's
	 * EditText.
	 */
	private TextView name, count, price, youhuiContent, time, tip, yh_tele_tv;
	/**
	 * The offer from the last successful load; null until then or when the parser returns no bean.
	 */
	private TeHuiBean bean;
	private RelativeLayout detailLayout;
	private LinearLayout call, tehuiInfo;
	private Button getNow;
	/**
	 * Local store of offers; a record for the current id means this offer was already taken, which
	 * switches the button label.
	 */
	private HouseTehuiDao tehuiDao;
	/**
	 * Written by loadData to match the button label, but not read anywhere here.
	 */
	private boolean isGetted = false;
	/**
	 * Set only for FROM_NEW_HOUSE launches whose "type" extra equals IS_SAVE_TYPE; it makes
	 * loadData store the offer as soon as it loads.
	 */
	private boolean isSave = false;
	/**
	 * City passed to every request and to data collection; it can stay empty if no source supplies
	 * it.
	 */
	private String mcity = "";
	private String url;
	/**
	 * These point to the claim dialog's views and are replaced each time showUseYouhuiDialog opens
	 * a dialog.
	 */
	private LinearLayout loadingLayout = null;
	private LinearLayout btnLinear;
	/**
	 * Bound to the claim dialog's EditTexts, not to page views.
	 */
	private TextView id, num;
	/**
	 * Created lazily by useYouhui and reused across claims so that Cancel can stop the request in
	 * flight.
	 */
	private HttpRequestUtil useYouhuiHttp;
	
	/**
	 * Compared with the "type" int extra on a FROM_NEW_HOUSE launch.
	 */
	public static final int IS_SAVE_TYPE = 1;

	/**
	 * Values of the "index" extra that handleIntent uses to choose the URL source.
	 */
	public static final int FROM_SCAN_CODE = 10;
	public static final int FROM_NEW_HOUSE = 11;
	/**
	 * Characters the ID-number field accepts, used with an 18-character length filter in
	 * showUseYouhuiDialog.
	 */
	private char[] acceptChars = new char[] { 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 120, 88 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reset on each creation; only handleIntent's new-house branch can set it.
		isSave = false;
		mRoot = View.inflate(this, R.layout.house_preferential_single, null);
		setTitle("购房特惠");
		hideButton(btnRight1);
		hideButton(btnRight2);
		tehuiDao = new HouseTehuiDao(this);
		// Views must be added before initView and setListener look them up.
		addView(mRoot);
		initView();
		setListener();
		handleIntent(getIntent());
	}

	/**
	 * 处理Intent
	 */
	private void handleIntent(Intent intent) {
		// A non-blank "type" string extra marks a data-URI launch and takes priority over the
		// bundle's index. With no extras and no type, nothing loads.
		Bundle bundle = intent.getExtras();
		String type = intent.getStringExtra("type");
		// isNotBlank is negated, so this branch runs only when type is blank.
		if (bundle != null && !Utils.StringUitls.isNotBlank(type)) {
			int index = bundle.getInt("index");
			if (index == FROM_SCAN_CODE) {
				String urlTmp = bundle.getString("url");
				if (Utils.StringUitls.isNotBlank(urlTmp)) {
					url = urlTmp;
					try {
						// The city comes from the scanned URL's query; if parsing throws, mcity
						// stays as it was and the load still runs.
						Uri data = Uri.parse(url);
						mcity = data.getQueryParameter("city");
					} catch (Exception e) {
						e.printStackTrace();
					}
					loadData();
				} else {
					// A scan with no usable URL shows the passed message in place of the offer
					// panel and loads nothing.
					String str = bundle.getString("str");
					tip.setText(str);
					tip.setVisibility(View.VISIBLE);
					preferentialContainer.setVisibility(View.GONE);
				}
			} else if (index == FROM_NEW_HOUSE) {
				mcity = bundle.getString("city");
				// Assumes the "info" extra is present; its id is put into the request URL.
				BuildingDetailBean.Sales sales = (BuildingDetailBean.Sales) bundle
						.getSerializable("info");
				int type2 = bundle.getInt("type");
				isSave = type2 == IS_SAVE_TYPE ? true : false;
				url = HttpRequestUtil
						.getBaseUrl(HttpRequestUtil.FromIndex.PREFERENTIAL_INDEX)
						+ "tehui/equaninfo.json?appkey=YOUR_APP_KEY&city="
						+ mcity + "&id=" + sales.id;
				loadData();
			}
		} else if(Utils.StringUitls.isNotBlank(type)){
			// Both query values are concatenated into the URL as read, so a missing one ends up as
			// "null" in the string.
			Uri uriData = intent.getData();
			if (uriData != null) {
				String city = uriData.getQueryParameter("city");
				String id = uriData.getQueryParameter("id");
				mcity = city;
				url = HttpRequestUtil.getBaseUrl(HttpRequestUtil.FromIndex.PREFERENTIAL_INDEX)+"tehui/equaninfo.json?appkey=YOUR_APP_KEY&city="+city+"&id="+id;
				loadData();
			}
		}
	}

	private void initView() {
		preferentialContainer = (RelativeLayout) mRoot.findViewById(R.id.house_preferential_item_container);
		imageView = (ImageView) mRoot.findViewById(R.id.house_preferential_item_image);

		arrow = (ImageView) mRoot.findViewById(R.id.house_preferential_item_aaaaaa);
		name = (TextView) mRoot.findViewById(R.id.house_preferential_item_unit_name);
		count = (TextView) mRoot.findViewById(R.id.house_preferential_item_unit_count);
		price = (TextView) mRoot.findViewById(R.id.house_preferential_item_unit_price);
		youhuiContent = (TextView) mRoot.findViewById(R.id.house_preferential_item_content);
		time = (TextView) mRoot.findViewById(R.id.house_preferential_item_time);
		detailLayout = (RelativeLayout) mRoot.findViewById(R.id.house_preferential_item_relative);
		call = (LinearLayout) mRoot.findViewById(R.id.linear_call);
		getNow = (Button) mRoot.findViewById(R.id.house_preferential_item_get);
		tehuiInfo = (LinearLayout) mRoot
				.findViewById(R.id.house_preferential_item_linear3);

		arrow.setVisibility(View.GONE);
		tip = (TextView) mRoot.findViewById(R.id.house_preferential_tip);
		yh_tele_tv = (TextView) mRoot.findViewById(R.id.yh_tele_tv);
		// 设置imageview的高宽比3：4
		Logger.d("width===" + mRoot.getWidth());
		// Sets the image to a 4:3 box from the screen width minus a 60dp margin. For example, with
		// a 1080px screen where 60dp is 180px, the width is 900 and the height 675. mRoot has no
		// size yet, so the logged width is zero.
		ViewGroup.LayoutParams para = imageView.getLayoutParams();
		para.width = AppContext.screenWidth - Utils.dp2px(this, 60);
		para.height = (int) (para.width * 0.75);
		imageView.setLayoutParams(para);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;

		case R.id.house_preferential_item_linear3:
			// 显示优惠说明
			if (bean == null)
				return;
			showYouhuiDialog(bean);
			break;
		case R.id.linear_call:
			Logger.d("callonClick");
			if (bean == null)
				return;
			// An empty phone number disables calling without any feedback.
			if (Utils.StringUitls.isNotBlank(bean.getPhone())) {
				// 乐居的数据采集
				HashMap<String, String> lejuMap = new HashMap<String, String>();
				lejuMap.put("table", "discount_call");
				lejuMap.put("discountid_call", bean.getId());
				lejuMap.put("discount_call_time", Utils.getCurFormatDate());
				lejuMap.put("city",
						mcity);
				DataCollectionUtil.sendLejuData(HousePreferentialSingleAct.this, lejuMap);
				PhoneDialog dialog = new PhoneDialog(HousePreferentialSingleAct.this, bean.getPhone());
				dialog.disDialog();
				dialog.callPhone();
				dialog.show();
			}
			break;
		case R.id.house_preferential_item_get:
			if (bean == null)
				return;
			showUseYouhuiDialog(bean);
			break;
		default:
			break;
		}
	}

	private void setListener() {
		call.setOnClickListener(this);
		getNow.setOnClickListener(this);
		tehuiInfo.setOnClickListener(this);
		btnLeft.setOnClickListener(this);
	}

	/**
	 * Fetches the offer JSON from url with no extra parameters. The loading dialog is closed on
	 * both outcomes.
	 */
	private void loadData() {
		showLoadDialog();
		HttpUtils.get(url, null, new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				closeLoadDialog();
				showToast(getString(R.string.network_fails));
			}

			@Override
			public void onSuccess(String content) {
				Logger.d("content====" + content);
				closeLoadDialog();
				// The parser returns a map holding either "error_code" plus "error", or "bean".
				HashMap<String, Object> map = HousePreferentialParser
						.singlePreferentialParser(content);
				if (map.containsKey("error_code")) {
					// errorCode is read but only the error text is shown.
					String errorCode = (String) map.get("error_code");
					String error = (String) map.get("error");
					showToast(error);
				} else {
					bean = (TeHuiBean) map.get("bean");
					if (bean != null) {
						// 为imageview设置数据
						new ImageViewAsyncLoadingTask().execute(imageView,
								bean.getPic(),
								R.drawable.newhouse_building_info_banner_default);
						// 设置其他数据
						name.setText(bean.getName());
						count.setText(bean.getCount());
						price.setText(bean.getPrice_avg());
						youhuiContent.setText(bean.getTitle());
						time.setText(bean.getEnd_time());
						// Phone numbers longer than 16 characters are cut to their first 16. In
						// the formatted text, the first four characters (indexes 0 to 3) are drawn
						// in light grey.
						if (!TextUtils.isEmpty(bean.getPhone())) {
							String phone = bean.getPhone();
							if (phone.length() > 16) {
								phone = phone.substring(0, 16);
							}
							yh_tele_tv.setText(createSpannbleString(
									getString(R.string.str_user_call_no, phone), 0, 4,
									getResources().getColor(R.color.light_grey)));
						}
						// When isSave is set, the insert comes before the lookup, so the lookup
						// can find the offer and the button then reads "use now".
						if (isSave) {
							tehuiDao.insert(bean);
						}
						if (tehuiDao.findById(bean.getId()) == null) {
							getNow.setText("立即获取");
							isGetted = false;
						} else {
							getNow.setText("立即使用");
							isGetted = true;
						}
					} else {
						showToast("没有优惠详情！");
					}
				}
			}

			// Colours characters start to end-1 of the string; the exclusive-exclusive flags keep
			// text inserted at either edge uncoloured.
			private SpannableString createSpannbleString(String string,
					int start, int end, int color) {
				SpannableString spannableString = new SpannableString(string);
				ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
				spannableString.setSpan(colorSpan, start, end,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				return spannableString;
			}
		});
	}
	
	/**
	 * 优惠说明对话框
	 */
	private void showYouhuiDialog(TeHuiBean bean) {
		// The button listener does nothing, so the dialog's own button handling just closes it.
		ShowDialogTools.showDialog(HousePreferentialSingleAct.this, "优惠说明：", bean.getInfo(), "关闭", null,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}, null);

	}

	/**
	 * 使用优惠对话框
	 */
	private void showUseYouhuiDialog(final TeHuiBean bean) {
		// The dialog is shown before its views are looked up, because its content view exists only
		// once shown.
		final CustomDialog dialog = new CustomDialog(this, R.layout.use_youhui);
		dialog.show();
		TextView useYouhuiTip = (TextView) dialog.findViewById(R.id.use_youhui_tip);
		loadingLayout = (LinearLayout) dialog.findViewById(R.id.send_yz_loading_item);
		TextView progress_bar = (TextView) dialog.findViewById(R.id.progress_tv);
		progress_bar.setText(R.string.getting);
		btnLinear = (LinearLayout) dialog.findViewById(R.id.use_yh_btn_linear);
		name = (EditText) dialog.findViewById(R.id.use_youhui_name);
		num = (EditText) dialog.findViewById(R.id.use_youhui_num);
		CustomEditTextFilter filter = new CustomEditTextFilter();
		// The name field accepts only CJK unified ideographs in the range U+4E00 to U+9FA5 and
		// ASCII letters; digits, spaces and punctuation are dropped.
		filter.setAllowedCharactersCallBack(new CustomEditTextFilter.AllowedCharactersCallBack() {

			@Override
			public boolean isAllowed(char chat) {
				if ((chat >= '\u4E00' && chat <= '\u9FA5')
						|| (chat >= 'A' && chat <= 'Z')
						|| (chat >= 'a' && chat <= 'z')) {
					return true;
				}
				return false;
			}
		});
		name.setFilters(new InputFilter[] { filter });
		id = (EditText) dialog.findViewById(R.id.use_youhui_id);
		// 只能输入数字和x
		CustomEditTextFilter numberFilter = new CustomEditTextFilter();
		numberFilter.setAcceptedChars(acceptChars);
		id.setFilters(new InputFilter[] { numberFilter, new InputFilter.LengthFilter(18) });
		// Prefills the form with the last submission, stored as "name,id,mobile". The split
		// expects all three parts.
		SharedPreferences sp = getSharedPreferences("leju", MODE_PRIVATE);
		String info = sp.getString("preferentialuserinfo", "");
		if (Utils.StringUitls.isNotBlank(info)) {
			String[] strs = info.split(",");
			name.setText(strs[0]);
			id.setText(strs[1]);
			num.setText(strs[2]);
		}
		useYouhuiTip
				.setText(String.format(getString(R.string.use_youhui_tip), bean.getName()));
		dialog.findViewById(R.id.use_yh_cancel).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Cancelling also stops a claim request in progress so its callback does
						// not act on a closed dialog.
						if (useYouhuiHttp != null)
							useYouhuiHttp.cancelCurRequest();
						dialog.dismiss();
					}
				});
		View okLayout = dialog.findViewById(R.id.use_yh_ok);
		okLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Validates before any network call. On success the buttons are swapped for the
				// loading row so the user cannot submit twice.
				boolean correct = isUserDetailCorrect(name.getText().toString(), id.getText()
						.toString(), num.getText().toString());
				if (correct) {
					hideSoftInput(HousePreferentialSingleAct.this, name);
					loadingLayout.setVisibility(View.VISIBLE);
					btnLinear.setVisibility(View.GONE);
					useYouhui(dialog, bean, name.getText().toString(), id.getText().toString(), num
							.getText().toString(), bean.getId(), bean.getPrice());
					DataCollectionUtil.sendUMengData(HousePreferentialSingleAct.this,
							"discount_get_use",
							HousePreferentialSingleAct.this.getString(R.string.get_now));
				}
			}
		});
	}

	/** 使用优惠券 **/
	private void useYouhui(final Dialog dialog, final TeHuiBean teHuiBean, String name,
			String id, final String numStr, String equanId, String price) {
		loadingLayout.setVisibility(View.VISIBLE);
		// Fields stay disabled until requestFailure turns them back on.
		this.name.setEnabled(false);
		this.id.setEnabled(false);
		num.setEnabled(false);
		SharedPreferences sp = getSharedPreferences("leju", MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		// Overwrites the saved details with this submission in the same comma format the form
		// prefill splits.
		String info = name + "," + id + "," + numStr;
		edit.putString("preferentialuserinfo", info);
		edit.commit();
		HashMap<String, String> lejuMap = new HashMap<String, String>();
		lejuMap.put("table", "discount_information");
		lejuMap.put("discount_use_name", name);
		lejuMap.put("discount_use_sfz", id);
		lejuMap.put("discount_use_sjh", numStr);
		DataCollectionUtil.sendLejuData(HousePreferentialSingleAct.this, lejuMap);
		if (useYouhuiHttp == null)
			useYouhuiHttp = new HttpRequestUtil(HousePreferentialSingleAct.this);
		// The request helper is shared across claims, so old parameters are cleared before the new
		// ones are added.
		useYouhuiHttp.resetRequestParam();
		useYouhuiHttp.put("city", mcity);
		useYouhuiHttp.put("id", id);
		useYouhuiHttp.put("name", name);
		useYouhuiHttp.put("mobile", numStr);
		useYouhuiHttp.put("equan_id", equanId);
		useYouhuiHttp.put("price", price);
		// Stored on the bean so saveSignInfo2DB can read the claimant after a direct success or
		// after code verification.
		teHuiBean.setSign_name(name);
		teHuiBean.setSign_number(numStr);
		useYouhuiHttp.setRequestCallBack(new HttpRequestUtil.RequestCallBack() {

			@Override
			public void requestSuccess(JSONObject result) {
				Logger.d("result=" + result.toString());
				// The form dialog is closed on any successful response. If "entry" is missing,
				// nothing else happens.
				dialog.dismiss();
				JSONObject entry = result.optJSONObject("entry");
				if (entry != null) {
					String checkCode = entry.optString("checkcode");
					String ticket = entry.optString("ticket");
					// A checkcode of "1" means an SMS code is required. The returned ticket links
					// the later code check to this claim.
					if ("1".equals(checkCode)) {
						// 跳转验证码输入框
						showYZDialog(teHuiBean, ticket, numStr);
					} else {
						UsePreferentialBean parserObj = HousePreferentialParser
								.usePreferntialParser(result);
						intent2YhDetail(teHuiBean, parserObj);
					}
				}
			}

			@Override
			public void requestFailure(int error, String msg) {
				// Restores the form so the user can correct the details and submit again.
				useYouhuiHttp.showToast(msg);
				loadingLayout.setVisibility(View.GONE);
				btnLinear.setVisibility(View.VISIBLE);
				HousePreferentialSingleAct.this.name.setEnabled(true);
				HousePreferentialSingleAct.this.id.setEnabled(true);
				num.setEnabled(true);
			}

			@Override
			public void indexCallBack(int index) {
				switch (index) {
				default:
					break;
				}
			}
		});

		useYouhuiHttp.doAsyncRequestPost(HttpRequestUtil.FromIndex.PREFERENTIAL_INDEX,
				"tehui/equan_apply.json");
	}

	/**
	 * 跳转到优惠详情
	 * @param teHuiBean
	 * @param parserObj
	 */
	private void intent2YhDetail(final TeHuiBean teHuiBean, UsePreferentialBean parserObj) {
		//保存特惠的数据到数据库中
		teHuiBean.setSucc((teHuiBean.getSucc() == null ? "" : teHuiBean.getSucc().replace(",", "，")) + "," + mcity);
		// Insert or update keyed on the offer id, so a claimed offer is stored only once and its
		// updated succ is kept.
		boolean contains = tehuiDao.findById(teHuiBean.getId()) != null;
		if(!contains){
			tehuiDao.insert(teHuiBean);
		}else{
			tehuiDao.update(teHuiBean);
		}
		//保存领取人信息
		saveSignInfo2DB(teHuiBean);
		Intent i = new Intent(HousePreferentialSingleAct.this,
				HousePreferntialDetailAct.class);
		// The detail screen gets the offer's phone through the parsed result, since the claim
		// response is parsed separately from the offer.
		parserObj.setPhone(teHuiBean.getPhone());
		i.putExtra("usepreferential", parserObj);
		startActivity(i);
	}
	
	/**
	 * Posts a claim with raw request params to the fixed base URL and the app city rather than
	 * mcity, then opens the detail screen with the parsed result and mcity. It is not called
	 * anywhere here.
	 */
	private void postUseTehui(final String name, final String id, final String numStr, String equanId, String price) {
		RequestParams params = new RequestParams();
		params.put("appkey", "YOUR_APP_KEY");
		params.put("city", AppContext.cityEN);
		params.put("id", id);
		params.put("name", name);
		params.put("mobile", numStr);
		params.put("equan_id", equanId);
		params.put("price", price);
		showLoadDialog();
		HttpUtils.post(StringConstants.BASE_URL + "tehui/apply.json", params,
				new JsonHttpResponseHandler() {
					@Override
					public void onFailure(Throwable error, String content) {
						closeLoadDialog();
					}

					@Override
					public void onSuccess(JSONObject obj) {
						try {
							// A present, non-null "entry" means success. A present but null entry
							// does nothing, and with no entry the server's "error" text or a
							// default message is shown.
							if (obj.has("entry")) {
								if (!obj.isNull("entry")) {
									Logger.d("the result is ===" + obj.toString());
									UsePreferentialBean parserObj = HousePreferentialParser
											.usePreferntialParser(obj);
									Intent i = new Intent(HousePreferentialSingleAct.this,
											HousePreferntialDetailAct.class);
									i.putExtra("usepreferential", parserObj);
									i.putExtra("city", mcity);
									startActivity(i);
								}
							} else {
								if (obj.has("error_code")) {
									obj.getInt("error_code");
								}
								if (!obj.isNull("error")) {
									showToast(obj.getString("error"));
								} else {
									showToast("使用特惠券失败，请稍后重试！");
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						closeLoadDialog();
					}
				});
	}
	
	/** 保存领取优惠人的姓名和手机号 */
	private void saveSignInfo2DB(TeHuiBean teHuiInfo) {
		HousePreferentialSignInfo info = new HousePreferentialSignInfo();
		info.setForeign_key(teHuiInfo.getId());
		info.setSign_name(teHuiInfo.getSign_name());
		info.setSign_tel_number(teHuiInfo.getSign_number());
		HousePreferentialSignDao signDao = new HousePreferentialSignDao(HousePreferentialSingleAct.this);
		List signInfos = signDao.findBySpecifiedValue("foreign_key",
				info.getForeign_key());
		if (null != signInfos && !signInfos.isEmpty()) {
			if (!signInfos.contains(info))
				signDao.insert(info);
		} else {
			signDao.insert(info);
		}
	}
	
	/** 获取验证码 **/
	private void showYZDialog(final TeHuiBean teHuiBean, final String ticket, final String mobile) {
		// Asks for the SMS code. It uses two request helpers, one to check the code and one to
		// resend it, and both are cancelled when the dialog is cancelled or its cancel button is
		// pressed.
		final CustomDialog dialog = new CustomDialog(this, R.layout.preferential_yz);
		dialog.show();

		final EditText yzText = (EditText) dialog.findViewById(R.id.preferential_yz_code);
		final Button resendYzBtn = (Button) dialog.findViewById(R.id.yz_resend_btn);
		final LinearLayout yzCodeErrorLinear = (LinearLayout) dialog
				.findViewById(R.id.yz_code_error_linear);
		final TextView yzCodeErrorTV = (TextView) dialog.findViewById(R.id.preferential_yz_result);
		// 发送按钮
		Button button1 = (Button) dialog.findViewById(R.id.send_yz_btn);
		final LinearLayout btnLinear = (LinearLayout) dialog.findViewById(R.id.yz_btn_linear);

		TextView progress_tv = (TextView) dialog.findViewById(R.id.progress_tv);
		progress_tv.setText(R.string.sending);
		final LinearLayout loadingLayout = (LinearLayout) dialog
				.findViewById(R.id.send_yz_loading_item);
		final HttpRequestUtil yzRequest = new HttpRequestUtil(this);
		yzRequest.setRequestCallBack(new HttpRequestUtil.RequestCallBack() {

			@Override
			public void requestSuccess(JSONObject result) {
				Logger.d("result=" + result.toString());
				if (result != null) {
					JSONObject entry = result.optJSONObject("entry");
					if (entry != null) {
						String status = entry.optString("status");
						if ("1".equals(status)) {
							UsePreferentialBean parserObj = HousePreferentialParser
									.usePreferntialParser(result);
							intent2YhDetail(teHuiBean, parserObj);
							dialog.dismiss();
						} else {
							String msg = entry.optString("msg");
							String error_code = entry.optString("status");
							resendYzBtn.setEnabled(true);
							yzCodeErrorLinear.setVisibility(View.VISIBLE);
							btnLinear.setVisibility(View.VISIBLE);
							loadingLayout.setVisibility(View.GONE);
							yzCodeErrorTV.setText(msg);
						}
					}
				}
			}

			@Override
			public void requestFailure(int error, String errorMessage) {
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
			public void requestSuccess(JSONObject result) {
				Logger.d("result=" + result.toString());
				JSONObject entry = result.optJSONObject("entry");
				if (entry != null) {
					String msg = entry.optString("msg");
					String status = entry.optString("status");
					if ("1".equals(status)) {
						Toast.makeText(HousePreferentialSingleAct.this, msg, Toast.LENGTH_LONG)
								.show();
					} else {
						yzCodeErrorLinear.setVisibility(View.VISIBLE);
						yzCodeErrorTV.setText(msg);
						Toast.makeText(HousePreferentialSingleAct.this, msg, Toast.LENGTH_LONG)
								.show();
					}

				}
			}

			@Override
			public void requestFailure(int error, String errorMessage) {

			}

			@Override
			public void indexCallBack(int index) {

			}
		});

		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				yzRequest.cancelCurRequest();
				resendYzCode.cancelCurRequest();
			}
		});
		resendYzBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each resend starts a 60-second countdown that ticks every second on the resend
				// button.
				resendYzCode.put("city", mcity);
				resendYzCode.put("mobile", mobile);
				resendYzCode.doAsyncRequestGet(HttpRequestUtil.FromIndex.PREFERENTIAL_INDEX,
						"tehui/get_msg_code.json");
				String count = getResources().getString(R.string.resend);
				DownCount downCount = new DownCount(HousePreferentialSingleAct.this, 60 * 1000, 1000, resendYzBtn, count);
				downCount.start();

			}
		});
		button1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty code shows a toast and sends nothing. Otherwise the resend button is
				// locked and the loading row shown until the check returns.
				if (!Utils.StringUitls.isNotBlank(yzText.getText().toString())) {
					Toast.makeText(HousePreferentialSingleAct.this, R.string.yz_code_empty,
							Toast.LENGTH_LONG).show();
				} else {
					hideSoftInput(HousePreferentialSingleAct.this, resendYzBtn);
					resendYzBtn.setEnabled(false);
					btnLinear.setVisibility(View.GONE);
					loadingLayout.setVisibility(View.VISIBLE);
					yzRequest.put("city", mcity);
					yzRequest.put("msg_code", yzText.getText().toString());
					yzRequest.put("mobile", mobile);
					yzRequest.put("ticket", ticket);
					yzRequest.doAsyncRequestGet(HttpRequestUtil.FromIndex.PREFERENTIAL_INDEX,
							"tehui/checkcode.json");
				}
			}
		});

		dialog.findViewById(R.id.send_yz_cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				yzRequest.cancelCurRequest();
				resendYzCode.cancelCurRequest();
				dialog.dismiss();
			}
		});
	}

	/**
	 * 对输入的用户名，身份证号，手机号进行判断
	 */
	private boolean isUserDetailCorrect(String name, String id, String num) {
		if (!Utils.StringUitls.isNotBlank(name)) {
			Toast.makeText(HousePreferentialSingleAct.this, R.string.name_empty, Toast.LENGTH_LONG)
					.show();
			return false;
		} else if (!Utils.StringUitls.isNotBlank(id)
				|| (id.length() != 15 && id.length() != 18)) {
			Toast.makeText(HousePreferentialSingleAct.this, R.string.p_id_wrong, Toast.LENGTH_LONG)
					.show();
			return false;
		} else if (!Utils.StringUitls.isNotBlank(num)
				|| num.length() != 11 || !Utils.isMobile(num)) {
			Toast.makeText(HousePreferentialSingleAct.this, R.string.mobile_wrong, Toast.LENGTH_LONG)
					.show();
			return false;
		}
		return true;
	}

	/** 隐藏输入法 */
	private void hideSoftInput(Context context, View editText) {
		// Any exception here is swallowed, so failing to hide the keyboard never blocks the claim
		// flow. HIDE_NOT_ALWAYS leaves a keyboard the user opened explicitly.
		try {
			InputMethodManager inputMethodManager = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}
	}
}
