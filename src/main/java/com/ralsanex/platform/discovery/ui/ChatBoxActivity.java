/*
 * Shows a chat with one partner, identified by fromUid, inside the embedded ChatBoxFragment and
 * its message-list child fragment. onCreate builds the views and two title menus before
 * parseIntent, which needs them; parseIntent reads the partner uid, shield state and contact
 * details from the intent and passes chat URIs to the fragments. onNewIntent stores the new intent
 * and runs parseIntent again. Clicks on messages come back through onClickCallBack and
 * onLongClickCallBack and open calls, URLs or other screens. shieldUser sends the block or unblock
 * request and, only on status 200, updates the shield banner, the title menu and shieldState.
 */
package com.ralsanex.platform.discovery.ui;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralsanex.platform.BaseActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UMengActivity;
import com.ralsanex.platform.discovery.ui.title.MenuItemClickListener;
import com.ralsanex.platform.discovery.ui.title.OnTitleClickListener;
import com.ralsanex.platform.message.title.RightMenuBean;
import com.ralsanex.platform.message.title.RightMenuType;
import com.ralsanex.platform.discovery.ui.title.TitleView;
import com.ralsanex.platform.http.ApiConfig;
import com.ralsanex.platform.lib.db.ContentDB;
import com.ralsanex.platform.lib.util.Logger;
import com.ralsanex.platform.searchhouse.ui.NewHouseDetailInfoActivity;
import com.ralsanex.platform.util.PrefUtil;
import com.ralsanex.platform.util.StatisticsUtil;
import com.ralsanex.platform.util.UrlOpenUtil;
import com.ralsanex.platform.ui.mine.FeedBackActivity;
import com.ralsanex.platform.view.dialog.CallDialog;
import com.ralsanex.socket.bean.IMMessage;
import com.ralsanex.socket.fragment.ChatBoxFragment;
import com.ralsanex.socket.fragment.ChatBoxMessageListFragment;
import com.ralsanex.socket.http.NetHandler;
import com.ralsanex.socket.listener.MessageClickListener;
import com.ralsanex.socket.model.IMMessageModel;
import com.ralsanex.socket.util.AudioHelper;
import com.ralsanex.socket.util.IMContext;
import com.ralsanex.socket.util.IMSharedPrefUtil;
import com.ralsanex.socket.util.Scheme;
import com.ralsanex.socket.util.UriBuilder;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChatBoxActivity extends BaseActivity implements View.OnClickListener, MenuItemClickListener,
        MessageClickListener {

    /**
     * Shown in the title; when the intent gives none, parseIntent falls back to fromUid.
     */
    private String titleName;

    TitleView titleView;

    Context context;

    ChatBoxFragment chatFragment;

    private ContentDB platformHelper;

    /**
     * Menu shown while the partner is not shielded: block, clear history, report.
     */
    ArrayList<RightMenuBean> blockMenuBeans;

    /**
     * Confirmation dialog for unshielding, created on the first showRecoverDialog call and reused
     * on later calls.
     */
    Dialog blockDialog;

    /**
     * Menu shown while the partner is shielded: cancel block, clear history, report.
     */
    ArrayList<RightMenuBean> unblockMenuBeans;

    /**
     * Uid of the chat partner, first taken from the FROM_UID extra and then overridden by the
     * chat_query_parameter_from_uid URI parameter when that is present.
     */
    String fromUid;

    boolean shielded = false;

    /**
     * Starts empty, so the call actions use the fixed fallback number until the URI supplies
     * target_phone.
     */
    private String targetPhone = "";
    private String targetHid;
    private String targetCity;
    private Uri intentUri;
    
	/**
	 * Banner shown while the partner is shielded; its recover button opens the unshield dialog.
	 */
	LinearLayout shieldLayout;
	private Button recoverButton;
	private Gson gson;
	/**
	 * Either "arg_shield" or "arg_unshield", set from the intent URI or after a successful shield
	 * request; stays empty until one of those happens.
	 */
	private String shieldState = "";
	String targetIsChat ="";
	private String fromIcon;
	
	/**
	 * Handles only the "DEL" action on an IMMessage; it deletes by handing the message list a URI
	 * that carries the message id, its list position and the partner uid.
	 */
	@Override
	public void onLongClickCallBack(Object arg, String action,int position) {
		if (arg instanceof IMMessage) {
			if ("DEL".equals(action)) {
				// The fragment reference can still be null if this runs before onCreate found it,
				// so it is looked up again here.
				if (chatFragment == null) {
					chatFragment = (ChatBoxFragment) getFragmentManager().findFragmentById(R.id.chat_box_fragment);
				}
				if (chatFragment != null) {
					ChatBoxMessageListFragment messageListFragment = null;
					// Child fragment managers exist only from API 17, so older devices search the
					// parent's manager.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
						messageListFragment = (ChatBoxMessageListFragment) chatFragment.getChildFragmentManager().findFragmentByTag("ChatBoxMessageListFragment");	
					}else{
						messageListFragment = (ChatBoxMessageListFragment) chatFragment.getFragmentManager().findFragmentByTag("ChatBoxMessageListFragment");
					}
					// A second search in the parent's manager covers a list fragment that was
					// added there even on newer devices.
					if (messageListFragment == null) {
						messageListFragment = (ChatBoxMessageListFragment) chatFragment.getFragmentManager().findFragmentByTag("ChatBoxMessageListFragment");
					}
					// When neither manager has the list fragment, a new, unattached instance
					// receives the URI.
					if (messageListFragment == null) {
						messageListFragment = new ChatBoxMessageListFragment();
					}

					if ( messageListFragment != null) {

						Map<String, String> map = new HashMap<String, String>();
						map.put("target_id", ((IMMessage) arg).getMsg_id());
						map.put("target_position", String.valueOf(position));	
						map.put("chat_query_parameter_from_uid",fromUid );

						messageListFragment.setUri(UriBuilder.build(context, new UriBuilder.Scheme("leju"), "#DEL", map));
					}
				}
			}
		}
	}

    /**
     * Needs chatFragment to be non-null; onCreate looks it up before parseIntent can reach this.
     */
    private void applyUri(Uri uri) {
        chatFragment.setUri(uri);
    }

    /**
     * Builds a URI that carries the partner uid under chat_query_parameter_from_uid, with
     * "ChatBox" as the last argument, and hands it to the chat fragment.
     */
    private void applyChatUid(Context context, String fromUid) {
        Uri uri = UriBuilder.build(context, new UriBuilder.Scheme("leju"), "chat_query_parameter_from_uid", fromUid,
                "ChatBox");
        chatFragment.setUri(uri);
    }

    /**
     * Handles the title-menu choices: clear history, block, cancel block and report.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Override
	public void onRightMenuSelected(RightMenuType type) {
    	switch (type) {
		// Clearing uses the same list-fragment lookup and fallbacks as the long-click delete, but
		// sends a URI that carries the partner uid and "#CLEAN".
		case CLEAR_MESSGE:
        	if (chatFragment == null) {
                chatFragment = (ChatBoxFragment) getFragmentManager().findFragmentById(R.id.chat_box_fragment);
            }
            if (chatFragment != null) {
            	ChatBoxMessageListFragment messageListFragment = null;
        		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        			messageListFragment = (ChatBoxMessageListFragment) chatFragment.getChildFragmentManager().findFragmentByTag("ChatBoxMessageListFragment");	
        		}else{
        			messageListFragment = (ChatBoxMessageListFragment) chatFragment.getFragmentManager().findFragmentByTag("ChatBoxMessageListFragment");
        		}
                if (messageListFragment == null) {
                    messageListFragment = (ChatBoxMessageListFragment) chatFragment.getFragmentManager().findFragmentByTag("ChatBoxMessageListFragment");
                }
                if (messageListFragment == null) {
                    messageListFragment = new ChatBoxMessageListFragment();
                }
                messageListFragment.setUri(UriBuilder.build(context, new UriBuilder.Scheme("leju"),
                        "chat_query_parameter_from_uid", fromUid, "#CLEAN"));
            }
			break;
		case BLOCK:
			// Type 1 means block; the menu and banner change only after the server answers with
			// status 200.
			shieldUser(1);
			break;
		case CANCELBLOCK:
			// Cancel block first asks for confirmation; shieldUser(0) runs only from the dialog's
			// confirm button.
			showRecoverDialog();
			break;	
		case REPORT:
			Intent intent = new Intent(context, PublicReport.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
    
    /**
     * Reads the intent extras and URI into fields, then sets up the title; it touches titleView,
     * shieldLayout and both menus, so it must run after onCreate has created them.
     */
    private void parseIntent() {
        Intent intent = this.getIntent();
        if (intent != null) {
            if (intent.hasExtra("title_name")) {
                titleName = intent.getStringExtra("title_name");

            }
            // applyChatUid runs right away with the extra's uid, before any URI parameter can
            // override fromUid.
            if (intent.hasExtra("FROM_UID")) {
                fromUid = intent.getStringExtra("FROM_UID");
                applyChatUid(context, fromUid);
            }

            if (intent.getData() != null) {
                intentUri = intent.getData();
                Logger.debug("TT", " uri " + intentUri);
                if (intentUri != null) {
                    // getBooleanQueryParameter is false when the parameter is missing or its value
                    // is "false" or "0", so a parameter whose value is "0" is skipped, not read.
                    if (intentUri.getBooleanQueryParameter("chat_query_parameter_from_uid", false)) {
                        fromUid = Uri.decode(intentUri.getQueryParameter("chat_query_parameter_from_uid"));
                    }
                    if (intentUri.getBooleanQueryParameter("shield_state", false)) {
                		shieldState = Uri.decode(intentUri.getQueryParameter("shield_state"));
                		// Only the two known values change the view; any other value is kept in
                		// shieldState but leaves the banner and menu unchanged.
                		if(!TextUtils.isEmpty(shieldState)){
                			if("arg_shield".equals(shieldState)){
                				shieldLayout.setVisibility(View.VISIBLE);
                				titleView.setMenuBeans(unblockMenuBeans);
                			}else if("arg_unshield".equals(shieldState)){
                				shieldLayout.setVisibility(View.GONE);
                				titleView.setMenuBeans(blockMenuBeans);
                			}
                		}
                	}
                    if (intentUri.getBooleanQueryParameter("target_is_chat", false)) {
                    	targetIsChat = Uri.decode(intentUri.getQueryParameter("target_is_chat"));
                	}
                    if (intentUri.getBooleanQueryParameter("from_icon", false)) {
                    	fromIcon = Uri.decode(intentUri.getQueryParameter("from_icon"));
                	}
                    if (intentUri.getBooleanQueryParameter("target_phone", false)) {
                        targetPhone = Uri.decode(intentUri.getQueryParameter("target_phone"));
                    }
                    if (intentUri.getBooleanQueryParameter("target_hid", false)) {
                    	targetHid = Uri.decode(intentUri.getQueryParameter("target_hid"));
                    }
                    if (intentUri.getBooleanQueryParameter("target_city", false)) {
                    	targetCity = Uri.decode(intentUri.getQueryParameter("target_city"));
                    }
                    // For a leju-scheme URI fromUid is read again when the parameter is present,
                    // and the whole URI is handed to the fragment.
                    if (Scheme.LEJU.name().equalsIgnoreCase(intentUri.getScheme())) {
                        // Only a leju-scheme URI is forwarded to the chat fragment; other schemes
                        // only fill in fields.
                        if (intentUri.getQueryParameter("chat_query_parameter_from_uid") != null) {
                            fromUid = Uri.decode(intentUri.getQueryParameter("chat_query_parameter_from_uid"));
                        }
                        applyUri(intentUri);
                    }
                }
            }

        }

	        // The title setup runs even when there is no intent, so the title can end up null if
	        // neither a name nor a uid was given.
	        titleView.setOnMenuItemClickListener(this);
	        // Example: with no title_name and FROM_UID "123", the title shows "123".
	        if (TextUtils.isEmpty(titleName)) {
	            titleName = fromUid;
	
	        }
	        titleView.setTitle(titleName);
	        // Only the left (back) button does anything; the other title callbacks are empty.
	        titleView.setListener(new OnTitleClickListener() {
	
	            @Override
	            public void onLeftClick() {
	
	                onBackPressed();
	            }
	
	            @Override
	            public void onRightClick1() {
	
	            }
	
	            @Override
	            public void onRightClick2() {
	            }
	
	            @Override
	            public void onLoadingClick() {
	
	            }
	
				
	        });
	

    }



    @Override
    protected void initView() {

    }

    @Override
    protected String getUMengTagName() {
        return UMengActivity.PageTag.DISCOVERY_CHAT.tagName;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * With exactly one back-stack entry, the activity finishes instead of popping it.
     */
    @Override
    public void onBackPressed() {

        if (getFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Builds the screen; the steps run in a fixed order because parseIntent depends on the
     * fragment, views and menus set up before it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// Registered under the key "ChatBox" before super.onCreate; onDestroy removes it with the
    	// same key.
    	IMContext.getInstance().addListener("ChatBox", this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_box);
        context = this;
        platformHelper = ContentDB.getInstance();
        // Must be found before parseIntent, since applyChatUid and applyUri call methods on it.
        chatFragment = (ChatBoxFragment) getFragmentManager().findFragmentById(R.id.chat_box_fragment);

        titleView = findViewById(R.id.chat_title);
        blockMenuBeans = new ArrayList<RightMenuBean>();
        unblockMenuBeans = new ArrayList<RightMenuBean>();
        // The block and unblock menus differ only in their first item; both point to the same
        // clear and report beans.
        RightMenuBean blockMenuBean = new RightMenuBean();
        blockMenuBean.setType(RightMenuType.BLOCK);
        blockMenuBean.setIconRes(R.drawable.un_block_selector);
        blockMenuBean.setTitle("屏蔽");
        blockMenuBeans.add(blockMenuBean);
        RightMenuBean unblockMenuBean = new RightMenuBean();
        unblockMenuBean.setType(RightMenuType.CANCELBLOCK);
        unblockMenuBean.setIconRes(R.drawable.un_block_selector);
        unblockMenuBean.setTitle("取消屏蔽");
        unblockMenuBeans.add(unblockMenuBean);
        RightMenuBean clearMenuBean = new RightMenuBean();
        clearMenuBean.setType(RightMenuType.CLEAR_MESSGE);
        clearMenuBean.setIconRes(R.drawable.clear_message_selector);
        clearMenuBean.setTitle("清空聊天记录");
        blockMenuBeans.add(clearMenuBean);
        unblockMenuBeans.add(clearMenuBean);
        RightMenuBean reportMenuBean = new RightMenuBean();
        reportMenuBean.setType(RightMenuType.REPORT);
        reportMenuBean.setIconRes(R.drawable.report_selector);
        reportMenuBean.setTitle("举报");
        blockMenuBeans.add(reportMenuBean);
        unblockMenuBeans.add(reportMenuBean);
        
        gson = new Gson();
		shieldLayout = findViewById(R.id.shield_layout);
		recoverButton = findViewById(R.id.chat_box_recover);
		recoverButton.setOnClickListener(this);
		
        // Runs after the views and both menus exist, because it may switch the banner and menu.
        parseIntent();
        
        //版本过低，更新提示
        if(!PrefUtil.getBoolean("leju_register_old", true)){
    		// Shown only when the pref "leju_register_old" is stored as false; an absent pref
    		// defaults to true and shows nothing.
    		AlertDialog.Builder builder = new AlertDialog.Builder(context);
    		View contentView = getLayoutInflater().inflate(R.layout.dialog_logout, null);
    		TextView messageView = contentView.findViewById(R.id.dialog_message_tip);
    		messageView.setText("当前版本过低，请升级至最新版本");
    		TextView btnCancel = contentView.findViewById(R.id.dialog_btn_confirm);
    		builder.setView(contentView);
    		final AlertDialog dialog = builder.create();
    		dialog.setCanceledOnTouchOutside(false);//触摸外部不消失
    		// Returning false leaves key events to the default handling, so only outside touches
    		// are blocked.
    		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
    			
    			@Override
    			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    				return false;
    			}
    		});
    		btnCancel.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				dialog.dismiss();
    			}
    		});	
    		dialog.show();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters with the same "ChatBox" key used in onCreate.
        IMContext.getInstance().removeListener("ChatBox");
        
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Re-parsing reads getIntent(), so the new intent is stored first.
            setIntent(intent);
            parseIntent();
        }
    }

    /**
     * Stops any audio that is playing when the screen leaves the foreground; init is called before
     * getInstance each time.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AudioHelper.init(getApplicationContext());
        AudioHelper.getInstance().stopPlay();
        
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

	/**
	 * Handles message taps: IMMessage taps are handled only for the "kdlj_service" type, while the
	 * named actions further down are reached only when arg is null or not an IMMessage.
	 */
	@Override
	public void onClickCallBack(Object arg, String action, int position) {
		if (arg != null && arg instanceof IMMessage) {
			IMMessage _holder = (IMMessage) arg;
			if ("kdlj_service".equals(_holder.getType())) {
				Bundle bundle = _holder.getExtraBundle();

				// A missing bundle is replaced by an empty one, whose extra_bundle reads as 0, so
				// neither branch below runs.
				if (bundle == null) {
					bundle = new Bundle();
					_holder.setExtraBundle(bundle);
				}

				// Integer.MAX_VALUE in extra_bundle marks a service card; every tap on one is
				// logged below, whatever the action.
				if (bundle.getInt("extra_bundle", 0) == Integer.MAX_VALUE) {
					int serviceType = bundle.getInt("serviceType");
					// Service type 3: the left and single buttons open the call dialog, and the
					// right button opens serviceUrl.
					if (serviceType == 3) {
						if ("LeftButton".equalsIgnoreCase(action)) {// 电话
							// An empty, null or literal "null" phone is replaced by the fixed
							// fallback number and kept in the field for later calls.
							if(this.targetPhone == null || TextUtils.isEmpty(this.targetPhone) || "null".equals(this.targetPhone)){
								this.targetPhone = "4006108616";
							}
							CallDialog calldiolog = new CallDialog(this, this.targetPhone);
							calldiolog.initViews();
							calldiolog.initListeners();
							calldiolog.show();

						} else if ("RightButton".equalsIgnoreCase(action)) {// 打开
							String url = bundle.getString("serviceUrl");

							UrlOpenUtil.openUrl(context, url);

						} else if ("SingleButton".equals(action)) {
							if(this.targetPhone == null || TextUtils.isEmpty(this.targetPhone) || "null".equals(this.targetPhone)){
								this.targetPhone = "4006108616";
							}
							CallDialog calldiolog = new CallDialog(this, this.targetPhone);
							calldiolog.initViews();
							calldiolog.initListeners();
							calldiolog.show();

						}
					} else if (serviceType == 5) {
						// Service type 5 reacts only to the single button, which opens serviceUrl.
						if ("SingleButton".equalsIgnoreCase(action)) {
							String url = bundle.getString("serviceUrl");

							UrlOpenUtil.openUrl(context, url);
						}
					} else {
						// Any other service type opens serviceUrl, whatever the action.
						String url = bundle.getString("serviceUrl");

						UrlOpenUtil.openUrl(context, url);

					}
					String hid = bundle.getString("hid");
					String isNewHouse = "";
					// A hid that is empty or "0" is logged as "本地", any other value as "城市".
					if (!TextUtils.isEmpty(hid) && !"0".equals(hid)) {
						isNewHouse = "城市";
					}else{
						isNewHouse = "本地";
					}
					String title = bundle.getString("serviceTitle");
					String serviceCategory = bundle.getString("serviceTypeName");
					String serviceUrl = bundle.getString("serviceUrl");
					String msgSource = "";
					if(!TextUtils.isEmpty(serviceUrl)){
						Uri uri = Uri.parse(serviceUrl);
						if (uri != null && uri.getBooleanQueryParameter("msg_source", false)) {
							msgSource = Uri.decode(uri.getQueryParameter("msg_source"));
						}
					}
					StatisticsUtil.logServiceClick(this, titleName, isNewHouse, serviceCategory, targetCity, title, serviceUrl, msgSource);					
				} else if (bundle.getInt("extra_bundle", 0) == Integer.MIN_VALUE) {

				}

			}
		} else if("UnSupportMessageType".equals(action)){
			// Only position 0 opens the update link in a browser; other positions do nothing.
			if(position ==0){
				// 跳转到url
				String updateUrl = ApiConfig.getBaseUrl() + "api/index/update_link.json";
				Intent mIntent = new Intent();  
				mIntent.setAction(Intent.ACTION_VIEW);  
				mIntent.setAction("android.intent.action.VIEW");    
				Uri content_url = Uri.parse(updateUrl);   
				mIntent.setData(content_url);  
				startActivity(mIntent);  
			}
		}else if("feed_back".equals(action)){
			Intent intent = new Intent(this,FeedBackActivity.class);
			startActivity(intent);
		}else if("house_detail".equals(action)){
				// Opens house details with the city and hid taken from the intent URI; both are
				// null if the URI did not carry them.
				Intent intent = new Intent(this,NewHouseDetailInfoActivity.class);
				intent.putExtra("city", this.targetCity);
				intent.putExtra("hid", this.targetHid);
				Logger.debug("ChatBox", " hid "+this.targetHid);
				startActivity(intent);
		}else if("service_phone".equals(action)){
			// Same phone fallback as above; the call is then logged without a house id.
			if(this.targetPhone == null || TextUtils.isEmpty(this.targetPhone) || "null".equals(this.targetPhone)){
				this.targetPhone = "4006108616";
			}
			CallDialog calldiolog = new CallDialog(this, this.targetPhone);
			calldiolog.initViews();
			calldiolog.initListeners();
			calldiolog.show();
			StatisticsUtil.logPhoneCall(context, "订阅号聊天页",this.targetPhone, titleName, "");
		}else if("house_phone".equals(action)){
			// Same as service_phone, but the log records targetHid.
			if(this.targetPhone == null || TextUtils.isEmpty(this.targetPhone) || "null".equals(this.targetPhone)){
				this.targetPhone = "4006108616";
			}
			CallDialog calldiolog = new CallDialog(this, this.targetPhone);
			calldiolog.initViews();
			calldiolog.initListeners();
			calldiolog.show();
			StatisticsUtil.logPhoneCall(context, "订阅号聊天页",this.targetPhone, titleName, this.targetHid);
		}
	}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
       
        case R.id.chat_box_recover:
    		showRecoverDialog();
        	break;

        default:
            break;
        }
    }
    
	/**
	 * Builds the unshield confirmation; on the first call the dialog is created with this view and
	 * text, and later calls show that same dialog again.
	 */
	public void showRecoverDialog() {
		View recoverView = View.inflate(this, R.layout.dialog_recover,null);
		TextView popCancel = recoverView.findViewById(R.id.pop_cancel);
		TextView popConfirm = recoverView.findViewById(R.id.pop_confirm);
		TextView shieldText = recoverView.findViewById(R.id.chat_shield_text);
		popCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				blockDialog.dismiss();
			}
		});
		popConfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sends the unshield request, then closes the dialog without waiting for the
				// answer.
				shieldUser(0);
				blockDialog.dismiss();
			}
		});
		if(blockDialog == null ){
			blockDialog = new Dialog(this, R.style.waitDialog);
			blockDialog.setCancelable(false);
			blockDialog.setContentView(recoverView);
			shieldText.setText("恢复后，服务号可再次给您发送消息！");
			blockDialog.setCanceledOnTouchOutside(true);
		}
		blockDialog.show();

	}
	
	/**
	 * Sends a block (type 1) or unblock (type 0) request for fromUid on behalf of the signed-in IM
	 * user, with a loading dialog shown until the answer arrives.
	 */
	public void shieldUser(final int type){
		
		showLoadDialog();
		String uid = IMSharedPrefUtil.getImUserId();
		IMMessageModel.ShieldMessage(context,uid, fromUid, type, new NetHandler(){
			@Override
			public void onLoadSuccess(JSONTokener jsonTokener) {
				closeLoadDialog();
				if (jsonTokener != null) {
					try {
						final JSONObject jsonRet = new JSONObject(jsonTokener);
						// Success needs status_code exactly "200"; any other code, a missing code
						// or bad JSON changes nothing on screen.
						String statusCode = jsonRet.optString("status_code", "");
						if(!TextUtils.isEmpty(statusCode)&& "200".equals(statusCode)){
							// Block shows the banner and the unblock menu; unblock hides the
							// banner and restores the block menu, and each records the new
							// shieldState.
							if(type ==1){
								if(shieldLayout != null){
									shieldLayout.setVisibility(View.VISIBLE);
									titleView.setMenuBeans(unblockMenuBeans);
								}
								shieldState = "arg_shield";
							}else if(type == 0){
								if(shieldLayout != null){
									shieldLayout.setVisibility(View.GONE);
									titleView.setMenuBeans(blockMenuBeans);
								}
								shieldState = "arg_unshield";
							}
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}
				
				
			}
			
			// A failed request only closes the loading dialog; the shield state and menus stay as
			// they were.
			@Override
			public void onLoadFailed(int statusCode, String error) {
				
				closeLoadDialog();
			}
		});
		
	}
	
	@Override
	protected void init() {
		
	}  
}
