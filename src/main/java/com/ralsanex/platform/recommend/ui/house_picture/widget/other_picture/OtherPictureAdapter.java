/*
 * Feeds a RecyclerView with house-type pictures. Each row shows the picture's description, a
 * formatted room-and-area line and a centre-cropped image. A tap on the row container hands that
 * row's bean to the registered listener. setPictures copies the caller's list into the adapter's
 * own list and refreshes every row, and the holder's views are filled by ButterKnife when the
 * holder is built.
 */
package com.ralsanex.platform.recommend.ui.house_picture.widget.other_picture;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsanex.platform.R;
import com.ralsanex.platform.recommend.ui.bean.HousePictureDetailBean;
import com.platform.lib.glide.ImageLoader;
import com.platform.lib.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 本户型及其他户型
 * </pre>
 */

public class OtherPictureAdapter extends RecyclerView.Adapter<OtherPictureAdapter.ViewHolder> {
    /**
     * Created in the constructor and never reassigned, so it is never null; setPictures copies
     * elements into it, so later changes to the caller's list do not reach the rows.
     */
    private List<HousePictureDetailBean.EntryBean.HousetypePicBean> pictures;
    private Context context;
    /**
     * Read at click time, so a listener set after the rows are bound still receives taps.
     */
    private OnPictureClickListener pictureClickListener;

    public OtherPictureAdapter(Context context) {
        this.context = context;
        pictures = new ArrayList<>();
    }

    public void setPictureClickListener(OnPictureClickListener pictureClickListener) {
        this.pictureClickListener = pictureClickListener;
    }

    /**
     * A null argument keeps the current rows and skips the refresh, while an empty list clears
     * every row; notifyDataSetChanged then rebinds all visible rows.
     */
    public void setPictures(List<HousePictureDetailBean.EntryBean.HousetypePicBean> pictures) {
        if (pictures == null) {
            return;
        }
        this.pictures.clear();
        this.pictures.addAll(pictures);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_other_house_picture, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null entry in the list clears the text, image and click handler a recycled holder
        // kept from its previous row.
        final HousePictureDetailBean.EntryBean.HousetypePicBean bean = pictures.get(position);
        if (bean == null) {
            holder.itemOtherPictureType.setText(null);
            holder.itemOtherPictureNameAndSize.setText(null);
            holder.itemOtherPictureImage.setImageDrawable(null);
            holder.itemOtherPictureAllCl.setOnClickListener(null);
            return;
        }
        bindItem(holder, bean);
        holder.itemOtherPictureAllCl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap with no listener registered is ignored.
                if (pictureClickListener != null) {
                    pictureClickListener.onPictureClick(bean);
                }
            }
        });
    }

    private void bindItem(ViewHolder holder, HousePictureDetailBean.EntryBean.HousetypePicBean bean) {
        holder.itemOtherPictureType.setText(bean.descrip);
        // The house_size4 format receives the room description first and the area value second, so
        // the two arguments must match that order.
        holder.itemOtherPictureNameAndSize.setText(
                String.format(context.getString(R.string.house_size4), bean.room_parlor_toilet_desc,
                        bean.area_value));
        // Loads pic_url into the row image, scaled to fill it and cropped around the centre.
        ImageLoader.getInstance().loadCenterCrop(context, holder.itemOtherPictureImage, bean.pic_url);
    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }

    /**
     * ButterKnife fills the four annotated fields from the row view when the holder is
     * constructed.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_other_picture_image)
        ImageView itemOtherPictureImage;
        @BindView(R.id.item_other_picture_type)
        TextView itemOtherPictureType;
        @BindView(R.id.item_other_picture_name_and_size)
        TextView itemOtherPictureNameAndSize;
        @BindView(R.id.item_other_house_picture_all_cl)
        View itemOtherPictureAllCl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only non-null beans reach this callback, because rows with a null entry get no click
     * handler.
     */
    public interface OnPictureClickListener {
        void onPictureClick(HousePictureDetailBean.EntryBean.HousetypePicBean bean);
    }
}
