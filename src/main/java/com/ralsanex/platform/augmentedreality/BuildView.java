/*
 * Places title labels for points of interest (Poi) along a horizontal strip that covers 360
 * degrees, then scrolls that strip to follow a heading from sensor readings. AddPoi creates two
 * identical labels for each Poi, one in poiViews and one in bufferpoiViews. setVisualWidth has to
 * run before initView and setSensorData, because unitPix and visualWidth set each label's x
 * position and the scroll target. setSensorData counts full turns and moves one label set a strip
 * ahead of or behind the current one near the 0/360 wrap. It then animates the scroll through the
 * Scroller, which computeScroll steps forward. Tapping a label opens CommunityDetail for that
 * label's Poi.
 */
package com.ralsanex.platform.augmentedreality;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.secondhandhouse.CommunityDetail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Random;

/**
 * 标签载体布局
 */

public class BuildView extends AbsoluteLayout {
	/**
	 * Used by the click handler to start CommunityDetail, so setActivity must have been called
	 * before any label is tapped.
	 */
	Activity activity;
	ArrayList<Poi> pois = new ArrayList<Poi>();
	/**
	 * Holds the latest headings, with the newest at index 0. setSensorData keeps at most eight
	 * entries.
	 */
	ArrayList<Float> recordPoint = new ArrayList<Float>();
	/**
	 * poiViews and bufferpoiViews hold two copies of each Poi's label at the same index. Their
	 * positions are one strip width apart, so one copy can appear on the far side of the 0/360
	 * wrap.
	 */
	ArrayList<TextView> poiViews = new ArrayList<TextView>();
	ArrayList<TextView> bufferpoiViews = new ArrayList<TextView>();

	/**
	 * Holds each Poi's distance, truncated to int, in the order the Pois were added. getPositionY
	 * turns a distance into a row by its index in this list.
	 */
	ArrayList<Integer> positionY = new ArrayList<Integer>();
	Scroller mScroller = null;
	TextView mTextView = null;
	int visualWidth = 0, visualHeight = 0;
	Context mContext = null;
	float horizontalViewAngle = 0;
	/**
	 * Gives pixels per degree. For example, a 1080 px wide screen with a 60 degree camera angle
	 * gives 18.
	 */
	float unitPix = 0.0f;// 单位角度 检测的相对于像素点的距离
	OnClickListener onClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag is the Poi that AddPoi attached to both copies of the label.
            Poi poi = (Poi) v.getTag();
            if (null != poi) {
                //跳转到小区页面
                Intent intent = new Intent(mContext, CommunityDetail.class);
                intent.putExtra("community",poi);
                intent.putExtra("cityen", AppContext.CURRENT_LOCATION_CITY_EN);
                activity.startActivity(intent);
            }
        }
    };


    public BuildView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mScroller = new Scroller(mContext);
		mTextView = new TextView(mContext);
		mTextView.setTextColor(Color.RED);
		AbsoluteLayout.LayoutParams absoluteParams = new AbsoluteLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 200, 200);
		addView(mTextView, absoluteParams);
	}

	// 根据像素距离添加
	private void addPoiView(View view, int x, int y) {
		// The view is removed first, so a label that is already placed gets moved instead of being
		// added a second time.
		removeView(view);
		AbsoluteLayout.LayoutParams absoluteParams = new AbsoluteLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, x, y);
		addView(view, absoluteParams);
	}

	// 根据距离默认从中间最高点向下面递增
	private int getPositionY(int distance) {
		// Example with screenHeight 1000: the top margin is 200, the band is 600 and a row is 60.
		// The Poi at index 2 gets y = 320. With equal distances, the earliest match wins. An
		// unknown distance returns 100.
		int pInt = (int) (0.2f * AppContext.screenHeight);// 上下两边预留空间
		int maxHeight = (int) (0.8f * AppContext.screenHeight) - pInt;
		int countValue = 10;// 平分的次数
		int perValue = maxHeight / countValue;// 每一份的高度
		for (int i = 0; i < positionY.size(); i++) {
			if (distance == positionY.get(i)) {
				return pInt + i * perValue;
			}
		}
		return 100;
	}

	// 根据当前滚动值获得下次滚动距离( 每满一屏开始滚动)
	private int getVecScrollDistace(int currentScaleY) {
		// Example: -30 or above returns screenHeight + 50, below -150 returns the negative of
		// that, and -100 returns 0.
		if (currentScaleY > -30) {
			return AppContext.screenHeight + 50;
		} else if (currentScaleY < -150) {
			return -AppContext.screenHeight - 50;
		}
		return 0;
	}

	/**
	 * 根据poi添加自身的距离
	 * 
	 * @param poi
	 */
	public void AddPoi(Poi poi) {
		// The distance is truncated here the same way as in addPoiViews, so the lookup in
		// getPositionY matches.
		positionY.add((int) poi.distance);
		pois.add(poi);
		Random mrandom = new Random();
		int[] mLayoutId = { R.drawable.augmentedreally_bg_blue,
				R.drawable.augmentedreally_bg_green,
				R.drawable.augmentedreally_bg_yellow };
		TextView mTextView = new TextView(mContext);
		TextView mTextView2 = new TextView(mContext);
		// nextInt can be negative, so the remainder is in -2..2. Math.abs keeps the index between
		// 0 and 2.
		mTextView.setBackgroundResource(mLayoutId[Math.abs(mrandom.nextInt()
				% mLayoutId.length)]);
		mTextView2.setBackgroundResource(mLayoutId[Math.abs(mrandom.nextInt()
				% mLayoutId.length)]);
		mTextView.setText(poi.title);
		mTextView2.setText(poi.title);
		mTextView.setGravity(Gravity.CENTER_VERTICAL);
		mTextView2.setGravity(Gravity.CENTER_VERTICAL);
		mTextView.setTextColor(Color.WHITE);
		mTextView2.setTextColor(Color.WHITE);
		mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(
				R.dimen.ar_text_size));
		mTextView2
				.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources()
						.getDimension(R.dimen.ar_text_size));

		int padding = (int) mContext.getResources().getDimension(
				R.dimen.ar_text_padding);

		mTextView.setPadding(padding, 0, (int) (padding * 2), 0);
		mTextView2.setPadding(padding, 0, (int) (padding * 2), 0);
		mTextView.setTag(poi);
		mTextView2.setTag(poi);
		if (onClickListener != null) {
			mTextView.setOnClickListener(onClickListener);
			mTextView2.setOnClickListener(onClickListener);
		}

		poiViews.add(mTextView);
		bufferpoiViews.add(mTextView2);
	}
	/**
	 *添加POI标签
	 * @param poiList
	 * @param itimes 
	 */
	public void addPoiViews(ArrayList<TextView> poiList,int itimes) {
		for (Iterator<TextView> iterator = poiList.iterator(); iterator.hasNext();) {
			TextView poiView =  iterator.next();
			Poi mpoi = (Poi) poiView.getTag();
			// Example: angle 90, unitPix 18, visualWidth 6480 and itimes 1 give x = 1620 + 6480 =
			// 8100.
			int x = (int) (mpoi.angle * unitPix + visualWidth * itimes);
			int y = getPositionY((int) mpoi.distance);
			addPoiView(poiView, x, y);
		}
	}

	int checkdirection() {
		int minusTimes = 0;
		int addTimes = 0;
		int result = 0;
		// Index 0 is the newest reading, so the difference is the older reading minus the newer
		// one. A positive difference therefore means the heading went down. Steps of 5 or more,
		// such as wrap jumps, are ignored.
		for (int i = 1; i < recordPoint.size(); i++) {
			float distance = recordPoint.get(i) - recordPoint.get(i - 1);
			if (Math.abs(distance) < 5)
				if (distance > 0) {
					addTimes++;
				} else if (distance < 0) {
					minusTimes++;
				}
		}
		// Returns 1 when downward steps are at least as many as upward steps, which includes the
		// case where no step is counted.
		if (minusTimes <= addTimes) {
			result = 1;
		}
		return result;
	}

	@Override
	public void computeScroll() {
		// While the Scroller is running, each frame moves to its current offset and asks for
		// another frame.
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}

	public void initView() {
		int[] position = new int[positionY.size()];
		for (int i = 0; i < position.length; i++) {
			position[i] = positionY.get(i);
		}
		Arrays.sort(position);// 排序
		// The primary labels go on strip 0 and the buffer copies go one strip width to the right.
		addPoiViews(poiViews,0);// 添加子节点
		addPoiViews(bufferpoiViews,1);
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setOnClickListenner(OnClickListener mClickListener) {
		this.onClickListener = mClickListener;
	}

	int ringCount = 0;// 记录圈数
	/**
	 * -100 is a sentinel meaning no earlier reading, so the very first reading never counts as a
	 * turn.
	 */
	float recordAngle = -100;
	float currentAngle = 0;;
	public void setSensorData(float[] values) {
		recordPoint.add(0, values[0]);
		if (recordPoint.size() > 8) {
			recordPoint.remove(8);
		}
		// 计算圈数
		float poorValue = Math.abs(values[0] - recordAngle);
		// A jump of more than 300 degrees is treated as crossing 0/360. For example, going 5 to
		// 355 while heading down lowers ringCount, so ringCount*360 + heading goes from 5 to -5.
		if (poorValue > 300 && recordAngle!=-100) {
			int direction = checkdirection();
			if (direction == 1) {// 往右走
				ringCount--;
			} else {
				ringCount++;
			}
		}
		StringBuffer sbStringBuffer = new StringBuffer();
		sbStringBuffer.append("value[0]=" + values[0]);
		sbStringBuffer.append("\nvalue[1]=" + values[1]);
		sbStringBuffer.append("\nvalue[2]=" + values[2]);
		sbStringBuffer.append("\n当前倍数=" + ringCount);
		sbStringBuffer.append("\n当前角度=" + (ringCount * 360 + values[0]));
		if (AugmentedReality.mTextView != null) {
			AugmentedReality.mTextView.setText(sbStringBuffer.toString());
		}
		recordAngle = values[0];
		// Example: heading 30, unitPix 18, ringCount 1 and visualWidth 6480 give 540 + 6480 =
		// 7020.
		int distance = (int) (values[0] * unitPix + ringCount * visualWidth);// 当前滚动距离
		// Which set moves depends on the parity of ringCount. Near the edges (300 degrees or more,
		// or 60 or less), that set goes one strip ahead or behind, and the other set stays on the
		// current strip.
		if (ringCount % 2 == 0) {// 表示当前shang两个布局中心线应该有一个是固定
			if (values[0] >= 300) {// 向右转了到某个距离后给屏幕添加一层缓存
				addPoiViews(bufferpoiViews, ringCount+1);
			} else if (values[0] <= 60) {
				addPoiViews(bufferpoiViews, ringCount-1);
			}
		} else {
			if (values[0] >= 300) {
				addPoiViews(poiViews, ringCount+1);
			} else if (values[0] <= 60) {
				addPoiViews(poiViews, ringCount-1);
			}

		}
		// Only the x position changes, because y is passed as the Scroller's current y.
		smoothScrollTo(distance, mScroller.getCurrY());

	}

	/**
	 * 说明可视宽度
	 * 
	 * @param horizontalViewAngle
	 *            相机的水平可视角度
	 */
	public void setVisualWidth(float horizontalViewAngle) {
		this.horizontalViewAngle = horizontalViewAngle;
		unitPix = AppContext.screenWidth / this.horizontalViewAngle;
		// The angle is a float, so 360 / horizontalViewAngle is float division. For example, 1080
		// px at 60 degrees gives 6480.
		this.visualWidth = (int) (AppContext.screenWidth * (360 / horizontalViewAngle));
	}

	public void smoothScrollBy(int dx, int dy) {
		// The scroll starts from the Scroller's final position, so a new target set during an
		// animation is measured from the previous target. invalidate triggers computeScroll.
		mScroller.startScroll(mScroller.getFinalX(), mScroller.getFinalY(), dx,
				dy);
		invalidate();
	}

	public void smoothScrollTo(int fx, int fy) {
		// Turns an absolute target into a change relative to the Scroller's final position.
		smoothScrollBy(fx - mScroller.getFinalX(), fy - mScroller.getFinalY());
	}

}
