/*
 * Pages through an array of gallery pictures in a ViewPager, each page a zoomable PhotoView under
 * a loading overlay, with the picture fetched from its picmax URL by Universal Image Loader.
 * Replacing the data through updateDatas calls notifyDataSetChanged, which makes getItemPosition
 * drop every existing page so all are rebuilt with the new pictures. A tap on any picture flips
 * the adapter-wide isVisible flag and tells the owning PhotoAlbumActivity whether to show its
 * other views.
 */
package com.ralsanex.platform.searchhouse.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.viewpager.widget.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralsanex.platform.R;
import com.ralsanex.platform.searchhouse.bean.GalleryInfoBean;
import com.ralsanex.platform.searchhouse.ui.PhotoAlbumActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoAlbumInfoAdapter extends PagerAdapter {
	private Context mContext;
	private GalleryInfoBean.PicItemBean[] mDatas;
	/**
	 * Number of pages still to be reported as removed after the last data change; getItemPosition
	 * counts it down to zero.
	 */
	private int mChildCount = 0;
	public boolean isVisible = true;
	PhotoAlbumActivity activity;
	public PhotoAlbumInfoAdapter(Context context, GalleryInfoBean.PicItemBean[] data) {
		this.mContext = context;
		this.mDatas = data;
		// The context must be a PhotoAlbumActivity, or this cast throws ClassCastException.
		this.activity=(PhotoAlbumActivity) context;
	}

	@Override
	public void notifyDataSetChanged() {
		mChildCount = getCount();
		super.notifyDataSetChanged();
	}

	/**
	 * Turning null into a one-element array keeps getCount from reading a null array and leaves
	 * the pager with one page.
	 */
	public void updateDatas(GalleryInfoBean.PicItemBean[] data) {
		mDatas = data;
		if (mDatas == null) {
			mDatas = new GalleryInfoBean.PicItemBean[1];
		}
		notifyDataSetChanged();
	}

	@Override
	public int getItemPosition(Object object) {
		// ViewPager asks this once per live page after a change; answering POSITION_NONE for as
		// many calls as there were pictures forces each page to be destroyed and re-created. For
		// example, after a change with 5 pictures the next 5 calls give POSITION_NONE and later
		// calls the default answer.
		if (mChildCount > 0) {
			mChildCount--;
			return POSITION_NONE;
		}
		return super.getItemPosition(object);
	}

	@Override
	public int getCount() {
		return mDatas.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public View instantiateItem(ViewGroup container, final int position) {
		// The PhotoView and the loading overlay share one full-size layout, the overlay added last
		// so it draws above the picture; the layout itself is the page key checked by
		// isViewFromObject and removed by destroyItem.
		RelativeLayout layout = new RelativeLayout(container.getContext());
		final View _loading = View.inflate(mContext, R.layout.view_loading_progressbar, null);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);

		final PhotoView photoView= new PhotoView(container.getContext());
		photoView.setOnPhotoTapListener(new PhotoOnViewTapListener());
		photoView.setLayoutParams(lp);
		layout.addView(photoView);

//		在加载的时候显示加载进度
		_loading.setLayoutParams(lp);
		layout.addView(_loading);
		// A null item, as in the slot made for null data, or an empty or null picmax shows the
		// load-failed image without touching the image loader.
		if (mDatas[position] == null || TextUtils.isEmpty(mDatas[position].picmax))
		{
			_loading.setVisibility(View.GONE);
			photoView.setImageResource(R.mipmap.newhouse_building_info_banner_load);
		}
		else
		{
			// The image loader is a singleton; it gets a default configuration here only if
			// nothing initialised it before.
			if (!ImageLoader.getInstance().isInited())
			{
				ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(mContext).build();
				ImageLoader.getInstance().init(config);
			}

			ImageLoader.getInstance().displayImage(mDatas[position].picmax, photoView, new ImageLoadingListener()
			{

				@Override
				public void onLoadingStarted(String s, View view) {
					_loading.setVisibility(View.VISIBLE);
					photoView.setImageResource(R.mipmap.newhouse_building_info_banner_default);
				}

				@Override
				public void onLoadingFailed(String s, View view, FailReason failReason) {
					_loading.setVisibility(View.GONE);
					photoView.setImageResource(R.mipmap.newhouse_building_info_banner_load);
				}

				@Override
				public void onLoadingComplete(String s, View view, Bitmap bitmap) {
					_loading.setVisibility(View.GONE);
				}

				@Override
				public void onLoadingCancelled(String s, View view) {
					_loading.setVisibility(View.GONE);
					photoView.setImageResource(R.mipmap.newhouse_building_info_banner_load);
				}
			});
		}
		container.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return layout;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	/* 图片单击时切换界面显示 */
	public class PhotoOnViewTapListener implements PhotoViewAttacher.OnPhotoTapListener
	{

		@Override
		public void onPhotoTap(View view, float x, float y) {
			// Because the flag lives on the adapter, taps on any page alternate it, so successive
			// taps ask the activity to hide, then show, its views.
			if (isVisible)
			{
				isVisible = false;
			}
			else
			{
				isVisible = true;
			}
			if(isVisible) {
				activity.showView(true);
			}else{
				activity.showView(false);
			}
		}
	}
}
