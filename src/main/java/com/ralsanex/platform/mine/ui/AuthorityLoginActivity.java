/*
 * A screen that binds and unbinds WeChat, QQ and Weibo accounts for the signed-in user. init
 * requests the bind list; its callback fills bindEntities and posts message 1, and the handler
 * repaints the three labels from that list. Each label's text doubles as its bound state: onClick
 * reads it to choose between unbinding with the stored openid and starting a bind flow. Results
 * come back through callBack for Weibo bind, third-party login and unbinds. The broadcast receiver
 * handles WeChat and QQ, and onActivityResult handles the Weibo helper and result code 2.
 */
package com.ralsanex.platform.mine.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.platform.BaseActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UMengActivity;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.mine.bean.BindEntity;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.mine.util.AccountApi;
import com.ralsanex.platform.share.StringCodec;
import com.ralsanex.platform.mine.helper.ThirdPartyLoginHelper;
import com.ralsanex.platform.mine.util.UserSessionManager;
import com.ralsanex.platform.util.ToastUtil;
import com.ralsanex.platform.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthorityLoginActivity extends BaseActivity implements AccountApi.AccountCallback {
	private TextView weChatBindView;
	private TextView qqBindView;
	private TextView weiboBindView;
	/**
	 * The latest bind list from the server; third_source "1" is QQ, "2" is Weibo and "3" is
	 * WeChat, and onClick takes the openid for an unbind from here.
	 */
	private List<BindEntity> bindEntities = new ArrayList<>();
	private UserBean userBean = UserBean.getInstance();
	private ThirdPartyLoginHelper thirdPartLoginHelper;

	private HttpCallback bindCallback;
	private Handler handler;
	private BindResultReceiver bindReceiver;

	/**
	 * Maps the "data" extra to label changes: "wxbind" sets WeChat to bound, "unbind" sets WeChat
	 * to unbound, and "qqbind" sets QQ to bound. Other values, and Weibo, are left alone.
	 */
	class BindResultReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null && "com.ralsanex.platform.THIRD_PART_RECEIVER".equals(intent.getAction())) {
				if (intent.hasExtra("data")) {
					String result = intent.getStringExtra("data");
					if ("wxbind".equals(result)) {
						weChatBindView.setText("解绑");
					} else if ("unbind".equals(result)) {
						weChatBindView.setText("立即绑定");
					} else if ("qqbind".equals(result)) {
						qqBindView.setText("解绑");
					}
				}
			}
		}
	}

	@Override
	public void callBack(Object[] objects) {
		if (objects.length == 2) {
			String endPoint = objects[1].toString().trim();
			String result = objects[0].toString().trim();
			JSONObject jsonObject;
			if ("wbbind".equals(endPoint)) { // 微博绑定
				if (!TextUtils.isEmpty(result)) {
					try {
						jsonObject = new JSONObject(result);
						if (jsonObject != null && !jsonObject.isNull("entry")) {
							String v = jsonObject.optString("entry");
							// The bind list is re-requested so bindEntities gains the new Weibo
							// openid, which a later unbind click has to find.
							AccountApi.requestBindList(this, bindCallback);
							weiboBindView.setText("解绑");
							ToastUtil.getInstance().show(this, v);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} else if ("author".equals(endPoint)) { // 第三方登录
				if (!TextUtils.isEmpty(result)) {
					try {
						jsonObject = new JSONObject(result);
						// For the login endpoint, "entry" is itself a JSON string, so it is parsed
						// a second time before the user fields are read.
						if (jsonObject != null && !jsonObject.isNull("entry")) {
							String v = jsonObject.optString("entry");
							jsonObject = new JSONObject(v);
							if (jsonObject != null) {
								UserBean userBean = UserBean.getInstance();
								if (!jsonObject.isNull("bindlist")) {
								}

								// Each key that is present overwrites the matching field on the
								// shared UserBean; missing keys keep the old values.
								if (!jsonObject.isNull("uid")) {
									userBean.setUid(jsonObject.optString("uid"));
								}

								if (!jsonObject.isNull("token")) {
									userBean.setToken(jsonObject.optString("token"));
								}

								if (!jsonObject.isNull("username")) {
									userBean.setUserName(jsonObject.optString("username"));
								}

								if (!jsonObject.isNull("mobile")) {
									String mobile = jsonObject.optString("mobile");
									// The encrypted mobile is kept as received and also decoded
									// into the plain field, the same pairing that getInstance
									// rebuilds from the table.
									if (!TextUtils.isEmpty(mobile)) {
										userBean.setEncryptMobile(mobile);
										userBean.setMobile(StringCodec.decodeWrapped(mobile));
									}
								}

								if (!jsonObject.isNull("headurl")) {
									userBean.setIcon(jsonObject.optString("headurl"));
								}
								// The updated user is written to the table (insert or update) and
								// then passed to the session manager.
								UserBean.saveOrUpdata(userBean);
								UserSessionManager.getInstance().updateUser(userBean);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} else if ("wbunbind".equals(endPoint)) { // 新浪微博解绑
				if (!TextUtils.isEmpty(result)) {
					try {
						jsonObject = new JSONObject(result);
						if (jsonObject != null && !jsonObject.isNull("entry")) {
							String v = jsonObject.optString("entry");
							// Each unbind branch follows the same steps: reset the label,
							// re-request the list so bindEntities drops the entry, and show the
							// server's "entry" text.
							weiboBindView.setText("立即绑定");
							AccountApi.requestBindList(this, bindCallback);
							ToastUtil.getInstance().show(this, v);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} else if ("wxunbind".equals(endPoint)) { // 微信解绑
				if (!TextUtils.isEmpty(result)) {
					try {
						jsonObject = new JSONObject(result);
						if (jsonObject != null && !jsonObject.isNull("entry")) {
							String v = jsonObject.optString("entry");
							weChatBindView.setText("立即绑定");
							AccountApi.requestBindList(this, bindCallback);
							ToastUtil.getInstance().show(this, v);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} else if ("qqunbind".equals(endPoint)) { // qq解绑
				if (!TextUtils.isEmpty(result)) {
					try {
						jsonObject = new JSONObject(result);
						if (jsonObject != null && !jsonObject.isNull("entry")) {
							String v = jsonObject.optString("entry");
							qqBindView.setText("立即绑定");
							AccountApi.requestBindList(this, bindCallback);
							ToastUtil.getInstance().show(this, v);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	protected String getUMengTagName() {
		return UMengActivity.PageTag.MINE_AUTHOR_LOGIN.tagName;
	}

	@Override
	protected void init() {
		// onFailure returns false and onComplete does nothing. onSuccess re-parses the response
		// and acts only when "entry" is a JSONArray; any other shape leaves the list and labels as
		// they are.
		bindCallback = new HttpCallback() {
			@Override
			public void onComplete() {
			}

			@Override
			public boolean onFailure(String errorNo, String message) {
				return false;
			}

			@Override
			public void onSuccess(JSONObject jsonObject) {
				String data = jsonObject.toString().trim();
				if (!TextUtils.isEmpty(data)) {
					try {
						JSONObject jb = new JSONObject(data);
						if (jb != null && !jb.isNull("entry")) {
							Object entry = jb.opt("entry");
							if (entry != null && entry instanceof JSONArray) {
								JSONArray arr = (JSONArray) entry;
								if (arr != null && arr.length() > 0) {
									// The old list is cleared only once a non-empty array has
									// arrived, so it is replaced rather than appended to.
									bindEntities.clear();
									for (int i = 0; i < arr.length(); i++) {
										BindEntity entity = new BindEntity();
										JSONObject item = arr.optJSONObject(i);

										if (!item.isNull("utime")) {
											entity.utime = item.optString("utime");
										}
										if (!item.isNull("birthday")) {
											entity.birthday = item.optString("birthday");
										}
										if (!item.isNull("lastlogin")) {
											entity.lastlogin = item.optString("lastlogin");
										}
										if (!item.isNull("ctime")) {
											entity.ctime = item.optString("ctime");
										}
										if (!item.isNull("headurl")) {
											entity.headurl = item.optString("headurl");
										}
										if (!item.isNull("city")) {
											entity.city = item.optString("city");
										}
										// The id value is stored in the entity's own id field.
										if (!item.isNull("id")) {
											entity.id = item.optString("id");
										}
										if (!item.isNull("userdata")) {
											entity.userdata = item.optString("userdata");
										}
										if (!item.isNull("username")) {
											entity.username = item.optString("username");
										}
										if (!item.isNull("third_source")) {
											entity.third_source = item.optString("third_source");
										}
										if (!item.isNull("source")) {
											entity.source = item.optString("source");
										}
										if (!item.isNull("sync")) {
											entity.sync = item.optString("sync");
										}
										if (!item.isNull("province")) {
											entity.province = item.optString("province");
										}
										if (!item.isNull("gender")) {
											entity.gender = item.optString("gender");
										}
										if (!item.isNull("openid")) {
											entity.openid = item.optString("openid");
										}
										if (!item.isNull("realname")) {
											entity.realname = item.optString("realname");
										}
										if (!item.isNull("district")) {
											entity.district = item.optString("district");
										}

										bindEntities.add(entity);
										// Message 1 is sent once per added item, and each run of
										// the handler repaints from the whole list as it stands
										// when that message is handled.
										handler.sendEmptyMessage(1);
									}
								} else {
									// An empty array means nothing is bound, so all three labels
									// are reset directly without going through the handler.
									weChatBindView.setText("立即绑定");
									weiboBindView.setText("立即绑定");
									qqBindView.setText("立即绑定");
								}

							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		};
		// On message 1 all labels reset to unbound, then each listed source flips its own label.
		// For example, sources "1" and "3" leave QQ and WeChat showing 解绑 and Weibo showing 立即绑定.
		// Unknown sources and other message codes change nothing.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 1) {
					qqBindView.setText("立即绑定");
					weiboBindView.setText("立即绑定");
					weChatBindView.setText("立即绑定");
					for (BindEntity entity : bindEntities) {
						switch (entity.third_source) {
						case "1":{
							qqBindView.setText("解绑");
							break;
						}
						case "2":{
							weiboBindView.setText("解绑");
							break;
						}
						case "3":{
							weChatBindView.setText("解绑");
							break;
						}
						default:
							break;
						}
					}

				}
			}
		};
		// The receiver is registered here and unregistered in onDestroy through the same field.
		bindReceiver = new BindResultReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.ralsanex.platform.THIRD_PART_RECEIVER");
		registerReceiver(bindReceiver, filter);
		// The labels keep their layout text until this first bind-list response arrives.
		AccountApi.requestBindList(this, bindCallback);
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 2 is treated as a finished WeChat bind. Any other code goes to the helper as
		// a Weibo result, but only once the helper exists.
		if (thirdPartLoginHelper != null && resultCode != 2) {
			thirdPartLoginHelper.onActivityResult(requestCode, resultCode, data, ThirdPartyLoginHelper.Platform.WEIBO);
		} else if (resultCode == 2) {
			weChatBindView.setText("解绑");
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The label text decides the action: "解绑" starts an unbind, "立即绑定" starts a bind, and any
		// other text does nothing.
		switch (v.getId()) {
		case R.id.bindWeChat: {
			if ("解绑".equals(((TextView) v).getText().toString().trim())) {
				String openId = "";
				// If several entries share a source, the last one's openid wins. An empty openid
				// means no unbind request is sent.
				for (BindEntity entity : bindEntities) {
					if ("3".equals(entity.third_source)) {// 微信
						openId = entity.openid;
					}
				}

				if (!TextUtils.isEmpty(openId)) {
					// The openid is encoded with StringCodec before sending, and the tag
					// "wxunbind" is the same string that callBack branches on.
					AccountApi.unbind(this, StringCodec.encodeWrapped(openId), "wxunbind");
				}
			} else if ("立即绑定".equals(((TextView) v).getText().toString().trim())) {
				// The tag "wxbind" is the same value that BindResultReceiver reacts to.
				thirdPartLoginHelper.loginByWechat(this, "wxbind");
			}
			break;
		}

		case R.id.bindQQ: {
			if ("解绑".equals(((TextView) v).getText().toString().trim())) {
				String openId = "";
				for (BindEntity entity : bindEntities) {
					if ("1".equals(entity.third_source)) {// qq
						openId = entity.openid;
					}
				}

				if (!TextUtils.isEmpty(openId)) {
					AccountApi.unbind(this, StringCodec.encodeWrapped(openId), "qqunbind");
				}
			} else if ("立即绑定".equals(((TextView) v).getText().toString().trim())) {
				// The QQ bind opens QQ's OAuth page in the in-app web view, with a redirect URI
				// built from the source codes "1" and "1" and the current user token.
				Intent intent = new Intent(this, WebViewActivity.class);
				intent.putExtra("title", "授权登录");
				String url = "https://graph.qq.com/oauth/show?which=Login&display=pc&response_type=code&client_id=YOUR_QQ_APP_ID&redirect_uri=";
				url += ThirdPartyLoginHelper.buildRedirectUri(this, "1", "1", UserBean.getInstance().getToken());
				intent.putExtra("url", url);
				startActivity(intent);
			}
			break;
		}
		case R.id.bindWeiBo: {
			if ("解绑".equals(((TextView) v).getText().toString().trim())) {
				String openId = "";
				for (BindEntity entity : bindEntities) {
					if ("2".equals(entity.third_source)) { // 2新浪微博 1qq 3微信
						openId = entity.openid;
					}
				}

				if (!TextUtils.isEmpty(openId)) {
					AccountApi.unbind(this, StringCodec.encodeWrapped(openId), "wbunbind");
				}
			} else if ("立即绑定".equals(((TextView) v).getText().toString().trim())) {
				// The Weibo flow's result comes back through onActivityResult, which forwards it
				// to the helper as Platform.WEIBO.
				thirdPartLoginHelper.loginByWeibo(this);
			}
			break;
		}
		}
	}

	@Override
	protected View onCreateView() {
		setTitleMsg("第三方账号绑定");
		// The helper is created together with the views so that onClick and onActivityResult can
		// use it.
		thirdPartLoginHelper = new ThirdPartyLoginHelper(this, ThirdPartyLoginHelper.ActionType.THIRD_PARTY_LOGIN);
		View view = getLayoutInflater().inflate(R.layout.activity_author_login, null);
		weChatBindView = (TextView) view.findViewById(R.id.bindWeChat);
		weChatBindView.setOnClickListener(this);
		qqBindView = (TextView) view.findViewById(R.id.bindQQ);
		qqBindView.setOnClickListener(this);
		weiboBindView = (TextView) view.findViewById(R.id.bindWeiBo);
		weiboBindView.setOnClickListener(this);
		return view;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (bindReceiver != null) {
			unregisterReceiver(bindReceiver);
		}
	}
}
