/*
 * Binds collected-house entries to list rows in one of two modes chosen by checkState. In select
 * mode each row shows a checkbox, and checking it records the row position and house hid in ids,
 * then sends what 2 and arg1 1 to the constructor's handler; callers read the selection through
 * getIds(). In normal mode a row tap opens NewHouseDetailInfoActivity with hid and city, and the
 * call icon opens a phone dialog and logs the click. setCheckState does not notify, so callers
 * must call notifyDataSetChanged afterwards.
 */
package com.ralsanex.platform.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.image.ImageLoader;
import com.ralsanex.platform.mine.bean.CollectHouseEntity;
import com.ralsanex.platform.searchhouse.ui.NewHouseDetailInfoActivity;
import com.ralsanex.platform.util.DataCollectionManager;
import com.ralsanex.platform.view.dialog.PhoneDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HouseCollectAdapter extends BaseAdapter {

    private Context mContext;
    ArrayList<CollectHouseEntity> mHouseEntities = new ArrayList<CollectHouseEntity>();
    /**
     * Maps list position to house hid for the checked rows. The returned map is the live instance,
     * not a copy.
     */
    private Map<Integer,String>ids = new HashMap<Integer,String>();
    private boolean checkState;
    private Handler mHandler;
    private static final int MSG_WHAT_UPDATA_COUNT = 2;
    
    public HouseCollectAdapter(Context mContext,Handler handler) {
        this.mContext = mContext;
        mHandler =handler;
    }

    /**
     * A null argument keeps the current entries. Otherwise the entries are copied, so later
     * changes to the caller's list do not affect the adapter.
     */
    public void updataItems(ArrayList<CollectHouseEntity> news) {
        if(news == null){
            return;
        }
        mHouseEntities.clear();
        for(CollectHouseEntity entity:news){
            mHouseEntities.add(entity);
        }
        notifyDataSetChanged();
    }
    
    public Map<Integer, String> getIds() {
        return ids;
    }
    
    public boolean isCheckState() {
        return checkState;
    }
    
    public void setCheckState(boolean checkState) {
        this.checkState = checkState;
    }
    
    @Override
    public int getCount() {
        return mHouseEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return position>=0&&position<mHouseEntities.size()?mHouseEntities.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.mine_house_collect_item, null);
            
            holder.checkBox = (CheckBox)convertView.findViewById(R.id.checkBox);
            holder.saletext = (TextView)convertView.findViewById(R.id.saletext);
            holder.iv_pic = (ImageView)convertView.findViewById(R.id.iv_pic);
            holder.house_name = (TextView)convertView.findViewById(R.id.house_name);
            holder.tv_houseAdress = (TextView)convertView.findViewById(R.id.tv_houseAdress);
            holder.tv_price = (TextView)convertView.findViewById(R.id.tv_price);
            holder.iv_call = (ImageView) convertView.findViewById(R.id.iv_call);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        //解析数据
        final CollectHouseEntity entity = mHouseEntities.get(position);
        // The old listener must be cleared before setChecked. On a recycled row it still refers to
        // another entity and would otherwise edit ids with the wrong hid.
        holder.checkBox.setOnCheckedChangeListener(null);
        // The tag carries the current position, which the listener reads back as the map key.
        holder.checkBox.setTag(position);
        if(checkState){
            if(ids.containsKey(position)){
                holder.checkBox.setChecked(true);
            }else{
                holder.checkBox.setChecked(false);
            }
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Integer integer= (Integer)buttonView.getTag();
                    if(isChecked){
                        ids.put(integer, entity.hid);
                    }else{
                        ids.remove(integer);
                    }
                    Message msg = mHandler.obtainMessage(MSG_WHAT_UPDATA_COUNT);
                    msg.arg1 = 1;
                    mHandler.sendMessage(msg);
                }
            });
        }else{
            // In normal mode the box is unchecked and hidden, and it has no listener.
            holder.checkBox.setChecked(false);
            holder.checkBox.setVisibility(View.GONE);
        }
        String pic = entity.pic;
        // Every field is reset when empty so that a recycled row does not keep the previous
        // house's image or text.
        if(!TextUtils.isEmpty(pic)){
            ImageLoader.load(holder.iv_pic, pic);
        }else{
            holder.iv_pic.setImageDrawable(null);
        }
        String name = entity.name;
        if(!TextUtils.isEmpty(name)){
            holder.house_name.setText(name);
        }else{
            holder.house_name.setText("");
        }
        String address = entity.address;
        if(!TextUtils.isEmpty(address)){
            holder.tv_houseAdress.setText(address);
        }else{
            holder.tv_houseAdress.setText("");
        }
        String price = entity.price;
        if(!TextUtils.isEmpty(price)){
            holder.tv_price.setText(price);
        }else{
            holder.tv_price.setText("");
        }
        String saletext = entity.saletext;
        if(!TextUtils.isEmpty(saletext)){
            holder.saletext.setText(saletext);
        }else{
            holder.saletext.setText("");
        }
        if(checkState){
            final ViewHolder holder1 = holder;
            convertView.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    // A row tap toggles the box. setChecked also fires the checkbox listener
                    // above, which applies the same change to ids and sends its own count message.
                    if(holder1.checkBox.isChecked()){
                        if(ids.containsKey(position)){
                            ids.remove(position);
                        }
                        holder1.checkBox.setChecked(false); 
                    }else{
                        ids.put(position,entity.hid);
                        holder1.checkBox.setChecked(true);
                    }
                    Message msg = mHandler.obtainMessage(MSG_WHAT_UPDATA_COUNT);
                    msg.arg1 = 1;
                    mHandler.sendMessage(msg);
                }
            });
        }else{
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, NewHouseDetailInfoActivity.class);
                    intent.putExtra("hid", entity.hid);
                    intent.putExtra("city", entity.city);
                    mContext.startActivity(intent);
                }
            });
            holder.iv_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!(entity == null)) {
                        String tel = entity.tel;
                        if (TextUtils.isEmpty(tel)) {
                            // When the house has no phone number, a fixed fallback number is
                            // dialed.
                            tel = "4000000000";
                        }
                        PhoneDialog callDialog = new PhoneDialog(mContext, tel);
                        callDialog.disDialog();
                        callDialog.callPhone();
                        callDialog.show();
                        // Logs the call click with the page label, the number and the house name
                        // and hid.
                        DataCollectionManager.collectionPhoneClick(mContext, "我的楼盘收藏列表页",
                                tel, entity.name, entity.hid);
                    }
                }
            });
        }
        return convertView;
    }
    
    class ViewHolder{
        CheckBox checkBox;
        TextView house_name;
        TextView tv_houseAdress;
        TextView tv_price;
        TextView saletext;
        ImageView iv_pic;
        ImageView iv_call;
    }
}
