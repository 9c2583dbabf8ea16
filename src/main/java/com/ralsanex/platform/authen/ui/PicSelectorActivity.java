/*
 * Hosts PicSelectorFragment as the photo picker and acts as its SelectionCallback, collecting the
 * chosen file paths in selectedPaths. onCreate copies the caller's Intent extras into the
 * fragment's argument bundle, under the keys the fragment reads, and wires the back and done
 * buttons. Each way of finishing with a result puts selectedPaths into "select_result" with
 * RESULT_OK: a captured camera photo or a single-mode pick finishes at once, while the done button
 * returns whatever is collected. Back finishes without setting a result.
 */
package com.ralsanex.platform.authen.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.R;

import java.io.File;
import java.util.ArrayList;

public class PicSelectorActivity extends FragmentActivity implements PicSelectorFragment.SelectionCallback {
    private Button doneButton;

    // 最大图片选择次数，int类型
    private int maxSelectCount;
    /**
     * Replaced by the caller's "default_list" in mode 1, so preselected paths count as already
     * picked and are returned again on done.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();
    //已经选择得照片张数
    private int hasSelectedCount = 0;

    private void initTitle() {
        TextView titleView = (TextView)findViewById(R.id.tv_title);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        titleView.setText(title);
    }

    @Override
    public void onPathAdded(String path) {
        // The contains check keeps each path in the list at most once.
        if (!selectedPaths.contains(path)) {
            selectedPaths.add(path);
        }
    }

    @Override
    public void onCameraFileCaptured(File file) {
        // A null file is ignored and the picker stays open.
        if (file == null) {
            return;
        }
        // notify system
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        Intent intent = new Intent();
        // The captured photo is appended to any paths picked so far, so the caller receives the
        // earlier picks plus the new photo.
        selectedPaths.add(file.getAbsolutePath());
        intent.putStringArrayListExtra("select_result", selectedPaths);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSingleImageSelected(String path) {
        Intent intent = new Intent();
        // Single-mode pick: the path is appended and the screen finishes with the list at once.
        selectedPaths.add(path);
        intent.putStringArrayListExtra("select_result", selectedPaths);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onPathRemoved(String path) {
        if (selectedPaths.contains(path)) {
            selectedPaths.remove(path);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_pic_list);

        Intent intent = getIntent();
        //最大选择张数
        maxSelectCount = intent.getIntExtra("max_select_count", 0);
        // Count of images the caller already holds; the fragment adds it to its own selection size
        // when enforcing max_select_count.
        hasSelectedCount = intent.getIntExtra("has_select_image_num", 0);
        // Mode 1 (the default) is multi-select and mode 0 is single-select, as interpreted by the
        // fragment.
        int mode = intent.getIntExtra("select_count_mode", 1);
        boolean isShow = intent.getBooleanExtra("show_camera", true);
        // Preselected paths are honoured only in multi-select mode.
        if (mode == 1 && intent.hasExtra("default_list")) {
            selectedPaths = intent.getStringArrayListExtra("default_list");
        }

        // These keys match the ones PicSelectorFragment reads from getArguments in onViewCreated,
        // so renaming one side breaks the other.
        Bundle bundle = new Bundle();
        bundle.putInt("max_select_count", maxSelectCount);
        bundle.putInt("select_count_mode", mode);
        bundle.putBoolean("show_camera", isShow);
        bundle.putStringArrayList("default_list", selectedPaths);
        bundle.putInt("has_select_image_num", hasSelectedCount);

        // The fragment casts this activity to SelectionCallback in onAttach, which is why the
        // class implements that interface.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.image_grid, Fragment.instantiate(this,
                        PicSelectorFragment.class.getName(), bundle))
                .commit();

        // Finishing without setResult leaves the result as RESULT_CANCELED.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                finish();
            }
        });

        doneButton = (Button)findViewById(R.id.tv_done);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                Intent data = new Intent();
                // Returns the current list even when it is empty.
                data.putStringArrayListExtra("select_result", selectedPaths);
                setResult(RESULT_OK, data);
                finish();
            }
        });

        // The title text comes from the caller's "title" extra.
        initTitle();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
