/*
 * Shows one image full screen in a zoomable view, loaded from the "url" extra. The title comes
 * from the "title" extra, or a default text when that is empty, and the back button closes the
 * screen. The price and room type screens open it with their trend or floor-plan image.
 */
package com.ralsanex.platform.assessment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.platform.R;

import com.ralsanex.platform.view.widget.ImageViewScaleTouch;

public class ImagePrevActivity extends AssessmentBaseActivity implements View.OnClickListener {
    private ImageViewScaleTouch mImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        addView(getLayoutInflater().inflate(R.layout.assessment_activity_image_prev, null));
        showButton(btnLeft, R.drawable.btn_back);
        btnLeft.setOnClickListener(this);
        String title = getIntent().getStringExtra("title");
        setTitle(TextUtils.isEmpty(title) ? "图片预览" : title);

        mImageView = (ImageViewScaleTouch) findViewById(R.id.image_prev_imageView1);
        mImageView.setFitToScreen(true);
        // A missing url extra is passed on as null.
        new ImageViewAsyncLoadingTask().execute(mImageView, getIntent().getStringExtra("url"),
                R.drawable.newhouse_building_info_banner_default, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title_btn_left:
            finish();
            break;
        }
    }
}
