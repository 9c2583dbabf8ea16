/*
 * Shows an array of gallery items as image rows, with one type string deciding for the whole set
 * whether rows show a play icon. getView keeps the views and the bound item in a
 * GalleryItemViewTag. updateDatas swaps in a new array and type, then notifies observers so every
 * row rebinds.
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
import com.ralsanex.platform.newhouse.bean.GalleryBean;

public class GalleryAdapter extends BaseAdapter {

    private Context mContext;
    private GalleryBean.ItemBean[] mDatas;
    /**
     * Applies to every item; only the exact value "video" turns the play icon on.
     */
    private String itemTypeInfo;

    public GalleryAdapter(Context context, GalleryBean.ItemBean[] datas, String itemTypeInfo) {
        mContext = context;
        mDatas = datas;
        this.itemTypeInfo = itemTypeInfo;
    }

    @Override
    public int getCount() {
        // The constructor does not replace a null array the way updateDatas does, so the first
        // array passed in must be non-null.
        return mDatas.length;
    }

    @Override
    public Object getItem(int position) {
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
        GalleryItemViewTag itemViewTag;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.newhouse_activity_building_info_banner_adapter_item, null);
            itemViewTag = new GalleryItemViewTag();
            itemViewTag.mGalleryPic = (ImageView) convertView.findViewById(R.id.image_gallery_pic);
            itemViewTag.mVedioPlay = (ImageView) convertView.findViewById(R.id.image_vedio_play);
            convertView.setTag(itemViewTag);
        } else {
            itemViewTag = (GalleryItemViewTag) convertView.getTag();
        }
        // Set on every bind, recycled rows included.
        itemViewTag.mGalleryPic.setScaleType(ImageView.ScaleType.FIT_XY);

        // The tag carries the bound item along with its views. A null from getItem skips the image
        // load and the icon update, which leaves the previous contents in place.
        itemViewTag.itemBean = (GalleryBean.ItemBean) getItem(position);
        if (itemViewTag.itemBean != null) {
            GalleryBean.ItemBean itemBean = itemViewTag.itemBean;
            new ImageViewAsyncLoadingTask().execute(itemViewTag.mGalleryPic, itemBean.pic, R.drawable.newhouse_building_info_banner_default);
            if (!"video".equals(itemTypeInfo)) {
                convertView.findViewById(R.id.image_vedio_play).setVisibility(View.GONE);
            } else {
                convertView.findViewById(R.id.image_vedio_play).setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    public void updateDatas(GalleryBean.ItemBean[] datas, String itemTypeInfo) {
        mDatas = datas;
        this.itemTypeInfo = itemTypeInfo;
        // A null array becomes an empty one, so getCount then returns 0 instead of throwing.
        if (mDatas == null) {
            mDatas = new GalleryBean.ItemBean[0];
        }
        notifyDataSetChanged();
    }

    public class GalleryItemViewTag {
        public ImageView mGalleryPic;
        public ImageView mVedioPlay;
        public GalleryBean.ItemBean itemBean;
    }
}
