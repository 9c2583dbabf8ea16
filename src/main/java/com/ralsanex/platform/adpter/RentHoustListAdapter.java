/*
 * Lists rental houses showing title, rent type, room layout, unit, price, picture and distance,
 * each row with a call button. Rows are reused through a ViewHolder kept as the view tag. Distance
 * appears only when the located city equals the selected city and the item has a distance. Holding
 * the call button swaps its background. Releasing it logs a "zf_call" event and opens a
 * PhoneDialog for the item's number, or shows a toast when the number is blank. One image loading
 * task, made in the constructor, serves every row bind.
 */
package com.ralsanex.platform.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.bean.RentHouseZWSearchBean;
import com.ralsanex.platform.dialog.PhoneDialog;
import com.ralsanex.platform.util.DataCollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class RentHoustListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The adapter reads this list directly and never copies or modifies it, so changes made by the
     * owner appear after a refresh.
     */
    private ArrayList<RentHouseZWSearchBean> list;
    /**
     * Created once and reused for every getView call rather than made per row.
     */
    private ImageViewAsyncLoadingTask imageLoadingTask;

    public RentHoustListAdapter(Context context, ArrayList<RentHouseZWSearchBean> list) {
        this.context = context;
        this.list = list;
        this.imageLoadingTask = new ImageViewAsyncLoadingTask();
    }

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
    public View getView(final int position, View convertView, ViewGroup parent) {
	// position is already final; this copy is used for the field binding, while the touch listener
	// reads position.
	final int location = position;
	ViewHolder vh;
	if (null == convertView) {
	    convertView = View.inflate(context,
		    R.layout.rent_house_list_item, null);

	    vh = new ViewHolder();
	    vh.image = (ImageView) convertView
		    .findViewById(R.id.rent_house_list_item_imageview);
	    vh.name = (TextView) convertView
		    .findViewById(R.id.rent_house_list_item_name);
	    vh.style1 = (TextView) convertView
		    .findViewById(R.id.rent_house_list_item_style1);
	    vh.style2 = (TextView) convertView
		    .findViewById(R.id.rent_house_list_item_style2);
	    vh.style4 = (TextView) convertView
		    .findViewById(R.id.rent_house_list_item_style4);
	    vh.price = (TextView) convertView
		    .findViewById(R.id.rent_house_list_item_price);
	    vh.distance = (TextView) convertView
		    .findViewById(R.id.rent_house_list_item_distance);
	    vh.callBtn = (Button) convertView
		    .findViewById(R.id.rent_house_list_item_call);

	    convertView.setTag(vh);
	} else {
	    vh = (ViewHolder) convertView.getTag();
	}
	vh.name.setText(list.get(location).getTitle());
	vh.style1.setText(list.get(location).getRenttype());
	//根据当前定位城市和切换的城市设置距离
	if(AppContext.CURRENT_LOCATION_CITY_EN!=null&&AppContext.cityEN!=null&&AppContext.CURRENT_LOCATION_CITY_EN.equals(AppContext.cityEN)){
		vh.distance.setText(list.get(location).getDistance());
		// TextUtils.isEmpty treats null and "" alike, so either hides the distance view.
		if(TextUtils.isEmpty(list.get(location).getDistance())){
			vh.distance.setVisibility(View.GONE);
		}else{
			vh.distance.setVisibility(View.VISIBLE);
		}
	}else{
		vh.distance.setVisibility(View.GONE);
	}
	//当室厅卫的字段值为“室厅卫”时不显示
	if(list.get(location).getRoomtype().equals("室厅卫")){
		vh.style2.setText("");
	}else{
		vh.style2.setText(list.get(location).getRoomtype());
	}
	vh.style4.setText(list.get(location).getUnit());
	vh.price.setText(list.get(location).getPrice());
	// The picture address is stored as the image view's tag before the load starts.
	vh.image.setTag(list.get(location).getPic());
	// Rows are bound with their own placeholder drawable while the picture loads.
	imageLoadingTask.execute(vh.image,list.get(location).getPic(),R.drawable.assessment_list_image_default);

	// A new listener is set on every bind, replacing the recycled one, so it always refers to this
	// row's position.
	vh.callBtn.setOnTouchListener(new View.OnTouchListener() {
	    @Override
	    public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		    v.setBackgroundResource(R.drawable.rent_house_call_image_hover);
		    break;
		// There is no break here, so after the dialog opens, control falls into ACTION_CANCEL and
		// the normal background is restored.
		case MotionEvent.ACTION_UP:
		    showCallDialog(context,(RentHouseZWSearchBean) (list.get(position)));
		case MotionEvent.ACTION_CANCEL:
		    v.setBackgroundResource(R.drawable.rent_house_call_image);
		    break;

		default:
		    break;
		}
		// Returning false leaves the event unconsumed, so the button's own pressed and click
		// handling still run.
		return false;
	    }
	});

	return convertView;
    }

    class ViewHolder {
	ImageView image;
	TextView name;
	TextView style1;
	TextView style2;
	TextView style4;
	TextView price;
	TextView distance;
	Button callBtn;
    }

    /** 拨打电话
     *
     * @param context 上下文
     */
    private void showCallDialog(Context context, RentHouseZWSearchBean searchBean) {
        // A number that Utils reports as blank only shows a toast; nothing is logged and no dialog
        // opens.
        if(!Utils.StringUitls.isNotBlank(searchBean.getMobile())){
            Toast.makeText(context, "没有电话号码！", Toast.LENGTH_LONG).show();
        }else {
            HashMap<String, String> collectionPhoneData = new HashMap<>();
            collectionPhoneData.put("table", "zf_call");
            collectionPhoneData.put("call_source_page", "RentHouseListActivity");
            collectionPhoneData.put("zf_call_time", Utils.getCurFormatDate());
            // The mobile field is split on ':': the part before it is logged, the part after is
            // dialed. For "a:b", "a" is logged and "b" is called. With no ':' the whole field is
            // dialed.
            collectionPhoneData.put("zf_call_sjh", searchBean.getMobile().split(":")[0]);
            collectionPhoneData.put("zf_call_xqid", searchBean.getId());
            collectionPhoneData.put("zf_call_xqname", searchBean.getUnit());
            collectionPhoneData.put("city", AppContext.cityEN);
            collectionPhoneData.put("city_name", AppContext.cityCN);
            DataCollectionUtil.sendLejuData(context, collectionPhoneData);
            String[] mobileParts = searchBean.getMobile().split(":");
            // With "a:b:c", only "b" is dialed, because the index is 1 whenever there are at least
            // two parts.
            PhoneDialog phoneDialog = new PhoneDialog(context, mobileParts.length > 1 ? mobileParts[1] : searchBean.getMobile());
            phoneDialog.disDialog();
            phoneDialog.callPhone();
            phoneDialog.show();
        }
    }

}
