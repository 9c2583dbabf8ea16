/*
 * Shows a conversation list in which each IMConversationBean's type field picks one of three row
 * layouts: a normal conversation row, a group header or a divider. updataItem replaces the
 * adapter's own list with the given items and notifies the list; getView then inflates or reuses a
 * row based on two tags on the recycled view. For normal rows it fills the unread count, avatar,
 * time, name, a content preview, a chat state label and a blacklist marker. Header and divider
 * rows are disabled, and getItem returns null for them.
 */
package com.ralsanex.platform.discovery.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.image.ImageLoader;
import com.ralsanex.platform.util.TimeUtils;
import com.ralsanex.socket.bean.IMConversationBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 *<br> description : 消息列表adapter
 */
public class ConversationAdapter extends BaseAdapter {
    /**
     * Plain tag that marks a row this adapter has bound; a recycled view without it is inflated
     * anew.
     */
    private static final String MY_VIEW_TAG = "MY_VIEW_TAG";
    /**
     * These values are compared directly with IMConversationBean.type, so they serve both as bean
     * type codes and as view type ids.
     */
    private static final int VIEW_TYPE_NORMAL = 0;
    private static final int VIEW_TYPE_GROUP = 1;
    private static final int VIEW_TYPE_DIVIDE = 2;
    /**
     * Key of the keyed tag that records which view type a row was inflated for.
     */
    private static final int TAG_ID_FOR_VIEW_TYPE = R.id.VIEW_TYPE_ID;
    //[语音,图片,位置,文件,视频,红包,转账,优惠券]
    private static String[] MSG_TYPE={"[语音]","[图片]","[位置]","[文件]","[视频]","[红包]","[转账]","[优惠券]"};
    /**
     * Owned by the adapter; only updataItem changes it.
     */
    private List<IMConversationBean> data=new ArrayList<>();
    private Context context;

    public ConversationAdapter(Context context){
        this.context=context;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover the three view type values 0 to 2 that getItemViewType can return besides -1.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // -1 is AdapterView.ITEM_VIEW_TYPE_IGNORE, so an out-of-range position or a type other
        // than 0, 1 or 2 gives a row the list does not recycle.
        int viewtype = -1;
        if(position >= 0 && position < data.size()){
            IMConversationBean session = data.get(position);
            if(VIEW_TYPE_GROUP==session.type)
                viewtype = VIEW_TYPE_GROUP;
            else if(VIEW_TYPE_DIVIDE==session.type)
                viewtype=VIEW_TYPE_DIVIDE;
            else if(session.type==VIEW_TYPE_NORMAL)
                viewtype = VIEW_TYPE_NORMAL;
        }
        return viewtype;
    }
    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        Object object = null;
        // Only normal conversation rows yield an item; header and divider rows give null.
        if(position >= 0 && position < data.size() && getItemViewType(position) == VIEW_TYPE_NORMAL){
            object = data.get(position);
        }
        return object;
    }
    @Override
    public boolean isEnabled(int position) {
        int viewtype = getItemViewType(position);
        // Header and divider rows cannot be clicked or selected.
        if(viewtype == VIEW_TYPE_GROUP||viewtype==VIEW_TYPE_DIVIDE)
            return false;
        return super.isEnabled(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        context.getResources();
        int viewtype = getItemViewType(position);
        // The normal layout is also used for view type -1.
        int resId = R.layout.conversation_item;
        if(viewtype == VIEW_TYPE_GROUP){
            resId = R.layout.conversation_divide_item;
        }else if(viewtype==VIEW_TYPE_DIVIDE){
            resId=R.layout.converation_divide;
        }
        // Inflates when there is no recycled view, when it lacks this adapter's tag, or when its
        // recorded type differs; a recycled divider (type 2) asked to show a normal row (type 0)
        // fails the equals check and is replaced.
        if(convertView == null|| !MY_VIEW_TAG.equals(convertView.getTag())
                ||convertView.getTag(TAG_ID_FOR_VIEW_TYPE) == null ||
                !convertView.getTag(TAG_ID_FOR_VIEW_TYPE).equals(viewtype)){
            LayoutInflater inflator = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflator.inflate(resId, parent, false);
            // The boxed view type is stored so the check above can compare it on the next reuse.
            convertView.setTag(TAG_ID_FOR_VIEW_TYPE, viewtype);
        }
        if(position >= 0 && position < data.size()){
            IMConversationBean session = data.get(position);
            // The plain tag is separate from the keyed view type tag, so setting it leaves the
            // recorded type intact.
            convertView.setTag(MY_VIEW_TAG);
            if(VIEW_TYPE_GROUP==session.type){
                TextView groupName=(TextView) convertView.findViewById(R.id.groupName);
                groupName.setText(session.getFrom_name());

            }else if(VIEW_TYPE_DIVIDE==session.type){

            }else if(session.type==VIEW_TYPE_NORMAL){
                ImageView state_shield=(ImageView) convertView.findViewById(R.id.state_shield);
                TextView tv_msg_count=(TextView) convertView.findViewById(R.id.tv_msg_count);
                ImageView iv_icon=(ImageView) convertView.findViewById(R.id.iv_icon);
                TextView tv_name=(TextView) convertView.findViewById(R.id.tv_name);
                TextView tv_time=(TextView) convertView.findViewById(R.id.tv_time);
                TextView tv_content=(TextView) convertView.findViewById(R.id.tv_content);
                TextView serviceState=(TextView)convertView.findViewById(R.id.serviceState);
                RelativeLayout compatibility=(RelativeLayout)convertView.findViewById(R.id.compatibility);
                // Applies a fixed gravity to the row layout only on JELLY_BEAN and older.
                if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.JELLY_BEAN){
                    compatibility.setGravity(0x12);
                }

                // The badge appears only for a positive unread count; zero or less hides it.
                if(session.getNo_read()>0){
                    tv_msg_count.setVisibility(View.VISIBLE);
                    tv_msg_count.setText(String.valueOf(session.getNo_read()));
                }else{
                    tv_msg_count.setVisibility(View.GONE);
                }
                String url=session.getFrom_icon();
                // The default avatar resource depends on housetype: "open" gives service_icon,
                // "newhouse" gives subscriber_def, and any other value falls back to hid, where
                // "0" gives service_icon.
                if("open".equals(session.getHousetype())){
                    ImageLoader.load(iv_icon,url,R.mipmap.service_icon);
                }else if("newhouse".equals(session.getHousetype())){
                    ImageLoader.load(iv_icon,url,R.mipmap.subscriber_def);
                }else{
                    if("0".equals(session.getHid()))
                        ImageLoader.load(iv_icon,url,R.mipmap.service_icon);
                    else
                        ImageLoader.load(iv_icon,url,R.mipmap.subscriber_def);
                }

                // A positive time is shown as hours and minutes with Locale.US; zero or a negative
                // time leaves the field blank.
                if(session.getMsg_time()> 0){
                   String sTime= TimeUtils.parseTimestamp(session.getMsg_time(),"HH:mm",Locale.US);
                    tv_time.setText(sTime);
                }else{
                    tv_time.setText("");
                }
                tv_name.setText(session.getFrom_name());
                // Media message types replace the preview with the bracketed label at the matching
                // index of MSG_TYPE, e.g. "img" shows "[图片]"; other types keep the message text.
                String content=session.getContent();
                String msgType=session.getMsg_type();
                // A null message type matches no case, so the content is shown as it is.
                switch (msgType == null ? "" : msgType) {
                    case "voice":
                        content = MSG_TYPE[0];
                        break;
                    case "img":
                        content = MSG_TYPE[1];
                        break;
                    case "loc":
                        content = MSG_TYPE[2];
                        break;
                    case "file":
                        content = MSG_TYPE[3];
                        break;
                    case "vedio":
                        content = MSG_TYPE[4];
                        break;
                    case "red_packet":
                        content = MSG_TYPE[5];
                        break;
                    case "money":
                        content = MSG_TYPE[6];
                        break;
                    case "coupons":
                        content = MSG_TYPE[7];
                        break;
                }
                // Every "##" is removed from the preview, so "a##b" shows "ab"; empty or null
                // content shows blank.
                if(!TextUtils.isEmpty(content)){
                    String replaceAll = content.replace("##", "");
                    tv_content.setText(replaceAll);
                }else {
                    tv_content.setText("");
                }

                // "1" shows the label and "0" or an empty value hides it; any other value leaves
                // the visibility the recycled row already had.
                if (!TextUtils.isEmpty(session.getIsChat())){
                    if ("1".equals(session.getIsChat())){
                        serviceState.setVisibility(View.VISIBLE);
                    }else if ("0".equals(session.getIsChat())){
                        serviceState.setVisibility(View.GONE);
                    }
                }else {
                    serviceState.setVisibility(View.GONE);
                }

                String isBlackList = session.getIsblacklist();
                // Only the exact value "1" shows the blacklist marker.
                if(!TextUtils.isEmpty(isBlackList)&&"1".equals(isBlackList)){
                    state_shield.setVisibility(View.VISIBLE);
                }else{
                    state_shield.setVisibility(View.GONE);
                }
            }
        }
        return convertView;
    }
    public void updataItem(List<IMConversationBean> items){
        // Clearing first means a null or empty argument leaves the adapter empty; elements are
        // copied one by one, so later changes to the caller's list do not reach the adapter.
        data.clear();
        if(items!=null&&items.size()>0){
            for(IMConversationBean model:items){
                data.add(model);
            }
        }
        // Makes the list request rows again through getView with the new data.
        notifyDataSetChanged();
    }
}
