/*
 * Shows full-size chat images in a ViewPager, one PhotoView page per PicInfo supplied through
 * setData. Each page first shows a cached file; failing that, the thumbnail with a progress wheel;
 * failing that, a placeholder. Meanwhile AsyncImageLoader fetches the image, and its callbacks
 * find the page again by tag, post through handler, draw the file and store the local path back
 * into the PicInfo and the message table. The context must be a ShowChatImgActivity, which
 * supplies the conversation id and handles long press and tap-to-close.
 */
package com.bellabex.openchat.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bellabex.openchat.bean.ChatPicInfo;
import com.bellabex.openchat.bean.PicInfo;
import com.bellabex.openchat.core.util.AsyncImageLoader;
import com.bellabex.openchat.core.util.CommonImageUtil;
import com.bellabex.openchat.db.tables.MsgInfoTbl;
import com.bellabex.openchat.lib.ResDrawable;
import com.bellabex.openchat.lib.ResId;
import com.bellabex.openchat.lib.ResLayout;
import com.bellabex.openchat.ui.ShowChatImgActivity;
import com.bellabex.openchat.view.ProgressWheel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 显示大图查看时的viewpager adpater 
 */
public class ShowChatImgViewPagerAdapter extends PagerAdapter {
	
	private List<PicInfo> picInfos;
	private ViewPager viewPager;
	private Handler handler;
	private final LayoutInflater inflater;
	private Activity context;
	private AsyncImageLoader imageLoader;
	private DisplayImageOptions options;
	private String conversationId;
	
	public ShowChatImgViewPagerAdapter(Activity context,ViewPager viewPager){
		this.context=context;
		// The cast throws ClassCastException for any other Activity; the id read here is later
		// passed to the message table update.
		this.conversationId=((ShowChatImgActivity)context).conversationId;
		this.viewPager=viewPager;
		// Bound to the thread that constructs the adapter; the loader callbacks post their view
		// work through it.
		handler=new Handler();
		picInfos=new ArrayList<PicInfo>();
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new AsyncImageLoader();
		options = new DisplayImageOptions.Builder()
		.cacheOnDisc()		//设置图片下载后在本地盘上缓存
		.cacheInMemory()
		.showImageForEmptyUri(0)
		.showStubImage(0)
		.showImageOnFail(0)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.EXACTLY)
		.build();
	}
	
	public PicInfo getItem(int position){
		return picInfos.get(position);
	}
	
	/**
	 * Keeps the given list itself rather than a copy and tells the pager to rebuild its pages.
	 */
	public void setData(List<PicInfo> picInfos){
		this.picInfos=picInfos;
		this.notifyDataSetChanged();
	}
	
	/** 设置消息的图片内容 */
	private void setPic(String msgId, String pic) {
		// 设置内存的
		for (int i=0; i<picInfos.size(); i++) {
			// Only the first PicInfo with a matching message id is updated, in memory and then in
			// MsgInfoTbl.
			if (picInfos.get(i).getMsgId().equals(msgId)) {
				picInfos.get(i).setPic(pic);
				MsgInfoTbl.getInstance().updateMsg(msgId, pic, conversationId);
				break;
			}
		}
	}
	
	 @Override  
	 public Object instantiateItem(View container, final int position) {
		 View itemView=inflater.inflate(ResLayout.getLayout_wm_show_chat_img_item(), null);
		 // A new holder is made for every page, since pages are not recycled here; it only lets
		 // the callbacks below reach this page's views.
		 final ViewHolder holder = new ViewHolder();
		 // 大图
		 holder.img = itemView.findViewById(ResId.getId_img());
		 holder.img.setScaleType(ImageView.ScaleType.CENTER);
		 // 下载进度
		 holder.loadProgress = itemView.findViewById(ResId.getId_load_progress());
		 holder.loadProgress.setVisibility(View.GONE);
		
		 final PicInfo picInfo = picInfos.get(position);
		 
		 // The message id tags the image and the id plus "_progress" tags the wheel, so the loader
		 // callbacks can find them through viewPager.findViewWithTag.
		 String tag = picInfo.getMsgId();
		 holder.img.setTag(tag);
		 holder.loadProgress.setTag(tag+"_progress");
		
		// 先连上缓存
		String path = imageLoader.loadImagePath(tag, picInfo.getPic(), new AsyncImageLoader.ImageCallback() {
			@Override
			public void imageLoaded(final String path, final String tag) {
				// A null result means the page was destroyed before loading finished, and the
				// result is dropped.
				PhotoView imageViewByTag = (PhotoView) viewPager.findViewWithTag(tag);
				if (imageViewByTag != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							holder.img.setVisibility(View.VISIBLE);
							CommonImageUtil.loadImage("file://"+path, holder.img, null, null);
							// 把local放到pic里
							ChatPicInfo chatPicInfo = ChatPicInfo.getInfo(picInfo.getPic());
							// The downloaded path is written into the picture JSON as local and
							// saved through setPic.
							chatPicInfo.local = path;
							setPic(tag, ChatPicInfo.getJsonStr(chatPicInfo));
						}
					});
				}
			}
		}, new AsyncImageLoader.ImageProgressCallback() {
			
			@Override
			public void call(final int progress, String msgId) {
				final ProgressWheel loadProgress = (ProgressWheel) viewPager.findViewWithTag(msgId+"_progress");
				if(loadProgress!=null){
					handler.post(new Runnable() {
						@Override
						public void run() {
							// A value of 100 hides the wheel. Any other value shows it and maps
							// percent to degrees, e.g. 50 becomes 50*360/100 = 180.
							if(progress == 100){
								if(loadProgress.getVisibility() == View.VISIBLE){
									loadProgress.setVisibility(View.GONE);
								}
							}else{
								if(loadProgress.getVisibility() == View.GONE){
									loadProgress.setVisibility(View.VISIBLE);
								}
								// 共360度
								loadProgress.setProgress(progress * 360 / 100);
							}
						}
					});
				}
			}
		});
		// 缓存中存在，直接显示已下载的图
		if (path != null && !path.equals("")) {
			// A non-empty path returned at once means the image is already on disk, so it is shown
			// directly and the wheel stays hidden.
			holder.img.setVisibility(View.VISIBLE);
			CommonImageUtil.loadImage("file://"+path, holder.img, null, null);
		}
		// 显示缩略图
		else if(picInfo.getThumbnail() != null && !picInfo.getThumbnail().equals("")){
			// With only a thumbnail, the wheel starts at 0 and the progress callback advances it
			// while the full image loads.
			holder.loadProgress.setVisibility(View.VISIBLE);
			holder.loadProgress.setProgress(0);
			CommonImageUtil.loadImage("file://"+picInfo.getThumbnail(), holder.img, null, null);
		}else {
			holder.img.setImageResource(ResDrawable.getDrawable_wm_s_chat_img_150());
		}
		
		holder.img.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				((ShowChatImgActivity)context).showMoreOption(position);
				// Returning false leaves the long press unconsumed by this listener.
				return false;
			}
		});
		
		// 点击图片关闭页面
		holder.img.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
			
			@Override
			public void onViewTap(View view, float x, float y) {
				((ShowChatImgActivity) context).finish();
			}
		});
		 
		 ((ViewGroup)container).addView(itemView,0);
	     // The view itself is the page key: isViewFromObject matches it by identity and
	     // destroyItem removes it.
	     return itemView;  
	 }

	@Override
	public int getCount() {
		 return picInfos.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view==object;
	}
	
	@Override    
    public void destroyItem(View container, int position, Object object) {
        ((ViewGroup)container).removeView((View)object);
    }
 
	class ViewHolder {
		PhotoView img;
		ProgressWheel loadProgress;
	}

	/**
	 * Delegates cleanup to the image loader.
	 */
	public void gc() {
		imageLoader.gc();
	}
}
