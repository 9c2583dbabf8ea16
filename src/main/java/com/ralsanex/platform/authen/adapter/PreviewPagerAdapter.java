package com.ralsanex.platform.authen.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.ralsanex.platform.searchhouse.ui.PreImageViewActivity;
import com.platform.lib.adapter.ListPagerAdapter;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PreviewPagerAdapter extends ListPagerAdapter<String> {

    private PhotoViewAttacher.OnPhotoTapListener tapListener;
    private PreImageViewActivity activity;
    private List<String> paths;

    public PreviewPagerAdapter(PreImageViewActivity activity,List<String> list, PhotoViewAttacher.OnPhotoTapListener listener) {
        super(activity, list);
        this.tapListener = listener;
        this.activity = activity;
        this.paths = list;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
       LinearLayout linearLayout = new LinearLayout(container.getContext());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        PhotoView photoView = new PhotoView(container.getContext());
        // A null listener leaves the photo with no tap callback.
        if (tapListener != null) photoView.setOnPhotoTapListener(tapListener);


        photoView.setLayoutParams(params);
        linearLayout.addView(photoView);

        // 通过Glide将图片写入PhotoView
        Glide.with(activity)
                .load("file://" + items.get(position))
                .into(photoView);


        // The same layout is added to the container and returned as this position's key.
        container.addView(linearLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return linearLayout;
    }
}
