/*
 * Binds a works entry to a row with its title, read count, comment count, time text and up to
 * three pictures. createViewHolder builds a ThreePhotosHolder that finds the three image slots
 * along with the text views. bindViewHolder clears all three slots and then walks the item's
 * photo_manage list, loading each picture's src through loadImage. loadImage asks Glide for
 * non-blank URLs and sets a fixed drawable for blank ones, so a picture entry with a blank src
 * fills its slot with that drawable rather than leaving it empty.
 */
package com.ralsanex.platform.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsanex.platform.R;
import com.ralsanex.platform.authen.bean.MyWorksData;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.platform.lib.adapter.BaseItemAdapter;
import com.platform.lib.util.StringUtils2;

import java.util.List;

/***
 * 我的作品
 */
public class MyWorksPhotosAdapter extends BaseItemAdapter<MyWorksData.MyWorksListData> {

    public MyWorksPhotosAdapter(Context context, List<MyWorksData.MyWorksListData> data) {
        super(context, data);
    }

    @Override
    public BaseItemAdapter.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // The same holder and numeric resource id serve every view type.
        return new ThreePhotosHolder(inflater, 2131494285, parent);
    }


    @Override
    public void bindViewHolder(ViewHolder holder, MyWorksData.MyWorksListData userData, ViewGroup parent, int position, int viewType) {
        // Other holder classes are skipped. Unlike the cover adapters, the counts are appended
        // exactly as they are, with no 0 fallback.
        if (holder instanceof ThreePhotosHolder) {
            ((ThreePhotosHolder) holder).titleText.setText(userData.title);
            ((ThreePhotosHolder) holder).readCountText.setText("阅读" + userData.read_num);
            ((ThreePhotosHolder) holder).commentCountText.setText("评论" + userData.comment_num);
            ((ThreePhotosHolder) holder).timeText.setText(userData.time_age);

            // Starts null, but index 0 always picks photo1, so it is set before its first use.
            ImageView photo = null;
            List<MyWorksData.PhotoManage> photos = userData.photo_manage;
            // Slots are filled by list order, one per picture. Every slot is cleared first,
            // so a slot without a picture shows nothing.
            ((ThreePhotosHolder) holder).photo1.setImageDrawable(null);
            ((ThreePhotosHolder) holder).photo2.setImageDrawable(null);
            ((ThreePhotosHolder) holder).photo3.setImageDrawable(null);
            // A null or empty list leaves all three slots cleared.
            if (photos != null && photos.size() > 0) {
                // Example: two pictures load into photo1 and photo2, and photo3 stays cleared.
                for (int i = 0; i < userData.photo_manage.size(); i++) {
                    switch (i) {
                        case 0:
                            photo = ((ThreePhotosHolder) holder).photo1;
                            break;
                        case 1:
                            photo = ((ThreePhotosHolder) holder).photo2;
                            break;
                        case 2:
                            photo = ((ThreePhotosHolder) holder).photo3;
                            break;
                        // For a fourth or later picture, the default keeps photo pointing at
                        // photo3. Each extra picture is therefore loaded into photo3 again, and
                        // the last one is the final request.
                        default:
                            break;
                    }
                    loadImage(photo, userData.photo_manage.get(i).src);
                }
            }


        }
    }

    private void loadImage(ImageView imageView, String url) {
        // A blank src gets the fixed drawable, not a Glide request.
        if (StringUtils2.isBlank(url)) {
            imageView.setImageResource(2131232335);

        } else {
            // The placeholder shows until Glide has loaded the image.
            Glide.with(context).load(url).placeholder(2131232196).into(imageView);
        }
    }

    public static class ThreePhotosHolder extends BaseItemAdapter.ViewHolder {


        TextView titleText;
        TextView readCountText;
        TextView commentCountText;
        TextView timeText;
        ImageView photo1;
        ImageView photo2;
        ImageView photo3;

        public ThreePhotosHolder(LayoutInflater inflater, int resId, ViewGroup parent) {
            super(inflater, resId, parent);

            titleText = ViewUtil.findView(getRootView(), R.id.title_text);
            readCountText = (TextView) ViewUtil.findView(getRootView(), R.id.read_count);
            commentCountText = (TextView) ViewUtil.findView(getRootView(), R.id.comment_count);
            timeText = ViewUtil.findView(getRootView(), 2131300294);
            // The three slots are filled in this order, matching list indexes 0, 1 and 2.
            photo1 = (ImageView) ViewUtil.findView(getRootView(), R.id.photo1);
            photo2 = (ImageView) ViewUtil.findView(getRootView(), R.id.photo2);
            photo3 = (ImageView) ViewUtil.findView(getRootView(), R.id.photo3);

        }
    }
}
