/*
 * Pages through a list of picture URLs, one inflated image page per URL, and opens a full-screen
 * photo viewer at the tapped index. Each page view is also the key object returned from
 * instantiateItem. For that reason isViewFromObject compares by identity and destroyItem removes
 * the object as a view.
 */
package cn.com.dradafen.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import cn.com.dradafen.R;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.house.activity.PhotoShowActivity;
import cn.com.dradafen.utils.MobclickAgent;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.io.Serializable;
import java.util.List;

public class CommunityPicAdapter extends PagerAdapter {

    private final Context context;
    private final List<String> picList;

    public CommunityPicAdapter(Context context, List<String> picList) {
        this.context = context;
        this.picList = picList;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        return picList == null ? 0 : picList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = View.inflate(context, R.layout.esf_item_detail_pic, null);
        ImageView img = (ImageView) view.findViewById(R.id.image);
        AsyncImageLoader.getInstance(context).displayImage(picList.get(position), img, R.mipmap.esf_big_image_default);
        view.setOnClickListener(view1 -> {
            AnalyticsAgent.trackViewOnClick(view1);
            Intent intent = new Intent(context, PhotoShowActivity.class);
            // The whole list goes to the viewer along with the index, so the viewer starts at the
            // tapped picture. The cast requires the list passed in to be serializable.
            intent.putExtra("showUrlList", (Serializable) picList);
            intent.putExtra("isUrlList", true);
            intent.putExtra("index", position);
            context.startActivity(intent);
            MobclickAgent.onEvent(context, "Xqdetail_picture_tap");
        });
        // The pager expects instantiateItem to add the page to the container itself.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only View objects are removed, which matches what instantiateItem returns.
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }
}
