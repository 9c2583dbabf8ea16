/*
 * Shows a personal-center menu as a ListView whose rows come from a fixed list of maps, each
 * holding an icon and a name resource id, or -1 for both on the separator row. init builds the
 * rows in order, and onItemClick maps click positions to that same order, so the two must change
 * together. Tapping the preferential row first checks the stored login code over HTTP before
 * opening a web page. The version row runs an update check and reports the result in dialogs. One
 * ProgressDialog is reused by both flows, and updateMsgUnreadNum lets callers push a count into
 * the message-center row.
 */
package com.ralsanex.platform.main.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.MainActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.calculator.RepayRemindActivity;
import com.ralsanex.platform.message.MsgSettingActivity;
import com.ralsanex.platform.more.AboutAct;
import com.ralsanex.platform.more.SwitchCityAct;
import com.ralsanex.platform.newlookhouse.NewLookHouseBusActivity;
import com.ralsanex.platform.personalcenter.CollectionRecord;
import com.ralsanex.platform.personalcenter.MessageCenterAct;
import com.ralsanex.platform.personalcenter.MobileBindActivity;
import com.ralsanex.platform.preferential.WebViewAct;
import com.ralsanex.platform.update.AutoUpdateBy91;
import com.ralsanex.platform.util.DataCollectionUtil;
import com.ralsanex.platform.util.HttpRequestUtil;
import com.ralsanex.platform.util.IMUtils;
import com.ralsanex.platform.util.SharedPrefUtil;
import com.ralsanex.platform.util.StringConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;

import org.json.JSONObject;

public class PersonalCenterView extends LinearLayout implements AdapterView.OnItemClickListener,
        DialogInterface.OnCancelListener, AutoUpdateBy91.OnCheckUpDateListener {
    private final String TAG = "PersonalCenterView";
    /**
     * Key under which the message-center and IM rows keep an unread count; getView shows the badge
     * only when the stored value is above zero.
     */
    private static final String UNREAD_MSG_NUM = "unread_num";
    /**
     * Rows in display order; each map has "image" and "name" resource ids, plus optional
     * "nameRightIcon", "rightText" and UNREAD_MSG_NUM entries. A row's index here is the position
     * onItemClick switches on.
     */
    private ArrayList<HashMap<String, Object>> list;
    private ListView listView;
    private PersonalAdapter adapter;
    /**
     * Created lazily by showLoadDialog and shared by the login-code check and the update check.
     */
    private ProgressDialog progressDialog = null;
    private View mRoot;
    private Context context;
    /**
     * Same object as the message-center entry in list, so updateMsgUnreadNum can change its count
     * without searching the list.
     */
    private HashMap<String, Object> mMsgCenterMap;
    private Future mCurFuture;

    public PersonalCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public PersonalCenterView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        // Passing this as the root attaches the inflated layout to this view, which is why
        // findViewById on the next line can find the list.
        mRoot = inflate(context, R.layout.main_my_personal_center, this);

        listView = (ListView) findViewById(R.id.main_personal_center_listview);
        listView.setOnItemClickListener(this);
        list = new ArrayList<HashMap<String, Object>>();
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("image", R.drawable.main_personal_center_preferential_icon);
        map.put("name", R.string.my_preferential);
        list.add(map);

        map = new HashMap<String, Object>();
        map.put("image", R.drawable.main_personal_center_look_house_icon);
        map.put("name", R.string.str_my_buses);
        list.add(map);

        map = new HashMap<String, Object>();
        map.put("image", R.drawable.main_personal_center_collection_icon);
        map.put("name", R.string.my_collection);
        list.add(map);

        mMsgCenterMap = new HashMap<String, Object>();
        mMsgCenterMap.put("image", R.drawable.main_personal_center_message_center_icon);
        mMsgCenterMap.put("name", R.string.my_msg_center);
        // Starts at 0 so no badge appears until updateMsgUnreadNum supplies a count.
        mMsgCenterMap.put(UNREAD_MSG_NUM, 0);
        list.add(mMsgCenterMap);

        map = new HashMap<String, Object>();
        map.put("image", R.drawable.main_personal_center_im_icon);
        map.put("name", R.string.my_im_center);
        // Stays 0; the IM badge number is read from IMUtils in getView instead.
        map.put(UNREAD_MSG_NUM, 0);
        list.add(map);

        // Separator row
        map = new HashMap<String, Object>();
        // Position 5. An "image" of -1 is how getView recognises the separator, and onItemClick
        // has no case 5, so tapping it does nothing.
        map.put("image", -1);
        map.put("name", -1);
        list.add(map);

        map = new HashMap<String, Object>();
        map.put("image", R.drawable.icon_set);
        map.put("name", R.string.system_setting);
        map.put("nameRightIcon", R.drawable.personal_center_new_icon);
        list.add(map);

        map = new HashMap<String, Object>();
        map.put("image", R.drawable.main_personal_center_remind_icon);
        map.put("name", R.string.repayment_remind);
        list.add(map);

        map = new HashMap<String, Object>();
        map.put("image", R.drawable.main_personal_center_version_icon);
        map.put("name", R.string.version_update);
        // Shown as text at the row's right end in place of the arrow background.
        map.put("rightText", Utils.getVersion(getContext()));
        list.add(map);

        map = new HashMap<String, Object>();
        map.put("image", R.drawable.main_more_switch_city);
        map.put("name", R.string.switch_city);
        list.add(map);

        map = new HashMap<String, Object>();
        map.put("image", R.drawable.main_more_about_icon);
        map.put("name", R.string.about_us);
        list.add(map);

        adapter = new PersonalAdapter();
        listView.setAdapter(adapter);
    }

    /**
     * Serves rows straight from list; the item id is just the position.
     */
    class PersonalAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is ignored, so badges only
            // need to be made visible and never reset from a recycled row.
            View view = View.inflate(getContext(), R.layout.my_personal_center_item, null);
            Map<String, Object> map = list.get(position);
            // The unboxed "image" value of -1 selects the separator branch below.
            if ((Integer) map.get("image") != -1) {
                ImageView image = (ImageView) view.findViewById(R.id.personal_center_item_image);
                final TextView text = (TextView) view.findViewById(R.id.personal_center_item_name);
                image.setBackgroundResource((Integer) map.get("image"));
                Integer resId = (Integer) map.get("name");
                text.setText(resId);

                TextView hintText = (TextView) view.findViewById(R.id.item_hint_text);
                // The bind hint shows on the preferential row while the "is_bind_mobile"
                // preference is false, including when it was never set.
                if (resId == R.string.my_preferential && !(SharedPrefUtil.get(
                    "is_bind_mobile", false))) {
                    hintText.setVisibility(View.VISIBLE);
                } else if (resId == R.string.my_recommend_record && !(SharedPrefUtil.get(
                    "is_bind_mobile", false))) {
                    hintText.setVisibility(View.VISIBLE);
                } else {
                    hintText.setVisibility(View.GONE);
                }

                if (map.containsKey("nameRightIcon")) {
                    // Puts the extra drawable to the right of the name text.
                    text.setCompoundDrawablesWithIntrinsicBounds(0, 0, (Integer) map.get("nameRightIcon"), 0);
                }

                if(map.containsKey(UNREAD_MSG_NUM)){
                    int unreadNum = (Integer) map.get(UNREAD_MSG_NUM);
                    if(unreadNum > 0){
                        TextView msgNum = (TextView) view.findViewById(R.id.unread_num);
                        msgNum.setVisibility(View.VISIBLE);
                        msgNum.setText(String.valueOf(unreadNum));
                    }
                }

                // The IM count is read each time the row is drawn, so notifyData is enough to
                // refresh it.
                if(resId == R.string.my_im_center){
                    int unreadCount = IMUtils.getConversationUnReadNum(context);
                    if(unreadCount > 0){
                        TextView msgNum = (TextView) view.findViewById(R.id.unread_num);
                        msgNum.setVisibility(View.VISIBLE);
                        msgNum.setText(unreadCount + "");
                    }
                }

                // Rows without "rightText" get the arrow background on the same view instead.
                if (map.containsKey("rightText")) {
                    TextView rightText = (TextView) view.findViewById(R.id.personal_center_item_right);
                    rightText.setText((String) map.get("rightText"));
                } else {
                    view.findViewById(R.id.personal_center_item_right).setBackgroundResource(
                        R.drawable.personal_center_item_right_in);
                }
            } else {
                // 55dp converted to pixels with the screen density, e.g. 110 px at density 2.0.
                int minheight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55, getResources()
                    .getDisplayMetrics());
                view.setMinimumHeight(minheight);
                view.setBackgroundResource(R.drawable.main_personal_center_bg);
            }
            return view;
        }

    }

    /**
     * Most cases build an Intent that is started at the end; position 0 when bound, 4 and 8 act
     * directly and leave intent null.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = null;

        switch (position) {
            case 0:
                // 我的优惠
                if (SharedPrefUtil.get("is_bind_mobile", false)) {
                    checkLoginCode();
                } else {
                    intent = new Intent(context, MobileBindActivity.class);
                    intent.putExtra("from", position);
                }

                break;
            case 1:
                // 我的看房团
                intent = new Intent(context, NewLookHouseBusActivity.class);
                break;
            case 2:
                // 我的收藏
                intent = new Intent(context, CollectionRecord.class);
                break;

            case 3:
                // 消息中心
                intent = new Intent(context, MessageCenterAct.class);
                break;
            case 4:
                // IM消息中心
                IMUtils.gotoConversationPageCustom(context);
                break;

            case 6:
                // 设置
                intent = new Intent(context, MsgSettingActivity.class);
                break;

            case 7:
                // 还款提醒
                intent = new Intent(context, RepayRemindActivity.class);
                DataCollectionUtil.sendUMengData(getContext(), "usercenter_reminder_click", "还款提醒点击量");
                break;

            case 8:
                // 检测新版本
                if (Utils.ConnectNetwork.checkNetwork(getContext())) {
                    checkUpdate();
                } else {
                    showToast("请先开启您的网络！");
                }
                break;

            case 9:
                // 切换城市
                intent = new Intent(context, SwitchCityAct.class);
                ((MainActivity) context).startActivityForResult(intent, 10);
                return;

            case 10:
                // 关于
                intent = new Intent(context, AboutAct.class);
                break;
        }

        // Null for positions with no case, such as the separator, and for the cases that acted
        // directly.
        if (intent != null) context.startActivity(intent);
    }

    private void checkUpdate() {
        // The dialog stays up until oncheckResult closes it.
        showLoadDialog("正在检查更新，请稍候...");
        // The cast requires this view to live in a MainActivity.
        AutoUpdateBy91 autoUpdateBy91 = new AutoUpdateBy91((MainActivity) context, this);
        autoUpdateBy91.checkUpdate();
    }

    /**
     * Does nothing, so cancelling the progress dialog only hides it and does not stop the pending
     * request or check.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
    }

    private void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * The request is sent to "user/checksign.json". On success the preferential page opens. With
     * no network or a failed request only its message is shown. On another failure the bind data
     * is cleared and the list is refreshed, so the bind hint comes back, and MobileBindActivity
     * opens.
     */
    private void checkLoginCode() {
        HttpRequestUtil httpRequestUtil = new HttpRequestUtil(context);
        // An empty string is sent when no login code is stored.
        String logincode = SharedPrefUtil.get("leju_pref_field_login_code", "");
        httpRequestUtil.put("logincode", logincode);
        httpRequestUtil.setRequestCallBack(new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestSuccess(JSONObject response) {
                Utils.log(TAG, "checkLoginCode requestSuccess :" + response);
                // Redraws the rows so the bind hint matches the current bind state before the page
                // opens.
                notifyData();
                startMyPreferentialActivity();
            }

            @Override
            public void requestFailure(int code, String errStr) {
                Utils.log(TAG, "checkLoginCode requestFailure :" + errStr);
                // These two codes only show the message and leave the bind data intact; any other
                // failure code is treated as the login code no longer being valid.
                if (code == HttpRequestUtil.REQUEST_CODE_NO_NETWORK || code == HttpRequestUtil.REQUEST_CODE_ERROR) {
                    Utils.showMsg(context, errStr);
                    return;
                }
                Utils.showMsg(context, "您的手机号已于其他设备登录，请重新绑定");
                SharedPrefUtil.removeBindData();
                notifyData();
                Intent intent = new Intent(context, MobileBindActivity.class);
                intent.putExtra("from", 0);
                context.startActivity(intent);
            }

            @Override
            public void indexCallBack(int what) {
                // A value of 0 shows the shared dialog with its default message, 1 closes it, and
                // other values are ignored.
                switch (what) {
                    case 0:
                        showLoadDialog("");
                        break;

                    case 1:
                        closeLoadDialog();
                        break;
                }
            }
        });
        httpRequestUtil.doAsyncRequestGet(HttpRequestUtil.FromIndex.PERSONAL_CENTER,
            "user/checksign.json");
    }

    private void startMyPreferentialActivity() {
        String loginCode = SharedPrefUtil.get("leju_pref_field_login_code", "");
        StringBuilder urlBuilder = new StringBuilder();
        // With a login code of abc the URL ends in "?logincode=abc&source=android" after the
        // CMD_MY_Preferential base.
        urlBuilder.append(StringConstants.CMD_MY_Preferential).append("?logincode=").append(loginCode)
            .append("&source=android");

        String title = context.getResources().getString(R.string.my_preferential);
        Intent intent = new Intent(context, WebViewAct.class);
        intent.putExtra("title", title);
        intent.putExtra("url", urlBuilder.toString());
        // The web page opens with sharing turned off.
        intent.putExtra("share", false);
        context.startActivity(intent);
    }

    public void closeLoadDialog() {
        // Handles both a dialog never created and one already dismissed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Redraws every row, which re-reads the bind flag and the IM unread count.
     */
    public void notifyData() {
        adapter.notifyDataSetChanged();
    }

	/**
	 * Returns true after showing a dialog for no network or no update; returns false only when the
	 * network is up and an update is needed, and then this view shows nothing more.
	 */
	@Override
	public boolean oncheckResult(boolean hasInternet, boolean needUpdate,
			String updateDownloadUrl, String update_info) {
		closeLoadDialog();
		if (!hasInternet) {
			new AlertDialog.Builder(context).setTitle("提示").setMessage("检测失败，请检查您的网络后重试！").setNegativeButton("  确  定  ", null).show();
			return true;
		} else {
			if (!needUpdate) {
				new AlertDialog.Builder(context).setTitle("提示").setMessage("您现在已经是最新版本！").setNegativeButton("  确  定  ", null).show();
				return true;
			}

			return false;
		}
	}
	
	  /**
	   * Reuses one dialog that cannot be closed by touching outside; a null or empty message
	   * becomes the default text, and if the dialog is already showing only its message changes.
	   */
	  public void showLoadDialog(String msg) {
	        if (progressDialog == null) {
	            progressDialog = new ProgressDialog(context);
	            progressDialog.setCanceledOnTouchOutside(false);
	        }

	        if (TextUtils.isEmpty(msg))
	            msg = "加载中，请稍候...";
	        progressDialog.setMessage(msg);
	        if (!progressDialog.isShowing()) {
	        	// The cancel listener is set before each show, so a back-press cancel reaches
	        	// onCancel.
	        	progressDialog.setOnCancelListener(this);
	            progressDialog.show();
	        }
	    }

    /**
     * 更新消息中心未读消息数量
     *
     * @param unreadMsgNum : 未读消息数量
     */
    public void updateMsgUnreadNum(int unreadMsgNum){
        // The map is the same object held in list, so the new count appears once the adapter
        // redraws.
        mMsgCenterMap.put(UNREAD_MSG_NUM, unreadMsgNum);
        adapter.notifyDataSetChanged();
    }

}
