/*
 * Previews a list of local image paths in a pager and lets the user select images up to maxCount,
 * showing a select icon for each page and a count on the confirm button. The paths, the
 * preselected list, the limit (default 9) and the starting page come from intent extras.
 * toggleSelect changes selectedPaths, and updateSelectIcon refreshes both the icon and the confirm
 * button from it. Confirm broadcasts the selection under the "close" action and also returns it as
 * the activity result, while cancel, back or a photo tap close without setting a result.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralsanex.platform.BaseActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.searchhouse.adapter.PrePhotoPagerAdapter;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PreImageViewActivity extends BaseActivity {
	
	public static final String className = PreImageViewActivity.class.getSimpleName();

	private ViewPager viewPager;
	private RelativeLayout rootLayout;
	private PrePhotoPagerAdapter previewAdapter;
	private ArrayList<String> imagePaths = new ArrayList<String>();
	private RelativeLayout backLayout;
	private RelativeLayout selectLayout;
	private ImageView selectIcon;
	private Button cancelButton, confirmButton;
	private ArrayList<String> selectedPaths = new ArrayList<String>();
	/**
	 * Zero or less means no limit; see toggleSelect.
	 */
	private int maxCount = 0;
	private int startIndex = 0;

	@Override
	protected void init() {
		imagePaths = getIntent().getStringArrayListExtra(MultiImageSelectorFragment.EXTRA_IMAGE_LIST);
		// selectedPaths is changed in place by toggleSelect and sent back on confirm.
		selectedPaths = getIntent().getStringArrayListExtra(MultiImageSelectorFragment.EXTRA_SELECTED_LIST);
		maxCount = getIntent().getIntExtra(PreViewImageActivity.MAX_SELECT_COUNT, 9);
		startIndex = getIntent().getIntExtra(PreViewImageActivity.CURRENT_INDEX, 0);
		initView();
	}

	@Override
	protected void initView() {
		backLayout = (RelativeLayout) findViewById(R.id.preview_back);
		selectLayout = (RelativeLayout) findViewById(R.id.preview_select_layout);
		selectIcon = (ImageView) findViewById(R.id.preview_select_iv);

		cancelButton = (Button) findViewById(R.id.preview_cancel);
		confirmButton = (Button) findViewById(R.id.preview_confirm);

		selectLayout.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);

		rootLayout = (RelativeLayout) findViewById(R.id.pre_image_root_layout);
		rootLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		viewPager = (ViewPager) findViewById(R.id.pre_image_view_pager);
		viewPager.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		previewAdapter = new PrePhotoPagerAdapter(this, imagePaths != null ? imagePaths : null, new PhotoViewAttacher.OnPhotoTapListener() {
			@Override
			public void onPhotoTap(View view, float v, float v1) {
				finish();
				overridePendingTransition(0, 0);
			}
		});
		viewPager.setAdapter(previewAdapter);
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
				updateSelectIcon(imagePaths.get(position));
			}
		});
		// The first page's icon and the confirm button are set before jumping to startIndex; this
		// requires imagePaths to hold at least one path.
		updateSelectIcon(imagePaths.get(0));
		viewPager.setCurrentItem(startIndex);
	}

	@Override
	protected int getRootLayoutId() {
		return R.layout.activity_preimage_photo;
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
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.preview_select_layout:
				toggleSelect();
				break;
			case R.id.preview_cancel:
				finish();
				overridePendingTransition(0, 0);
				break;
			case R.id.preview_confirm:
				// 点击确定，广播选中的图片
				Intent intent = new Intent();
				// Listeners for the "close" action receive the same select_result list that
				// finishWithResult returns.
				intent.setAction("close");
				intent.putStringArrayListExtra("select_result", selectedPaths);
				sendBroadcast(intent);
				finishWithResult();
				break;
			case R.id.preview_back:
				finish();
				overridePendingTransition(0, 0);
				break;
		}
	}
	
	/**
	 * 切换图片选取状态<br>
	 * <code>selectedPaths</code>中没有包含的图片将被加入，包含的将被移除
	 */
	private void toggleSelect (){
		int currentItem = viewPager.getCurrentItem();
		// Does nothing when the path list is missing or the current page lies past its end.
		if (imagePaths == null || imagePaths.size() <= currentItem) {
			return;
		}
		String currentPath = imagePaths.get(currentItem);
		if (selectedPaths.contains(currentPath)) {
			selectedPaths.remove(currentPath);
		} else {
			// At the limit, an unselected image is not added; e.g. with maxCount 9 and nine
			// chosen, the tap only refreshes the icon.
			if (maxCount > 0) {
				if (selectedPaths.size() < maxCount) {
					selectedPaths.add(currentPath);
				}
			} else {
				selectedPaths.add(currentPath);
			}

		}
		updateSelectIcon(currentPath);
	}
	
	
	/**
	 * 更改确定按钮的状态
	 * @param count 当前已选择的图片数
	 */
	private void updateConfirm (int count) {
		// No selection disables confirm; otherwise the label shows the count, e.g. "确定(3)".
		if (count == 0) {
			confirmButton.setEnabled(false);
			confirmButton.setText("确定");
		} else {
			confirmButton.setEnabled(true);
			if (maxCount > 0) {
				confirmButton.setText("确定(" + count + ")");
			} else {
				confirmButton.setText("确定(" + count + ")");
			}
		}
	}
	
	/**
	 * 更改选择icon的状态
	 * @param path 当前图片路径
	 */
	private void updateSelectIcon (String path) {
		if (selectedPaths.contains(path)) {
			selectIcon.setImageResource(R.mipmap.image_select);
		} else {
			selectIcon.setImageResource(R.mipmap.image_un_select);
		}
		updateConfirm(selectedPaths.size());
	}

	/**
	 * 对已选择图片进行保存回传
	 */
	private void finishWithResult () {
		Intent data = new Intent();
		// The result extra is added only for a non-empty selection, so receivers must handle its
		// absence.
		if (selectedPaths != null && selectedPaths.size() > 0) {
			data.putStringArrayListExtra("select_result", selectedPaths);
		}
		setResult(RESULT_OK, data);
		finish();
	}
}
