/*
 * Binds an array of building banners to image rows. getView inflates a row once and keeps its
 * image views in an ItemViewTag under a keyed tag. Each bind then stores the current Banner in the
 * row's plain tag and starts an image load of its pic with a default placeholder. It shows the
 * play icon only for video entries.
 */
package com.ralsanex.platform.newhouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.platform.R;
import com.ralsanex.platform.newhouse.bean.BuildingDetailBean;

public class BannerAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * getCount reads this array directly, so the array given to the constructor must be non-null.
     */
    private BuildingDetailBean.Banner[] mDatas;

    public BannerAdapter(Context context, BuildingDetailBean.Banner[] datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas.length;
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions return null rather than throwing.
        if (position >= 0 && position < mDatas.length) {
            return mDatas[position];
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewTag itemViewTag;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.newhouse_activity_building_info_banner_adapter_item, null);
            itemViewTag = new ItemViewTag();
            itemViewTag.mGalleryPic = (ImageView) convertView.findViewById(R.id.image_gallery_pic);
            itemViewTag.mVedioPlay = (ImageView) convertView.findViewById(R.id.image_vedio_play);
            itemViewTag.mGalleryPic.setScaleType(ImageView.ScaleType.FIT_XY);
            // Keying the holder by the image view's id leaves the unkeyed tag free for the Banner
            // set below.
            convertView.setTag(R.id.image_gallery_pic, itemViewTag);
        } else {
            itemViewTag = (ItemViewTag) convertView.getTag(R.id.image_gallery_pic);
        }
        // Replaced on every bind, so a recycled row always carries the item it now shows.
        convertView.setTag(mDatas[position]);
        new ImageViewAsyncLoadingTask().execute(itemViewTag.mGalleryPic, mDatas[position].pic, R.drawable.newhouse_building_info_banner_default);

        // The play icon shows only when value equals 视频; a null value counts as not video. Both
        // branches are needed because a recycled row keeps the previous item's visibility.
        if (!"视频".equals(mDatas[position].value)) {
            convertView.findViewById(R.id.image_vedio_play).setVisibility(View.GONE);
        } else {
            convertView.findViewById(R.id.image_vedio_play).setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    class ItemViewTag {
        protected ImageView mGalleryPic;
        protected ImageView mVedioPlay;
    }

}
