/*
 * Renders a list of HouseBean rows for a sale listing, choosing a row kind per item. getView maps
 * each bean's showtype to one of four builders: two listing layouts for showtype 1 (or 0) and two
 * tag layouts for showtypes 2 and 3. Each builder reuses the recycled convertView only when its
 * tag holds that builder's own holder class, and otherwise inflates a fresh row. Binding stores
 * the agent phone and an imhouse flag as tags on the phone icon, which has this adapter as its
 * click listener, so onClick later reads those tags and dials through Utils.callPhone. On video
 * rows, an image tap posts a VideoChangeEvent with the row position to the default EventBus.
 */
package cn.com.dradafen.house.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dradafen.R;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.bean.HouseBean;
import cn.com.dradafen.utils.Utils;
import cn.com.dradafen.utils.ViewUtils;
import cn.com.dradafen.utils.event.VideoChangeEvent;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 房源列表页面（出售）
 */
public class FangyuanSaleAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Used to get the inflater, the image loader instance, the tag views built by ViewUtils and
     * the phone call.
     */
    private final Context context;
    /**
     * Caller-supplied rows that the adapter indexes directly; getView does no null check, so it
     * relies on only being asked for positions below getCount.
     */
    private final List<HouseBean> list;
    private final LayoutInflater inflater;
    /**
     * Chooses the builder for showtype 1 rows: 0 or 2 selects getSaleView and any other value
     * selects getSaleCommunityView. Only 0 enables the video tap and the imhouse check in onClick.
     */
    private int type = 0;
    /**
     * True unless the boolean constructor passes false; when false, no row gets the video tap
     * listener.
     */
    private boolean isVideo = true;
    /**
     * Null unless the String constructor sets it; onClick compares it with "house_list_map".
     */
    private String from;

    /**
     * Leaves isVideo at true and from at null.
     */
    public FangyuanSaleAdapter(Context context, int type, List<HouseBean> list) {
        this.context = context;
        this.type = type;
        this.list = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Same as the basic constructor, but lets the caller turn the video tap off.
     */
    public FangyuanSaleAdapter(Context context, int type, List<HouseBean> list, boolean isVideo) {
        this.context = context;
        this.type = type;
        this.list = list;
        this.isVideo = isVideo;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Same as the basic constructor, plus the source tag that onClick checks.
     */
    public FangyuanSaleAdapter(Context context, int type, List<HouseBean> list, String from) {
        this.context = context;
        this.type = type;
        this.list = list;
        this.from = from;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed here; callers reach the beans through getList.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    /**
     * Returns the same list the adapter renders, so edits to it change the rows once the view
     * refreshes.
     */
    public List<HouseBean> getList() {
        return list;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int showtype;
        // Beans that leave showtype at 0 are shown as ordinary listing rows.
        if (list.get(position).getShowtype() == 0) {
            showtype = 1;
        } else {
            showtype = list.get(position).getShowtype();
        }
        switch (showtype) {
            case 2:
                convertView = getViewTagA(position, convertView);
                break;
            case 3:
                convertView = getViewTagB(position, convertView);
                break;
            case 1:
                if (type == 2 || type == 0) {
                    convertView = getSaleView(position, convertView);
                } else {
                    convertView = getSaleCommunityView(position, convertView);
                }
                break;
            default:
                break;
        }
        return convertView;
    }

    private View getSaleView(final int position, View convertView) {
        ViewSaleHolder holder;
        // A recycled row counts only if its tag is a ViewSaleHolder. A row built by another
        // builder is dropped here, so the cast in the else branch below cannot fail.
        if (convertView != null && convertView.getTag() instanceof ViewSaleHolder) {
        } else {
            convertView = null;
        }
        if (convertView == null) {
            holder = new ViewSaleHolder();
            // Inflated with no parent, so the row is created unattached and the list adds it
            // itself.
            convertView = inflater.inflate(R.layout.esf_listitem_house, null);
            holder.img = convertView.findViewById(R.id.img);
            holder.house_title = (TextView) convertView.findViewById(R.id.house_title);
            holder.district = (TextView) convertView.findViewById(R.id.district);
            holder.tagnames = convertView.findViewById(R.id.tagnames);
            holder.company_name = (TextView) convertView.findViewById(R.id.company_name);
            holder.room_type = (TextView) convertView.findViewById(R.id.room_type);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.phone = convertView.findViewById(R.id.phone);
            holder.jishou = convertView.findViewById(R.id.jishou);
            holder.xintui = convertView.findViewById(R.id.xintui);
            holder.renzhengzhenfangyuan = convertView.findViewById(R.id.renzhengzhenfangyuan);
            holder.renzheng_layout = (RelativeLayout) convertView
                    .findViewById(R.id.renzheng_layout);
            holder.live = convertView.findViewById(R.id.live);
            holder.list_marker_iv = convertView.findViewById(R.id.list_marker_iv);
            holder.period_time_layout = convertView.findViewById(R.id.period_time_layout);
            holder.tv_period_time = convertView.findViewById(R.id.tv_period_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewSaleHolder) convertView.getTag();
        }
        final HouseBean bean = list.get(position);
        // Loads the cover picture asynchronously into the image view of the reused or new row.
        AsyncImageLoader.getInstance(context).displayImage(bean.getPicurl(),
                holder.img);
        holder.house_title.setText(bean.getHousetitle());
        // Example: distance text "1.2km" with community "Garden" gives "1.2km Garden" and shows
        // the marker icon. Null or empty distance text falls back to block plus community and
        // hides the marker.
        if (bean.getDistance_text() != null && !"".equals(bean.getDistance_text())) {
            holder.list_marker_iv.setVisibility(View.VISIBLE);
            holder.district.setText(bean.getDistance_text() + " " + bean.getCommunityname());
        } else {
            holder.list_marker_iv.setVisibility(View.GONE);
            holder.district.setText(bean.getBlock() + " " + bean.getCommunityname());
        }
        // Propertype 4 leads with the shop type and 5 with the office level. Example: room type
        // "3室", area 89, direction "南" and fitment "精装" give "3室 89平 南 精装".
        if (bean.getPropertype() == 4) {
            holder.room_type.setText(bean.getShoptype() + " "
                    + bean.getBuildingarea()
                    + "平 " + bean.getDirection() + " "
                    + bean.getFitment());
        } else if (bean.getPropertype() == 5) {
            holder.room_type.setText(bean.getOfficelevel() + " "
                    + bean.getBuildingarea()
                    + "平 " + bean.getDirection() + " "
                    + bean.getFitment());
        } else {
            // With no room type text, only the area is shown, e.g. "89平", with no direction or
            // fitment.
            if (TextUtils.isEmpty(bean.getRoomtypemiddle())) {
                holder.room_type.setText(bean.getBuildingarea()
                        + "平");
            } else {
                holder.room_type.setText(bean.getRoomtypemiddle() + " "
                        + bean.getBuildingarea()
                        + "平 " + bean.getDirection() + " "
                        + bean.getFitment());
            }
        }
        holder.price.setText(bean.getPrice());
        // Every listing row's phone icon shares this adapter as its listener; onClick tells taps
        // apart by the tags set next.
        holder.phone.setOnClickListener(this);
        // The default tag holds the agent phone when agent info exists and is cleared otherwise.
        if (bean.getAgentinfo() != null) {
            holder.phone.setTag(bean.getAgentinfo().getPhone());
        } else {
            holder.phone.setTag(null);
        }
        // Keyed tag holding the imhouse value. onClick casts it to Integer when type is 0.
        holder.phone.setTag(R.id.phone, bean.getImhouse());
        // Each flag shows its badge only for the exact value 1; any other value hides it, so a
        // recycled row drops the previous item's badge.
        if (bean.getIs_js() == 1) {
            holder.jishou.setVisibility(View.VISIBLE);
        } else {
            holder.jishou.setVisibility(View.GONE);
        }
        if (bean.getIs_new() == 1) {
            holder.xintui.setVisibility(View.VISIBLE);
        } else {
            holder.xintui.setVisibility(View.GONE);
        }
        // Recommended rows show the company line, falling back to "独立经纪人" when the company name is
        // null or empty.
        if (bean.getIs_rec() == 1) {
            holder.renzheng_layout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(bean.getCompanyname())) {
                holder.company_name.setText("独立经纪人");
            } else {
                holder.company_name.setText(bean.getCompanyname());
            }
        } else {
            holder.renzheng_layout.setVisibility(View.GONE);
        }

        // Any non-empty live value shows the same play icon, and a null or empty value hides it.
        // The equals check against "" is safe on null, and the null test after it keeps
        // getLive().equals from running on null.
        if (!"".equals(bean.getLive()) && bean.getLive() != null) {
            if (bean.getLive().equals("1")) {
                holder.live.setVisibility(View.VISIBLE);
                holder.live.setImageResource(R.mipmap.esf_img_play_live);
            } else {
                holder.live.setVisibility(View.VISIBLE);
                holder.live.setImageResource(R.mipmap.esf_img_play_live);
            }
        } else {
            holder.live.setVisibility(View.GONE);
        }

        // The image click listener is attached only for rows with a video type when type is 0 and
        // video is enabled; for any other row it is cleared.
        if (bean.getUlive() != null && !TextUtils.isEmpty(bean.getUlive().getUtype()) && type == 0 && isVideo) {
            // A new listener is made at every bind, so it captures this row's current position
            // rather than the one the recycled view last showed.
            holder.img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AnalyticsAgent.trackClick(view);
                    EventBus.getDefault().post(new VideoChangeEvent(position));
                }
            });
        } else {
            // The listener is cleared so a recycled row does not keep the previous item's video
            // tap. setClickable(false) comes after it because Android's setOnClickListener marks
            // the view clickable even when given null.
            holder.img.setOnClickListener(null);
            holder.img.setClickable(false);
        }

        // A show type of 1 shows the validity period as "start-end", for example "A-B", and hides
        // the tags. A show type of 2 shows the tags unless the list is null or empty. Any other
        // value hides both.
        if (1 == bean.getList_show_type()) {
            holder.tagnames.setVisibility(View.GONE);
            holder.period_time_layout.setVisibility(View.VISIBLE);
            holder.tv_period_time.setText(bean.getExpirydate_start() + "-" + bean.getExpirydate_end());
        } else if (2 == bean.getList_show_type()) {
            if (bean.getTagnames() == null || bean.getTagnames().size() == 0) {
                holder.tagnames.setVisibility(View.GONE);
            } else {
                holder.tagnames.setVisibility(View.VISIBLE);
                // Passes the tag names and the container to ViewUtils, which builds the tag views
                // inside it.
                ViewUtils.addCommonTags(context, bean.getTagnames(), holder.tagnames);
            }
            holder.period_time_layout.setVisibility(View.GONE);
        } else {
            holder.tagnames.setVisibility(View.GONE);
            holder.period_time_layout.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Binds the same fields as getSaleView with three differences. It has no propertype branch and
     * sets no imhouse tag or image tap listener. It shows the live icon only for "1" or "2".
     */
    private View getSaleCommunityView(int position, View convertView) {
        ViewSaleCommunityHolder holder;
        // The layout matches getSaleView's, but the holder class does not. A row built by one of
        // the two builders is therefore never reused by the other, and its views are reinflated.
        if (convertView != null && convertView.getTag() instanceof ViewSaleCommunityHolder) {
        } else {
            convertView = null;
        }
        if (convertView == null) {
            holder = new ViewSaleCommunityHolder();
            convertView = inflater.inflate(R.layout.esf_listitem_house, null);
            holder.img = convertView.findViewById(R.id.img);
            holder.room_type = (TextView) convertView.findViewById(R.id.room_type);
            holder.house_title = convertView.findViewById(R.id.house_title);
            holder.district = (TextView) convertView.findViewById(R.id.district);
            holder.tagnames = convertView.findViewById(R.id.tagnames);
            holder.company_name = (TextView) convertView.findViewById(R.id.company_name);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.phone = convertView.findViewById(R.id.phone);
            holder.jishou = convertView.findViewById(R.id.jishou);
            holder.xintui = convertView.findViewById(R.id.xintui);
            holder.renzhengzhenfangyuan = convertView.findViewById(R.id.renzhengzhenfangyuan);
            holder.renzheng_layout = (RelativeLayout) convertView
                    .findViewById(R.id.renzheng_layout);
            holder.live = convertView.findViewById(R.id.live);
            holder.list_marker_iv = convertView.findViewById(R.id.list_marker_iv);

            holder.period_time_layout = convertView.findViewById(R.id.period_time_layout);
            holder.tv_period_time = convertView.findViewById(R.id.tv_period_time);

            convertView.setTag(holder);
        } else {
            holder = (ViewSaleCommunityHolder) convertView.getTag();
        }
        final HouseBean bean = list.get(position);
        AsyncImageLoader.getInstance(context).displayImage(bean.getPicurl(),
                holder.img);
        if (bean.getDistance_text() != null && !"".equals(bean.getDistance_text())) {
            holder.list_marker_iv.setVisibility(View.VISIBLE);
            holder.district.setText(bean.getDistance_text() + " " + bean.getCommunityname());
        } else {
            holder.list_marker_iv.setVisibility(View.GONE);
            holder.district.setText(bean.getBlock() + " " + bean.getCommunityname());
        }
        // Example: room type "2室" with area 60, direction "北" and fitment "简装" gives "2室 60平 北
        // 简装". An empty room type gives just "60平".
        if (TextUtils.isEmpty(bean.getRoomtypemiddle())) {
            holder.room_type.setText(bean.getBuildingarea()
                    + "平");
        } else {
            holder.room_type.setText(bean.getRoomtypemiddle() + " "
                    + bean.getBuildingarea()
                    + "平 " + bean.getDirection() + " "
                    + bean.getFitment());
        }
        holder.house_title.setText(bean.getHousetitle());
        holder.price.setText(bean.getPrice());
        // Only the default phone tag is set here. This builder runs only when type is neither 0
        // nor 2, so onClick's type-0 branch never reads a keyed tag from these rows.
        holder.phone.setOnClickListener(this);
        // A null agent clears the tag, so a recycled row cannot dial the previous item's agent.
        if (bean.getAgentinfo() != null) {
            holder.phone.setTag(bean.getAgentinfo().getPhone());
        } else {
            holder.phone.setTag(null);
        }
        if (bean.getIs_js() == 1) {
            holder.jishou.setVisibility(View.VISIBLE);
        } else {
            holder.jishou.setVisibility(View.GONE);
        }
        if (bean.getIs_new() == 1) {
            holder.xintui.setVisibility(View.VISIBLE);
        } else {
            holder.xintui.setVisibility(View.GONE);
        }
        if (bean.getIs_rec() == 1) {
            holder.renzheng_layout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(bean.getCompanyname())) {
                holder.company_name.setText("独立经纪人");
            } else {
                holder.company_name.setText(bean.getCompanyname());
            }
        } else {
            holder.renzheng_layout.setVisibility(View.GONE);
        }
        // Only live values "1" and "2" show the play icon; every other value, including null or
        // empty, hides it.
        if (!"".equals(bean.getLive()) && bean.getLive() != null) {
            if (bean.getLive().equals("1")) {
                holder.live.setVisibility(View.VISIBLE);
                holder.live.setImageResource(R.mipmap.esf_img_play_live);
            } else if (bean.getLive().equals("2")) {
                holder.live.setVisibility(View.VISIBLE);
                holder.live.setImageResource(R.mipmap.esf_img_play_live);
            } else {
                holder.live.setVisibility(View.GONE);
            }
        } else {
            holder.live.setVisibility(View.GONE);
        }

        // Uses the same show-type rules as the listing row: 1 shows the period, 2 shows tags when
        // present, and anything else hides both.
        if (1 == bean.getList_show_type()) {
            holder.tagnames.setVisibility(View.GONE);
            holder.period_time_layout.setVisibility(View.VISIBLE);
            holder.tv_period_time.setText(bean.getExpirydate_start() + "-" + bean.getExpirydate_end());
        } else if (2 == bean.getList_show_type()) {
            if (bean.getTagnames() == null || bean.getTagnames().size() == 0) {
                holder.tagnames.setVisibility(View.GONE);
            } else {
                holder.tagnames.setVisibility(View.VISIBLE);
                ViewUtils.addCommonTags(context, bean.getTagnames(), holder.tagnames);
            }
            holder.period_time_layout.setVisibility(View.GONE);
        } else {
            holder.tagnames.setVisibility(View.GONE);
            holder.period_time_layout.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * A Type
     */
    private View getViewTagA(int position, View convertView) {
        ViewHoldertagA holder;
        // A recycled row counts only if its tag is a ViewHoldertagA; anything else is discarded
        // and reinflated.
        if (convertView != null && convertView.getTag() instanceof ViewHoldertagA) {
        } else {
            convertView = null;
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.esf_item_tag_list_community,
                    null);
            holder = new ViewHoldertagA();
            holder.iv_agent_icon = convertView.findViewById(R.id.iv_agent_icon);
            holder.iv_item_tag = convertView.findViewById(R.id.iv_item_tag);
            holder.tv_item_tag_name = convertView.findViewById(R.id.tv_item_tag_name);
            holder.tv_tag_text = convertView.findViewById(R.id.tv_tag_text);
            holder.tv_bottom_name = convertView.findViewById(R.id.tv_bottom_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHoldertagA) convertView.getTag();
        }

        HouseBean bean = list.get(position);
        // Agent avatar and name line are written when user info exists; otherwise they are cleared.
        if (bean.getUserinfo() != null) {
            AsyncImageLoader.getInstance(context).displayImage(bean.getUserinfo().getHeaderurl(), holder.iv_agent_icon);
            holder.tv_bottom_name.setText(bean.getUserinfo().getUsername() + "  " + bean.getUserinfo().getMobile());
        } else {
            holder.iv_agent_icon.setImageDrawable(null);
            holder.tv_bottom_name.setText("");
        }
        // The tag picture comes from picurl, the same field the listing rows use for their cover
        // image.
        AsyncImageLoader.getInstance(context).displayImage(bean.getPicurl(), holder.iv_item_tag);
        holder.tv_item_tag_name.setText(bean.getTitle());
        holder.tv_tag_text.setText(bean.getDescription());

        return convertView;
    }

    /**
     * B type
     */
    private View getViewTagB(int position, View convertView) {
        ViewHoldertagB holder;
        // A recycled row counts only if its tag is a ViewHoldertagB; anything else is discarded
        // and reinflated.
        if (convertView != null && convertView.getTag() instanceof ViewHoldertagB) {
        } else {
            convertView = null;
        }
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.esf_item_tag_list_icon, null);
            holder = new ViewHoldertagB();
            holder.iv_item_tag_icon = (ImageView) convertView
                    .findViewById(R.id.iv_item_tag_icon);
            holder.tv_tag_icon_name = (TextView) convertView
                    .findViewById(R.id.tv_tag_icon_name);
            holder.tv_tag_icon_subname = (TextView) convertView
                    .findViewById(R.id.tv_tag_icon_subname);
            convertView.setTag(holder);
        } else {
            holder = (ViewHoldertagB) convertView.getTag();
        }

        HouseBean bean = list.get(position);
        AsyncImageLoader.getInstance(context).displayImage(bean.getImg(), holder.iv_item_tag_icon);
        holder.tv_tag_icon_name.setText(bean.getName());
        holder.tv_tag_icon_subname.setText(bean.getIntro());

        return convertView;
    }


    /**
     * Child views of a community listing row, looked up once and kept as the row's tag so
     * rebinding skips findViewById.
     */
    private class ViewSaleCommunityHolder {
        public ImageView img;
        public TextView room_type;
        public TextView district;
        public LinearLayout tagnames;
        public TextView house_title;
        public ImageView list_marker_iv;
        public TextView company_name;
        public RelativeLayout renzheng_layout;
        public TextView price;
        public ImageView renzhengzhenfangyuan;
        public ImageView jishou;
        public ImageView xintui;
        public ImageView phone;
        public ImageView live;
        public TextView unit;
        public LinearLayout period_time_layout;
        public TextView tv_period_time;
    }

    /**
     * Child views of a sale listing row, looked up once and kept as the row's tag so rebinding
     * skips findViewById.
     */
    private class ViewSaleHolder {
        public ImageView img;
        public TextView house_title;
        public TextView district;
        public LinearLayout tagnames;
        public TextView company_name;
        public TextView room_type;
        public TextView price;
        public TextView unit;
        public ImageView jishou;
        public ImageView xintui;
        public ImageView phone;
        public ImageView renzhengzhenfangyuan;
        public RelativeLayout renzheng_layout;
        public ImageView live;
        public ImageView list_marker_iv;
        public LinearLayout period_time_layout;
        public TextView tv_period_time;
    }

    /**
     * Child views of a showtype 2 row. The agent avatar is a RoundedImageView, so the row layout
     * must declare that view type at iv_agent_icon.
     */
    private class ViewHoldertagA {
        public RoundedImageView iv_agent_icon;
        public ImageView iv_item_tag;
        public TextView tv_item_tag_name;
        public TextView tv_tag_text;
        public TextView tv_bottom_name;
    }

    /**
     * Child views of a showtype 3 icon row, kept as the row's tag.
     */
    private class ViewHoldertagB {
        public ImageView iv_item_tag_icon;
        public TextView tv_tag_icon_name;
        public TextView tv_tag_icon_subname;
    }

    @Override
    public void onClick(View view) {
        AnalyticsAgent.trackClick(view);
        switch (view.getId()) {
            case R.id.phone:
                // the R.id.phone tag is only set by the sale list items (type 0 or 2)
                if (type == 0 && ((Integer) view.getTag(R.id.phone)) != 1) {
                    if ("house_list_map".equals(from)) {
                    } else {
                    }
                }
                // The default tag holds the agent phone when one was set; it may be null.
                String phone = (String) view.getTag();
                // Dials the number from the default tag. When a row had no agent info, that tag
                // was cleared at bind time, so a null is passed on.
                Utils.callPhone(context, phone);
                break;

            default:
                break;
        }
    }
}
