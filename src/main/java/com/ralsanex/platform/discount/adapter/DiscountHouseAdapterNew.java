/*
 * Binds a mixed list of discount items in a multi-type quick adapter. convert dispatches on the
 * item type (1 to 4) to a binder that fills the views from the item and attaches click handlers.
 * Each handler first records the click with AnalyticsAgent. It then does one of these: routes a
 * link, opens building details, starts a consultant chat, calls a phone number, opens login, or
 * shows a consulting dialog. The city field is shared by showConsultingDialog and
 * startConsultChat, and setCity can change it after construction. Types 2 and 3 share a layout;
 * type 3 hides the chat and ask buttons and reuses the phone button as a link.
 */
package com.ralsanex.platform.discount.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity;
import com.ralsanex.platform.discount.bean.DiscountHouseBeanNew;
import com.ralsanex.platform.discount.bean.DiscountHouseItem;
import com.ralsanex.platform.message.ChatActivity;
import com.ralsanex.platform.recommend.ui.consulting.ConsultingDialog;
import com.ralsanex.platform.searchhouse.ui.v2.SearchHouseResultActivity;
import com.ralsanex.platform.ui.mine.LoginActivity;
import com.ralsanex.platform.util.UrlRouter;
import com.ralsanex.platform.util.EventReporter;
import com.ralsanex.platform.util.analytics.EventTracker;
import com.ralsanex.platform.util.event.click.CallClickEvent;
import com.ralsanex.platform.util.event.click.ImClickEvent;
import com.ralsanex.platform.util.event.click.InformClickEvent;
import com.ralsanex.platform.util.event.wrap.LocationEventWrapper;
import com.ralsanex.platform.util.event.wrap.ServiceEventWrapper;
import com.ralsanex.platform.view.BezelImageView;
import com.ralsanex.platform.widget.dialog.PhoneDialog;
import com.platform.lib.glide.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscountHouseAdapterNew extends BaseMultiItemQuickAdapter<DiscountHouseItem, BaseViewHolder> {
    /**
     * Used for inflation, resources and starting activities; callPhone casts it to BaseActivity,
     * so it must be such an activity when a phone button is tapped.
     */
    private Context context;
    /**
     * Adapter-level city, used for chat extras and dialog params; the detail screens instead take
     * the city from the item itself.
     */
    private String city;
    /**
     * Holds only the most recently shown dialog; each coupon tap builds and stores a new one.
     */
    private ConsultingDialog consultingDialog;

    public DiscountHouseAdapterNew(String city, Context context, List<DiscountHouseItem> list) {
        super(list);
        this.city = city;
        this.context = context;
        // The ids here must match what DiscountHouseItem.getItemType returns, and types 2 and 3
        // deliberately inflate the same layout.
        addItemType(1, R.layout.item_house_discount_new_brands);//品牌优惠
        addItemType(2, R.layout.item_house_discount_new);
        addItemType(3, R.layout.item_house_discount_new);
        addItemType(4, R.layout.item_house_discount_discount);//搜索优惠 title
    }

    @Override
    protected void convert(BaseViewHolder helper, final DiscountHouseItem item) {
        // A type outside 1 to 4 has no case here, so none of its views are filled.
        switch (item.getItemType()) {
            case 1:
                bindBrandItems(helper, item);
                break;
            case 2:
                bindHouseItem(helper, item);
                break;
            case 3:
                bindPlainItem(helper, item);
                break;
            case 4:
                bindTitleItem(helper, item);
                break;

        }
    }

    /**
     * The title text also acts as the routing key, because onSearchClick reads it back to pick
     * which search to open.
     */
    private void bindTitleItem(BaseViewHolder helper, DiscountHouseItem item) {
        final TextView tvSearchHouseDiscount = helper.getView(R.id.tv_search_house_discount);
        TextView tvAllHouseDiscount = helper.getView(R.id.tv_all_house_discount);
        tvSearchHouseDiscount.setText(item.getTitle());
        tvAllHouseDiscount.setOnClickListener(view -> onSearchClick(tvSearchHouseDiscount, view));
    }

    /**
     * Rebuilds the horizontal brand row on every bind. Clearing the children first keeps a
     * recycled holder from keeping the cards of a previous item. The number of cards equals the
     * size of the item's brand list.
     */
    private void bindBrandItems(BaseViewHolder helper, final DiscountHouseItem item) {

        HorizontalScrollView hvBrandsDiscount = helper.getView(R.id.hv_brands_discount);
        TextView tvAllClick = helper.getView(R.id.tv_all_discount_click);
        LinearLayout llBrands = helper.getView(R.id.ll_brands);
        llBrands.removeAllViews();
        List<DiscountHouseBeanNew.EntryBean.BrandListBeanX.BrandListBean> brandListBeans = item.getBrandListBeanXList().getBrand_list();
        for (int i = 0; i < brandListBeans.size(); i++) {
            // The lambda below needs an effectively final copy of the loop index.
            int finalI = i;
            View view = View.inflate(context, R.layout.item_brands_discount, null);
            TextView tv_name = view.findViewById(R.id.tv_name);
            TextView tv_house = view.findViewById(R.id.tv_house);
            TextView tv_desc = view.findViewById(R.id.tv_desc);
            TextView tv_recommend = view.findViewById(R.id.tv_recommend);
            TextView tv_content = view.findViewById(R.id.tv_content);
            BezelImageView bezelImageView = view.findViewById(R.id.iv_logo);
            tv_house.setText(String.format(context.getResources().getString(R.string.recommend_brands_house), brandListBeans.get(i).getTotal()));
            tv_content.setText(brandListBeans.get(i).getDesc1());
            tv_name.setText(brandListBeans.get(i).getTitle());
            tv_desc.setText(brandListBeans.get(i).getDesc2());
            Glide.with(mContext)
                    .load(brandListBeans.get(i).getLogo())
                    .placeholder(R.drawable.bg_operator_loading)
                    .into(bezelImageView);
            llBrands.addView(view);
            // With a single brand the card keeps the default params from addView. With two or
            // more, each card is 318 dp wide with a 30 px left margin; setMargins takes pixels,
            // not dp. For example, at density 2.0 the width is 636 px.
            if (brandListBeans.size() > 1) {
                // These params are non-null, because addView with no params gives the child
                // LinearLayout's generated default params.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                params.width = dpToPx(318);
                params.setMargins(30, 0, 0, 0);
                view.setLayoutParams(params);
            }
            // Reassigned on each pass with the same target, so the last assignment is the one kept
            // and the behaviour is unchanged.
            tvAllClick.setOnClickListener(listener -> onBrandAllClick(item, listener));
            tv_recommend.setOnClickListener(listener -> onBrandClick(item, finalI, listener));

        }

    }

    /**
     * Variant for type 3: chat and ask are hidden on every bind. The phone button becomes a free
     * car-viewing link that routes to the item URL, and the image opens building details.
     */
    private void bindPlainItem(BaseViewHolder helper, DiscountHouseItem item) {
        TextView tvName = helper.getView(R.id.tv_house_name);
        TextView tvPrice = helper.getView(R.id.tv_house_price);
        TextView tvCity = helper.getView(R.id.tv_location);
        TextView tvPeriod = helper.getView(R.id.tv_house_period);
        TextView tvBrief = helper.getView(R.id.tv_discount_item_brief);
        TextView tvPhone = helper.getView(R.id.tv_discount_phone);
        TextView tvChat = helper.getView(R.id.tv_discount_chat);
        TextView tvAsk = helper.getView(R.id.tv_discount_ask);
        ImageView houseImg = helper.getView(R.id.iv_discount_house_img);
        tvChat.setVisibility(View.GONE);
        tvAsk.setVisibility(View.GONE);

        tvPhone.setText("免费专车一对一看房服务");
        tvPhone.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_people_car), null, null, null);
        tvName.setText(item.getName());
        tvPrice.setText(item.getPrice_display());
        tvCity.setText(item.getDistrict_name());
        tvBrief.setText(item.getTitle());
        tvPeriod.setText(item.getProject_status_name());
        ImageLoader.getInstance().loadCenterCrop(context, houseImg, item.getPic_s());

        tvPhone.setOnClickListener(listener -> onHouseUrlClick(item, listener));
        houseImg.setOnClickListener(listener -> onHouseDetailClick(item, listener));
    }

    /**
     * Variant for type 2: fills the same fields as bindPlainItem but keeps the chat, phone and ask
     * buttons with their own handlers.
     */
    private void bindHouseItem(BaseViewHolder helper, DiscountHouseItem item) {
        TextView tvName = helper.getView(R.id.tv_house_name);
        TextView tvPrice = helper.getView(R.id.tv_house_price);
        TextView tvCity = helper.getView(R.id.tv_location);
        TextView tvPeriod = helper.getView(R.id.tv_house_period);
        TextView tvBrief = helper.getView(R.id.tv_discount_item_brief);
        TextView tvPhone = helper.getView(R.id.tv_discount_phone);
        TextView tvChat = helper.getView(R.id.tv_discount_chat);
        TextView tvAsk = helper.getView(R.id.tv_discount_ask);
        ImageView houseImg = helper.getView(R.id.iv_discount_house_img);

        tvName.setText(item.getName());
        tvPrice.setText(item.getPrice_display());
        tvCity.setText(item.getDistrict_name());
        tvBrief.setText(item.getTitle());
        tvPeriod.setText(item.getProject_status_name());
        ImageLoader.getInstance().loadCenterCrop(context, houseImg, item.getPic_s());

        //没有IM信息时隐藏IM按钮
        if (item.getIm() == null) {
            tvChat.setVisibility(View.GONE);
        } else {
            tvChat.setVisibility(View.VISIBLE);
        }

        // The listener is attached even when the button is hidden; startConsultChat still checks
        // the IM data itself.
        tvChat.setOnClickListener(listener -> onChatClick(item, listener));
        tvPhone.setOnClickListener(listener -> onPhoneClick(item, listener));
        houseImg.setOnClickListener(listener -> onImageClick(item, listener));
        tvAsk.setOnClickListener(listener -> onCouponClick(item, listener));

    }

    private void onBrandAllClick(DiscountHouseItem item, View listener) {
        AnalyticsAgent.trackViewClick(listener);
        UrlRouter.routeLink(mContext, item.getBrandListBeanXList().getLink());
    }

    private void onBrandClick(DiscountHouseItem item, int i, View listener) {
        AnalyticsAgent.trackViewClick(listener);
        UrlRouter.routeLink(mContext, item.getBrandListBeanXList().getBrand_list().get(i).getUrl());
    }

    /**
     * Compares the displayed title with a fixed string. A match opens the search screen in mode 3
     * with coupon_activity=all. Any other title opens mode 2 with didi_car=all, so a title that is
     * empty or changes falls to the second search.
     */
    private void onSearchClick(TextView textView, View listener) {
        AnalyticsAgent.trackViewClick(listener);
        // equals on a String literal is true only when getText returns a String with the same
        // characters.
        if (textView.getText() != null && "人气楼盘优惠".equals(textView.getText())) {
            Map<String, String> params = new HashMap<>();
            params.put("coupon_activity", "all");
            SearchHouseResultActivity.Companion.start(
                    mContext,
                    3,
                    params);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("didi_car", "all");
            SearchHouseResultActivity.Companion.start(
                    mContext,
                    2,
                    params);
        }
    }


    private void onHouseUrlClick(DiscountHouseItem item, View listener) {
        AnalyticsAgent.trackViewClick(listener);
        UrlRouter.routeLink(mContext, item.getUrl());

    }

    /**
     * Opens details using the item's own city and hid, and behaves the same as onImageClick.
     */
    private void onHouseDetailClick(DiscountHouseItem item, View listener) {
        AnalyticsAgent.trackViewClick(listener);
        Intent intent = new Intent();
        intent.putExtra("city", item.getCity());
        intent.putExtra("hid", item.getHid());

        BuildingInformationActivity.launch(context, intent);

    }

    /**
     * Items of type coupon_other open the lead dialog and log an inform event, with no login
     * check. Other items need login: a logged-out tap only opens LoginActivity, and the URL is not
     * routed afterwards.
     */
    private void onCouponClick(DiscountHouseItem item, View listener) {
        AnalyticsAgent.trackViewClick(listener);
        if ("coupon_other".equals(item.getSystem_type())) {
            showConsultingDialog(item);
            EventTracker.INSTANCE.trackEvent(new LocationEventWrapper("优惠", new InformClickEvent(context.getClass())));

        } else {
            if (!LoginManager.getInstance().isLoggedIn()) {
                context.startActivity(new Intent(context, LoginActivity.class));
            } else {
                UrlRouter.routeLink(mContext, item.getUrl());
            }
        }
    }

    /**
     * Type "4" and the adapter city go into the dialog's form params. uid is read without a login
     * check because the coupon_other path does not require one.
     */
    private void showConsultingDialog(DiscountHouseItem item) {
        Map<String, String> params = new HashMap<>();
        params.put("city", city);
        params.put("hid", item.getHid());
        params.put("type", "4");
        params.put("uid", LoginManager.getInstance().getUid());
        consultingDialog = new ConsultingDialog
                .Builder(context)
                .setTitle("获取优惠")
                .setSubtitle(context.getString(R.string.consulting_subtitle_for_service))
                .setSubmitText("立即获取")
                .setNormalParams(params)
                .create();
        consultingDialog.show();
    }

    /**
     * Logged-out users are sent to login; otherwise the chat screen is prepared from the item's IM
     * data.
     */
    private void onChatClick(DiscountHouseItem item, View listener) {
        AnalyticsAgent.trackViewClick(listener);
        if (!LoginManager.getInstance().isLoggedIn()) {
            context.startActivity(new Intent(mContext, LoginActivity.class));
        } else {
            startConsultChat(item);
        }
    }

    /**
     * When no 400 number is present, the tap is recorded but nothing else happens.
     */
    private void onPhoneClick(DiscountHouseItem item, View listener) {
        AnalyticsAgent.trackViewClick(listener);
        if (item.getTel400() != null) {
            callPhone(item.getTel400());
        }
    }

    private void onImageClick(DiscountHouseItem item, View listener) {
        AnalyticsAgent.trackViewClick(listener);
        Intent intent = new Intent();
        intent.putExtra("city", item.getCity());
        intent.putExtra("hid", item.getHid());

        BuildingInformationActivity.launch(context, intent);

    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Needs the item, its IM block and the consultant IM id to be non-null; otherwise a toast says
     * the discount cannot be requested. Extras carry the target user, the consultant profile and
     * the combined phone, and the chat opens with chat_type 3.
     */
    public void startConsultChat(DiscountHouseItem item) {
        if (item != null && item.getIm() != null && item.getIm().getZhiye_imid() != null) {
            Intent intent = new Intent();
            intent.putExtra("ext_hid", item.getHid());
            intent.putExtra("city", city);
            intent.putExtra("to_uid", item.getIm().getZhiye_imid());
            intent.putExtra("chat_type", 3);
            boolean hasConsultant = false;
            if (item.getIm() != null && item.getIm().getZhiye_imid() != null) {
                hasConsultant = true;
                DiscountHouseBeanNew.EntryBean.ZhiyeBean zhiye = item.getIm().getZhiye();
                intent.putExtra("consultantName", zhiye.getUsername());
                // Concatenating with "" turns the years value into a String extra.
                intent.putExtra("serviceExperiment", zhiye.getYears() + "");// 行业经验
                intent.putExtra("to_avatar", zhiye.getLogo());
                intent.putExtra("to_nick", zhiye.getUsername());
                intent.putExtra("msg_group", zhiye.getImgroupid());
                // Mobile and extension are joined with a comma; a null part appears as the text
                // "null".
                intent.putExtra("ext_phone", zhiye.getMobile_tel() + "," + zhiye.getSubphone());

                // 置业顾问IM埋点
                EventTracker.INSTANCE.trackEvent(new ServiceEventWrapper("置业顾问", new ImClickEvent(context.getClass())));
            }
            if (!hasConsultant) {
                // 客服IM埋点
                EventTracker.INSTANCE.trackEvent(new ServiceEventWrapper("客服", new ImClickEvent(context.getClass())));
            }
            intent.putExtra("cityName", LocationConfig.cityName);
            intent.putExtra("bottom_tab", true);
            ChatActivity.launch(context, intent);

            // The adapter city is passed as both city arguments.
            EventReporter.reportImClick(city, city, item.getHid());
        } else {
            Toast.makeText(context, "当前楼盘信息获取失败 不能询优惠", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The cast runs before the null check, so a context that is not a BaseActivity fails at the
     * cast; the null check only catches a null context.
     */
    public void callPhone(String phone) {
        BaseActivity activity = (BaseActivity) context;
        if (null == activity)
            return;

        PhoneDialog.callPhone(activity, phone);

        // 埋点
        EventTracker.INSTANCE.trackEvent(new ServiceEventWrapper("无", new CallClickEvent(activity.getClass())));
    }


    /**
     * Adding 0.5 before truncating to int rounds to the nearest pixel: 318 dp at density 2.75
     * gives 874.5 + 0.5 = 875.
     */
    public int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5);
    }


}
