/*
 * Lists the device's picture folders with a picture count and a cover image, built from a
 * MediaStore query over external-storage images. onCreateView finds the list, progress bar and
 * empty view. onActivityCreated then starts PicturesAsyncTask, whose background step fills
 * itemsList and folderFilesCollection and whose onPostExecute either shows the empty view or
 * attaches PicturesAdapter. Both collections are written on the background thread and read
 * afterwards on the UI thread by the adapter and the click listener. Tapping a folder passes its
 * name and its FileInfo list to the host activity, which must be a ChooseMultiPicturesActivity for
 * the cast to hold.
 */
package com.bellabex.openchat.ui.choosemultipictures;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bellabex.openchat.core.login.LoginManager;
import com.bellabex.openchat.lib.ResColor;
import com.bellabex.openchat.lib.ResDrawable;
import com.bellabex.openchat.lib.ResId;
import com.bellabex.openchat.lib.ResLayout;
import com.bellabex.openchat.lib.ResString;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChooseMultiPicturesFolderListFragment extends Fragment {

    /**
     * One entry per folder that holds at least one non-empty file. The background task fills it,
     * and both the adapter and the click listener index it by list position.
     */
    private List<FolderInfo> itemsList = new ArrayList<FolderInfo>();
    /**
     * Maps a parent folder path to the FileInfo records found in it. FolderInfo.cover.path holds
     * the same folder path, so a clicked row can look up its list here.
     */
    private HashMap<String, ArrayList<FileInfo>> folderFilesCollection = new HashMap<String, ArrayList<FileInfo>>();
    private ListView folderListView;
    private ProgressBar loadingProgress;
    private TextView empty;
    /**
     * Lets the background task post toasts to the thread that created the handler, which here is
     * the main thread.
     */
    private Handler mHandler;
    public static ChooseMultiPicturesFolderListFragment newInstance() {
        return new ChooseMultiPicturesFolderListFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The task reads loadingProgress, empty and folderListView, which onCreateView has already
        // set by the time onActivityCreated runs.
        new PicturesAsyncTask().execute();
        mHandler=new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutInflater(null).inflate(ResLayout.getLayout_wm_choosemultipicturesfolderlistfragment(),
                container, false);
        folderListView = view.findViewById(ResId.getId_folder_list());
        folderListView.setVerticalFadingEdgeEnabled(false);
        folderListView.setCacheColorHint(getResources().getColor(ResColor.getColor_wm_transparent()));
        folderListView.setDivider(getResources().getDrawable(ResDrawable.getDrawable_wm_splitline()));
        // 滚动样式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            folderListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            folderListView.setScrollingCacheEnabled(false);
        }
        loadingProgress = view.findViewById(ResId.getId_loading_progress());
        empty = view.findViewById(ResId.getId_empty());

        return view;
    }

    private class PicturesAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown before the query starts and hidden again in onPostExecute, however the scan
            // ends.
            loadingProgress.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projectionPhotos = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.TITLE};
            String selection = null;
            Cursor mCursor;
            try {
                // Reads every external image row, sorted by _ID, with only the id, file path and
                // title columns. The selection stays null, so no rows are filtered out.
                mCursor = getActivity().getContentResolver().query(contentUri, projectionPhotos, selection, null, MediaStore.Images.Media._ID);
            }
            catch (SQLiteException ex) {
                // A failing media database query ends the scan. onPostExecute still runs and,
                // because itemsList is empty, shows the empty view after this toast.
                mHandler.post(new Runnable()
                {
                    public void run()
                    {
                        Toast.makeText(LoginManager.applicationContext, ResString.getString_wm_album_database_is_error(), Toast.LENGTH_SHORT).show();
                    }
                });
                return null;
            }

            if (null != mCursor) {
                HashMap<String, String> photosPaths = new HashMap<String, String>(mCursor.getCount());
                HashMap<String, String> photosTitle = new HashMap<String, String>(mCursor.getCount());

                while (mCursor.moveToNext()) {
                    String id = mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                    String path = mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    String title = mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE));
                    // Rows with a null or empty path are dropped, so both maps always hold the
                    // same set of ids.
                    if (!TextUtils.isEmpty(path)) {
                        photosPaths.put(id, path);
                        photosTitle.put(id, title);
                    }
                }
                mCursor.close();

                HashMap<String, FileInfo> picturesFileInfo = new HashMap<String, FileInfo>();
                for (String id : photosPaths.keySet()) {
                    FileInfo f = new FileInfo();
                    f.path = photosPaths.get(id);
                    f.id = id;
                    f.name=photosTitle.get(id);
                    // Keyed by path, so two rows with the same path collapse into one record: the
                    // one reached last in photosPaths' iteration order.
                    picturesFileInfo.put(f.path, f);
                }
                System.currentTimeMillis();

                HashMap<String, String> foldersName = new HashMap<String, String>();
                for (String file : picturesFileInfo.keySet()) {
                    File absFile = new File(file);
                    // length() returns 0 for a file that no longer exists or is empty. Such a file
                    // joins no folder, and a folder left with no files gets no row.
                    if (absFile.length() > 0) {
                        File parentFolder = absFile.getParentFile();
                        String folderPath=parentFolder.getPath();
                        String folderName = parentFolder.getName();
                        ArrayList<FileInfo> folderFiles = folderFilesCollection.get(folderPath);
                        if (null == folderFiles) {
                            folderFiles = new ArrayList<FileInfo>();
                            folderFilesCollection.put(folderPath, folderFiles);
                        }
                        // Files are added to each folder in HashMap iteration order, not by id.
                        folderFiles.add(picturesFileInfo.get(file));
                        foldersName.put(folderPath, folderName);
                    }
                }

                for (String folderPath : folderFilesCollection.keySet()) {
                    FolderInfo item = new FolderInfo();
                    ArrayList<FileInfo> folders = folderFilesCollection.get(folderPath);
                    item.count = folders.size();
                    item.name=foldersName.get(folderPath);
                    item.cover = new FileInfo();
                    // cover.path holds the folder path, not a picture path. The click listener
                    // uses it as the key into folderFilesCollection, while cover.id names the
                    // picture.
                    item.cover.path = folderPath;
                    // A folder key is only created together with its first add, so the list is
                    // never empty and size()-1 is a valid index; for example, three files give
                    // index 2.
                    item.cover.id =folders.get(folders.size()-1).id;
                    itemsList.add(item);
                }
            }
            else
            {
                // A null cursor is reported as missing external storage. Like the error path, it
                // leaves itemsList empty, so onPostExecute shows the empty view.
                mHandler.post(new Runnable()
                {
                    public void run()
                    {
                        Toast.makeText(LoginManager.applicationContext, ResString.getString_wm_no_sd_card_please_insert_sd_card(), Toast.LENGTH_SHORT).show();
                    }
                });
                return null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            loadingProgress.setVisibility(View.INVISIBLE);
            // This branch also covers both early returns from doInBackground, which leave
            // itemsList empty.
            if (itemsList.size() == 0) {
                empty.setVisibility(View.VISIBLE);
            } else {
                folderListView.setAdapter(new PicturesAdapter());
                folderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        FolderInfo info = itemsList.get(position);
                        ChooseMultiPicturesActivity activity = (ChooseMultiPicturesActivity) getActivity();
                        activity.switchToFileGridFragment(info.name,folderFilesCollection.get(info.cover.path));
                    }
                });
            }
        }
    }

    private class PicturesAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return itemsList.size();
        }

        @Override
        public Object getItem(int position) {
            // The click listener reads itemsList by position, not through getItem or getItemId.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater(null).inflate(ResLayout.getLayout_wm_choose_multi_pictrues_item(),
                        parent, false);
            }
            // A recycled row keeps its ViewHolder in its tag, so the findViewById lookups run only
            // once per inflated row.
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            if (viewHolder == null) {
                viewHolder = new ViewHolder();
                viewHolder.folderCover = convertView.findViewById(ResId.getId_dir_picture());
                viewHolder.folderName = convertView.findViewById(ResId.getId_dir_name());
                convertView.setTag(viewHolder);
            }

            FolderInfo folderInfo = itemsList.get(position);
            // The label is the folder name followed by the count in brackets; for example, Camera
            // with 12 files gives Camera(12).
            String folderName=folderInfo.name + "(" + folderInfo.count + ")";
            viewHolder.folderName.setText(folderName);


            FileInfo picture=folderInfo.cover;
            // The cover record pairs the folder path with the id of the last picture in that
            // folder's list.
            ChooseMultiPicturesUtility.loadBitmap(getActivity(),getResources(),
                    picture, viewHolder.folderCover,false);
            return convertView;
        }

        class ViewHolder {
            ImageView folderCover;
            TextView folderName;
        }
    }

    /**
     * Picture record carried in folder lists and parcelled into fragment arguments. Equality and
     * hashing depend only on path, ignoring case.
     */
    public static class FileInfo implements Parcelable
    {
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match createFromParcel, which reads path, id and name in the
            // same sequence.
            dest.writeString(path);
            dest.writeString(id);
            dest.writeString(name);
        }

        // 文件绝对路径
        public String path;

        // 存储在SD卡图片库的ID，用于获取图片缩略图
        public String id;
        public String name;

        public static final Parcelable.Creator<FileInfo> CREATOR = new Parcelable.Creator<FileInfo>()
        {
            public FileInfo createFromParcel(Parcel in)
            {
                FileInfo f = new FileInfo();
                f.path = in.readString();
                f.id = in.readString();
                f.name = in.readString();
                return f;
            }

            public FileInfo[] newArray(int size)
            {
                return new FileInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            // Returns false when this path is null or empty, even when compared with the same
            // object. Paths are compared case-insensitively, so /a/X.jpg equals /A/x.jpg.
            return (o instanceof FileInfo
                    && !TextUtils.isEmpty(path)
                    && path.equalsIgnoreCase(((FileInfo) o).path));
        }

        @Override
        public int hashCode() {
            // This hash folds case per character, so paths that equals treats as equal share a
            // hash. A null path throws here.
            int h = 0;
            for (int i = 0; i < path.length(); i++) {
                h = 31 * h + Character.toLowerCase(Character.toUpperCase(path.charAt(i)));
            }
            return h;
        }
    }

    /**
     * Row data for one folder: the folder's display name, the number of non-empty files grouped
     * under it, and a cover record whose path is the folder path.
     */
    public static class FolderInfo
    {
        String name;
        int count;
        FileInfo cover;
    }
}
