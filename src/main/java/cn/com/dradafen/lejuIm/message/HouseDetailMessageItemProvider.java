/*
 * Shows a house-card chat message as one row in a message list. bindView fills the title, content,
 * price, unit and image from the message. If the name or the image is empty, it calls
 * getHouseDetail, which first tries a SharedPreferences cache keyed "HouseDetailMessage_" plus the
 * house id, and otherwise requests the house detail over the network and caches the parsed
 * HouseBean. bindView stores the bound house id as the title view's tag, so a late network reply
 * only touches the row if it still shows that house. Tapping the row opens HouseDetailActivity.
 */
package cn.com.dradafen.lejuIm.message;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.bean.HouseBean;
import cn.com.dradafen.house.activity.HouseDetailActivity;
import cn.com.dradafen.utils.AppDataManager;
import cn.com.dradafen.utils.SharedPreferenceUtil;
import cn.com.dradafen.utils.StringUtils;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;

import com.alibaba.fastjson.JSON;
import com.ralsanex.imkit.ui.message.MessageViewProvider;
import com.ralsanex.imlib.model.Message;
import com.ralsanex.imlib.model.ItemProviderInfo;
import com.makeramen.roundedimageview.RoundedImageView;

@ItemProviderInfo(messageContent = HouseDetailMessage.class)
public class HouseDetailMessageItemProvider extends MessageViewProvider.BaseMessageViewProvider<HouseDetailMessage, HouseDetailMessageItemProvider.ViewHolder> {

    /**
     * Holds the views looked up once from esf_item_housedetailmessage. titleTv also carries, as
     * its tag, the house id of the current bind.
     */
    public static class ViewHolder extends MessageViewProvider.ViewHolder {
        TextView titleTv;
        TextView contentTv;
        TextView priceTv;
        TextView unitTv;
        RoundedImageView houseIv;
        View mLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.item_house_message_title);
            contentTv = itemView.findViewById(R.id.item_house_message_content);
            priceTv = itemView.findViewById(R.id.item_house_message_price);
            unitTv = itemView.findViewById(R.id.item_house_message_unit);
            houseIv = itemView.findViewById(R.id.item_house_message_iv);
            mLayout = itemView.findViewById(R.id.item_housedetailmessage_layout);
        }
    }

    /**
     * Fills the title, image and content of holder from stored or fetched house data. The content
     * line is built by StringUtils.buildHouseContent from the room, hall and toilet counts and the
     * building area. A cache hit updates the views at once; otherwise the update happens later, in
     * the request callback.
     */
    private void getHouseDetail(final Context context, final String houseId, final ViewHolder holder) {
        //缓存池有数据 直接用
        HouseBean cacheBean = (HouseBean) SharedPreferenceUtil.getSerializable(context, "HouseDetailMessage_"+houseId);
        // The cache path runs during bind itself, so the row cannot have been rebound yet and no
        // tag check is needed.
        if (cacheBean != null) {
            String houseContent = StringUtils.buildHouseContent(cacheBean.getModel_room(), cacheBean.getModel_hall(), cacheBean.getModel_toilet(), cacheBean.getBuildingarea());
            updateHouseMessage(context, cacheBean.getCommunityname(), cacheBean.getDefpic(), houseContent, holder);
        } else {        //网络拿数据
            try {
                RequestParams params = new RequestParams();
                params.put("houseid", houseId);
                params.put("ctoken", EsfHelper.getToken());
                HttpRequestUtil httpRequestUtil = new HttpRequestUtil(context);
                // The URL comes from HOUSE_DETAIL and the city code saved in AppDataManager. The
                // reply arrives asynchronously, possibly after the row was recycled for another
                // message.
                httpRequestUtil.doAsyncRequestGet(HttpConstant.getUrl(HttpConstant.HOUSE_DETAIL, AppDataManager.getCityCode(context)), params, new HttpRequestUtil.RequestCallBack() {

                    @Override
                    public void requestStart() {

                    }

                    @Override
                    public void requestEnd() {

                    }

                    @Override
                    public void requestSuccess(String responseString) {

                        HouseBean bean = JSON.parseObject(responseString, HouseBean.class);
                        String houseContent = StringUtils.buildHouseContent(bean.getModel_room(), bean.getModel_hall(), bean.getModel_toilet(), bean.getBuildingarea());
                        // Compares the requested id with the id bindView last put in the tag. If
                        // the row was rebound from house "A" to house "B" while "A" was loading,
                        // the views stay as they are, but the bean is still cached below.
                        if (TextUtils.equals(houseId, (CharSequence) holder.titleTv.getTag())) {
                            updateHouseMessage(context, bean.getCommunityname(), bean.getDefpic(), houseContent, holder);
                        }
                        // After this, the next bind of the same house takes the cache branch and
                        // sends no request.
                        SharedPreferenceUtil.saveSerializable(context, "HouseDetailMessage_"+bean.getId(), bean);
                    }

                    @Override
                    public void requestFailure(int errorCode, String jsonContent) {
                    }

                });
            } catch (Exception e) {
            }
        }
    }

    /**
     * Sets only the name, image and content, so the price and unit keep what bindView wrote from
     * the message.
     */
    private void updateHouseMessage(Context context, String houseName, String image, String content, ViewHolder holder) {
        holder.titleTv.setText(houseName);
        AsyncImageLoader.getInstance(context).displayImage(image, holder.houseIv);
        holder.contentTv.setText(content);
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {

        return LayoutInflater.from(context).inflate(R.layout.esf_item_housedetailmessage, null);
    }

    /**
     * Writes the tag first, on every bind including a null message, so that a reply still pending
     * for the row's previous house fails the id check in getHouseDetail.
     */
    @Override
    public void bindView(Context context, ViewHolder holder, int position, HouseDetailMessage houseDetailMessage, Message message) {

        // Each field is set when non-empty; an empty field clears the view's current text.
        holder.titleTv.setTag(houseDetailMessage != null ? houseDetailMessage.getHouseId() : null);
        if (houseDetailMessage != null) {
            if (!TextUtils.isEmpty(houseDetailMessage.getHouseName())) {
                holder.titleTv.setText(houseDetailMessage.getHouseName());
            } else {
                holder.titleTv.setText("");
            }
            if (!TextUtils.isEmpty(houseDetailMessage.getContent())) {
                holder.contentTv.setText(houseDetailMessage.getContent());
            } else {
                holder.contentTv.setText("");
            }
            if (!TextUtils.isEmpty(houseDetailMessage.getPrice())) {
                holder.priceTv.setText(houseDetailMessage.getPrice());
            } else {
                holder.priceTv.setText("");
            }

            if (!TextUtils.isEmpty(houseDetailMessage.getPriceUnit())) {
                holder.unitTv.setText(houseDetailMessage.getPriceUnit());
            } else {
                // Without a unit from the message, the house type chooses one: "1" gives "万", and
                // any other value, null included, gives "元/月".
                holder.unitTv.setText("1".equals(houseDetailMessage.getHouseType()) ? "万" : "元/月" );
            }
            AsyncImageLoader.getInstance(context).displayImage(houseDetailMessage.getImageUrl(), holder.houseIv);
        }
        // The detail lookup runs only when the name or image is missing. When it succeeds,
        // contentTv is overwritten with the built house content even if the message had its own.
        if ((houseDetailMessage != null) && (TextUtils.isEmpty(houseDetailMessage.getHouseName()) || TextUtils.isEmpty(houseDetailMessage.getImageUrl()))) {
            getHouseDetail(context, houseDetailMessage.getHouseId(), holder);
        }
    }

    @Override
    public Spannable getContentSummary(HouseDetailMessage message) {

        // Every house card shows the same fixed text as its summary in conversation lists.
        return new SpannableString("[房源卡片]");
    }

    @Override
    public void onItemClick(Context context, ViewHolder holder, int position, HouseDetailMessage data, Message message) {

        // The message's house id and city code go under the extras keys "houseid" and "citycode".
        Intent intent = new Intent(context,HouseDetailActivity.class);
        intent.putExtra("houseid", data.getHouseId());
        intent.putExtra("citycode", data.getCityCode());
        context.startActivity(intent);
    }

    @Override
    public ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }


}
