/*
 * Shows one folder's pictures full-screen in a ViewPager and lets the user select or deselect the
 * current picture through the host activity's check control. newInstance stores the file list,
 * start position and folder name as arguments. onCreateView inflates the pager and installs a page
 * listener; onActivityCreated, which needs that pager, then reads the arguments, attaches
 * GalleryAdapter, jumps to the start page and sets the check state. The selection itself is kept
 * by ChooseMultiPicturesActivity and reached through containPicture, addPicture and deletePicture.
 * Pages are PhotoView instances loaded from each picture's file path and tracked in unRecycledView
 * until they are destroyed.
 */
package com.bellabex.openchat.ui.choosemultipictures;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bellabex.openchat.lib.ResLayout;
import com.bellabex.openchat.lib.ResString;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class ChooseMultiPicturesGalleryFragment extends Fragment {
    private ViewPager viewPager;
    private ArrayList<ChooseMultiPicturesFolderListFragment.FileInfo> fileList = new ArrayList<ChooseMultiPicturesFolderListFragment.FileInfo>();
    private String folderName;
    /**
     * Pages the adapter has created and not yet destroyed. destroyItem removes entries, and
     * onDestroyView hands the remaining ones to recyclePhotoView.
     */
    private ArrayList<View> unRecycledView = new ArrayList<View>();

    public static ChooseMultiPicturesGalleryFragment newInstance(String name,ArrayList<ChooseMultiPicturesFolderListFragment.FileInfo> fileList, int position) {
        ChooseMultiPicturesGalleryFragment f = new ChooseMultiPicturesGalleryFragment();

        Bundle args = new Bundle();
        // FileInfo is Parcelable, so the list can travel in the argument Bundle. These keys must
        // match the ones read in onActivityCreated.
        args.putParcelableArrayList("fileList", fileList);
        args.putInt("position", position);
        args.putString("folderName",name);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        for (View v : unRecycledView) {
            // The cast holds because instantiateItem only adds views whose root is a PhotoView.
            recyclePhotoView((PhotoView) v);
        }
    }

    private void recyclePhotoView(ImageView photoView) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Read before setAdapter and setCurrentItem. The adapter counts fileList, and jumping to a
        // non-zero index can fire onPageSelected, which reads fileList and folderName.
        fileList = getArguments().getParcelableArrayList("fileList");
        folderName=getArguments().getString("folderName");
        GalleryAdapter adapter = new GalleryAdapter();
        viewPager.setAdapter(adapter);
        int index = getArguments().getInt("position");
        // Passing false skips the scroll animation, so the pager opens directly on the requested
        // position.
        viewPager.setCurrentItem(index, false);

        ((ChooseMultiPicturesActivity) getActivity()).getCheckStatus()
                .setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        int viewPagerCurrentItem = viewPager.getCurrentItem();
                        ChooseMultiPicturesFolderListFragment.FileInfo fileInfo = fileList.get(viewPagerCurrentItem);
                        ChooseMultiPicturesActivity activity = (ChooseMultiPicturesActivity) getActivity();
                        // Acts as a toggle: a picture already selected is removed and unchecked.
                        // Otherwise the result of addPicture sets the check, and a refused add
                        // shows the limit toast.
                        if (activity.containPicture(fileInfo))
                        {
                            activity.deletePicture(fileInfo);
                            ((ChooseMultiPicturesActivity) getActivity()).getCheckStatus()
                                    .setChecked(false);
                        }
                        else
                        {

                            boolean addIF=activity.addPicture(fileInfo);
                            ((ChooseMultiPicturesActivity) getActivity()).getCheckStatus()
                                    .setChecked(addIF);
                            if(!addIF)
                                Toast.makeText(getActivity(), getString(ResString.getString_wm_picture_count_reach_limit()),
                                        Toast.LENGTH_SHORT).show();

                        }
                    }
                });

        // Sets the initial check state for the start page, because onPageSelected does not fire
        // when the pager opens on page 0.
        int viewPagerCurrentItem = viewPager.getCurrentItem();
        ChooseMultiPicturesFolderListFragment.FileInfo fileInfo = fileList.get(viewPagerCurrentItem);
        ChooseMultiPicturesActivity activity = (ChooseMultiPicturesActivity) getActivity();
        if (activity.containPicture(fileInfo))
        {
            ((ChooseMultiPicturesActivity) getActivity()).getCheckStatus()
                    .setChecked(true);
        }
        else
        {
            ((ChooseMultiPicturesActivity) getActivity()).getCheckStatus()
                    .setChecked(false);
        }
        ((ChooseMultiPicturesActivity) getActivity()).setTitle(folderName);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(ResLayout.getLayout_wm_choose_multi_pictures_gallery(), container, false);
        // The layout's root is the ViewPager itself, so the whole fragment view is the pager.
        viewPager = (ViewPager) v;
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // On every page change the title is reset to the folder name, and the activity
                // updates its check control for the newly shown file.
                String newTitle= folderName;
                ((ChooseMultiPicturesActivity) getActivity()).setTitle(newTitle);

                ((ChooseMultiPicturesActivity) getActivity()).toggleCheckStatues(fileList.get(position));
            }
        });

        return v;
    }

    private class GalleryAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return fileList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = getLayoutInflater(null).inflate(ResLayout.getLayout_wm_choose_multi_pictures_gallery_item(),
                    container, false);
            // The item layout's root is a PhotoView, which destroyItem and onDestroyView later
            // cast back to.
            PhotoView photoView = (PhotoView) view;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                photoView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            readPicture(photoView, position);
            // The view itself is the page key, so isViewFromObject only needs equals to match it.
            container.addView(view);
            unRecycledView.add(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ImageView photoView = (ImageView) object;
            recyclePhotoView(photoView);
            container.removeView((View) object);
            unRecycledView.remove(photoView);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        private void readPicture(final PhotoView photoView, final int position) {
            ChooseMultiPicturesFolderListFragment.FileInfo fileInfo = fileList.get(position);
            ImageLoader.getInstance().loadImage("file://" + fileInfo.path, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
                    photoView.setImageBitmap(loadedImage);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        }
    }
}
