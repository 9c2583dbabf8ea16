/*
 * Hosts MultiImageSelectorFragment in the image grid, passing it the selection limit, mode, camera
 * flag, count already picked and any preselected paths from the intent. The fragment reports picks
 * through the listener methods, which keep selectedImages in step. The list is returned as the
 * "select_result" extra with RESULT_OK. That happens from the back button, or at once after a
 * camera capture or a single selection.
 */
package com.ralsanex.platform.searchhouse.ui;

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

public class MultiImageSelectorActivity extends FragmentActivity implements MultiImageSelectorFragment.OnImageSelectListener {
	private Button cancelButton;
	private ArrayList<String> selectedImages = new ArrayList<>();
	private int maxSelectCount;
	private int hasSelectedCount = 0;

	private void initTitle() {
		TextView title = (TextView) findViewById( R.id.tv_cmp_customer_actionbar_title);
		title.setText(getIntent().getStringExtra("title"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_default);

		Intent intent = getIntent();
		// Defaults when extras are absent: limit 0, already-selected count 0, mode 1, camera
		// shown.
		maxSelectCount = intent.getIntExtra("max_select_count", 0);
		hasSelectedCount = intent.getIntExtra("has_select_image_num", 0);
		int mode = intent.getIntExtra("select_count_mode", 1);
		boolean isShow = intent.getBooleanExtra("show_camera", true);
		// Preselected paths are loaded only in mode 1, and that list is passed to the fragment as
		// "default_result".
		if (mode == 1 && intent.hasExtra("default_list")) {
			selectedImages = intent.getStringArrayListExtra("default_list");
		}
		Bundle bundle = new Bundle();
		bundle.putInt("max_select_count", maxSelectCount);
		bundle.putInt("select_count_mode", mode);
		bundle.putBoolean("show_camera", isShow);
		bundle.putStringArrayList("default_result", selectedImages);
		bundle.putInt("has_select_image_num", hasSelectedCount);
		getSupportFragmentManager().beginTransaction().add(R.id.image_grid, Fragment.instantiate(this, MultiImageSelectorFragment.class.getName(), bundle)).commit();
		
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The chosen pictures go back; with none chosen it closes as cancel does.
				if (!selectedImages.isEmpty()) {
					Intent data = new Intent();
					data.putStringArrayListExtra("select_result", selectedImages);
					setResult(RESULT_OK, data);
				}
				finish();
			}
		});
		
		cancelButton = (Button) findViewById(R.id.photo_cancel_btn);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// No result is set here, so the caller gets the activity's default cancelled
				// result.
				finish();
			}
		});
		initTitle();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onCameraImageCaptured(File file) {
		if (file != null) {
			// The media-scan broadcast lets the gallery index the new photo. The captured path is
			// appended to any paths already selected and the activity returns at once. A null file
			// is ignored.
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
			Intent data = new Intent();
			selectedImages.add(file.getAbsolutePath());
			data.putStringArrayListExtra("select_result", selectedImages);
			setResult(RESULT_OK, data);
			finish();
		}
	}

	@Override
	public void onSingleImageSelected(String path) {
		Intent data = new Intent();
		// The path is appended without a duplicate check, and the activity returns immediately.
		selectedImages.add(path);
		data.putStringArrayListExtra("select_result", selectedImages);
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public void onImageSelected(String path) {
		// Duplicates are ignored here, and deselection removes the path only if present, so these
		// two callbacks keep each path at most once.
		if (!selectedImages.contains(path)) {
			selectedImages.add(path);
		}
	}

	@Override
	public void onImageDeselected(String path) {
		if (selectedImages.contains(path)) {
			selectedImages.remove(path);
		}
	}

}
