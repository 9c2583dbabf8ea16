/*
 * Builds each page of a pager from a list of image addresses. Each page is a full-size
 * RelativeLayout holding a centred, zoomable PhotoView that Glide fills from the inherited items
 * at that position, showing a placeholder while the image loads. Taps on the photo go to the
 * listener passed in, and taps on the surrounding layout finish the activity that created the
 * adapter.
 */
package com.ralsanex.platform.authen.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ralratra.chat.R;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.authen.ui.PicListPreviewActivity;
import com.platform.lib.adapter.ListPagerAdapter;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PicListPagerAdapter extends ListPagerAdapter<String> {

    /**
     * Optional; when it is null the photo gets no photo-tap callback.
     */
    private PhotoViewAttacher.OnPhotoTapListener tapListener;
    private PicListPreviewActivity activity;
    /**
     * The same list is handed to the superclass; instantiateItem reads the inherited items rather
     * than this field.
     */
    private List<String> paths;

    public PicListPagerAdapter(PicListPreviewActivity activity, List<String> list, PhotoViewAttacher.OnPhotoTapListener listener) {
        super(activity, list);
        this.tapListener = listener;
        this.activity = activity;
        this.paths = list;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {

        RelativeLayout relativeLayout = new RelativeLayout(container.getContext());
        View.inflate(container.getContext(), R.layout.title_picture, null);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The photo wraps its content and is centred, so taps outside it reach the layout's click
        // listener and close the activity.
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rl.addRule(RelativeLayout.CENTER_IN_PARENT);
        PhotoView photoView = new PhotoView(container.getContext());
        if (tapListener != null) photoView.setOnPhotoTapListener(tapListener);
        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {

            @Override
            public void onViewTap(View view, float x, float y) {


            }
        });
        photoView.setLayoutParams(rl);
        relativeLayout.addView(photoView);

        // Finishing the activity ends the preview from any page.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackClick(v);
                activity.finish();
            }
        });

        // 通过Glide将图片写入PhotoView
        ((RequestBuilder) Glide.with(context)
                .load(items.get(position))
                .placeholder(R.drawable.ic_empty_photo))
                .into(photoView);

        // The layout is added at full size and also returned as the key for this position, so
        // removing the page must remove this same layout.
        container.addView(relativeLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return relativeLayout;
    }
}
