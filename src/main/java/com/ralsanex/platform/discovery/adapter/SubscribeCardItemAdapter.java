package com.ralsanex.platform.discovery.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.image.ImageLoader;
import com.ralsanex.platform.lib.util.Logger;
import com.ralsanex.socket.bean.IMConversationBean;
import com.ralsanex.socket.db.IMConversation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Card pager adapter that reports an endless count so that several cards scroll round in a loop.
 */
public class SubscribeCardItemAdapter extends BaseAdapter {
    private Context ctx;
    private List<IMConversationBean> mCardList=new ArrayList<>();
    private int position=0;
    public SubscribeCardItemAdapter(Context ctx,List<IMConversationBean> mCardList){
        this.ctx=ctx;
        // Copies the given list; a null list throws here.
        this.mCardList.addAll(mCardList);
    }

    public void clear(){
        mCardList.clear();
        notifyDataSetChanged();
    }
    public void upDate(List<IMConversationBean> mDatas){
        // Appends to the current cards; call clear first to replace them.
        mCardList.addAll(mDatas);
        notifyDataSetChanged();
    }


    @Override
    public Object getItem(int position) {
        return mCardList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public int getCount() {
        // Endless count; positions map back to cards through position % mCardList.size(). Example:
        // with 3 cards, position 7 shows card 1.
        return Integer.MAX_VALUE;
    }
    private final int VIEW_TYPE=3;
    private final int TYPE_1=0;// 卡包中没有卡时显示的view
    private final int TYPE_2=1;// 显示卡包中卡的view
    private final int TYPE_3=2;

    @Override
    public int getItemViewType(int position) {
        int itemType=-1;
        // One card shows it at position 0 and empty views after it; two or more cards fill every
        // position; no cards show only empty views.
        if(mCardList!=null&&mCardList.size()>0){// 根据卡包中的数据类型来获取相应的View
            if(mCardList.size()==1){// 当卡包中只有1张卡的时候，无需做循环滑动
                if(position==0){
                    itemType=TYPE_2;// 显示卡包中卡的View
                }else{
                    itemType=TYPE_1;// 显示空卡的view
                }
            }else if(mCardList.size()>1){// 当卡包中存在多张卡时，需要做循环滑动
                itemType=TYPE_2;// 显示卡包中卡的view
            }
        }else{// 当卡包中不存在卡片时，
            itemType=TYPE_1;// 显示空卡的view
        }
        return itemType;
    }
    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Logger.i(" mCardList.size()================"+mCardList.size());
        int itemViewType=getItemViewType(position);
        ViewHolder holder;
        if(convertView==null){
            // Type 2 is never returned, so only types 0 and 1 inflate views.
            switch(itemViewType){
                case TYPE_1:
                    ViewHolder1 holder1=new ViewHolder1();
                    LayoutInflater inflater1= LayoutInflater.from(ctx);
                    convertView=inflater1.inflate(R.layout.subscribe_empaty_card_item,parent,false);
                    convertView.setTag(holder1);
                    break;
                case TYPE_2:
                    holder=new ViewHolder();
                    LayoutInflater inflater=LayoutInflater.from(ctx);
                    convertView=inflater.inflate(R.layout.subscribe_card_item,parent,false);
                    holder.mySubcribeLayout=(LinearLayout)convertView.findViewById(R.id.my_subcribe_Layout);
                    holder.mySubcribeNumb=(TextView)convertView.findViewById(R.id.my_subcribe_num);
                    holder.mySubcribeName=(TextView)convertView.findViewById(R.id.my_subcribe_name);
                    holder.mySubcribeContent=(TextView)convertView.findViewById(R.id.my_subcribe_content);
                    holder.mySubcribeNoRead=(TextView)convertView.findViewById(R.id.my_subcribe_tv_noread);
                    holder.mySubcribeState=(TextView)convertView.findViewById(R.id.my_subcribe_state);
                    holder.mySubcribeImage=(ImageView)convertView.findViewById(R.id.my_subcribe_img);
                    holder.mySubcribeTime=(TextView)convertView.findViewById(R.id.my_subcribe_time);
                    convertView.setTag(holder);
                    break;
            }
        }else{
            switch (itemViewType){
                case TYPE_1:
                    // A recycled view of the other type is inflated again instead of being reused.
                    if(!(convertView.getTag() instanceof ViewHolder1)){
                        ViewHolder1 holder1=new ViewHolder1();
                        LayoutInflater inflater1=LayoutInflater.from(ctx);
                        convertView=inflater1.inflate(R.layout.subscribe_empaty_card_item,parent,false);
                        convertView.setTag(holder1);
                    }else{
                        ViewHolder1 tag=(ViewHolder1) convertView.getTag();
                    }
                    break;
                case TYPE_2:

                    if(convertView.getTag() instanceof ViewHolder){
                        holder=(ViewHolder)convertView.getTag();
                    }else{
                        holder=new ViewHolder();
                        LayoutInflater inflater=LayoutInflater.from(ctx);
                        convertView=inflater.inflate(R.layout.subscribe_card_item,parent,false);
                        holder.mySubcribeLayout=(LinearLayout)convertView.findViewById(R.id.my_subcribe_Layout);
                        holder.mySubcribeNumb=(TextView)convertView.findViewById(R.id.my_subcribe_num);
                        holder.mySubcribeName=(TextView)convertView.findViewById(R.id.my_subcribe_name);
                        holder.mySubcribeContent=(TextView)convertView.findViewById(R.id.my_subcribe_content);
                        holder.mySubcribeNoRead=(TextView)convertView.findViewById(R.id.my_subcribe_tv_noread);
                        holder.mySubcribeImage=(ImageView)convertView.findViewById(R.id.my_subcribe_img);
                        holder.mySubcribeTime=(TextView)convertView.findViewById(R.id.my_subcribe_time);
                        holder.mySubcribeState=(TextView)convertView.findViewById(R.id.my_subcribe_state);
                        RelativeLayout compatibility=(RelativeLayout)convertView.findViewById(R.id.compatibility);
                        if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.JELLY_BEAN){
                            compatibility.setGravity(0x12);
                        }
                        convertView.setTag(holder);
                    }
                    // Only reached for a non-empty list, so the modulo never divides by zero.
                    IMConversationBean info =(IMConversationBean)getItem(position%mCardList.size());
                    if(info!=null){
                        int no_read = info.getNo_read();
                        // Counts above 99 show as "99+"; zero hides the badge but keeps its space.
                        if(no_read>99){
                            holder.mySubcribeNoRead.setVisibility(View.VISIBLE);
                            holder.mySubcribeNoRead.setText("99+");
                        }else if(no_read==0){
                            holder.mySubcribeNoRead.setVisibility(View.INVISIBLE);
                        }else{
                            holder.mySubcribeNoRead.setVisibility(View.VISIBLE);
                            holder.mySubcribeNoRead.setText(""+info.getNo_read());
                        }
                        if (!TextUtils.isEmpty(info.getIsChat())){
                            if ("1".equals(info.getIsChat())){
                                holder.mySubcribeState.setVisibility(View.VISIBLE);
                            }else {
                                holder.mySubcribeState.setVisibility(View.GONE);
                            }
                        }else {
                            holder.mySubcribeState.setVisibility(View.GONE);
                        }

                        // The header total counts all unread messages, not just those of this
                        // card.
                        String allNoread=""+ IMConversation.getNoReadMessages().size();
                        String text="共"+allNoread+"条未读";
                        // Wraps the count in red font markup. replaceAll reads the count as a
                        // regex, and every match in the text is wrapped; "1" in "共1条未读" has just
                        // one match.
                        text=text.replaceAll(allNoread,"<font color='#FF0000' >"+allNoread+"</font> ");
                        Spannable span= (Spannable) Html.fromHtml(text);
                        holder.mySubcribeNumb.setText(span);
                        holder.mySubcribeName.setText(info.getFrom_name());
                        info.getContent();
                        setContent(info,holder.mySubcribeContent);

                        if("open".equals(info.getHousetype())){
                            ImageLoader.load(holder.mySubcribeImage,info.getFrom_icon(),R.mipmap.service_icon);
                        }else if("newhouse".equals(info.getHousetype())){
                            ImageLoader.load(holder.mySubcribeImage,info.getFrom_icon(),R.mipmap.subscriber_def);
                        }else{
                            if("0".equals(info.getHid()))
                                ImageLoader.load(holder.mySubcribeImage,info.getFrom_icon(),R.mipmap.service_icon);
                            else
                                ImageLoader.load(holder.mySubcribeImage,info.getFrom_icon(),R.mipmap.subscriber_def);
                        }

                        // Uses the device default time zone and locale; only hours and minutes are
                        // shown.
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                        String time = sdf.format(new Date(info.getMsg_time()));
                        holder.mySubcribeTime.setText(time+"");
                    }
                    break;
            }
        }
        return convertView;
    }
    public  class ViewHolder {
       LinearLayout mySubcribeLayout;
       TextView mySubcribeNumb;
       TextView mySubcribeName;
       TextView mySubcribeContent;
       TextView mySubcribeNoRead;
       ImageView mySubcribeImage;
       TextView mySubcribeTime;
       TextView mySubcribeState;
   }
    class ViewHolder1{
        TextView textView;
    }
    /**
     * Sets the preview text for a message type; unlisted types, a null type among them, show
     * "[未知类型]".
     */
    private void setContent(IMConversationBean model, TextView textView){
        switch(model.getMsg_type() == null ? "" : model.getMsg_type()){
            case "text":
            case "kdlj_service":
                String content = model.getContent();
                if(!TextUtils.isEmpty(content)){
                    // Text messages turn "##" into spaces, while ConversationAdapter removes it.
                    content = content.replaceAll("##", " ");
                }
                textView.setText(content);
                break;
            case "img":
                textView.setText("[图片]");
                break;
            case "file":
                textView.setText("[文件]");
                break;
            case "loc":
                textView.setText("[位置]");
                break;
            case "vedio":
                textView.setText("[视频]");
                break;
            case "voice":
                textView.setText("[语音]");
                break;
            case "red_packet":
                textView.setText("[红包]");
                break;
            case "money":
                textView.setText("[转账]");
                break;
            case "coupons":
                textView.setText("[优惠券]");
                break;
            default:
                textView.setText("[未知类型]");
                break;
        }
    }
}
