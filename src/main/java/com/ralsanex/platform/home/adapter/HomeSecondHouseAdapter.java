/*
 * Binds second-hand community entries into a single row layout showing the name, an average-price
 * line, a rate badge with a trend arrow, the district, and listing counts. onBindViewHolder reads
 * each bean through its getters, chooses the badge style through TrendState.fromSign from the rate
 * sign, and then hides the badge when the rate itself is empty. The two count lines go through
 * highlightNumber, which colors the first run of digits.
 */
package com.ralsanex.platform.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.home.bean.HomeSecondHouseEntry;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.lib.util.Logger;
import com.ralsanex.platform.lib.util.StringUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HomeSecondHouseAdapter extends BaseRecyclerAdapter<HomeSecondHouseEntry.SecondHouseBean> implements BaseRecyclerAdapter.ItemClickListener<HomeSecondHouseEntry.SecondHouseBean> {
    public HomeSecondHouseAdapter(Context context) {
        super(context);
        setItemClickListener(this);
    }

    /**
     * An empty URL shows the placeholder resource; otherwise ImageLoader2 loads the URL with the
     * fail drawable passed in both fallback positions.
     */
    private void loadImage(ImageView view, String imageUrl) {
        if (StringUtils.isEmpty(imageUrl))
            view.setImageResource(R.mipmap.ic_new_house_list_top_select);
        else
            ImageLoader2.displayImage(view, imageUrl, R.mipmap.ic_new_house_list_top_fail, R.mipmap.ic_new_house_list_top_fail);
    }

    /**
     * 高亮文字中的第一段数字
     */
    private void highlightNumber(TextView textView, String str) {
        // 判断是否为空
        if (TextUtils.isEmpty(str) || textView == null) {
            return;
        }
        int startIndex = 0;
        int endIndex = 0;
        // 创建一个 正则表达式
        String regex = "(\\d+)";
        // 创建一个 规则装置
        Pattern pattern = Pattern.compile(regex);// 编译(编写)
        // 创建 一个比较器
        Matcher matcher = pattern.matcher(str);
        boolean isFind = matcher.find();// 查找符合规则的子串
        // 查找
        if (isFind) {
            Logger.error("group()" + matcher.group());// 取出符合规则的子串
            // start is inclusive and end exclusive. For "二手房12套" the match "12" gives 3 and 5, so
            // only the two digits are colored.
            startIndex = matcher.start();// 开始脚标
            endIndex = matcher.end();// 结束脚标
        }
        // When no digit is found, both indexes stay 0 and the span covers nothing, so the text
        // shows uncolored.
        Spannable wordtoSpan = new SpannableString(str);
        wordtoSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#606366")), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 最后贴到 textView 上
        textView.setText(wordtoSpan);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        View view;
        // Every row uses one layout, so viewType is ignored.
        view = inflater.inflate(R.layout.activity_second_house_list_item, parent, false);
        viewHolder = new SecondHouseViewHolder(view);
        return viewHolder;
    }

    @Override
    public List<HomeSecondHouseEntry.SecondHouseBean> getData() {
        return super.getData();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final HomeSecondHouseEntry.SecondHouseBean item = getData().get(position);
        // Holders from onCreateViewHolder are always SecondHouseViewHolder, so this check passes
        // for every row it creates.
        if (holder instanceof SecondHouseViewHolder) {
            SecondHouseViewHolder viewHolder = (SecondHouseViewHolder) holder;
            viewHolder.name.setText(item.getCommunityname());
            viewHolder.avgPrice.setText("约" + item.getAvgprice() + "元/㎡");
            // The rate sign, not the rate text, chooses the style: "1" is a rise, "-1" is a
            // decline, and anything else hides the badge.
            TrendState trendState = TrendState.fromSign(item.getRatesign());

            if (TrendState.NONE.equals(trendState)) {
                viewHolder.rise.setVisibility(View.GONE);
                viewHolder.rise.setText(item.getGouprate() + "%");
                viewHolder.rise.setCompoundDrawables(null, null, null, null);
            } else {
                viewHolder.rise.setVisibility(View.VISIBLE);
                viewHolder.rise.setTextColor(Color.parseColor(trendState.color));
                viewHolder.rise.setText(item.getGouprate() + "%");
                Drawable pic = context.getResources().getDrawable(trendState.iconRes);

                // The bounds start 5 px down, which shifts the arrow lower and trims 5 px from its
                // height; it is drawn to the right of the text.
                pic.setBounds(0, 5, pic.getMinimumWidth(), pic.getMinimumHeight());
                viewHolder.rise.setCompoundDrawables(null, null, pic, null);
            }

            // This runs after the trend branch, so an empty rate hides the badge even when the
            // sign says rise or decline.
            if (TextUtils.isEmpty(item.getGouprate())) {
                viewHolder.rise.setVisibility(View.GONE);
                viewHolder.rise.setText(item.getGouprate() + "%");
                viewHolder.rise.setCompoundDrawables(null, null, null, null);
            }
            loadImage(viewHolder.image, item.getImg_small());
            viewHolder.itemText1.setText(item.getDistrict());
            // The count is embedded in the label so that highlightNumber can color just that
            // number.
            highlightNumber(viewHolder.itemText2, "二手房" + item.getSalecount() + "套");
            highlightNumber(viewHolder.itemText3, "认证房" + item.getReccount() + "套");
        }

    }

    class SecondHouseViewHolder extends BaseViewHolder {
        public TextView name;
        public TextView avgPrice;
        public TextView rise;
        public TextView itemText1;
        public TextView itemText2;
        public TextView itemText3;
        public ImageView image;

        public SecondHouseViewHolder(View itemView) {
            super(itemView);
            name = findView(itemView, R.id.house_name);
            avgPrice = findView(itemView, R.id.aveprice);
            rise = findView(itemView, R.id.rise_or_down);
            image = findView(itemView, R.id.image);
            itemText1 = findView(itemView, R.id.item_text01);
            itemText2 = findView(itemView, R.id.item_text02);
            itemText3 = findView(itemView, R.id.item_text03);
        }
    }

    /**
     * Maps the rate sign to the arrow icon and text color; NONE carries no icon and only leads to
     * hiding the badge.
     */
    enum TrendState {
        RISE("1", R.mipmap.icon_rise, "#FF4301"),
        DECLINE("-1", R.mipmap.icon_down, "#2dd38b"),
        NONE("", 0, "");

        public String text;

        public int iconRes;

        public String color;

        TrendState(String text, int iconRes, String color) {
            this.text = text;
            this.iconRes = iconRes;
            this.color = color;
        }

        /**
         * Compares the sign with each constant's text in order and returns NONE when nothing
         * matches.
         */
        public static TrendState fromSign(String trend) {
            for (TrendState trendState : TrendState.values()) {
                if (trendState.text.equals(trend))
                    return trendState;
            }
            return NONE;
        }
    }


}
