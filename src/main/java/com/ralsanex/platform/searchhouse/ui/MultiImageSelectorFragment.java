/*
 * Reads the gallery's pictures through a cursor loader, fills a grid adapter with them and turns
 * taps into calls on the host activity's listener. Arguments are read once the view exists, and
 * the loader starts once the activity is created. The selection list is shared between tap
 * handling and the adapter's check marks. The camera path keeps its target file between launching
 * the capture and receiving its result.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ralsanex.platform.R;
import com.ralsanex.platform.searchhouse.bean.Image;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The image grid of MultiImageSelectorActivity: the device's pictures, newest first, with a camera
 * tile in front when "show_camera" is set. In mode 1 taps pick and unpick pictures (up to
 * "max_select_count" together with "has_select_image_num" already chosen elsewhere); in mode 0 a tap
 * hands the one picture to the host. Picks go to the host through OnImageSelectListener.
 */
public class MultiImageSelectorFragment extends Fragment {

    /**
     * Callbacks the host activity must implement, since onAttach casts it; mode 1 uses selected
     * and deselected, other modes use the single call, and a camera result comes through
     * onCameraImageCaptured in any mode.
     */
    public interface OnImageSelectListener {
        void onCameraImageCaptured(File file);

        void onSingleImageSelected(String path);

        void onImageSelected(String path);

        void onImageDeselected(String path);
    }

    /** Extras of the picture preview (PreViewImageActivity): all paths, and the picked ones. */
    public static final String EXTRA_IMAGE_LIST = "all_image_path";
    public static final String EXTRA_SELECTED_LIST = "only_select_path";

    private static final int LOADER_ALL = 0;
    /**
     * Request code that onActivityResult checks so only the camera's result is handled here.
     */
    private static final int REQUEST_CAMERA = 100;

    private OnImageSelectListener listener;
    private int maxSelectCount;
    private int mode;
    private boolean showCamera;
    private int hasSelectedCount;
    /**
     * Read by the adapter to set each check mark, so every change must be followed by
     * notifyDataSetChanged.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();
    private final List<Image> images = new ArrayList<>();
    private ImageGridAdapter adapter;
    /**
     * File the camera was told to write to; kept between openCamera and onActivityResult.
     */
    private File cameraFile;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host does not implement OnImageSelectListener.
        listener = (OnImageSelectListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_multi_image_selector, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be set before the view is created; missing int keys read as 0, so a
        // missing max_select_count makes every pick in mode 1 hit the limit, and show_camera
        // defaults to true.
        Bundle args = getArguments();
        maxSelectCount = args.getInt("max_select_count");
        mode = args.getInt("select_count_mode");
        showCamera = args.getBoolean("show_camera", true);
        hasSelectedCount = args.getInt("has_select_image_num");
        ArrayList<String> defaults = args.getStringArrayList("default_result");
        if (mode == 1 && defaults != null) {
            selectedPaths = defaults;
        }

        adapter = new ImageGridAdapter();
        GridView grid = (GridView) view.findViewById(R.id.grid);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Position 0 is the camera tile only when it is shown; otherwise every position is
                // a picture, so getItem never returns null here.
                if (showCamera && position == 0) {
                    openCamera();
                } else {
                    onImageClick(adapter.getItem(position));
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starting the loader here, after onViewCreated, means the adapter exists when
        // onLoadFinished calls notifyDataSetChanged.
        getLoaderManager().initLoader(LOADER_ALL, null, loaderCallbacks);
    }

    private void onImageClick(Image image) {
        // Any mode other than 1 hands the tapped path straight to the host and changes no
        // selection.
        if (mode != 1) {
            listener.onSingleImageSelected(image.path);
            return;
        }
        if (selectedPaths.contains(image.path)) {
            listener.onImageDeselected(image.path);
            // The host usually holds this same list (passed as "default_result") and has removed it.
            selectedPaths.remove(image.path);
        } else {
            // Example: max 9, with 3 chosen elsewhere and 6 here, gives 9 >= 9, so the tenth pick
            // is refused with a toast and the listener is not told.
            if (selectedPaths.size() + hasSelectedCount >= maxSelectCount) {
                Toast.makeText(getActivity(), getString(R.string.search_image_select_max, maxSelectCount),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            listener.onImageSelected(image.path);
            // The listener is told before the add, so this check avoids a duplicate if the
            // listener already put the path into the same list.
            if (!selectedPaths.contains(image.path)) {
                selectedPaths.add(image.path);
            }
        }
        // Redraws check marks after either change; a refused pick returned earlier with nothing to
        // redraw.
        adapter.notifyDataSetChanged();
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no app able to capture, a toast is shown and no camera file is chosen.
        if (intent.resolveActivity(getActivity().getPackageManager()) == null) {
            Toast.makeText(getActivity(), R.string.search_image_no_camera, Toast.LENGTH_SHORT).show();
            return;
        }
        File dir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Names the file IMG_ plus the current time to the second, inside the app's external
        // pictures folder.
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".jpg";
        cameraFile = new File(dir, name);
        // The camera writes the full picture to this file rather than returning a thumbnail in the
        // result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, android.net.Uri.fromFile(cameraFile));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, and any result arriving while no camera file is set.
        if (requestCode != REQUEST_CAMERA || cameraFile == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            listener.onCameraImageCaptured(cameraFile);
        } else if (cameraFile.exists()) {
            cameraFile.delete();
        }
    }

    private final LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
        private final String[] projection = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED};

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // Queries all external images for path, display name and date added, newest first by
            // date added.
            return new CursorLoader(getActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null, projection[2] + " DESC");
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            images.clear();
            // A null or empty cursor leaves the list empty; each row becomes one Image of path,
            // name and time.
            if (data != null && data.moveToFirst()) {
                do {
                    String path = data.getString(data.getColumnIndexOrThrow(projection[0]));
                    String name = data.getString(data.getColumnIndexOrThrow(projection[1]));
                    long time = data.getLong(data.getColumnIndexOrThrow(projection[2]));
                    images.add(new Image(path, name, time));
                } while (data.moveToNext());
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
        }
    };

    /**
     * The grid's cells: the camera tile (when shown) and then one picture each, marked when picked.
     */
    private class ImageGridAdapter extends BaseAdapter {

        private int offset() {
            return showCamera ? 1 : 0;
        }

        @Override
        public int getCount() {
            return images.size() + offset();
        }

        @Override
        public Image getItem(int position) {
            // Example: with the camera shown, position 3 gives images[2] and position 0 gives
            // null.
            return position < offset() ? null : images.get(position - offset());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two types, camera tile 0 and picture 1, so the grid hands back only a recycled view
            // of the same kind.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return position < offset() ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            if (getItemViewType(position) == 0) {
                return convertView != null ? convertView
                        : LayoutInflater.from(context).inflate(R.layout.item_multi_image_camera, parent, false);
            }
            View view = convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(R.layout.item_multi_image, parent, false);
            Image image = getItem(position);
            ImageView picture = (ImageView) view.findViewById(R.id.image);
            Glide.with(context).load(new File(image.path)).into(picture);
            View check = view.findViewById(R.id.checkmark);
            // Check marks show only in mode 1, and are selected for paths found in selectedPaths.
            check.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
            check.setSelected(selectedPaths.contains(image.path));
            return view;
        }
    }
}
