/*
 * Shows one image full screen in a zoomable touch view fitted to the screen. The image comes from
 * the "url" extra and the title from the "title" extra. init stores the application context and
 * then builds the view. The back button is the only click handled, and it finishes the activity.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ralsanex.platform.BaseActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.view.widget.ImageViewScaleTouch;

/**
 * 图片预览
 */
public class ImagePrevActivity extends BaseActivity implements View.OnClickListener {
    private Context appContext = null;
    private ImageViewScaleTouch previewImage;
    private View contentView;

    @Override
    protected void init() {
        appContext = getApplicationContext();
        initView();
    }

    @Override
    protected void initView() {
        _baseBack.setOnClickListener(this);
        _baseRight.setVisibility(View.GONE);
        String title = getIntent().getStringExtra("title");
        // An empty or missing title falls back to the default preview label.
        setTitleMsg(TextUtils.isEmpty(title) ? "图片预览" : title);
        previewImage = (ImageViewScaleTouch) findViewById(R.id.image_prev_imageView1);
        previewImage.setFitToScreen(true);
        String url = getIntent().getStringExtra("url");
        // The URL is passed on as read, null included, with a building banner drawable as the
        // default image.
        ImageLoader2.displayImage(previewImage, url,R.mipmap.newhouse_building_info_banner_default);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id._back:
            finish();
            break;
        }
    }

    @Override
    protected View onCreateView() {
        contentView = getLayoutInflater().inflate(R.layout.activity_iassessment_mage_prev, null);
        return contentView;
    }

}
