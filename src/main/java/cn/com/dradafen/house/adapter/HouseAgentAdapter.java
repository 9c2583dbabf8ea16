/*
 * Fills each agent row shown for one house: photo, verification badges, name, tag, a
 * shop-and-experience line, and message and phone icons. The isHouseAgent flag picks which bean
 * fields supply the verified flag and the shop name. Row taps open the agent's shop, the phone and
 * message icons start a call or a chat, and the badge icons open a photo viewer. Every tap except
 * the badges first sends a click event whose prefix comes from the house's type.
 */
package cn.com.dradafen.house.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dradafen.EsfImHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.bean.HouseBean;
import cn.com.dradafen.house.activity.PhotoShowActivity;
import cn.com.dradafen.house.bean.HouseAgentBean;
import cn.com.dradafen.utils.ApiUtils;
import cn.com.dradafen.utils.MobclickAgent;
import cn.com.dradafen.utils.Utils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HouseAgentAdapter extends BaseQuickAdapter<HouseAgentBean, HouseAgentAdapter.ViewHolder> {

    /**
     * Picks the source fields: is_reliable and company_info.shortname when true, isreliable and
     * companyname when false.
     */
    private final boolean isHouseAgent;
    /**
     * Only read by onEvent, to choose the event-name prefix.
     */
    private final HouseBean house; // 房源
    /**
     * Handed unchanged to the call and chat helpers.
     */
    private JSONObject jsonObject;

    public HouseAgentAdapter(Context context, List<HouseAgentBean> data, boolean isHouseAgent, HouseBean house, JSONObject json) {
        super(R.layout.esf_item_house_agent, data);
        this.mContext = context;
        this.isHouseAgent = isHouseAgent;
        this.house = house;
        this.jsonObject = json;
    }

    private final Context mContext;

    @Override
    protected void convert(ViewHolder helper, HouseAgentBean item) {
        // 经纪人头像
        AsyncImageLoader.getInstance(mContext).displayImage(item.getPicurl(), helper.ivAgentHead);

        // 是否认证
        String isReliable = isHouseAgent ? item.getIs_reliable() : item.getIsreliable();
        // Only the exact string "1" shows the verified badge; null or anything else hides it.
        helper.ivAgentRz.setVisibility("1".equals(isReliable) ? View.VISIBLE : View.GONE);

        // 经纪人名字
        helper.tvAgentName.setText(item.getName());

        // 经纪人标签
        helper.tvAgentTag.setText(item.getPhouse() != null ? item.getPhouse().getTag() : "");

        // 经纪人人物和营业执照认证
        helper.ivRzPerson.setVisibility(TextUtils.isEmpty(item.getEmploy_photo()) ? View.GONE : View.VISIBLE);
        // Each badge is shown only when its image URL is non-empty, which skip2PhotoShow relies on
        // to find the tapped image.
        helper.ivRzCompany.setVisibility(TextUtils.isEmpty(item.getYingye()) ? View.GONE : View.VISIBLE);

        // 经纪人门店
        String shopName = isHouseAgent ? (item.getCompany_info() != null ? item.getCompany_info().getShortname() : "") : item.getCompanyname();

        // 经纪人从业年份
        String workYear = "";
        // With work "5" this gives "从业5年"; when work is empty the suffix stays empty.
        if (!TextUtils.isEmpty(item.getWork())) {
            workYear = "从业" + item.getWork() + "年";
        }
        // The separator appears only when both parts are present: "ShopA" and "从业5年" give "ShopA |
        // 从业5年", and an empty shop name gives just "从业5年".
        helper.tvAgentCompany.setText(shopName + (!TextUtils.isEmpty(shopName) && !TextUtils.isEmpty(workYear) ? " | " : "") + workYear);

        // 设置im按钮是否显示
        EsfImHelper.setImViewVisible(helper.ivAgentMessage, item.getImid());

        // 经纪人打电话图标
        helper.ivAgentPhone.setOnClickListener(v -> {
            AnalyticsAgent.trackViewOnClick(v);
            // The layout position is read at tap time and made 1-based, so a tap on the second
            // row's phone icon sends "jjrphone2".
            onEvent("jjrphone" + (helper.getLayoutPosition() + 1));
            ApiUtils.callPhone(mContext, jsonObject, item.getUid(), "", "", "102");
        });

        // 经纪人IM
        helper.ivAgentMessage.setOnClickListener(v -> {
            AnalyticsAgent.trackViewOnClick(v);
            onEvent("jjrim" + (helper.getLayoutPosition() + 1));
            EsfImHelper.openAgentConversation(mContext, item.getImid(), item.getName(), item.getPicurl());
            Utils.imEvent(mContext, jsonObject, item.getUid(), item.getPuid(), "");
        });

        // 点击整项跳转经纪人店铺
        helper.getConvertView().setOnClickListener(v -> {
            AnalyticsAgent.trackViewOnClick(v);
            onEvent("jjr" + (helper.getLayoutPosition() + 1));
            Utils.gotoShop(mContext, item.getUid(), item.getTpl(), item.getRole());
        });

        // 人物认证点击
        helper.ivRzPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewOnClick(v);
                skip2PhotoShow(item, item.getEmploy_photo());
            }
        });

        // 营业执照认证点击
        helper.ivRzCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewOnClick(v);
                skip2PhotoShow(item, item.getYingye());
            }
        });

    }

    /**
     * Builds a list of at most two URLs, the personal photo first and the business licence second,
     * skipping empty ones. It then opens the viewer at the tapped image: with both present,
     * tapping the licence badge gives index 1; with only the licence present, the list has one
     * entry and the index is 0. If no URL matches, the index stays 0.
     */
    private void skip2PhotoShow(HouseAgentBean houseAgentBean, String selectedPath) {
        List<String> urls = new ArrayList<>();
        if (!TextUtils.isEmpty(houseAgentBean.getEmploy_photo())) {
            urls.add(houseAgentBean.getEmploy_photo());
        }
        if (!TextUtils.isEmpty(houseAgentBean.getYingye())) {
            urls.add(houseAgentBean.getYingye());
        }
        int selectedIndex = 0;
        for (int i = 0; i < urls.size(); i++) {
            if (selectedPath.equals(urls.get(i))) {
                selectedIndex = i;
                break;
            }
        }

        Intent intent = new Intent(mContext, PhotoShowActivity.class);
        // The cast holds because urls is created as an ArrayList above.
        intent.putExtra("showUrlList", (ArrayList<String>) urls);
        intent.putExtra("isUrlList", true);
        intent.putExtra("index", selectedIndex);
        mContext.startActivity(intent);
    }

    /**
     * Event names are prefix + mark + "_tap". Propertype 4 or 5 gives "Sydcdetail_", propertype 2
     * gives "Bsdetail_", and any other propertype uses "Esfdetail_" when tradetype is 1 and
     * "Zfdetail_" otherwise. For example, propertype 1 with tradetype 1 and mark "jjr3" gives
     * "Esfdetail_jjr3_tap".
     */
    private void onEvent(String mark) {
        if (house.getPropertype() == 4 || house.getPropertype() == 5) {
            MobclickAgent.onEvent(mContext, "Sydcdetail_" + mark + "_tap");
        } else if (house.getPropertype() == 2) {
            MobclickAgent.onEvent(mContext, "Bsdetail_" + mark + "_tap");
        } else {
            MobclickAgent.onEvent(mContext, (house.getTradetype() == 1 ? "Esfdetail_" : "Zfdetail_") + mark + "_tap");
        }
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_agent_head)
        RoundedImageView ivAgentHead;
        @BindView(R.id.iv_agent_rz)
        ImageView ivAgentRz;
        @BindView(R.id.iv_rz_person)
        ImageView ivRzPerson;
        @BindView(R.id.iv_rz_company)
        ImageView ivRzCompany;
        @BindView(R.id.tv_agent_name)
        TextView tvAgentName;
        @BindView(R.id.tv_agent_tag)
        TextView tvAgentTag;
        @BindView(R.id.tv_agent_company)
        TextView tvAgentCompany;
        @BindView(R.id.iv_agent_message)
        ImageView ivAgentMessage;
        @BindView(R.id.iv_agent_phone)
        ImageView ivAgentPhone;

        ViewHolder(View view) {
            super(view);
            // ButterKnife finds the matching binding class and runs its constructor, which fills
            // the @BindView fields above; convert relies on them being non-null.
            ButterKnife.bind(this, view);
        }
    }


}
