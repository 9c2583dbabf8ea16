/*
 * Renders a mixed feed of house-building entries in a multi-type list: each entry's item type
 * picks one of four row layouts, and the matching binder fills in text, avatars, photo galleries,
 * links and call or chat buttons. The constructor registers a listener on the shared
 * ChangeNotifier singleton that rewrites the attention flag on every loaded row of a user, and
 * release must be called to remove it. Call buttons go through checkCallPermissions, which uses
 * the hid and city set on the adapter rather than the entry's own values. showMessageDialog builds
 * a consulting dialog from an entry's house and info data.
 */
package com.ralsanex.platform.mine.houbuild;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.apiservice.HouseCircleRequest;
import com.ralsanex.platform.authen.bean.StringEntry;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.common.bean.PhotoBean;
import com.ralsanex.platform.event.ChangeNotifier;
import com.ralsanex.platform.support.time.format.TimeFormatter;
import com.ralsanex.platform.message.ChatActivity;
import com.ralsanex.platform.network.BaseObserver;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;
import com.ralsanex.platform.recommend.ui.consulting.ConsultingDialog;
import com.ralsanex.platform.recommend.ui.house_banner.activity.ImageScanSimpleActivity;
import com.ralsanex.platform.util.UrlRouter;
import com.ralsanex.platform.util.analytics.EventTracker;
import com.ralsanex.platform.util.event.click.CallClickEvent;
import com.ralsanex.platform.util.event.wrap.ServiceEventWrapper;
import com.ralsanex.platform.view.BezelImageView;
import com.ralsanex.platform.view.PhoneCaller;
import com.ralsanex.platform.widget.AtlasMediaView;
import com.ralsanex.platform.widget.ExpandableTextView;
import com.platform.lib.glide.ImageLoader;
import com.platform.lib.util.StringUtils2;
import com.platform.lib.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Item types 3, 4, 5 and -1 are mapped to layouts in the constructor; convert binds nothing for
 * any other type.
 */
public class HouseBuildAdapter extends BaseMultiItemQuickAdapter<HouseBuildEntry.EntryBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Optional value copied onto the ExpandableTextView tag in text and atlas rows, and only when
     * it is non-empty.
     */
    private String type;
    /**
     * hid and city are not read from any entry; checkCallPermissions passes them to
     * PhoneCaller.startCall, so they stay null until setHid and setCity are called.
     */
    private String hid;
    /**
     * Each showMessageDialog call replaces this reference with a new dialog.
     */
    ConsultingDialog dialog; // 留资弹窗对象
    private String city;


    public HouseBuildAdapter(Context context, List<HouseBuildEntry.EntryBean> data) {
        super(data);
        mContext = context;
        //设置对应的type和layout
        addItemType(4, R.layout.item_content_view);
        // Each layout must contain the view ids its binder looks up: 3 is bound by picView, 4 by
        // personalTextView, 5 by linkView and -1 by defaultView.
        addItemType(3, R.layout.item_atlas_view);
        addItemType(5, R.layout.item_link_view);
        addItemType(-1, R.layout.item_default_view);
        // The listener is registered here and stays on the notifier until release, which the
        // owning screen calls when it is destroyed.
        ChangeNotifier.getInstance().addListener(attentionChangeListener);
    }

    /**
     * Removes the same listener instance the constructor added; until then the singleton notifier
     * keeps this adapter, and through it mContext, reachable.
     */
    public void release() {
        ChangeNotifier.getInstance().removeListener(attentionChangeListener);
    }

    /**
     * Receives a user id and an attention value, stores the value on every loaded row whose
     * info.uid equals that id, and redraws the list once per matching row. Example: ("42", "2")
     * stores "0" on each row whose author uid is "42".
     */
    private ChangeNotifier.StringListener attentionChangeListener = (uid, attention) -> {
        for (HouseBuildEntry.EntryBean entryBean : getData()) {
            // "2" is stored as "0"; the check sits inside the loop, but after the first pass the
            // value is already "0", so every row gets the same value.
            if ("2".equals(attention))
                attention = "0";
            // Rows without info or with an empty uid are skipped, so they can never match.
            if (entryBean.info != null && !TextUtils.isEmpty(entryBean.info.uid))
                if (entryBean.info.uid.equals(uid)) {
                    entryBean.info.setIs_attention(attention);
                    notifyDataSetChanged();
                }
        }
    };


    /**
     * Chooses the binder from the entry's item type; a null entry returns before any view is
     * touched, so the recycled row keeps what it showed before.
     */
    @Override
    protected void convert(BaseViewHolder holder, HouseBuildEntry.EntryBean entryBean) {
        if (entryBean == null)
            return;
        switch (entryBean.getItemType()) {
            case 5:
                linkView(holder, entryBean);
                break;
            case 3:
                picView(holder, entryBean);
                break;
            case 4:
                personalTextView(holder, entryBean);
                break;
            case -1:
                defaultView(holder);
                break;
        }
    }

    /**
     * Rows of type -1 show only their static layout; no data is bound.
     */
    private void defaultView(BaseViewHolder holder) {
    }

    /**
     * Binds a title, a formatted update time and expandable content into a row that has these
     * three ids.
     */
    private void normalView(BaseViewHolder holder, HouseBuildEntry.EntryBean entryBean) {
        TextView itemViewTitle = holder.getView(R.id.item_view_title);
        TextView itemViewTime = holder.getView(R.id.item_view_time);
        ExpandableTextView itemViewContent = holder.getView(R.id.item_view_content);
        itemViewTitle.setText(entryBean.getTitle());
        // A null update time shows an empty string; any other value must be a numeric string, or
        // Long.parseLong throws NumberFormatException.
        itemViewTime.setText(entryBean.getUpdatetime() == null ? "" : TimeFormatter.format(Long.parseLong(entryBean.getUpdatetime())));
        itemViewContent.bindText(entryBean.getContent(), holder.getLayoutPosition());
    }

    /**
     * Link rows make the whole linear_link area open the entry's url through UrlRouter.
     */
    private void linkView(BaseViewHolder holder, HouseBuildEntry.EntryBean entryBean) {
        TextView itemViewTitle = (TextView) holder.getView(R.id.item_view_title);
        TextView itemViewTime = (TextView) holder.getView(R.id.item_view_time);
        TextView itemViewContent = (TextView) holder.getView(R.id.item_view_content);
        itemViewTitle.setText(entryBean.getTitle());
        itemViewTime.setText(entryBean.getUpdatetime() == null ? "" : TimeFormatter.format(Long.parseLong(entryBean.getUpdatetime())));
        itemViewContent.setText(entryBean.getContent());
        // With an empty url the click listener is cleared, so a recycled row does not keep the
        // previous entry's link.
        if (TextUtils.isEmpty(entryBean.getUrl())) {
            holder.getView(R.id.linear_link).setOnClickListener(null);
            return;
        }
        holder.getView(R.id.linear_link).setOnClickListener(view -> {
            AnalyticsAgent.onViewClick(view);
            UrlRouter.openLink(mContext, entryBean.getUrl());
        });
    }

    /**
     * Binds a text-only post with its author header; all author fields come from the entry's info
     * object.
     */
    private void personalTextView(BaseViewHolder baseViewHolder, HouseBuildEntry.EntryBean entryBean) {
        TextView homeowerName = baseViewHolder.getView(R.id.homeower_name);
        TextView homeowerAgent = baseViewHolder.getView(R.id.homeower_agent);
        TextView labelSvip = baseViewHolder.getView(R.id.label_svip);
        TextView labelLaiKeName = baseViewHolder.getView(R.id.label_laike_name);
        ExpandableTextView expandableTextView = baseViewHolder.getView(R.id.item_view_content);
        ImageView homeHead = baseViewHolder.getView(R.id.item_icon);
        if (!TextUtils.isEmpty(type))
            expandableTextView.setTag(type);
        expandableTextView.bindText(entryBean.getContent(), baseViewHolder.getLayoutPosition());
        // Without info the row is cleared of the avatar, name and labels it was recycled with.
        if (entryBean.getInfo() == null) {
            // Without info, the avatar, name and labels are reset here, so values from the
            // recycled row do not show through.
            homeHead.setImageResource(R.mipmap.header_default);
            homeHead.setOnClickListener(null);
            homeowerName.setText("");
            homeowerAgent.setVisibility(View.INVISIBLE);
            labelLaiKeName.setVisibility(View.GONE);
            labelSvip.setVisibility(View.GONE);
            return;
        }
        //头像
        Glide.with(mContext).load(entryBean.getInfo().getHeader()).placeholder(R.mipmap.header_default).into(homeHead);
        //点击头像
        homeHead.setOnClickListener(view -> {

            AnalyticsAgent.onViewClick(view);
            UrlRouter.openLink(mContext, entryBean.getInfo().getLink());
        });

        //名字
        homeowerName.setText(entryBean.getInfo().getUsername());
        //建房时长
        String years = entryBean.getInfo().getYears();
        // Null or empty years hides the label with INVISIBLE, which keeps its space in the layout,
        // unlike GONE.
        if (years == null || TextUtils.isEmpty(entryBean.getInfo().getYears())) {
            homeowerAgent.setVisibility(View.INVISIBLE);
        } else {
            homeowerAgent.setVisibility(View.VISIBLE);
            // The years value is inserted into the build_time string resource with String.format.
            homeowerAgent.setText(String.format(mContext.getResources().getString(R.string.build_time), entryBean.getInfo().getYears()));
        }

        // Only a level_ident of exactly 1 shows the label; every other value hides it.
        labelLaiKeName.setVisibility(entryBean.getInfo().getLevel_ident() == 1 ? View.VISIBLE : View.GONE); //购房达人
        // Only the exact string "1" shows the SVIP label; "1".equals also handles a null value.
        labelSvip.setVisibility("1".equals(entryBean.getInfo().getIs_svip()) ? View.VISIBLE : View.GONE);

    }

    /**
     * Binds a post with a photo gallery, author header, call button and a house button that opens
     * a chat; the many early returns decide which parts get bound.
     */
    private void picView(BaseViewHolder baseViewHolder, HouseBuildEntry.EntryBean entryBean) {
        TextView homeowerName = baseViewHolder.getView(R.id.homeower_name);
        TextView homeowerAgent = baseViewHolder.getView(R.id.homeower_agent);
        TextView labelSvip = baseViewHolder.getView(R.id.tv_svip);
        TextView labelLaiKeName = baseViewHolder.getView(R.id.tv_talent);
        ExpandableTextView expandableTextView = baseViewHolder.getView(R.id.item_view_content);
        ImageView callBtn = baseViewHolder.getView(R.id.item_call_btn);
        BezelImageView homeHead = baseViewHolder.getView(R.id.item_icon);
        ImageView houseImg = baseViewHolder.getView(R.id.item_house_img);
        AtlasMediaView atlasMediaView = baseViewHolder.getView(R.id.item_atlasmedia_view);
        if (entryBean == null)
            return;
        //默认隐藏btn
        callBtn.setVisibility(View.INVISIBLE);
        // Both buttons start hidden on every bind, and later steps reveal them only when the entry
        // has info and the data each button needs.
        houseImg.setVisibility(View.INVISIBLE);

        //动态内容
        if (TextUtils.isEmpty(entryBean.getContent())) {
            // Plain setText runs first, so rows that return early for missing info still show
            // their content; rows with info rebind the text through bindText further down.
            expandableTextView.setText("");
        } else {
            expandableTextView.setText(entryBean.getContent());
        }

        // The gallery is visible only for a non-empty photo list; null and empty lists both hide
        // it.
        List<PhotoBean> pics = entryBean.photo_manage;
        //图集显示隐藏
        if (pics != null && !pics.isEmpty())
            atlasMediaView.setVisibility(View.VISIBLE);
        else
            atlasMediaView.setVisibility(View.GONE);

        //头像
        if (entryBean.getInfo() != null)
            ImageLoader.getInstance().loadImageWithTransform(mContext, homeHead, entryBean.getInfo().getHeader(), R.mipmap.header_default);
        else
            homeHead.setImageResource(R.mipmap.header_default); //如果为null未能成功显示默认头像

        // Pictures and the click listener are set even when the gallery is hidden, and the
        // listener is rebuilt on each bind so it captures the current entry.
        atlasMediaView.setPics(entryBean.getPhoto_manage());
        atlasMediaView.setOnItemClickListener(mediaOnItemClick(entryBean));
        //info为null立即返回
        if (entryBean.getInfo() == null) {
            // A recycled row may still hold click listeners from another entry, so they are
            // cleared before the early return.
            homeHead.setOnClickListener(null);
            homeowerName.setText("");
            homeowerName.setOnClickListener(null);
            homeowerAgent.setVisibility(View.INVISIBLE);
            labelLaiKeName.setVisibility(View.GONE);
            labelSvip.setVisibility(View.GONE);
            return;
        }
        //只有楼盘信息才显示
        if (entryBean.getHouse() == null || entryBean.getHouse().getHid() == null)
            houseImg.setVisibility(View.GONE);
        else
            houseImg.setVisibility(View.VISIBLE);

        //显示申请咨询按钮
        if (entryBean.getInfo().getUser_type() == null || !"laike".equals(entryBean.getInfo().getUser_type()) || entryBean.getInfo().getUser_400() == null) {
            // Only a "laike" user with a non-null user_400 shows the button. An empty user_400
            // still shows it, and a click then falls through to the house number path.
            callBtn.setVisibility(View.GONE);
        } else {
            callBtn.setVisibility(View.VISIBLE);
        }
        //点击头像
        homeHead.setOnClickListener(view -> {
            AnalyticsAgent.onViewClick(view);
            // Analytics is logged before the empty-link check, so a click counts even when nothing
            // opens.
            if (TextUtils.isEmpty(entryBean.getInfo().getLink())) return;
            UrlRouter.openLink(mContext, entryBean.getInfo().getLink());
        });

        if (!TextUtils.isEmpty(type)) {
            expandableTextView.setTag(type);
        }
        if (entryBean.getInfo() == null)
            return;
        // Rebinds the content through bindText with the layout position; this replaces the plain
        // setText done above.
        expandableTextView.bindText(entryBean.getContent(), baseViewHolder.getLayoutPosition());
        homeowerName.setText(entryBean.getInfo().getUsername());
        homeowerName.setOnClickListener(view -> {
            AnalyticsAgent.onViewClick(view);
            if (TextUtils.isEmpty(entryBean.getInfo().getLink())) return;
            UrlRouter.openLink(mContext, entryBean.getInfo().getLink());
        });
        if (entryBean.getInfo().getYears() == null || TextUtils.isEmpty(entryBean.getInfo().getYears())) {
            homeowerAgent.setVisibility(View.INVISIBLE);
        } else {
            homeowerAgent.setVisibility(View.VISIBLE);
            homeowerAgent.setText(String.format(mContext.getResources().getString(R.string.build_time), entryBean.getInfo().getYears()));
        }
        labelLaiKeName.setVisibility(entryBean.getInfo().getLevel_ident() == 1 ? View.VISIBLE : View.GONE); //购房达人
        labelSvip.setVisibility(TextUtils.equals(entryBean.getInfo().getIs_svip(), "1") ? View.VISIBLE : View.GONE);
        // The info number is preferred over the house number. tel_type must be exactly "laike" or
        // "house", or the click does nothing. Only the info path passes zid; the house path passes
        // null.
        callBtn.setOnClickListener(view -> {
            AnalyticsAgent.onViewClick(view);
            if (entryBean.info != null && !TextUtils.isEmpty(entryBean.info.user_400)) {
                if ("laike".equals(entryBean.info.tel_type))
                    checkCallPermissions(entryBean.info.user_400, true, "laike", entryBean.info.zid);                                               //来客400
                else if ("house".equals(entryBean.info.tel_type))
                    checkCallPermissions(entryBean.info.user_400, true, "house", entryBean.info.zid);
            } else if (entryBean.house != null && !TextUtils.isEmpty(entryBean.house.house_tel)) {
                if ("laike".equals(entryBean.house.tel_type))
                    checkCallPermissions(entryBean.house.house_tel, true, "laike", null);                                                              //来客400
                else if ("house".equals(entryBean.house.tel_type))
                    checkCallPermissions(entryBean.house.house_tel, true, "house", null);
            }
        });

        // Opens a chat: a direct chat (chat_type 3) with info.user_im when that is non-empty,
        // otherwise a group chat (chat_type 2) with the house imgroupid; with neither, nothing
        // launches.
        houseImg.setOnClickListener(view -> {
            AnalyticsAgent.onViewClick(view);
            if (entryBean == null) {
                return;
            }

            // These default to empty strings when the entry has no house, so the extras below
            // never receive values from an earlier row.
            String hid = "", city = "", gid = "";
            if (entryBean.house != null) {
                hid = entryBean.house.hid;
                city = entryBean.house.city;
                gid = entryBean.house.imgroupid;


            }

            Intent intent = new Intent();
            intent.putExtra("ext_hid", hid);
            intent.putExtra("city", city);
            //主页动态的来源
            intent.putExtra("ext_page_source", "buildDynamic");

            //自定义资讯消息
            if (entryBean.info != null) {
                String uid = entryBean.info.user_im;
                if (!TextUtils.isEmpty(uid)) {
                    intent.putExtra("chat_type", 3);
                    intent.putExtra("to_uid", uid);
                    intent.putExtra("to_nick", entryBean.info.getUsername());
                    intent.putExtra("to_avatar", entryBean.info.getHeader());
                    intent.putExtra("msg_group", gid);
                    // Returning here keeps the group-chat path below from launching a second
                    // screen.
                    ChatActivity.launch(mContext, intent);
                    return;
                }
            }

            //如果群组不为空, 跳群聊界面
            if (!TextUtils.isEmpty(gid)) {
                // In the group path, to_uid carries the group id instead of a user id.
                intent.putExtra("to_uid", gid);
                intent.putExtra("to_nick", entryBean.info.getUsername());                      // to_nick
                intent.putExtra("chat_type", 2);              //群聊
                intent.putExtra("to_avatar", entryBean.info.getHeader());
                intent.putExtra("msg_group", gid);
                ChatActivity.launch(mContext, intent);
            }
        });
    }

    /**
     * Both kinds of click open ImageScanSimpleActivity with the entry's full photo_manage list,
     * not the pics or url arguments: a multi-picture tap starts at the tapped index, a
     * single-picture tap starts at 0.
     */
    private AtlasMediaView.OnPicClickListener mediaOnItemClick(HouseBuildEntry.EntryBean entryBean) {
        return new AtlasMediaView.OnPicClickListener() {
            @Override
            public void onMultPicClick(View v, String houseId, int postion, List<String> pics) {
                Intent sIntent = new Intent(mContext, ImageScanSimpleActivity.class);
                Bundle bundle = new Bundle();
                // The cast only works if the runtime list implements Serializable, as ArrayList
                // does; otherwise it throws ClassCastException.
                bundle.putSerializable("paths", (Serializable) entryBean.getPhoto_manage());
                bundle.putInt("position", postion);
                sIntent.putExtras(bundle);
                mContext.startActivity(sIntent);
            }

            @Override
            public void onPicClick(View v, String url) {
                Intent sIntent = new Intent(mContext, ImageScanSimpleActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("paths", (Serializable) entryBean.getPhoto_manage());
                bundle.putInt("position", 0);
                sIntent.putExtras(bundle);
                mContext.startActivity(sIntent);
            }

            // Live clicks do nothing in this feed.
            @Override
            public void onLiveClick(View v, String liveId) {
            }
        };
    }

    /**
     * 关注用户
     *
     * @param rl       背景view 变换时需要变换的背景
     * @param mTvFocus 被改变的关注文字
     */
    private void clickAttention(HouseBuildEntry.EntryBean data, int p, String toUid, String homeId, int type, String city, RelativeLayout rl, TextView mTvFocus) {
        // Sends the attention request through the encrypted service. On a non-null result it
        // writes type into the entry's info, restyles the button through setAttention, and
        // broadcasts homeId with type so attentionChangeListener updates every row whose uid
        // equals homeId. The entry must have info, or the success callback throws.
        NetworkManager.getInstance().createEncryptedService(HouseCircleRequest.class)
                .attention(toUid, homeId, type, city)
                .compose(RxSchedulers.getInstance().transformer())
                .compose(ResponseTransformer.handleResult())
                .subscribe(new BaseObserver<StringEntry>() {
                    @Override
                    public void start(Disposable d) {

                    }

                    @Override
                    public void success(StringEntry result) {
                        if (result == null) {
                            return;
                        }
                        //关注成功
                        data.getInfo().setIs_attention(type + "");
                        int at = type;
                        setAttention(rl, mTvFocus, result, at);
                        ChangeNotifier.getInstance().notifyChanged(homeId, type + "");

                    }

                    @Override
                    public void error(Throwable e) {
                        // Only this exact server message is shown as a toast; all other errors
                        // pass without feedback.
                        if ("用户不能一致".equals(e.getMessage()))
                            ToastUtils.getInstance().showText(mContext, e.getMessage());
                    }

                    @Override
                    public void complete() {

                    }
                });

    }

    /**
     * 设置关注
     */
    public void setAttention(RelativeLayout rl, TextView mTvFocus, StringEntry data, int type) {
        // A type of 1 gets the followed style; any other value gets the unfollowed style with the
        // add icon.
        if (type == 1) {//关注成功
            rl.setBackground(mContext.getResources().getDrawable(R.drawable.item_header_focus));
            mTvFocus.setTextColor(mContext.getResources().getColor(R.color.white));
            mTvFocus.setCompoundDrawables(null, null, null, null);
            mTvFocus.setPadding(0, 0, 0, 0);
            mTvFocus.setGravity(Gravity.CENTER);
            mTvFocus.setText("已关注");
        } else {//取消关注
            rl.setBackground(mContext.getResources().getDrawable(R.drawable.item_header_unfocus));
            mTvFocus.setTextColor(mContext.getResources().getColor(R.color.mine_default_text_red));
            mTvFocus.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.circle_add), null, null, null);

            mTvFocus.setText("关注");
        }
    }

//    手动拨打电话
    /**
     * @param tel       呼叫电话号码
     * @param isNeed4ad 是否以置业顾问记录拨打事件
     */
    public void checkCallPermissions(final String tel, final boolean isNeed4ad, String tel_type, String zid) {
        // mContext must be a BaseActivity, or the cast throws ClassCastException; the null check
        // only catches a null context.
        final BaseActivity mContext = (BaseActivity) this.mContext;
        if (mContext == null) return;
        // isNeed4ad only chooses the label of the tracked click event; the call itself is placed
        // the same way in both cases.
        if (isNeed4ad) {
            EventTracker.instance.trackEvent(new ServiceEventWrapper("置业顾问",
                    new CallClickEvent(this.mContext.getClass())));
        } else {
            EventTracker.instance.trackEvent(new ServiceEventWrapper("无",
                    new CallClickEvent(this.mContext.getClass())));
        }

        // hid and city are the adapter fields, not the entry's house values, so every row dials
        // with the same values.
        PhoneCaller.startCall(mContext, tel, hid, city, tel_type, zid, null, null);
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getHid() {
        return hid;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    public void setType(String type) {
        this.type = type;
    }

    // 展示留资弹出框
    public void showMessageDialog(HouseBuildEntry.EntryBean product) {
        // House and info are both dereferenced below, so any missing piece logs an error and no
        // dialog is shown.
        if (product == null || product.house == null || product.info == null) {
            Log.e("HouseDynamicView", "留资需要的数据缺失~");
            return;
        }
        Map<String, String> normal_params = new HashMap<>(); // 普通参数
        normal_params.put("city", product.house.city);
        normal_params.put("hid", product.house.hid);
        // The request type is fixed at "5" for every dialog opened from this feed; uid is the
        // logged-in user's id.
        normal_params.put("type", "5");
        normal_params.put("uid", LoginManager.getInstance().getUid());

        Map<String, String> extra_params = new HashMap<>(); // 追加参数
        extra_params.put("sub_type", product.sub_type);
        extra_params.put("coupon_id", product.coupon_id);
        extra_params.put("id", product.id);
        // The author's user_type is converted to a channel code before it is sent as the source.
        extra_params.put("dongtai_source", StringUtils2.mapChannelCode(product.info.user_type));
        extra_params.put("b_id", product.info.zid);
        // A new dialog is built on every call and replaces the stored reference.
        dialog = new ConsultingDialog.Builder(mContext)
                .setNormalParams(normal_params)
                .setExtraParams(extra_params)
                .create();
        dialog.show();
    }
}
