/*
 * Feeds a grid of local images and videos to a list widget, with an optional camera tile at
 * position 0 that shifts every media index by one. Callers load media with setImages, may restore
 * an earlier selection by path with restoreSelection, and flip an item's checked state with
 * toggleSelection. toggleSelection and setImages always refresh the grid, while restoreSelection
 * refreshes only when the selection ends up non-empty. ViewHolder.bind reads the shared
 * selectedImages list to draw the checkmark and mask, sends checkmark taps to the registered
 * OnItemClickListener, and loads thumbnails through Glide.
 */
package com.ralsanex.platform.authen.adapter;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ralratra.chat.R;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.searchhouse.bean.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

    /**
     * Null until setItemClickListener is called; while null, bind attaches no click handler to the
     * checkmark.
     */
    private OnItemClickListener itemClickListener;
    /**
     * When true, position 0 is the camera tile, so getCount, getItem and getItemViewType all
     * offset media positions by one.
     */
    private boolean showCamera = true;

    /**
     * Read only inside bind; setShowCheckBox does not refresh, so a change appears only on the
     * next bind.
     */
    private boolean showCheckBox = true;
    private Context context;
    private LayoutInflater inflater;
    /**
     * setImages stores the caller's list by reference, so later changes the caller makes to that
     * list show up here.
     */
    private List<Image> images = new ArrayList<>();
    /**
     * Membership is tested with contains and remove, so it follows Image.equals; setImages clears
     * it on every call.
     */
    private List<Image> selectedImages = new ArrayList<>();

    /**
     * Screen width in pixels divided by imageThumbSize with integer division, e.g. 1080 / 4 = 270,
     * and 1080 / 7 = 154 with the remainder dropped.
     */
    final int itemWidth;

    public ImageGridAdapter(Context context, boolean showCamera, int imageThumbSize) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        this.showCamera = showCamera;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width;
        // Display.getSize exists from API 13 on; older devices fall back to the deprecated
        // getWidth.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point size = new Point();
            wm.getDefaultDisplay().getSize(size);
            width = size.x;
        } else {
            width = wm.getDefaultDisplay().getWidth();
        }
        // imageThumbSize must be non-zero, or this division throws ArithmeticException.
        itemWidth = width / imageThumbSize;
    }

    /**
     * Linear scan comparing paths case-insensitively; returns the first match, or null if the list
     * is empty or nothing matches.
     */
    private Image findImage(String path) {
        if (images != null && images.size() > 0) {
            for (Image image : images) {
                if (image.path.equalsIgnoreCase(path)) {
                    return image;
                }
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        // e.g. 5 images with the camera tile shown gives 6 positions.
        return showCamera ? images.size() + 1 : images.size();
    }

    @Override
    public Image getItem(int i) {
        // With the camera tile shown, position 0 yields null and position 3 maps to images.get(2).
        if (showCamera) {
            if (i == 0) {
                return null;
            }
            return images.get(i - 1);
        } else {
            return images.get(i);
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types let the widget recycle camera tiles and media cells separately; the
        // numbers must stay 0 and 1 to match getItemViewType.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return (showCamera && position == 0) ? 0 : 1;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // The camera tile is inflated anew on every call and ignores the recycled view.
        if (isShowCamera() && i == 0) {
            view = inflater.inflate(R.layout.item_camera, viewGroup, false);

        } else {
            ViewHolder holder;
            if (view == null) {
                view = inflater.inflate(R.layout.media_grid_item, viewGroup, false);
                holder = new ViewHolder(view);
            } else {
                // A recycled media cell already carries its holder in its tag, which the
                // ViewHolder constructor sets.
                holder = (ViewHolder) view.getTag();
            }
            if (holder != null) holder.bind(getItem(i));

        }

        return view;
    }

    /* 改变选择状态 */
    public void toggleSelection(Image image) {
        // The image is added only when absent, so this method never creates a duplicate entry. The
        // redraw lets bind update the checkmark and mask.
        if (selectedImages.contains(image)) {
            selectedImages.remove(image);
        } else {
            selectedImages.add(image);
        }
        notifyDataSetChanged();
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setImages(List<Image> images) {
        // The old selection is dropped on every reload, even when the new list holds the same
        // items.
        selectedImages.clear();
        if (images != null && images.size() > 0) {
            // A non-empty list is adopted as is. A null or empty list instead clears the current
            // list, which may be a list object an earlier caller passed in.
            this.images = images;
        } else {
            this.images.clear();
        }
        notifyDataSetChanged();
    }

    public void restoreSelection(final ArrayList<String> selected) {
        // selected must be non-null. Paths that match no loaded image are skipped, and matches are
        // appended without checking whether they are already selected.
        for (String path : selected) {
            Image image = findImage(path);
            if (image != null) {
                selectedImages.add(image);
            }
        }
        // Tests the whole selection, including entries present before this call, not only the ones
        // just restored.
        if (selectedImages.size() > 0) {
            notifyDataSetChanged();
        }
    }

    /**
     * Non-static so bind can read the adapter's selectedImages, showCheckBox, context and
     * itemClickListener.
     */
    class ViewHolder {
        ImageView image;
        ImageView checkBox;
        View mask;

        TextView duration;

        ViewHolder(View view) {
            image = view.findViewById(R.id.image);
            checkBox = view.findViewById(R.id.checkmark);
            mask = view.findViewById(R.id.mask);
            duration = view.findViewById(R.id.tv_duration);
            // Storing the holder in the view's tag lets getView reuse it when the cell is
            // recycled.
            view.setTag(this);
        }

        void bind(final Image item) {

            if (item == null) {
                return;
            }

            // A selected item shows the selected checkmark and a visible mask; an unselected item
            // hides the mask.
            if (showCheckBox) {
                checkBox.setVisibility(View.VISIBLE);
                if (selectedImages.contains(item)) {
                    checkBox.setImageResource(R.drawable.btn_selected);
                    mask.setVisibility(View.VISIBLE);
                } else {
                    checkBox.setImageResource(R.drawable.btn_unselected);
                    mask.setVisibility(View.GONE);
                }
            } else {
                checkBox.setVisibility(View.GONE);
            }

            File imgFile = null;

            // An image loads from its own path and hides the duration label. A video loads from
            // thumbPath and shows the duration only when it is non-empty.
            if (item.type == Image.SelectType.IMAGE) {   //图片
                imgFile = new File(item.path);
                duration.setVisibility(View.GONE);
            } else if (item.type == Image.SelectType.VIDEO) {    //视频
                imgFile = new File(item.thumbPath);
                //显示秒数
                String dur = item.getDuration();
                if(!TextUtils.isEmpty(dur)){
                    duration.setVisibility(View.VISIBLE);
                    duration.setText(dur);
                }else{
                    duration.setVisibility(View.GONE);
                }
            }


            // imgFile is set only for the IMAGE and VIDEO types, so the item must be one of those
            // two. When the file does not exist, no load is started.
            if (imgFile.exists()) {
                ((RequestBuilder) Glide.with(context)
                        .load(imgFile)
                        .centerCrop())
                        .into(image);

            }
            // A fresh listener is set on each bind so that a recycled checkmark reports the item
            // bound now. The tap is passed to the listener; it does not toggle the selection
            // itself.
            if (itemClickListener != null) {
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsAgent.trackClick(v);
                        itemClickListener.onItemClick(item);
                    }
                });
            }
        }
    }

    /**
     * Receives the Image whose checkmark was tapped; changing the selection is left to the
     * implementer, for example by calling toggleSelection.
     */
    public interface OnItemClickListener {
        void onItemClick(Image item);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setShowCamera(boolean b) {
        // An unchanged value skips the refresh.
        if (showCamera == b) return;

        showCamera = b;
        notifyDataSetChanged();
    }

    public void setShowCheckBox(boolean b) {

        // Does not refresh; call it before the cells are bound, or call notifyDataSetChanged
        // afterwards.
        showCheckBox = b;

    }
}
