/*
 * Hosts PicSelectorFragment in the image_grid container, forwards the selection options from its
 * own intent as the fragment's arguments, and collects picked paths in selectedPaths through the
 * PicSelectorListener callbacks. Choosing one image or capturing a photo appends its path and
 * finishes at once, with the list under select_result. Back and cancel finish without setting a
 * result. In mode 1, a default_list extra seeds the list first.
 */
package com.ralsanex.platform.authentication.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralsanex.platform.R;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片选择
 */
public class PicSelectorActivity extends FragmentActivity implements PicSelectorFragment.PicSelectorListener{
	/**
	 * 最多选择多少張图片
	 */
	private int maxSelectCount;
	/**
	 * 存放已选图片的列表
	 */
	private ArrayList<String> selectedPaths = new ArrayList<String>();

	// 取消按钮
	private Button cancelButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_default);

		Intent intent = getIntent();
		// Defaults when extras are missing: 0 for the limit and for the already-selected count,
		// mode 1, and the camera shown.
		maxSelectCount = intent.getIntExtra("max_select_count", 0);
		int has_select_image = intent.getIntExtra("has_select_image_num", 0);
		hasSelectedImageNum=has_select_image;
		int mode = intent.getIntExtra("select_count_mode", 1);
		boolean showCamera = intent.getBooleanExtra("show_camera", true);
		// 获取预选列表
		if (mode == 1 && intent.hasExtra("default_list")) {
			selectedPaths = intent.getStringArrayListExtra("default_list");
		}
		Bundle bundle = new Bundle();
		bundle.putInt("max_select_count", maxSelectCount);
		bundle.putInt("select_count_mode", mode);
		bundle.putBoolean("show_camera", showCamera);
		bundle.putStringArrayList("default_result", selectedPaths);
		bundle.putInt("has_select_image_num", has_select_image);
		
		getSupportFragmentManager()
				.beginTransaction()
				.add(R.id.image_grid,
						Fragment.instantiate(this,
								PicSelectorFragment.class.getName(), bundle))
				.commit();

		//返回按钮
		View backBtn = findViewById(R.id.btn_back);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();			
			}
		});
		
		cancelButton = (Button) findViewById(R.id.photo_cancel_btn);
		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				 finish();
			}

		});
		initTitle();
	}
	/**
	 * Its initializer runs at construction, before onCreate stores the intent value into it.
	 */
	private int hasSelectedImageNum = 0;

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}
	
	private void initTitle(){
		TextView title = (TextView) findViewById(R.id.tv_cmp_customer_actionbar_title);
		title.setText(getIntent().getStringExtra("title"));
	}

	@Override
	public void onImageSelected(String path) {
		Intent data = new Intent();
		// Appended to any preselected paths, so a default list [a] plus a tap on b returns [a, b].
		selectedPaths.add(path);
		data.putStringArrayListExtra("select_result", selectedPaths);
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public void onImageCaptured(File file) {
		if (file != null) {
			// 通知系统多媒体库
			sendBroadcast(new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
							.fromFile(file)));
			Intent intent = new Intent();
			selectedPaths.add(file.getAbsolutePath());
			intent.putStringArrayListExtra("select_result", selectedPaths);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	public void addSelection(String path) {
		// Skips duplicates, so this method adds each path at most once.
		if(!selectedPaths.contains(path)){
			selectedPaths.add(path);
		}
	}

	@Override
	public void removeSelection(String path) {
		if(selectedPaths.contains(path)){
			selectedPaths.remove(path);
		}
	}
}
