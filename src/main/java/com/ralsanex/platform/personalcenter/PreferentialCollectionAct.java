/*
 * Lists the user's saved offers from the local database, deletes one or all of them from a
 * long-press menu, and lets the user apply for an offer. On creation, doForDB builds the DAOs and
 * asks a helper to prepare the tables. The helper's callback posts MSG_SUCCESS to mHandler, which
 * runs loadData and closes the loading dialog. loadData joins sign-up rows with offer records on a
 * worker thread and hands the result to a UI handler. Tapping a row either opens the detail screen
 * directly or shows the apply form; applying may lead through an SMS verification dialog before
 * intent2YhDetail stores the offer and opens the detail screen.
 */
package com.ralsanex.platform.personalcenter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.ralsanex.platform.daobean.UsePreferentialDao;
import com.ralsanex.platform.dialog.CustomDialog;
import com.ralsanex.platform.impl.TitleActivity;
import com.ralsanex.platform.personalcenter.adapter.PreferentialCollectionAdapter;
import com.ralsanex.platform.preferential.HousePreferentialAct;
import com.ralsanex.platform.preferential.HousePreferntialDetailAct;
import com.ralsanex.platform.preferential.bean.UsePreferentialBean;
import com.ralsanex.platform.preferential.parse.HousePreferentialParser;
import com.ralsanex.platform.renthouse.util.CustomEditTextFilter;
import com.ralsanex.platform.renthouse.util.CustomEditTextFilter.AllowedCharactersCallBack;
import com.ralsanex.platform.util.DataCollectionUtil;
import com.ralsanex.platform.util.HousePreferentialSignDaoUtils;
import com.ralsanex.platform.util.HousePreferentialSignDaoUtils.DoAfterDBOperationInterface;
import com.ralsanex.platform.util.HttpRequestUtil;
import com.ralsanex.platform.util.HttpRequestUtil.FromIndex;
import com.ralsanex.platform.util.HttpRequestUtil.RequestCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 我的特惠收藏列表页面
 *
 */
public class PreferentialCollectionAct extends TitleActivity {
	private View mRoot;
	private ListView listView;
	private PreferentialCollectionAdapter adapter;
	/**
	 * Backing list shared with the adapter. loadData's UI handler clears and refills it in place,
	 * so the adapter keeps the same reference and list positions match adapter positions.
	 */
	private ArrayList<TeHuiBean> list;
	private RelativeLayout noRecord;
	/**
	 * Used as menu item ids in onCreateContextMenu and compared against in onContextItemSelected;
	 * any id other than DELETE_SINGLE_ITEM takes the delete-all branch.
	 */
	private final int DELETE_SINGLE_ITEM = 0;// 删除一条
	private final int DELETE_ALL_ITEM = 1;// 删除全部
	/**
	 * Offer records keyed by offer id; loadData looks them up through the sign-up rows'
	 * foreign_key, and intent2YhDetail inserts or updates them.
	 */
	private HouseTehuiDao tehuiDao;
	/**
	 * Looked up by offer id when a row is tapped; a hit skips the apply form and opens the detail
	 * screen with the stored record.
	 */
	private UsePreferentialDao usePreferentialDao;
	private HousePreferentialSignDao mHousePreferentialSignDao = null;
	/**
	 * btnLinear, loadingLayout, name, id and num are reassigned every time showUseYouhuiDialog
	 * runs, so they point at the latest apply dialog; useYouhui and its failure callback toggle
	 * them.
	 */
	private LinearLayout btnLinear;
	private LinearLayout loadingLayout;
	/**
	 * Set by showUseYouhuiDialog from the tapped offer and sent as the city parameter by the
	 * apply, verify and resend requests.
	 */
	private String cityEn;
	private EditText name;
	private EditText id;
	private EditText num;
	/**
	 * Created on first apply and reused afterwards; the cancel button checks it for null because
	 * no request may have been made yet.
	 */
	private HttpRequestUtil useYouhuiHttp;
	private static final int MSG_SUCCESS = 0x2711;// 成功后

	/**
	 * Built during field initialisation on the activity's thread, so handleMessage runs there and
	 * may touch views. It handles the single signal sent after the database is prepared.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_SUCCESS:
				loadData();
				closeLoadDialog();
				break;
			}
		}
	};

	// 操作数据库之后的回调函数
	DoAfterDBOperationInterface cInterface = new DoAfterDBOperationInterface() {
		// Posting a message rather than loading directly moves the reload onto mHandler's thread,
		// whatever thread the helper calls doAfter from.
		@Override
		public void doAfter() {
			mHandler.sendEmptyMessage(MSG_SUCCESS);
		}
	};

	// 初始化数据库的相关表
	private void doForDB() {
		// The DAOs must exist before the helper's callback fires, because the loadData it triggers
		// reads mHousePreferentialSignDao and tehuiDao.
		mHousePreferentialSignDao = new HousePreferentialSignDao(this);
		tehuiDao = new HouseTehuiDao(this);
		usePreferentialDao = new UsePreferentialDao(this);
		// 首次检测表是否存在，若不存在则创建
		HousePreferentialSignDaoUtils.getInstance(cInterface).doForFirstIn(
				mHousePreferentialSignDao, tehuiDao);
	}

	/**
	 * Allowed characters for the ID field; combined with LengthFilter(18) in showUseYouhuiDialog,
	 * this permits only digits and x/X, up to 18 characters.
	 */
	private char[] acceptChars = new char[] { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'x', 'X' };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("我的口袋优惠");
		// Only the first right button stays visible; setListener makes it open the full offer
		// list.
		hideButton(btnRight2);
		btnRight1.setBackgroundResource(R.drawable.more_yh_btn);
		mRoot = View.inflate(this, R.layout.preferential_collection, null);
		addView(mRoot);
		listView = (ListView) mRoot
				.findViewById(R.id.preferential_collection_listview);
		noRecord = (RelativeLayout) mRoot.findViewById(R.id.rvNull);
		// The loading dialog stays up until mHandler handles MSG_SUCCESS. That happens after the
		// tables are prepared and the list load has started, not after the rows arrive.
		showLoadDialog();
		doForDB();
		setListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads only when another screen has flagged a database change; loadData's UI handler
		// clears the flag once the list is refilled.
		if (HousePreferentialAct.isDatabaseChanged) {
			Logger.d("on resume ====HousePreferentialAct.isDatabaseChanged");
			loadData();
		}
	}

	// 销毁Acvitity时，相应的变量释放掉
	@Override
	protected void onDestroy() {
		// Drops any queued reload so that a late database callback does not refill views of a
		// destroyed activity.
		mHandler.removeMessages(MSG_SUCCESS);
		mHandler = null;
		super.onDestroy();
	};

	private void loadData() {
		if (list == null) {
			list = new ArrayList<TeHuiBean>();
		}

		// Created inside loadData, which is called from onResume, the context menu and mHandler,
		// so it runs on the UI thread. It is the only place that writes the list and changes the
		// empty-view visibility.
		final Handler getDataFromDb = new Handler() {
			@SuppressWarnings("unchecked")
			public void handleMessage(Message msg) {
				list.clear();
				list.addAll((List<TeHuiBean>) msg.obj);
				// The adapter is built once around the shared list; later loads only notify it of
				// the new contents.
				if (adapter == null) {
					adapter = new PreferentialCollectionAdapter(list,
							PreferentialCollectionAct.this);
				}
				adapter.notifyDataSetChanged();
				listView.setAdapter(adapter);
				if (list != null && list.size() != 0) {
					noRecord.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				} else {
					noRecord.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				}
				// Clearing the flag here, after the refill, stops onResume from reloading again
				// until something changes the database.
				HousePreferentialAct.isDatabaseChanged = false;
			};
		};
		new Thread() {
			public void run() {
				// Runs on a plain worker thread; this local list shadows the field, and the field
				// is refilled by the UI handler from the message, so it sees the whole result at
				// once.
				List<HousePreferentialSignInfo> list = mHousePreferentialSignDao
						.findAllByDesc();
				// Makes one entry per sign-up row whose foreign_key finds an offer record, copying
				// that row's name and phone onto the bean. Rows without a matching offer are
				// dropped, so three sign-up rows with one orphan give two entries.
				List<TeHuiBean> tempList = new ArrayList<TeHuiBean>();
				for (Iterator<HousePreferentialSignInfo> iterator = list
						.iterator(); iterator.hasNext();) {
					HousePreferentialSignInfo housePreferentialSignInfo = iterator
							.next();
					TeHuiBean bean = (TeHuiBean) tehuiDao
							.findById(housePreferentialSignInfo
									.getForeign_key());
					if (bean != null) {
						bean.setSign_name(housePreferentialSignInfo
								.getSign_name());
						bean.setSign_number(housePreferentialSignInfo
								.getSign_tel_number());
						tempList.add(bean);
					}
				}
				// The message's what value is 0 and is ignored; the handler only reads obj.
				getDataFromDb.sendMessage(getDataFromDb.obtainMessage(0, tempList));
			};
		}.start();
	}

	private void setListener() {
		btnRight1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Records an analytics event before opening the full offer list.
				DataCollectionUtil.sendUMengData(
						PreferentialCollectionAct.this,
						"discount_more_click",
						"更多优惠点击量");
				Intent intent = new Intent(PreferentialCollectionAct.this,
						HousePreferentialAct.class);
				startActivity(intent);
			}
		});

		btnLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long rowId) {
				// The offer id at the tapped position is the key; a missing usage record means the
				// offer has not been applied for, so the apply form opens.
				UsePreferentialBean findById = (UsePreferentialBean) usePreferentialDao
						.findById(list.get(position).getId());
				if (findById == null) {
					// The 3 is the source code that getFrom turns into the list-page label for
					// analytics.
					showUseYouhuiDialog(list.get(position), 3);
				} else {
					Intent intent = new Intent(PreferentialCollectionAct.this,
							HousePreferntialDetailAct.class);
					intent.putExtra("usepreferential", findById);
					startActivity(intent);
				}
			}
		});
		// Long-pressing a row then shows the two items built in onCreateContextMenu.
		registerForContextMenu(listView);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		menu.add(0, DELETE_SINGLE_ITEM, 0, "删除此条收藏");
		menu.add(0, DELETE_ALL_ITEM, 1, "删除全部收藏");
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		AdapterContextMenuInfo menuInfo = (AdapterContextMenuInfo) item
				.getMenuInfo();
		// The position indexes the shared list, which has the same order as the adapter.
		int position = menuInfo.position;
		Logger.d("menuInfo.id=" + menuInfo.id);
		Logger.d("menuInfo.position=" + position);

		// 删除一条
		if (DELETE_SINGLE_ITEM == itemId) {
			// Fetches every sign-up row for this offer before deleting, so the count can decide
			// whether the offer record is still needed.
			List<HousePreferentialSignInfo> listItem = mHousePreferentialSignDao
					.findBySpecifiedValue("foreign_key", list.get(position).id);
			if (listItem != null && !listItem.isEmpty()) {
				Map<String, String> params = new HashMap<String, String>();
				params.put("foreign_key",
						list.get(position).id);
				params.put("sign_name", list.get(
						position).getSign_name());
				params.put("sign_tel_number", list
						.get(position).getSign_number());
				// Deletes only the row whose offer id, name and phone match the pressed entry.
				mHousePreferentialSignDao.deleteByParams(params);
				// The size was read before the delete, so 1 means the pressed row was the last
				// one. For example, an offer with two sign-ups keeps its record after one is
				// removed and loses it when the second goes.
				if (listItem.size() == 1) {
					tehuiDao.delete(list.get(position).id);
				}
			}
		}
		// 删除全部
		else {
			// Delete-all clears both tables, offers and sign-ups.
			tehuiDao.deleteAll();
			mHousePreferentialSignDao.deleteAll();
		}
		// Reloads from the database on the background thread; the list keeps its old entries
		// until the handler replaces them.
		loadData();
		return super.onContextItemSelected(item);

	}

	/**
	 * Shows the SMS verification dialog with two requests: yzRequest checks the typed code against
	 * the ticket from the apply response, and resendYzCode asks for a new code. Cancelling the
	 * dialog or pressing its cancel button aborts both.
	 */
	private void showYZDialog(final TeHuiBean teHuiBean, final String ticket,
			final String mobile) {
		final CustomDialog yzDialog = new CustomDialog(
				PreferentialCollectionAct.this, R.layout.preferential_yz);
		yzDialog.show();
		final EditText yzText = (EditText) yzDialog
				.findViewById(R.id.preferential_yz_code);
		final Button resendYzBtn = (Button) yzDialog
				.findViewById(R.id.yz_resend_btn);
		final LinearLayout yzCodeErrorLinear = (LinearLayout) yzDialog
				.findViewById(R.id.yz_code_error_linear);
		final TextView yzCodeErrorTV = (TextView) yzDialog
				.findViewById(R.id.preferential_yz_result);
		final Button button = (Button) yzDialog
				.findViewById(R.id.send_yz_btn);
		final LinearLayout btnLinear = (LinearLayout) yzDialog
				.findViewById(R.id.yz_btn_linear);
		((TextView) yzDialog.findViewById(R.id.progress_tv))
				.setText(R.string.sending);
		// These locals hide the fields of the same name, so this dialog's views are toggled here,
		// not the apply dialog's.
		final LinearLayout loadingLayout = (LinearLayout) yzDialog
				.findViewById(R.id.send_yz_loading_item);
		final HttpRequestUtil yzRequest = new HttpRequestUtil(this);
		yzRequest.setRequestCallBack(new RequestCallBack() {

			@Override
			public void indexCallBack(int index) {

			}

			@Override
			public void requestSuccess(JSONObject response) {
				Logger.d("result=" + response.toString());
				if (response != null) {
					JSONObject jsonObject = response.optJSONObject("entry");
					if (jsonObject != null) {
						// Status "1" means the code was accepted: the response is parsed, the
						// offer is stored and the detail screen opens. Any other status shows the
						// server's message and restores the buttons so the user can retry.
						if ("1".equals(jsonObject.optString("status"))) {
							UsePreferentialBean usePreferentialBean = HousePreferentialParser
									.usePreferntialParser(response);
							intent2YhDetail(teHuiBean, usePreferentialBean);
							yzDialog.dismiss();
						} else {
							String msg = jsonObject.optString("msg");
							String status = jsonObject.optString("status");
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
			public void requestFailure(int error, String msg) {
				// On failure the buttons come back and the loading row hides, but no message is
				// shown.
				resendYzBtn.setEnabled(true);
				btnLinear.setVisibility(View.VISIBLE);
				loadingLayout.setVisibility(View.GONE);
			}
		});
		final HttpRequestUtil resendYzCode = new HttpRequestUtil(this);
		resendYzCode.setRequestCallBack(new RequestCallBack() {

			@Override
			public void indexCallBack(int index) {

			}

			@Override
			public void requestSuccess(JSONObject response) {
				Logger.d("result=" + response.toString());
				JSONObject jsonObject = response.optJSONObject("entry");
				if (jsonObject != null) {
					String msg = jsonObject.optString("msg");
					String status = jsonObject.optString("status");
					// A successful resend only shows the server message; a refusal also shows it
					// in the dialog's error area.
					if ("1".equals(status)) {
						Toast.makeText(PreferentialCollectionAct.this, msg,
								Toast.LENGTH_LONG).show();
					} else {
						yzCodeErrorLinear.setVisibility(View.VISIBLE);
						yzCodeErrorTV.setText(msg);
						Toast.makeText(PreferentialCollectionAct.this, msg,
								Toast.LENGTH_LONG).show();
					}
				}
			}

			@Override
			public void requestFailure(int error, String msg) {

			}
		});
		// Covers dismissal by back press or touching outside, which bypass the cancel button.
		yzDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialogInterface) {
				yzRequest.cancelCurRequest();
				resendYzCode.cancelCurRequest();
			}
		});
		resendYzBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				resendYzCode.put("city", cityEn);
				resendYzCode.put("mobile", mobile);
				resendYzCode.doAsyncRequestGet(
						FromIndex.PREFERENTIAL_INDEX,
						"tehui/get_msg_code.json");
				// Starts a 60-second countdown with 1-second ticks that keeps the resend button
				// disabled until it finishes.
				new DownCount(60000, 1000, resendYzBtn, getString(R.string.resend)).start();
			}
		});
		button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A blank code shows a toast and sends nothing. Otherwise the buttons are swapped
				// for the loading row and resend is disabled while the check runs.
				if (Utils.StringUitls.isNotBlank(yzText.getText().toString())) {
					resendYzBtn.setEnabled(false);
					btnLinear.setVisibility(View.GONE);
					loadingLayout.setVisibility(View.VISIBLE);
					yzRequest.put("city", cityEn);
					yzRequest.put("msg_code", yzText.getText().toString());
					yzRequest.put("mobile", mobile);
					yzRequest.put("ticket", ticket);
					yzRequest.doAsyncRequestGet(
							FromIndex.PREFERENTIAL_INDEX,
							"tehui/checkcode.json");

				} else {
					Toast.makeText(PreferentialCollectionAct.this,
							R.string.yz_code_empty, Toast.LENGTH_LONG).show();
				}
			}
		});
		yzDialog.findViewById(R.id.send_yz_cancel).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						yzRequest.cancelCurRequest();
						resendYzCode.cancelCurRequest();
						yzDialog.dismiss();
					}
				});
	}

	/**
	 * Countdown for the resend button. It shrinks the text while counting and restores the given
	 * label, the middle text size and the enabled state when done.
	 */
	class DownCount extends CountDownTimer {

		private String btnText;
		private Button btn;

		public DownCount(long millisInFuture, long countDownInterval,
				Button btn, String btnText) {
			super(millisInFuture, countDownInterval);
			this.btn = btn;
			this.btnText = btnText;
		}

		@Override
		public void onFinish() {
			btn.setText(btnText);
			btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
					.getDimension(R.dimen.middle_text_size));
			btn.setEnabled(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Seconds are whole numbers from integer division; for example, 42500 ms left shows
			// 42.
			btn.setText(millisUntilFinished / 1000 + "秒后重新获取验证码");
			btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
					.getDimension(R.dimen.smallest_text_size));
			btn.setEnabled(false);
			long l = millisUntilFinished / 1000;
		}
	}

	// 判断用户输入的内容是否合法
	private boolean isUserDetailCorrect(String name, String id, String num) {
		// Checks name, then ID, then mobile, and the first failure shows its toast and returns
		// false. An ID must be 15 or 18 characters, so 17 fails. The mobile must be 11 characters
		// and pass Utils.isMobile.
		boolean result = false;
		if (!Utils.StringUitls.isNotBlank(name)) {
			Toast.makeText(PreferentialCollectionAct.this, R.string.name_empty,
					Toast.LENGTH_LONG).show();
		} else if (!Utils.StringUitls.isNotBlank(id)
				|| !(id.length() == 15 || id.length() == 18)) {
			Toast.makeText(PreferentialCollectionAct.this, R.string.p_id_wrong,
					Toast.LENGTH_LONG).show();
		} else if (!Utils.StringUitls.isNotBlank(num) || num.length() != 11
				|| !Utils.isMobile(num)) {
			Toast.makeText(PreferentialCollectionAct.this,
					R.string.mobile_wrong, Toast.LENGTH_LONG).show();
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * Opens the apply form for an offer; from is the analytics source code passed to getFrom. The
	 * city comes from bean.getSucc(): a value that splits into exactly two comma-separated parts
	 * uses the second part, so "a,sh" gives "sh". Any other shape falls back to AppContext.cityEN.
	 */
	public void showUseYouhuiDialog(final TeHuiBean bean, final int from) {
		String succ = bean.getSucc();
		String[] split = succ.split(",");
		if (split != null && split.length == 2) {
			cityEn = split[1];
		} else {
			cityEn = AppContext.cityEN;
		}
		final CustomDialog dialog = new CustomDialog(
				PreferentialCollectionAct.this, R.layout.use_youhui);
		dialog.show();
		TextView tip = (TextView) dialog.findViewById(R.id.use_youhui_tip);
		// Reassigns the shared fields so that useYouhui and its callbacks act on this dialog's
		// views.
		loadingLayout = (LinearLayout) dialog
				.findViewById(R.id.send_yz_loading_item);
		((TextView) dialog.findViewById(R.id.progress_tv))
				.setText(R.string.getting);
		btnLinear = (LinearLayout) dialog.findViewById(R.id.use_yh_btn_linear);
		name = (EditText) dialog.findViewById(R.id.use_youhui_name);
		// 名称只能输入大小写字母和汉字
		CustomEditTextFilter nameF = new CustomEditTextFilter();
		nameF.setAllowedCharactersCallBack(new AllowedCharactersCallBack() {

			@Override
			public boolean isAllowed(char s) {
				if ((s >= '\u4e00' && s <= '\u9fa5')// 范围包含：中文汉字
						|| (s >= 'A' && s <= 'Z')//
						|| (s >= 'a' && s <= 'z')) {
					return true;
				}
				return false;
			}
		});
		name.setFilters(new InputFilter[] { nameF });

		id = (EditText) dialog.findViewById(R.id.use_youhui_id);
		// 证件号只能输入数字和x/X且长度不能大于18
		CustomEditTextFilter idF = new CustomEditTextFilter();
		idF.setAcceptedChars(acceptChars);
		// The character filter runs first and the length cap second, so pasted text is both
		// stripped and truncated.
		id.setFilters(new InputFilter[] { idF,
				new LengthFilter(18) });
		num = (EditText) dialog.findViewById(R.id.use_youhui_num);
		// Reads back the comma-joined name, ID and mobile that useYouhui saved, in that order, to
		// prefill the form.
		String string = getSharedPreferences("leju",
				Context.MODE_PRIVATE).getString("preferentialuserinfo",
				"");
		if (Utils.StringUitls.isNotBlank(string)) {
			String[] userinfo = string.split(",");
			name.setText(userinfo[0]);
			id.setText(userinfo[1]);
			num.setText(userinfo[2]);
		}

		tip.setText(String.format(getString(R.string.use_youhui_tip),
				bean.getName()));
		dialog.findViewById(R.id.use_yh_cancel).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Aborts an apply still in flight before closing the form.
						if (useYouhuiHttp != null) {
							useYouhuiHttp.cancelCurRequest();
						}
						dialog.dismiss();
					}
				});
		dialog.findViewById(R.id.use_yh_ok).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Only valid input goes further. The keyboard is hidden with any exception
						// ignored, the loading row replaces the buttons, the apply request is
						// sent, and then an analytics record is posted with the offer, the source
						// page and the city.
						if (isUserDetailCorrect(name.getText().toString(), id
								.getText().toString(), num.getText().toString())) {
							try {
								((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
										.hideSoftInputFromWindow(
												name.getWindowToken(),
												InputMethodManager.HIDE_NOT_ALWAYS);
							} catch (Exception e) {

							}
							loadingLayout.setVisibility(View.VISIBLE);
							btnLinear.setVisibility(View.GONE);
							// The offer id is sent as equan_id, together with the offer's price.
							useYouhui(dialog, bean, name.getText().toString(),
									id.getText().toString(), num.getText()
											.toString(), bean.getId(),
									bean.getPrice());
							Map<String, String> map = new HashMap<String, String>();
							map.put("table", "discount_get");
							map.put("discountid_get", bean.getId());
							map.put("loupan_name", bean.getName());
							map.put("discount_name", bean.getTitle());
							map.put("surce_page", getFrom(from));
							map.put("v",
									Utils.getVersion(PreferentialCollectionAct.this));
							map.put("city", cityEn);
							DataCollectionUtil.sendLejuData(
									PreferentialCollectionAct.this, map);
							DataCollectionUtil
									.sendUMengData(
											PreferentialCollectionAct.this,
											"discount_get_use",
											getString(R.string.get_now));
						}
					}
				});
	}

	/**
	 * Sends the apply request. Inputs are locked and the entered details are saved for the next
	 * prefill before the POST. On success the form closes: checkcode "1" leads to the SMS dialog
	 * with the returned ticket and this mobile, and anything else goes straight to the detail
	 * screen. On failure the server message is shown and the form is unlocked.
	 */
	private void useYouhui(final Dialog dialog, final TeHuiBean bean,
			final String name, final String id, final String num,
			String equanId, String price) {
		loadingLayout.setVisibility(View.VISIBLE);
		PreferentialCollectionAct.this.name.setEnabled(false);
		PreferentialCollectionAct.this.id.setEnabled(false);
		PreferentialCollectionAct.this.num.setEnabled(false);
		SharedPreferences preferences = getSharedPreferences(
				"leju", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = preferences.edit();
		edit.putString("preferentialuserinfo", name + ","
				+ id + "," + num);
		// commit writes synchronously, so the saved details are in place before the request
		// starts.
		edit.commit();
		Map<String, String> map = new HashMap<String, String>();
		map.put("table", "discount_information");
		map.put("discount_use_name", name);
		map.put("discount_use_sfz", id);
		map.put("discount_use_sjh", num);
		DataCollectionUtil.sendLejuData(PreferentialCollectionAct.this, map);
		if (useYouhuiHttp == null) {
			useYouhuiHttp = new HttpRequestUtil(PreferentialCollectionAct.this);
		}
		// Clears parameters from a previous apply, because the request object is reused.
		useYouhuiHttp.resetRequestParam();
		useYouhuiHttp.put("city", cityEn);
		useYouhuiHttp.put("id", id);
		useYouhuiHttp.put("name", name);
		useYouhuiHttp.put("mobile", num);
		useYouhuiHttp.put("equan_id", equanId);
		useYouhuiHttp.put("price", price);
		// The callback is replaced on every apply, so it captures the current dialog and offer.
		useYouhuiHttp.setRequestCallBack(new RequestCallBack() {

			@Override
			public void indexCallBack(int index) {

			}

			@Override
			public void requestSuccess(JSONObject response) {
				Logger.d("result=" + response.toString());
				// The form closes before the response is inspected; a response without "entry"
				// closes it with nothing further happening.
				dialog.dismiss();
				JSONObject jsonObject = response.optJSONObject("entry");
				if (jsonObject != null) {
					String checkcode = jsonObject.optString("checkcode");// 1:需要验证码
					String ticket = jsonObject.optString("ticket");
					// 需要发送短信验证码
					if ("1".equals(checkcode)) {
						showYZDialog(bean, ticket, num);
					}
					// 正常优惠详情获取正常
					else {
						UsePreferentialBean usePreferentialBean = HousePreferentialParser
								.usePreferntialParser(response);
						intent2YhDetail(bean, usePreferentialBean);
					}
				}
			}

			@Override
			public void requestFailure(int error, String msg) {
				// Restores the buttons and re-enables the three inputs locked at the start of
				// useYouhui.
				useYouhuiHttp.showToast(msg);
				loadingLayout.setVisibility(View.GONE);
				btnLinear.setVisibility(View.VISIBLE);
				PreferentialCollectionAct.this.name.setEnabled(true);
				PreferentialCollectionAct.this.id.setEnabled(true);
				PreferentialCollectionAct.this.num.setEnabled(true);
			}
		});
		useYouhuiHttp.doAsyncRequestPost(FromIndex.PREFERENTIAL_INDEX,
				"tehui/equan_apply.json");
	}

	private void intent2YhDetail(final TeHuiBean teHuiBean,
			UsePreferentialBean usePreferentialBean) {
		// Inserts the offer if it is not yet stored and updates it otherwise, then opens the
		// detail screen with the parsed usage record.
		TeHuiBean temp = (TeHuiBean) tehuiDao.findById(teHuiBean.getId());
		if (temp == null) {
			tehuiDao.insert(teHuiBean);
		} else {
			tehuiDao.update(teHuiBean);
		}
		Intent intent = new Intent(PreferentialCollectionAct.this,
				HousePreferntialDetailAct.class);
		intent.putExtra("usepreferential", usePreferentialBean);
		startActivity(intent);
	}

	/**
	 * Maps source codes 1 to 4 to page labels for analytics; any other value returns null, which
	 * is logged and sent as is.
	 */
	private String getFrom(int from) {
		String from_str = null;
		switch (from) {
		case 1:
			from_str = "楼盘详情页";
			break;
		case 2:
			from_str = "楼盘_特惠说明";
			break;
		case 3:
			from_str = "特惠列表";
			break;
		case 4:
			from_str = "特惠说明";
			break;
		}
		Logger.d("from=" + from_str);
		return from_str;
	}
}
