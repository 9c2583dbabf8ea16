/*
 * Feeds a ViewPager with full-size images from the preset picture list, building one new ImageView
 * per page. Tapping a page logs the tap, then opens the question detail screen when the picture
 * has an id, or a web page when it has only a URL; with neither, nothing opens. Pages are added to
 * the container when created and removed in destroyItem.
 */
package cn.com.dradafen.question.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.question.activity.QuestionDetailActivity;
import cn.com.dradafen.question.bean.QuestionPresetBean;
import cn.com.dradafen.utils.MobclickAgent;
import cn.com.dradafen.utils.activity.WebViewActivity;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.util.List;

public class PicAdapter extends PagerAdapter {
    private final List<QuestionPresetBean.PicData> picList;
    private final Context context;

    public PicAdapter(Context context, List<QuestionPresetBean.PicData> picList) {
        this.context = context;
        this.picList = picList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so instantiateItem is not called.
        return picList==null?0:picList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the view itself as the page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final QuestionPresetBean.PicData picData = picList.get(position);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches the image to fill the page whatever its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        AsyncImageLoader.getInstance(context).displayImage(picData.getImg(), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                MobclickAgent.onEvent(context, "KPqa_banner_tap");
                // The id wins over the URL when both are set.
                if(!TextUtils.isEmpty(picData.getId())) {
                    Intent intent = new Intent(context, QuestionDetailActivity.class);
                    intent.putExtra("id", picData.getId());
                    context.startActivity(intent);
                } else if(!TextUtils.isEmpty(picData.getUrl())) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("houseurl", picData.getUrl());
                    context.startActivity(intent);
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem added.
        if (object instanceof View)
            container.removeView((View) object);
    }
}
