/*
 * Fills a reusable row for a works entry with its title, read and comment counts, time text and
 * one cover image. createViewHolder returns a CoverWorkReuseHolder that resolves its child views
 * when it is built. bindViewHolder writes the item's fields into them, and counts that are null or
 * empty are shown as 0. The cover goes through loadImage, which asks Glide for the image when the
 * URL is not blank and otherwise sets a fixed drawable.
 */
package com.ralsanex.platform.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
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
public class MyWorksCoverReuseAdapter extends BaseItemAdapter<MyWorksData.MyWorksListData> {

    public MyWorksCoverReuseAdapter(Context context, List<MyWorksData.MyWorksListData> data) {
        super(context, data);
    }

    @Override
    public BaseItemAdapter.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored, and each row uses this one holder and its numeric resource id.
        return new CoverWorkReuseHolder(inflater, 2131494289, parent);
    }


    @Override
    public void bindViewHolder(ViewHolder holder, MyWorksData.MyWorksListData userData, ViewGroup parent, int position, int viewType) {
        // Only a CoverWorkReuseHolder is filled. For example, a comment_num of "" is shown as the
        // comment label followed by 0.
        if (holder instanceof CoverWorkReuseHolder) {
            ((CoverWorkReuseHolder) holder).titleText.setText(userData.title);
            ((CoverWorkReuseHolder) holder).readCountText.setText("阅读" + (TextUtils.isEmpty(userData.read_num) ? "0" : userData.read_num));
            ((CoverWorkReuseHolder) holder).commentCountText.setText("评论" + (!TextUtils.isEmpty(userData.comment_num) ? userData.comment_num : "0"));
            ((CoverWorkReuseHolder) holder).timeText.setText(userData.time_age);

            loadImage(((CoverWorkReuseHolder) holder).cover, userData.cover);

        }
    }

    private void loadImage(ImageView imageView, String url) {
        // When the URL is blank, the fixed drawable replaces whatever image the view held, and
        // Glide is not called.
        if (StringUtils2.isBlank(url)) {
            imageView.setImageResource(2131232335);

        } else {
            // A placeholder drawable covers the view while Glide loads the URL.
            Glide.with(context).load(url).placeholder(2131232196).into(imageView);
        }
    }

    public static class CoverWorkReuseHolder extends BaseItemAdapter.ViewHolder {


        TextView titleText;
        TextView readCountText;
        TextView commentCountText;
        TextView timeText;
        ImageView cover;

        public CoverWorkReuseHolder(LayoutInflater inflater, int resId, ViewGroup parent) {
            super(inflater, resId, parent);

            // Each lookup runs once, when the holder is created.
            titleText = ViewUtil.findView(getRootView(), R.id.title_text);
            readCountText = (TextView) ViewUtil.findView(getRootView(), R.id.read_count);
            commentCountText = (TextView) ViewUtil.findView(getRootView(), R.id.comment_count);
            timeText = ViewUtil.findView(getRootView(), 2131300294);
            cover = (ImageView) ViewUtil.findView(getRootView(), R.id.cover);

        }
    }
}
