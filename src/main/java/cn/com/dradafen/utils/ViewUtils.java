/*
 * Static helpers that build and style views for the app's list and detail screens. They colour and
 * size the status bar, fill a LinearLayout with tag TextViews, and inflate a list header from an
 * AgentCommonHeaderBean, opening detail screens and a paged agent list. They also create rounded
 * or bordered GradientDrawables, give TabLayout tabs equal widths through reflection, and show a
 * house media icon, an icon toast and a drop-down list popup. No state is kept between calls, and
 * most sizes come in as dp and pass through Utils.dp2px or DisplayUtils.dip2px before use.
 */
package cn.com.dradafen.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import cn.com.dradafen.R;
import cn.com.dradafen.bean.HouseBean;
import cn.com.dradafen.circle.activity.CircleDetailActivity;
import cn.com.dradafen.community.activity.CommunityDetailActivity;
import cn.com.dradafen.house.adapter.AgentCommonAdapter;
import cn.com.dradafen.house.bean.AgentCommonHeaderBean;
import cn.com.dradafen.views.AutoPlayLoopViewPager;
import cn.com.dradafen.views.PopwindowAdapter;

import com.google.android.material.tabs.TabLayout;
import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.lang.reflect.Field;
import java.util.List;

public class ViewUtils {




    /**
     * 设置状态栏背景色
     */
    public static void setStatusBarColor(Activity activity,int color){
        // Window.setStatusBarColor only exists from Lollipop, so on older releases the call does
        // nothing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.setStatusBarColor(color);
        }
    }

    /**
     * Resizes a placeholder view to the real status bar height. It only enlarges the view when the
     * system height exceeds 25dp; otherwise the height from the layout stays. Example: at density
     * 3, 25dp is 75px, so a 96px status bar sets the height to 96, while a 72px one leaves it
     * unchanged.
     */
    public static void setStatusBarHeight(Context context, View fakeStatusBar){
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            int result = DisplayUtils.getStatusBarHeight(context);
            if (result > Utils.dp2px(context, 25)) {
                fakeStatusBar.getLayoutParams().height = result;
                fakeStatusBar.requestLayout();
            }
        }
    }




    /**
     * listitem 普通标签
     *
     */
    public static void addCommonTags(Context ctx, List<String> items, LinearLayout container) {
        // Fixed style: 18dp high, 5dp gap between tags, 10dp text, 6dp side padding, and at most 3
        // tags.
        addTags(ctx, items, container, R.drawable.esf_shape_gray_border_2, 18, 5, R.color.text_999, 10, 6, 3);
    }

    /**
     * listitem 普通标签，自定义背景和文字颜色
     */
    public static void addCommonTags(Context ctx, List<String> items, LinearLayout container, int bg, int color) {
        // Same sizes and three-tag limit as the default style; only the background and text colour
        // resources are supplied by the caller.
        addTags(ctx, items, container, bg, 18, 5, color, 10, 6, 3);
    }

    /**
     *
     * @param dp_16 标签之间靠左间距，dp_h为标签高度，dp_t为标签字体大小，dp_pd为标签文字靠水平方向padding，color为文字颜色
     */
    public static void addTags(Context ctx, List<String> items, LinearLayout container, int bg, int dp_h, int dp_16, int color, int dp_t, int dp_pd) {
        // A maxCnt of -1 disables the limit, so every item becomes a tag.
        addTags(ctx, items, container, bg, dp_h, dp_16, color, dp_t, dp_pd, -1);
    }

    /**
     * dp_16 标签之间靠左间距，dp_h为标签高度，dp_t为标签字体大小，dp_pd为标签文字靠水平方向padding，color为文字颜色
     */
    public static void addTags(Context ctx, List<String> items, LinearLayout container, int bg, int dp_h, int dp_16, int color, int dp_t, int dp_pd, int maxCnt) {
        // Clearing first makes each call replace the earlier tags. Even a null or empty list still
        // leaves the container empty.
        container.removeAllViews();

        if (items == null || items.size() <= 0) return;

        for (int i = 0; i < items.size(); i++) {
            // A limit only applies when maxCnt is positive. Example: maxCnt 3 with 5 items stops
            // at i == 3, so 3 tags are added.
            if (maxCnt > 0 && i >= maxCnt) {
                break;
            }

            TextView tv = new TextView(ctx);
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Utils.dp2px(ctx, dp_h));
            // Only tags after the first get a left margin, so the row starts flush with the
            // container edge.
            if (i > 0) {
                ll.setMargins(Utils.dp2px(ctx, dp_16), 0, 0, 0);
            }

            tv.setBackgroundResource(bg);
            tv.setGravity(Gravity.CENTER);
            // color is a colour resource id, not a colour value, because it is resolved through
            // ContextCompat.
            tv.setTextColor(ContextCompat.getColor(ctx, color));
            // The size is given in dip units, so dp_t is not converted through dp2px the way the
            // other sizes are.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dp_t);
            tv.setPadding(Utils.dp2px(ctx, dp_pd), 0, Utils.dp2px(ctx, dp_pd), 0);
            tv.setText(items.get(i));
            container.addView(tv, ll);
        }
    }

    /**
     * Inflates the list header and fills it from the bean. A community block (homeinfo) or a group
     * block (groupinfo) shows name and location, and a paged agent list appears when agents exist.
     * The header only shows when showHeader is true and one of the two blocks is present. Clicking
     * it opens the matching detail screen.
     */
    public static View getCommonHeader(final Context context, boolean showHeader, AgentCommonHeaderBean bean) {
        View headerView = View.inflate(context, R.layout.esf_push_list_header, null);

        TextView name = (TextView) headerView.findViewById(R.id.tv_name);
        TextView mainTitle = (TextView) headerView.findViewById(R.id.tv_main_title);
        TextView subTitle = (TextView) headerView.findViewById(R.id.tv_main_subtitle);
        final LinearLayout container = (LinearLayout) headerView.findViewById(R.id.ll_container);
        LinearLayout block = (LinearLayout) headerView.findViewById(R.id.ll_header);
        final LinearLayout llHeaderTitle = (LinearLayout) headerView.findViewById(R.id.ll_header_title);
        TextView location = (TextView) headerView.findViewById(R.id.tv_location);
        TextView price = (TextView) headerView.findViewById(R.id.tv_price);
        TextView priceRate = (TextView) headerView.findViewById(R.id.tv_trend);
        final AutoPlayLoopViewPager viewPager = (AutoPlayLoopViewPager) headerView.findViewById(R.id.viewPager);

        //case1：楼盘数据
        if (bean.getHomeinfo() != null) {
            // Builds the location from the non-empty parts only. Example: district A, block B and
            // type C give "A-B |  C", and with no district it starts with "-B".
            StringBuilder strLocation = new StringBuilder();

            name.setText(bean.getHomeinfo().getCommunityname());
            if (!TextUtils.isEmpty(bean.getHomeinfo().getDistrict())) {
                strLocation.append(bean.getHomeinfo().getDistrict());
            }

            if (!TextUtils.isEmpty(bean.getHomeinfo().getBlock())) {
                strLocation.append("-").append(bean.getHomeinfo().getBlock());
            }

            if (!TextUtils.isEmpty(bean.getHomeinfo().getPropertytype())) {
                strLocation.append(" |  ").append(bean.getHomeinfo().getPropertytype());
            }

            location.setText(strLocation.toString());

            // The average price is bolded ahead of its unit. The line is hidden when the average
            // price is empty, though the text is still set.
            price.setText(Html.fromHtml("<b>" + bean.getHomeinfo().getAvgprice() + "</b>" + bean.getHomeinfo().getPriceunit()));
            price.setVisibility(TextUtils.isEmpty(bean.getHomeinfo().getAvgprice()) ? View.GONE : View.VISIBLE);

            // Only a rate sign of "1" counts as a rise; any other value, including null, is shown
            // as a fall. Example: rate "2.5" with sign "1" shows "+2.5%↑" in red, otherwise
            // "-2.5%↓" in green.
            boolean rise = "1".equals(bean.getHomeinfo().getRatesign());
            String posfix = rise ? "↑" : "↓";
            priceRate.setTextColor(rise ? context.getResources().getColor(R.color.title_red)
                    : context.getResources().getColor(R.color.light_green));
            priceRate.setText((rise ? "+" : "-") + bean.getHomeinfo().getGouprate() + "%" + posfix);
            priceRate.setVisibility(TextUtils.isEmpty(bean.getHomeinfo().getGouprate()) ? View.GONE : View.VISIBLE);
        }

        //case2：圈子数据
        if (bean.getGroupinfo() != null) {
            // Runs after the community block, so when both are present the group's name and intro
            // overwrite the community's.
            name.setText(bean.getGroupinfo().getName());
            location.setText(bean.getGroupinfo().getIntro());
        }


        //楼盘 和 圈子详情
        block.setVisibility(showHeader && (bean.getHomeinfo() != null || bean.getGroupinfo() != null) ? View.VISIBLE : View.GONE);
        block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If both blocks are present, both detail activities are started, the group one
                // last.
                AnalyticsAgent.trackViewClick(v);
                if (bean.getHomeinfo() != null) {
                    Intent intent = new Intent(context, CommunityDetailActivity.class);
                    intent.putExtra("sina_id", bean.getHomeinfo().getSinaid());
                    context.startActivity(intent);
                }

                if (bean.getGroupinfo() != null) {
                    Intent intent = new Intent(context, CircleDetailActivity.class);
                    intent.putExtra("gid", bean.getGroupinfo().getGid());
                    context.startActivity(intent);
                }
            }
        });


        // viewpager - 顾问列表
        if (bean.getAgentlist() == null || bean.getAgentlist().getList() == null || bean.getAgentlist().getList().size() == 0) {
            viewPager.setVisibility(View.GONE);
        } else {
            // title
            if (!TextUtils.isEmpty(bean.getAgentlist().getMaintitle())) {
                mainTitle.setText(bean.getAgentlist().getMaintitle());
            }

            if (!TextUtils.isEmpty(bean.getAgentlist().getSubtitle())) {
                subTitle.setText(bean.getAgentlist().getSubtitle());
            }

            final AgentCommonAdapter adapter = new AgentCommonAdapter(context, viewPager, bean.getAgentlist());
            // Auto play is turned off when the list holds no more entries than the agent list's
            // reported count.
            if (bean.getAgentlist().getList().size() <= bean.getAgentlist().getCount()) {
                viewPager.setAutoPlayAble(false);
            }
            // The adapter, the current item and the visibility of the title, pager and container
            // are applied in a task posted to the pager's queue, so they take effect only after
            // this method has returned the header.
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    llHeaderTitle.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.VISIBLE);
                    container.setVisibility(View.VISIBLE);
                    viewPager.setAdapter(adapter);
                    viewPager.setCurrentItem(0);
                }
            });
        }

        return headerView;
    }

    /**
     * 代码设置shapedrawable
     *
     * @param bgColor 背景颜色，如"#000000"
     * @param radius dp
     */
    public static GradientDrawable getShapeBackground(Context ctx, String bgColor, int radius) {
        // An empty colour string leaves the fill unset, so only the rounded corners are applied.
        // Color.parseColor throws IllegalArgumentException for a non-empty string it cannot parse.
        GradientDrawable drawable = new GradientDrawable();
        if (!TextUtils.isEmpty(bgColor)) {
            drawable.setColor(Color.parseColor(bgColor));
        }
        drawable.setCornerRadius(Utils.dp2px(ctx, radius));
        return drawable;
    }

    /**
     * 代码设置shapedrawable
     *
     * @param bgColor 背景颜色，如"#000000"
     * @param radius dp
     */
    public static GradientDrawable getShapeBorder(Context ctx, String bgColor, String borderColor, int boder, int radius) {
        // The fill is optional as in getShapeBackground. The stroke colour is always parsed, and
        // the stroke width and the radius are converted from dp.
        GradientDrawable drawable = new GradientDrawable();
        if (!TextUtils.isEmpty(bgColor)) {
            drawable.setColor(Color.parseColor(bgColor));
        }
        drawable.setStroke(Utils.dp2px(ctx, boder), Color.parseColor(borderColor));
        drawable.setCornerRadius(Utils.dp2px(ctx, radius));
        return drawable;
    }

    /**
     * 设置tab宽度
     * (1.wrap_content有内边距 ； 2.由于wrap_content效果以内边距为界,移动效果较为明显，如果要平分屏宽但又要设置内边距，则设置padding为0，
     *    再设置margin，这样tab宽度和屏宽相等，移动时也会比较顺滑)
     */
    public static void setIndicator(TabLayout tabLayout, int leftDip, int rightDip) {
        // Calls the four-argument form with no bottom margin.
        setIndicator(tabLayout, leftDip, rightDip, 0);
    }

    /**
     * 设置tab宽度
     */
    public static void setIndicator (TabLayout tabs, int leftDip, int rightDip, int bottomDip) {
        // Reads TabLayout's "slidingTabIndicator" field (the strip holding the tab views) by
        // reflection; if the field is absent or inaccessible, the exceptions below are only
        // logged and the tabs are left unchanged.
        Class<?> tablayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tablayout.getDeclaredField("slidingTabIndicator");
            tabStrip.setAccessible(true);

            LinearLayout llTab = (LinearLayout) tabStrip.get(tabs);
            // Margins are converted with the system display metrics, not those of the tab layout's
            // context.
            int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,leftDip,Resources.getSystem().getDisplayMetrics());
            int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,rightDip,Resources.getSystem().getDisplayMetrics());
            int bottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,bottomDip,Resources.getSystem().getDisplayMetrics());

            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // Width 0 with weight 1 makes every tab take an equal share of the strip. Example:
                // 4 tabs in a 1080px strip with no margins get 270px each, and any left and right
                // margins come out of each share.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                params.leftMargin = left;
                params.rightMargin = right;
                params.bottomMargin = bottom;
                child.setLayoutParams(params);
                child.invalidate();
            }

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }



    /**
     * Inflates one bordered label and appends it to the container without clearing it, so repeated
     * calls build a row. The colour is chosen by exact match on the label text, and any unmatched
     * value keeps the first colour.
     */
    public static void getTag(Context ctx, LinearLayout container, String value) {
        TextView textView = (TextView) View.inflate(ctx, R.layout.esf_label, null);
        textView.setText(value);

        int color = Color.parseColor("#14baff");

        if ("免中介费".equals(value)) {
            color = Color.parseColor("#bd64da");
        } else if ("满五唯一".equals(value)) {
            color = Color.parseColor("#ff461b");
        } else if ("小户型".equals(value)) {
            color = Color.parseColor("#c15b8d");
        } else if ("学区房".equals(value)) {
            color = Color.parseColor("#2f8b56");
        } else if ("房产满二年".equals(value) || "满二年".equals(value)) {
            color = Color.parseColor("#e262a2");
        } else if ("低首付".equals(value)) {
            color = Color.parseColor("#90ae69");
        } else if ("低总价".equals(value)) {
            color = Color.parseColor("#53bdac");
        } else if ("高性价比".equals(value)) {
            color = Color.parseColor("#dcb758");
        } else if ("轨道房".equals(value)) {
            color = Color.parseColor("#e86461");
        } else if ("精装修".equals(value)) {
            color = Color.parseColor("#ec7d3c");
        } else if ("地铁房".equals(value)) {
            color = Color.parseColor("#5288d5");
        } else if ("LOFT复式".equals(value)) {
            color = Color.parseColor("#44a4e5");
        } else if ("商住两用".equals(value)) {
            color = Color.parseColor("#1a4d99");
        } else if ("商住不限购".equals(value)) {
            color = Color.parseColor("#14baff");
        } else if ("售".equals(value)) {
            color = Color.parseColor("#53bdac");
        } else if ("租".equals(value)) {
            color = Color.parseColor("#ff461b");
        }




        // mutate() gives this label its own copy of the shape, so setting the stroke colour here
        // does not change other views that use the same drawable resource.
        GradientDrawable background = (GradientDrawable) ctx.getResources().getDrawable(R.drawable.esf_shape_tag).mutate();
        background.setStroke(DisplayUtils.dip2px(ctx, 1), color);
        textView.setBackgroundDrawable(background);
        textView.setTextColor(color);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The right and top margins space labels when several are added to the same container.
        params.rightMargin = DisplayUtils.dip2px(ctx, 5);
        params.topMargin = DisplayUtils.dip2px(ctx, 3);
        container.addView(textView, params);
    }

    /**
     * Picks one badge in priority order: VR first, then 3D, then video. The view is hidden when
     * none apply.
     */
    public static void loadHousePlayIcon(HouseBean houseBean, ImageView ivPlay) {
        ivPlay.setVisibility(View.VISIBLE);
        if (houseBean.isVr()) {
            ivPlay.setBackgroundResource(R.drawable.esf_anim_vr_icon);
            // The animation is started in a posted task on the view. The cast requires
            // esf_anim_vr_icon to inflate as an AnimationDrawable.
            ivPlay.post(() -> {
                AnimationDrawable mAnimDrawable = (AnimationDrawable) ivPlay.getBackground();
                mAnimDrawable.start();
            });
        } else if (houseBean.is3d()) {
            ivPlay.setBackgroundResource(R.mipmap.esf_icon_house_list_3d);
        } else if (houseBean.isVideo()) {
            ivPlay.setBackgroundResource(R.mipmap.esf_icon_house_list_play);
        } else {
            ivPlay.setVisibility(View.GONE);
        }
    }

    /**
     * 带图标的 toast
     */
    public static void showImgToast(Context context, String notice, int icon_res_id) {
        // The layout's own view replaces the default toast view, and the toast shows for the short
        // duration in the centre of the screen.
        View view = View.inflate(context, R.layout.esf_view_toast_img, null);
        TextView toast = (TextView) view.findViewById(R.id.tv_toast);
        ImageView imgToast = (ImageView) view.findViewById(R.id.iv_toast);
        imgToast.setImageResource(icon_res_id);
        toast.setText(notice);

        Toast toast1 = new Toast(context);
        toast1.setGravity(Gravity.CENTER, 0, 0);
        toast1.setDuration(Toast.LENGTH_SHORT);
        toast1.setView(view);
        toast1.show();
    }

    /**
     * popwindow展示
     *
     * @param ctx       context
     * @param items     弹窗展示名单
     * @param icons     弹窗展示图标，若无图标传null
     * @param selectPos 选中项position
     * @param widget    相对于的控件
     * @param offY      纵向偏移量
     */
    public static void showPopwidow(Context ctx, List<String> items, List<Integer> icons, int selectPos, View widget, int offY, OnItemClickListener listener) {
        // The popup is 120dp wide, or 150dp when icons are passed so the icon fits beside the
        // text. It is focusable and sizes its height to the list.
        View v = LayoutInflater.from(ctx).inflate(R.layout.esf_room_type, null);
        int w = Utils.dp2px(ctx, 120);
        if (icons != null) {
            w = Utils.dp2px(ctx, 150);
        }
        final PopupWindow popupWindow = new PopupWindow(v, w, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A non-null background, together with setOutsideTouchable, lets a touch outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.update();
        popupWindow.setOutsideTouchable(true);

        ListView roomType = (ListView) v.findViewById(R.id.listview_roomtype);
        roomType.setAdapter(new PopwindowAdapter(ctx, items, icons, selectPos));
        // Each item click is tracked, passed to the caller's listener when one is given, and then
        // closes the popup.
        roomType.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AnalyticsAgent.trackItemClick(parent, view, position);
                if (listener != null) {
                    listener.onItemClick(parent, view, position, id);
                }
                popupWindow.dismiss();
            }
        });

        // The popup opens below widget, aligned to its left edge, shifted down by offY dp.
        popupWindow.showAsDropDown(widget, 0, Utils.dp2px(ctx, offY));
    }

}
