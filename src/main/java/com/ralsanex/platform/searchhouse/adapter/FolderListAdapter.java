/*
 * Backs an album folder picker. Position 0 is a synthetic row whose count sums the images of all
 * folders and whose cover comes from the first folder, and position i ≥ 1 maps to folders[i - 1].
 * selectedIndex decides which row shows the check mark. Row views are recycled through a holder
 * stored as the view tag, and covers load with Glide from either the image path or the thumbnail
 * path depending on the image type.
 */
package com.ralsanex.platform.searchhouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dradafen.R;

import com.bumptech.glide.Glide;
import com.ralsanex.platform.searchhouse.bean.Folder;
import com.ralsanex.platform.searchhouse.bean.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册列表
 */
public class FolderListAdapter extends BaseAdapter {

    private Context context;

    /**
     * Never null: setFolders keeps a non-empty list by reference, and a null or empty call clears
     * the list currently held, which may be the caller's earlier list object.
     */
    private List<Folder> folders = new ArrayList<>();
    /**
     * Position of the row showing the check mark; 0 is the synthetic all-images row.
     */
    int selectedIndex = 0;

    private LayoutInflater inflater;
    int coverSize;

    public FolderListAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        coverSize = context.getResources().getDimensionPixelOffset(2131165446);
    }

    /**
     * Folders with null images add nothing. Example: folders with 3 images, null images and 5
     * images give 8.
     */
    private int countImages() {
        int count = 0;
        if (folders != null && folders.size() > 0) {
            for (Folder f : folders) {
                if (f.images != null) {
                    count += f.images.size();
                }
            }
        }
        return count;
    }

    @Override
    public int getCount() {
        // One extra row comes before the folders for the synthetic all-images entry.
        return folders.size() + 1;
    }

    @Override
    public Folder getItem(int i) {
        // Position 0 has no backing folder and returns null.
        if (i == 0) {
            return null;
        }
        return folders.get(i - 1);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setFolders(List<Folder> folders) {
        if (folders != null && folders.size() > 0) {
            this.folders = folders;
        } else {
            this.folders.clear();
        }
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int index) {
        // Setting the current index again skips the redraw.
        if (selectedIndex == index) {
            return;
        }
        selectedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        FolderViewHolder holder = null;
        // A new view creates a holder that tags itself on the view, and a recycled view reuses
        // that tag.
        if (convertView == null) {
            convertView = inflater.inflate(2131494181, viewGroup, false);
            holder = new FolderViewHolder(convertView);
        } else {
            holder = (FolderViewHolder) convertView.getTag();
        }

        if (holder != null) {
            if (i == 0) {
                holder.nameView.setText(2131820841);
                holder.pathView.setText("/sdcard");
                // The text is the total count followed by a string resource.
                holder.countView.setText(String.format("%d%s", countImages(),
                        context.getResources().getString(2131821394)));

                // The header cover is set only when at least one folder exists.
                if (folders.size() > 0) {
                    Image tmp = folders.get(0).cover;
                    if (tmp != null) {
                        Image.SelectType type = tmp.type;
                        // Any type other than IMAGE loads from the thumbnail path, including a
                        // null type.
                        File test = Image.SelectType.IMAGE == type ? new File(tmp.path) : new File(tmp.thumbPath);
                        Glide.with(context).load(test).into(holder.coverView);
                    } else {
                        holder.coverView.setImageResource(2131231353);
                    }

                }
            } else {
                holder.bind(getItem(i));
            }

            if (selectedIndex == i) {
                // INVISIBLE rather than GONE keeps the mark's space, so row layout is the same
                // whether or not the row is selected.
                holder.checkView.setVisibility(View.VISIBLE);
            } else {
                holder.checkView.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    class FolderViewHolder {
        ImageView coverView;
        TextView nameView;
        TextView pathView;
        TextView countView;
        ImageView checkView;

        FolderViewHolder(View rootView) {
            coverView = (ImageView) rootView.findViewById(R.id.cover);
            nameView = (TextView) rootView.findViewById(R.id.name);
            pathView = (TextView) rootView.findViewById(R.id.path);
            countView = (TextView) rootView.findViewById(R.id.count);
            checkView = (ImageView) rootView.findViewById(R.id.view_selected);
            rootView.setTag(this);
        }

        void bind(Folder folder) {
            // getItem never returns null for i ≥ 1, but a null folder leaves the row unchanged.
            if (folder == null) {
                return;
            }

            nameView.setText(folder.name);
            pathView.setText(folder.path);

            if (folder.images != null) {
                countView.setText(String.format("%d%s", folder.images.size(),
                        context.getResources().getString(2131821394)));
            } else {
                // When a folder has no image list, "*" is shown in place of the count.
                countView.setText("*" + context.getResources().getString(2131821394));
            }

            // When the cover or its type is null, the default image is shown, so a recycled
            // row does not keep the previous image.
            if (folder.cover != null && folder.cover.type != null) {
                Image.SelectType type = folder.cover.type;
                File test = Image.SelectType.IMAGE == type ? new File(folder.cover.path) : new File(folder.cover.thumbPath);

                Glide.with(context).load(test).into(coverView);

            } else {
                coverView.setImageResource(2131231353);
            }

        }


    }



}
