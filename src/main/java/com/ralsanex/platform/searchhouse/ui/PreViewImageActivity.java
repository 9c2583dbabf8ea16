/*
 * Shows a swipeable full-screen preview of the image paths passed in, lets the user mark or unmark
 * the image on the current page, and hands the chosen paths back. The selection starts from the
 * caller's list. Every toggle and page change goes through updateSelectState, which redraws the
 * check icon and the confirm button count from selectedImages. Confirm broadcasts the selection
 * with action "close" and, when it is non-empty, sets it as the RESULT_OK result before finishing;
 * back and cancel finish without a result.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralsanex.platform.R;
import com.ralsanex.platform.searchhouse.adapter.ImagePagerAdapter2;
import com.ralsanex.platform.searchhouse.photoview.HackyViewPager;
import com.ralsanex.platform.util.ToastUtil;

import java.util.ArrayList;

public class PreViewImageActivity extends Activity implements View.OnClickListener {
    /**
     * Intent extra keys read in onCreate: the page to open on and the selection cap, which
     * defaults to 9 when the extra is absent.
     */
    public static String CURRENT_INDEX = "current_index";
    public static String MAX_SELECT_COUNT = "max_select_count";

    private HackyViewPager viewPager;
    private Button cancelButton;
    private Button confirmButton;
    private RelativeLayout backLayout;
    private RelativeLayout selectLayout;
    private ImageView selectImageView;

    //记录最多选中的个数
    private int maxSelectCount = 0;

    /**
     * Paths shown by the pager, in page order; the pager position indexes straight into this list.
     */
    private ArrayList<String> allImages = new ArrayList<>();
    /**
     * Paths currently marked; toggles add or remove by string equality, and this same list is sent
     * back on confirm.
     */
    private ArrayList<String> selectedImages = new ArrayList<>();

    private void initViews() {
        backLayout = findViewById(R.id.preview_back);
        selectLayout = findViewById(R.id.preview_select_layout);
        selectImageView = findViewById(R.id.preview_select_iv);

        cancelButton = findViewById(R.id.preview_cancel);
        confirmButton = findViewById(R.id.preview_confirm);
        selectLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * Zero selected disables the button and shows the bare label; otherwise it shows the count,
     * for example 3 selected gives 确定(3).
     */
    private void updateConfirmButton(int i) {
        if (i == 0) {
            confirmButton.setEnabled(false);
            confirmButton.setText("确定");
        } else {
            confirmButton.setEnabled(true);
            if (maxSelectCount > 0) {
                confirmButton.setText("确定(" + i + ")");
            } else {
                confirmButton.setText("确定(" + i + ")");
            }
        }
    }

    /**
     * Redraws the icon for the given path and the confirm count; callers pass the path at the
     * pager's current or newly selected position.
     */
    private void updateSelectState(String imagepath) {
        if (selectedImages != null) {
            //看当前图片是否在选中的集合里
            if (selectedImages.contains(imagepath)) {
                selectImageView.setImageResource(R.mipmap.image_select);
            } else {
                selectImageView.setImageResource(R.mipmap.image_un_select);
            }

            updateConfirmButton(selectedImages.size());
        }
    }

    private void toggleSelect() {
        // The size check below keeps a pager position past the end of allImages from being used as
        // an index.
        int current = viewPager.getCurrentItem();

        if (allImages != null && allImages.size() > current) {
            String imagePath = allImages.get(current);
            if (selectedImages.contains(imagePath)) {
                selectedImages.remove(imagePath);
            } else {
                //判断是否已达到最多可选数量
                if (maxSelectCount > 0 && selectedImages.size() >= maxSelectCount) {
                    ToastUtil.getInstance().show(this, "最多选择9张图片哦");
                } else {
                    selectedImages.add(imagePath);
                }
            }

            updateSelectState(imagePath);
        }
    }


    private void returnResult() {
        // With nothing selected no result is set, so the caller sees the activity's default
        // cancelled result.
        if (selectedImages != null && selectedImages.size() > 0) {
            Intent data = new Intent();
            data.putStringArrayListExtra("select_result", selectedImages);
            setResult(RESULT_OK, data);
        }
        finish();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.preview_back:
            case R.id.preview_cancel:
                PreViewImageActivity.this.finish();
                break;
            case R.id.preview_select_layout:
                toggleSelect();
                break;
            case R.id.preview_confirm:

                Intent intent = new Intent();
                // The broadcast goes out before returnResult, so listeners get the selection even
                // when it is empty and no activity result is set.
                intent.setAction("close");
                intent.putStringArrayListExtra("select_result", selectedImages);
                PreViewImageActivity.this.sendBroadcast(intent);

                returnResult();

                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview_imamge);

        viewPager = findViewById(R.id.viewpager_preview_image);
        initViews();

        allImages = getIntent().getStringArrayListExtra(MultiImageSelectorFragment.EXTRA_IMAGE_LIST);
        // An empty list is used when the caller sends no selection.
        selectedImages = getIntent().getStringArrayListExtra(MultiImageSelectorFragment.EXTRA_SELECTED_LIST);
        if (selectedImages == null) {
            selectedImages = new ArrayList<>();
        }
        boolean isRemote = getIntent().getBooleanExtra("isRemote", false);

        int currentIndex = getIntent().getIntExtra(CURRENT_INDEX, 0);
        // A missing extra gives the cap 9; passing 0 or less removes the cap in toggleSelect.
        maxSelectCount = getIntent().getIntExtra(MAX_SELECT_COUNT, 9);

        ImagePagerAdapter2 pagerAdapter = new ImagePagerAdapter2(allImages,isRemote);
        viewPager.setAdapter(pagerAdapter);
        // Keeps about half the images alive on each side, e.g. 8 images keep 4 pages; ViewPager
        // raises values below 1, as with a single image, to 1.
        viewPager.setOffscreenPageLimit(allImages.size() / 2);
        viewPager.setCurrentItem(currentIndex);

        // The icon is set from the image on the page first shown.
        if (selectedImages != null && selectedImages.size() > 0) {
            updateSelectState(allImages.get(viewPager.getCurrentItem()));
        }


        //监听viewpager滑动，更新选中按钮
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each swipe re-reads the path at the new position so the icon matches that page's
                // selection state.
                updateSelectState(allImages.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
