/*
 * Shows a read-only full-screen pager of image paths taken from the intent, starting at the
 * "extra_start_index" page. Tapping a photo, the pager or the root layout closes the screen, and
 * the photo tap and onClick also suppress the exit animation.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import com.ralsanex.platform.BaseActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.authen.ui.PicListPreviewActivity;
import com.ralsanex.platform.searchhouse.adapter.PrePhotoPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PrePhotoActivity extends BaseActivity {

	private ViewPager viewPager;
	private FrameLayout rootLayout;
	private PrePhotoPagerAdapter previewAdapter;
	private List<String> imagePaths = new ArrayList<String>();
	private int startIndex = 0;
	public static final String className = PrePhotoActivity.class.getSimpleName();

	@Override
	protected void init() {
		// The paths arrive under PicListPreviewActivity's list key, so callers must pass them
		// under that key.
		imagePaths = getIntent().getStringArrayListExtra(PicListPreviewActivity.photoListKey);
		initView();
	}

	@Override
	protected void initView() {
		rootLayout = (FrameLayout) findViewById(R.id.root_layout);
		rootLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		viewPager.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		startIndex = getIntent().getIntExtra("extra_start_index", 0);
		// The adapter is built only for a non-empty list; otherwise the pager is given a null
		// adapter and shows nothing.
		if (imagePaths != null && imagePaths.size() > 0) {
			previewAdapter = new PrePhotoPagerAdapter(this, imagePaths != null ? (ArrayList<String>) imagePaths : null, new PhotoViewAttacher.OnPhotoTapListener() {
				@Override
				public void onPhotoTap(View view, float v, float v1) {
					finish();
					overridePendingTransition(0, 0);
				}
			});
		}
		viewPager.setAdapter(previewAdapter);
		// The start page is applied after the adapter is set, since the pager can only move to a
		// page its adapter supplies.
		viewPager.setCurrentItem(startIndex);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
									   int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				
			}
		});
	}

	@Override
	protected int getRootLayoutId() {
		return R.layout.activity_preview_photo;
	}

	@Override
	protected void loadData(int requestCode) {
		super.loadData(requestCode);
	}

	@Override
	protected void fillData() {
		super.fillData();
	}

	@Override
	protected void setListener() {
		super.setListener();
	}

	@Override
	public void onClick(View v) {
		// Any click routed here closes the preview with no transition after the base handling
		// runs.
		super.onClick(v);
		this.finish();
		overridePendingTransition(0, 0);
	}

	@Override
	protected String getUMengTagName(){
		return "预览图片";
	}
}
