/*
 * Shows a grid of device JPEG and PNG images loaded from MediaStore through a cursor loader,
 * newest first, with a popup that switches between all images and one folder. On its first load,
 * onLoadFinished groups the images into folders by parent directory, and those folders feed the
 * popup. In multi-select mode (1) a tap on an image's selector toggles it in selectedPaths under a
 * cap of maxCount minus alreadySelectedCount, and in single mode (0) it reports the path straight
 * to the host. A tap on a grid cell opens PreImageViewActivity for preview (request 102), and the
 * optional first camera cell starts a capture into a temp file (request 101). Results reach the
 * host through SelectionCallback, which onAttach requires, and an OK preview result finishes the
 * host directly.
 */
package com.ralsanex.platform.authen.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.R;
import com.ralsanex.platform.authen.adapter.ImageGridAdapter;
import com.ralsanex.platform.condition.CameraFileHelper;
import com.ralsanex.platform.condition.ScreenUtils;
import com.ralsanex.platform.condition.SimpleTask;
import com.ralsanex.platform.searchhouse.adapter.FolderListAdapter;
import com.ralsanex.platform.searchhouse.bean.Folder;
import com.ralsanex.platform.searchhouse.bean.Image;
import com.ralsanex.platform.searchhouse.ui.PreImageViewActivity;
import com.platform.lib.util.Logger2;
import com.platform.lib.util.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PicSelectorFragment extends Fragment {
    /**
     * Extra keys shared with PreImageViewActivity for the full path list, the current selection,
     * the start index and the remaining quota.
     */
    public static String currentIndexKey = "current_index";
    public static String maxSelectKey = "max_select_count";
    public static String allImagePathKey = "all_image_path";
    public static String onlySelectPathKey = "only_select_path";

    //最大可以选择的张数
    private int maxCount ;
    // 结果
    private ArrayList<String> selectedPaths = new ArrayList<>();
    // 文件夹
    private ArrayList<Folder> folders = new ArrayList<>();
    // 是否加载完成
    private boolean foldersLoaded = false;
    //是否显示照相机
    private boolean showCamera = false;
    // 图片Grid
    private GridView gridView;
    // 文件夹弹出框
    private ListPopupWindow folderPopup;
    // 完成按钮
    private Button doneButton;
    // 显示已选数量的完成按钮
    private Button confirmButton;
    // 文件夹弹出框的锚点
    private View anchorView;

    /**
     * Shows the current folder's name and also opens or closes the folder popup when tapped.
     */
    private TextView folderNameView;

    // 结果回调
    private SelectionCallback callback;

    // 当前选中的文件夹
    private Folder currentFolder;

    // 图片列表适配器
    private ImageGridAdapter imageAdapter;
    // 文件夹列表适配器
    private FolderListAdapter folderAdapter;
    // 全部图片
    private List<Image> images = new ArrayList<>();
    // 相机拍照输出的临时文件
    private File tempCameraFile;

    //已经选择得照片张数
    private int alreadySelectedCount = 0;

    /**
     * 根据文件路径  获取文件夹对象
     */
    private Folder findFolderByPath(String path) {
        // Returns the first folder whose path equals the given one, or null when there is none;
        // TextUtils.equals treats two nulls as equal.
        if (folders != null) {
            for (Folder folder : folders) {
                if (TextUtils.equals(folder.path, path)) {
                    return folder;
                }
            }
        }
        return null;
    }

    /**
     * 预览文件下的图片
     */
    private void previewFolderImages(int position) {
        // Collects the non-null paths of currentFolder's images and opens the preview starting at
        // position, which is used as-is as the index into that list.
        ArrayList<String> allPath = new ArrayList<>();
        if (currentFolder != null && currentFolder.images != null && currentFolder.images.size() > 0) {
            for (int i  = 0; i < currentFolder.images.size(); i++) {
                String photo = currentFolder.images.get(i).path;
                if (photo != null) {
                    allPath.add(photo);
                }
            }
            // Nothing is launched when the folder yields no usable paths.
            if (allPath.size() > 0) {
                //带着原集合和选择过的集合进入预览
                Intent intent = new Intent(getActivity(), PreImageViewActivity.class);
                intent.putStringArrayListExtra(allImagePathKey, allPath);
                intent.putStringArrayListExtra(onlySelectPathKey, selectedPaths);
                intent.putExtra(currentIndexKey, position);
                // Passes the remaining quota: with maxCount 9 and alreadySelectedCount 2, the
                // preview is told 7.
                intent.putExtra(maxSelectKey, maxCount - alreadySelectedCount);
                intent.putExtra("isRemote", false);
                startActivityForResult(intent, 102);
            }
        }
    }

    /**
     * 预览所有相机胶卷图片
     */
    private void previewAllImages(int position) {
        // Same as previewFolderImages but over the whole loaded list; callers must already have
        // subtracted the camera cell from position.
        ArrayList<String> allPath = new ArrayList<>();
        if (images != null && images.size() > 0) {
            for (int i = 0; i < images.size(); i++) {
                String photo = images.get(i).path;
                if (photo != null) {
                    allPath.add(photo);
                }
            }
            if (allPath.size() > 0) {
                //带着原集合和选择过的集合进入预览
                Intent intent = new Intent(getActivity(), PreImageViewActivity.class);
                intent.putStringArrayListExtra(allImagePathKey, allPath);
                intent.putStringArrayListExtra(onlySelectPathKey, selectedPaths);
                intent.putExtra(currentIndexKey, position);
                intent.putExtra(maxSelectKey, maxCount - alreadySelectedCount);
                intent.putExtra("isRemote", false);
                startActivityForResult(intent, 102);
            }
        }
    }

    /**
     * 图片选中状态变化
     */
    private void toggleImageSelection(Image image, int mode) {
        // A null image is ignored, and any mode other than 0 or 1 does nothing.
        if (image != null) {
            if (mode == 1) {
                //多选
                if (selectedPaths.contains(image.path)){
                    selectedPaths.remove(image.path);
                    if (selectedPaths.size() != 0) {
                        confirmButton.setEnabled(true);
                        confirmButton.setText(getResources().getString(R.string.complete) + "(" + selectedPaths.size() + ")");
                    } else {
                        confirmButton.setEnabled(false);
                        confirmButton.setText(R.string.complete);
                    }
                    if (callback != null) {
                        callback.onPathRemoved(image.path);
                    }
                } else {
                    // Cap check: with maxCount 9 and alreadySelectedCount 2, a seventh pick gives
                    // 7+2=9 > 8 and is refused, while a sixth gives 8 > 8, which is false, so it
                    // is added for a total of 9.
                    if (selectedPaths.size() + alreadySelectedCount > maxCount - 1) {
                        ToastUtils.getInstance().showText(getActivity(), "最多上传" + maxCount + "张图片");
                        return;
                    } else {
                        selectedPaths.add(image.path);
                        confirmButton.setEnabled(true);
                        confirmButton.setText(getResources().getString(R.string.complete) + "(" + selectedPaths.size() + ")");
                        if (callback != null) {
                            callback.onPathAdded(image.path);
                        }
                    }
                }
                // Reached only after an add or a remove, so the adapter's checked state is not
                // changed when the cap refuses a pick.
                imageAdapter.toggleSelection(image);
            } else if (mode == 0) {
                //单选
                if (callback != null) {
                    // Single mode hands the path straight to the host, whose callback finishes the
                    // picker.
                    callback.onSingleImageSelected(image.path);
                }
            }

        }
    }

    private void openCamera() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no installed app handles image capture.
        if (openCameraIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            try {
                // 创建临时文件，拍照结束回到此界面时使用
                tempCameraFile = CameraFileHelper.createImageFile(getActivity());
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (tempCameraFile != null && tempCameraFile.exists()) {
                // Android 7.0 及以上通过 ContentResolver 生成的 Uri 代替文件 Uri
                if (Build.VERSION.SDK_INT < 24) {
                    openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempCameraFile));
                    // Request code 101 is matched in onActivityResult to handle the captured or
                    // cancelled photo.
                    startActivityForResult(openCameraIntent, 101);
                }else{
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, tempCameraFile.getAbsolutePath());
                    Uri uri = getContext().getContentResolver().insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            contentValues);
                    openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(openCameraIntent, 101);
                }

            }else{
                Toast.makeText(getActivity(),"文件不存在",Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(getActivity(),"没有相机",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Implemented by the host activity: onPathAdded and onPathRemoved mirror multi-select toggles,
     * while onCameraFileCaptured and onSingleImageSelected end the picking.
     */
    public interface SelectionCallback {
        void onPathAdded(String path);
        void onCameraFileCaptured(File file);
        void onSingleImageSelected(String path);
        void onPathRemoved(String path);
    }

    private void createFolderPopup() {
        // The popup is full screen width and 0.5625 of screen height, e.g. 1920 px tall gives a
        // 1080 px popup.
        Point size = ScreenUtils.getScreenSize(getActivity());
        int width = size.x;
        int height = (int) (size.y * 0.5625f);

        folderPopup = new ListPopupWindow(getActivity());
        folderPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        folderPopup.setAdapter(folderAdapter);
        folderPopup.setContentWidth(width);
        folderPopup.setWidth(width);
        folderPopup.setHeight(height);
        folderPopup.setAnchorView(anchorView);
        folderPopup.setModal(true);
        folderPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                AnalyticsAgent.trackItemClick(parent, view, position);
                // The selected index is marked at once; dismissing the popup and switching the
                // grid run 100 ms later through a Handler.
                folderAdapter.setSelectedIndex(position);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        folderPopup.dismiss();
                        // Row 0 is the all-images entry: it clears currentFolder and restarts
                        // loader 0, whose onLoadFinished resets the grid to the full list while
                        // foldersLoaded stops the folders from being rebuilt.
                        if (position == 0) {
                            currentFolder = null;
                            getActivity().getSupportLoaderManager()
                                    .restartLoader(0, null, loaderCallbacks);
                            folderNameView.setText(R.string.folder_all);
                            // The camera cell comes back only for the all-images view, and only
                            // when the arguments asked for it.
                            if (showCamera) {
                                imageAdapter.setShowCamera(true);
                            } else {
                                imageAdapter.setShowCamera(false);
                            }
                        } else {
                            // Any other row shows that folder's own image list with no reload, and
                            // restores the checked state from selectedPaths.
                            currentFolder = (Folder) parent.getAdapter().getItem(position);
                            if (null != currentFolder) {
                                imageAdapter.setImages(currentFolder.images);
                                folderNameView.setText(currentFolder.name);
                                // 设定默认选择
                                if (selectedPaths != null && selectedPaths.size() > 0) {
                                    imageAdapter.restoreSelection(selectedPaths);
                                }
                            }
                            // With the camera cell hidden, grid positions map one-to-one to folder
                            // images, which previewFolderImages relies on.
                            imageAdapter.setShowCamera(false);
                        }
                        // 滑动到最初始位置
                        gridView.smoothScrollToPosition(0);
                    }
                }, 100);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Uses the activity's LoaderManager with id 0, so an existing loader with that id is
        // reused rather than recreated.
        getActivity().getSupportLoaderManager().initLoader(0, null, loaderCallbacks);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled capture deletes the temp file once.
        if (requestCode == 101) {
            // On success the temp file is handed to the host, which adds its path and finishes the
            // picker.
            if (resultCode == Activity.RESULT_OK) {
                if (tempCameraFile != null && callback != null) {
                    callback.onCameraFileCaptured(tempCameraFile);
                }
            } else {
                if (tempCameraFile != null && tempCameraFile.exists()) {
                    boolean success = tempCameraFile.delete();
                    if (success) {
                        // The field is cleared only if the delete succeeded, so a failed delete
                        // leaves it set.
                        tempCameraFile = null;
                    }
                }
            }
        }
        // An OK result from the preview is passed on as the host's own result and the host is
        // finished, bypassing the host's done button.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> array = intent.getStringArrayListExtra("select_result");
            if (array != null && array.size() > 0) {
                intent.putStringArrayListExtra("select_result" , array);
            }
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Any host that does not implement SelectionCallback fails here with a
            // ClassCastException carrying a fixed message.
            callback = (SelectionCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("The Activity must implement MultiImageSelectorFragment.Callback interface...");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // An open folder popup is dismissed on configuration change; the folder label reopens it.
        if (folderPopup != null) {
            if (folderPopup.isShowing()) {
                folderPopup.dismiss();
            }
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_multi_image, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending capture file across recreation so that a result for request 101 can
        // still find it; onViewStateRestored reads it back.
        outState.putSerializable("key_temp_file", tempCameraFile);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AnalyticsAgent.trackFragmentViewCreated(this, view, savedInstanceState);
        super.onViewCreated(view, savedInstanceState);
        // 选择图片数量
        maxCount = getArguments().getInt("max_select_count");
        // 图片选择模式
        int mode = getArguments().getInt("select_count_mode");
        //已经选择的张数
        alreadySelectedCount = getArguments().getInt("has_select_image_num");
        // Arguments come from the host's bundle, and missing ints read as 0; preselected paths are
        // used only in multi-select mode and only when non-empty, otherwise selectedPaths stays a
        // fresh empty list.
        if (mode == 1) {
            ArrayList<String> tmp = getArguments().getStringArrayList("default_list");
            if (tmp != null && tmp.size() > 0) {
                selectedPaths = tmp;
            }
        }
        // 是否显示照相机
        showCamera = getArguments().getBoolean("show_camera", false);

        // 初始化
        imageAdapter = new ImageGridAdapter(getActivity(), showCamera,maxCount);
        // 是否显示选择指示器
        imageAdapter.setShowCheckBox(mode == 1);

        // 底部弹出框
        anchorView = view.findViewById(R.id.footer);
        folderNameView = (TextView) view.findViewById(R.id.folder_name);
        folderNameView.setText(R.string.folder_all);
        folderAdapter = new FolderListAdapter(getActivity());
        folderNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                // The popup is built lazily on first tap, after folderAdapter has been created.
                if (folderPopup == null) {
                    createFolderPopup();
                }
                if (folderPopup.isShowing()) {
                    folderPopup.dismiss();
                } else {
                    folderPopup.show();
                    int index = folderAdapter.getSelectedIndex();
                    // Scrolls the list so the row above the selected folder is at the top, e.g.
                    // selected index 3 gives setSelection(2); index 0 stays 0.
                    index = index == 0 ? index : index - 1;
                    folderPopup.getListView().setSelection(index);
                }
            }
        });

        doneButton = (Button) view.findViewById(R.id.btn_done);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                // A result is set only when something is selected; otherwise the host finishes
                // without a result being set here.
                if (selectedPaths != null && selectedPaths.size() > 0) {
                    Intent data = new Intent();
                    if (selectedPaths != null && selectedPaths.size() > 0) {
                        data.putStringArrayListExtra("select_result" , selectedPaths);
                    }
                    getActivity().setResult(Activity.RESULT_OK, data);
                }
                getActivity().finish();
            }
        });

        confirmButton = (Button) view.findViewById(R.id.btn_confirm);
        // With no preselected paths the confirm button starts disabled with its plain label;
        // otherwise it keeps its layout text until the first toggle updates it.
        if (selectedPaths == null || selectedPaths.size() <= 0) {
            confirmButton.setText(R.string.complete);
            confirmButton.setEnabled(false);
        }

        gridView = (GridView) view.findViewById(R.id.grid);
        gridView.setAdapter(imageAdapter);
        // Two tap paths: the adapter's item listener toggles selection, while the grid's own item
        // click below opens a preview or the camera.
        imageAdapter.setItemClickListener(new ImageGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Image image) {//切换图片的选中状态
                toggleImageSelection(image,mode);
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                AnalyticsAgent.trackItemClick(parent, v, position);
                // When the camera cell is shown it occupies position 0, so every image sits one
                // position later.
                if (imageAdapter.isShowCamera()) {
                    // 如果显示照相机，则第一个Grid显示为照相机，处理特殊逻辑
                    if (position == 0) {
                        // Applies the same cap as toggleImageSelection before allowing a capture,
                        // since the photo is added to the selection.
                        if (selectedPaths != null && selectedPaths.size()+ alreadySelectedCount > maxCount - 1) {
                            ToastUtils.getInstance().showText(getActivity(), "最多上传" + maxCount + "张图片");
                        } else {
                            openCamera();
                        }
                    } else {
                        //预览全部图片
                        previewAllImages(position - 1);

                    }
                } else if (currentFolder == null) {
                    //预览全部图片
                    previewAllImages(position);
                } else {
                    //预览当前文件夹中的图片
                    previewFolderImages(position);
                }
            }
        });
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            tempCameraFile = (File) savedInstanceState.getSerializable("key_temp_file");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // These lifecycle overrides only report fragment visibility and resume events to
        // AnalyticsAgent.
        AnalyticsAgent.trackFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsAgent.trackFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        AnalyticsAgent.trackFragmentVisibleHint(this, isVisibleToUser);
    }

    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

        // Column order matters: the code below refers to columns by index, with 0 as DATA, 1 as
        // DISPLAY_NAME, 2 as DATE_ADDED, 3 as MIME_TYPE and 4 as SIZE.
        private final String[] projection = new String[]{
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.SIZE, MediaStore.Images.ImageColumns._ID };

        @Override
        public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
            // Id 0 selects non-empty JPEG or PNG rows; id 1 selects non-empty rows whose DATA
            // contains the bundle's "path"; both are sorted newest first, and any other id returns
            // null.
            if (i == 0) {
                //所有图片url
                String selection = projection[4] + ">0 AND (" + projection[3] + "=? OR " + projection[3] + "=?) ";
                String[] selectionArgs = { "image/jpeg", "image/png" };
                return new CursorLoader(getActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection,
                        selectionArgs, projection[2]+ " DESC");
            } else if (i == 1) {
                //指定文件夹下的图片
                String selection = projection[4] + ">0 AND " + projection[0] + " like ?" ;
                // A path such as /sdcard/DCIM becomes %/sdcard/DCIM%, which also matches images in
                // its subdirectories.
                String[] selectionArgs = { "%" + bundle.getString("path") + "%" };
                return new CursorLoader(getActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection,
                        selectionArgs, projection[2] + " DESC");
            }
            return null;
        }

        private boolean fileExists(String path) {
            // A null or empty path counts as missing.
            if (!TextUtils.isEmpty(path)) {
                return new File(path).exists();
            }
            return false;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor data) {
            // An empty or null cursor leaves the current list and grid as they are.
            if (data != null && data.getCount() > 0) {
                data.moveToFirst();
                // 重新加载时先清空，避免图片重复
                images.clear();
                do {
                    String path = data.getString(data.getColumnIndexOrThrow(projection[0]));
                    String name = data.getString(data.getColumnIndexOrThrow(projection[1]));
                    long dateTime = data.getLong(data.getColumnIndexOrThrow(projection[2]));
                    Image image = null;
                    // Rows whose file no longer exists on disk are left out of both the image list
                    // and the folders.
                    if (fileExists(path)) {
                        image = new Image(path, name, dateTime);
                        images.add(image);
                    }
                    Logger2.logError("--------------------------------文件夹path：" + path);
                    // Folders are built only before the first load completes; later reloads refill
                    // images but keep the existing folder list.
                    if(!foldersLoaded && image != null) {
                        File folderFile = new File(path).getParentFile();
                        if (folderFile != null && folderFile.exists()) {
                            String fp = folderFile.getAbsolutePath();
                            Folder f = findFolderByPath(fp);
                            if (f == null) {
                                Folder folder = new Folder();
                                folder.name = folderFile.getName();
                                folder.path = fp;
                                // Because rows arrive newest first, each folder's cover is its
                                // most recently added image.
                                folder.cover = image;
                                List<Image> imageList = new ArrayList<>();
                                imageList.add(image);
                                folder.images = imageList;
                                folders.add(folder);
                            } else {
                                f.images.add(image);
                            }
                        }
                    }
                }while (data.moveToNext());
                // The adapter is updated in onPostExecute of a SimpleTask whose background step is
                // empty.
                new SimpleTask() {

                    @Override
                    public void doInBackground() {

                    }
                    @Override
                    public void onPostExecute() {
                        imageAdapter.setImages(images);
                        if (selectedPaths != null && selectedPaths.size() > 0) {
                            // The checked state is reapplied after every reload because setImages
                            // replaces the adapter's list.
                            imageAdapter.restoreSelection(selectedPaths);
                        }
                        if (!foldersLoaded) {
                            folderAdapter.setFolders(folders);
                            // Set only here, after the folders reach the adapter, so the folder
                            // list is passed to the popup once.
                            foldersLoaded = true;
                        }
                    }
                }.execute();
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> cursorLoader) {
        }
    };
}
