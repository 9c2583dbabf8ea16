/*
 * Lays out child views as a grid of equal cells split into side-by-side screens, and lets the user
 * page between screens by swiping, with a Scroller animating the scroll offset. Each child carries
 * an ItemInfo tag whose index decides its cell, so child order and grid order can differ.
 * onMeasure sizes every cell from the exact view size, paddings and spacing, and onLayout places
 * index i on screen i / (rows * columns). While currentMode is drag, every touch goes to
 * onTouchEvent, which moves a floating overlay window, shifts neighbouring items with translate
 * animations as the finger crosses cells, and flips screens when the finger stays past a grid
 * edge. stopDrag settles the item into its cell, and resetParams returns to idle.
 */
package com.ralsanex.platform.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Scroller;

import cn.com.dradafen.utils.Logger;
import com.ralsanex.platform.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 划分首页
 *
 */
public class HomePage extends ViewGroup implements View.OnLongClickListener, View.OnClickListener {
	/**日志标签名 */
	private static final String LOG_TAG = "HomePage";
	/** 滑屏速度 */
	private static final int SNAP_VELOCITY = 700;
	/**
	 * Touch states for onInterceptTouchEvent: REST lets events reach the children, and SCROLLING
	 * claims the gesture for paging.
	 */
	private static final int TOUCH_STATE_REST = 0;
	private static final int TOUCH_STATE_SCROLLING = 1;
	private Context mContext;

	/**
	 * Adapter whose views setAdapter turns into children; getAdapter returns it.
	 */
	private BaseAdapter mAdapter;

	/** 滑屏速度 */
	private VelocityTracker mVelocityTracker;
	/**Scroller对象 */
	private Scroller mScroller;

	/**
	 * X of the last handled touch event; the next move's difference from it gives the scroll delta
	 * and the slop test.
	 */
	private float mLastMotionX;
	/**
	 * Horizontal scroll offset, kept from the Scroller and from getScrollX after each touch event;
	 * screen n starts at n * getWidth().
	 */
	private int mScrollX = 0;
	/** 当前所在的屏幕 */
	private int mCurrentScreen = 0;
	/**
	 * Means no cell under a point, and in inVisibleIndex, no item being dragged.
	 */
	private final int INVALID_INDEX = -1;
	/** 触屏的状态 */
	private int mTouchState = TOUCH_STATE_REST;
	/**
	 * Used to add, move and remove the floating drag overlay, whose position is kept in
	 * windowParams.
	 */
	private WindowManager windowManager;
	private WindowManager.LayoutParams windowParams;
	/** 拖动时的View */
	private ImageView dragView;
	/**
	 * System touch slop in pixels; a horizontal move larger than this turns an intercepted gesture
	 * into scrolling.
	 */
	private int mTouchSlop = 0;
	/** 默认的View之间的间隔 */
	private final int DEFAULT_SPACE = 40;
	/** 设置后的View之间的间隔 */
	private int mChildViewSpace = DEFAULT_SPACE;
	/** 左边距 */
	private int leftPadding = 50;
	/** 上边距 */
	private int topPadding = 50;
	/** 屏幕的数量 */
	private int screenNum;
	/** 偏移量 */
	private final int MINUS_CHILD_WIDTH = 15;
	/** 默认的列数 */
	private final int DEFAULT_COLUMN = 2;

	/** 保存所有项到链表 */
	private ArrayList<View> rectList;
	/** 每一屏多少列 */
	private int columnNumPerScreen = DEFAULT_COLUMN;
	/** 每一屏多少行 */
	private int rowNumPerScreen;
	/** 每个View的宽 */
	private int mChildWidth;
	/** 每个View的高 */
	private int mChildHeight;
	/** 不可见的View的位置索引 */
	private int inVisibleIndex;
	/** 模式 */
	private DragMode currentMode;

	/**
	 * Called from snapToScreen with the screen count and the target screen as soon as a snap
	 * starts.
	 */
	private ScrollListener mScrollListener;
	/** 计算速度用的时间单位（毫秒） */
	private final int PERSECOND = 1000;
	/** 拖动切换屏幕的时间间隔 */
	private final int SWITCH_SCREENT_TIME_SLOP = 5000;
	/**
	 * Time of the last cell change or edge screen switch; an edge switch needs more than
	 * SWITCH_SCREENT_TIME_SLOP ms since then, so holding the finger at an edge pages at most once
	 * per 5 s.
	 */
	private long lastTime;

	/**整体布局动画的时间 */
	int animationTime = 400;

	/** 所有的item */
	private HashMap<Integer, View> children = new HashMap<Integer, View>();

	/**
	 * Nothing in this class puts entries into this map; callers get the same live instance.
	 */
	public HashMap<Integer, View> getChildren() {
		return children;
	}

	/**
	 * idle is normal paging; drag makes dispatchTouchEvent hand every event to onTouchEvent, which
	 * then moves the overlay instead of scrolling.
	 */
	public enum DragMode {
		idle, drag;
	}

	/**
	 * 构造方法
	 */
	public HomePage(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Spacing and both paddings are all read from the attribute at position 0 of the HomePage
		// styleable, with 0 when it is absent.
		TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.HomePage);
		mChildViewSpace = t.getDimensionPixelSize(0, 0);
		leftPadding = t.getDimensionPixelSize(0, 0);
		topPadding = t.getDimensionPixelSize(0, 0);
		// A row count of 0 is left for onLayout to work out from the first child's measured
		// height; a missing column count falls back to the default.
		rowNumPerScreen = t.getInteger(3, 0);
		columnNumPerScreen = t.getInteger(2, DEFAULT_COLUMN);
		// recycle comes after the last read, since the TypedArray goes back to a shared pool.
		t.recycle();
		init(context);
	}

	/**
	 * Keeps the field defaults: 40 px spacing, 50 px paddings, 2 columns and a row count of 0 that
	 * onLayout works out.
	 */
	public HomePage(Context context) {
		super(context);
		init(context);
	}

	public void setScrollListener(ScrollListener scrollListener) {
		mScrollListener = scrollListener;
	}

	/**
	 * 根据所给的坐标返回所在的View的index，不在View的区域返回-1
	 */
	private int findIndexByPosition(int x, int y) {
		// Returns -1 when the point is outside the grid, in a gap, or past the last child. Example
		// with padding 50, cell width 200 and spacing 40: x = 300 gives (300 - 50) / 240 = column
		// 1, and Math.min keeps a point at the right edge in the last column.
		int ret = INVALID_INDEX;
		// The row index and the bounds checks below both step rows by the child height.
		int yIndex = (y - topPadding) / (mChildHeight + mChildViewSpace);
		int xIndex = Math.min((x - leftPadding) / (mChildWidth + mChildViewSpace), columnNumPerScreen - 1);

		// The point must be inside the grid rectangle, and x must not fall within
		// MINUS_CHILD_WIDTH (15 px) on either side of the gap between the first two columns; with
		// the numbers above, x from 236 to 304 is rejected, so a drag over that band keeps the
		// current target.
		if (y <= topPadding + (mChildHeight + mChildViewSpace) * rowNumPerScreen - mChildViewSpace && y >= topPadding && x <= leftPadding + (mChildWidth + mChildViewSpace) * columnNumPerScreen - mChildViewSpace && x >= leftPadding
				&& (x <= leftPadding + mChildWidth - MINUS_CHILD_WIDTH || x >= leftPadding + mChildWidth + mChildViewSpace + MINUS_CHILD_WIDTH)) {
			// This vertical gap check uses the row index, so the dead band it skips tracks the
			// row.
			if (y <= (mChildHeight + mChildViewSpace) * yIndex + mChildHeight - MINUS_CHILD_WIDTH || y >= (yIndex + 1) * (mChildHeight + mChildViewSpace) + MINUS_CHILD_WIDTH) {
				// Adds the cells of earlier screens: on screen 1 with 3 rows and 2 columns, row 2
				// column 1 gives 1 * 6 + 2 * 2 + 1 = 11.
				int index = mCurrentScreen * (rowNumPerScreen * columnNumPerScreen) + yIndex * columnNumPerScreen + xIndex;
				if (index < getChildCount()) {
					ret = index;
				}
			}
		}
		return ret;
	}

	/**
	 * 根据index寻址所在的位置,简单的跟同ViewGroup的getChildAt类似
	 */
	private void findPositionByIndex(int[] outpos, int index) {
		// Inverse of the grid mapping: with 3 rows and 2 columns, index 9 is screen 1, screenIndex
		// 3, row 1, column 1. The x result is relative to the current screen, shifted by whole
		// view widths per screen away from it.
		int screen = index / (rowNumPerScreen * columnNumPerScreen);

		int screenIndex = index - rowNumPerScreen * columnNumPerScreen * screen;
		int yIndex = screenIndex / columnNumPerScreen % rowNumPerScreen;
		int xIndex = screenIndex % columnNumPerScreen;

		int x = leftPadding + xIndex * (mChildWidth + mChildViewSpace);
		/**
		 *  内部坐标  
		 *   0    1    2  
		 *   3    4    5
		 *   6    7    8  
		 *   9    10   11					
		 *   
		 *   外部坐标：
		 *   9      10    11
		 */
		x += (screen - mCurrentScreen) * getWidth();
		// The row step uses the child height, as onLayout does.
		int y = topPadding + yIndex * (mChildHeight + mChildViewSpace);

		// outpos needs at least two slots: x in slot 0, y in slot 1.
		outpos[0] = x;
		outpos[1] = y;
		return;
	}

	/**
	 * 保存View的类
	 *
	 */
	class ItemInfo {
		/** index 移来的index */
		int index;
		/** 移动index */
		int to;

		/**
		 * index is the cell the view is laid out in; every writer in HomePage sets to to the same
		 * value.
		 */
		public int getIndex() {
			return index;
		}

		public int getTo() {
			return to;
		}

		public void setIndex(int index) {
			this.index = index;
		}

		public void setTo(int to) {
			this.to = to;
		}
	}

	/**
	 * 根据index获得对应的View
	 */
	private View getViewByIndex(int index) {

		// Searches by tag index, not child position, because moved items keep their child position
		// and change only their tag; returns null when no item holds that index.
		for (int i = 0; i < rectList.size(); i++) {
			if (((ItemInfo) rectList.get(i).getTag()).getIndex() == index) {
				return rectList.get(i);
			}
		}
		return null;
	}

	private void init(Context context) {
		this.mContext = context;
		windowManager = (WindowManager) this.mContext.getSystemService(Context.WINDOW_SERVICE);
		currentMode = DragMode.idle;
		mScroller = new Scroller(context);
		mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		// onMeasure accepts only EXACTLY specs in both directions.
		setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	}

	/**
	 * 拖动时得效果
	 */
	private void onDrag(int xpos, int ypos) {
		if (dragView != null) {
			// Centres the overlay on the finger, using the event coordinates as window
			// coordinates.
			windowParams.x = xpos - mChildWidth / 2;
			windowParams.y = ypos - mChildHeight / 2;
			windowManager.updateViewLayout(dragView, windowParams);
		}
		long lastTime2 = System.currentTimeMillis();

		// When the finger enters another item's cell, the items between shift one cell toward the
		// old slot and the dragged item takes the new index.
		int index = findIndexByPosition(xpos, ypos);
		if (index != INVALID_INDEX && inVisibleIndex != index) {// 如果和上一次不一样，产生位移
			lastTime = System.currentTimeMillis();

			// The dragged view is looked up before moveFromPosToPos, because that call gives a
			// neighbour the same index, after which the search could return either view.
			View v = getViewByIndex(inVisibleIndex);

			moveFromPosToPos(index, inVisibleIndex);

			inVisibleIndex = index;

			ItemInfo info = (ItemInfo) v.getTag();
			info.setIndex(index);
			info.setTo(index);
			v.setTag(info);
		} else if (xpos > leftPadding + columnNumPerScreen * (mChildWidth + mChildViewSpace) - mChildViewSpace) {
			// 拖到右边
			if (lastTime2 - lastTime > SWITCH_SCREENT_TIME_SLOP && mCurrentScreen < screenNum - 1) {
				lastTime = lastTime2;
				snapToScreen(mCurrentScreen + 1);
			}
		} else if (xpos < leftPadding) {
			// 拖到左边
			if (lastTime2 - lastTime > SWITCH_SCREENT_TIME_SLOP && mCurrentScreen > 0) {
				lastTime = lastTime2;
				snapToScreen(mCurrentScreen - 1);
			}
		}
	}

	private void snapToDestination() {
		final int screenWidth = getWidth();
		// Rounds the offset to the nearest screen: with width 480, mScrollX 250 gives (250 + 240)
		// / 480 = 1 and mScrollX 200 gives 0.
		final int whichScreen = (mScrollX + (screenWidth / 2)) / screenWidth;
		Logger.d(LOG_TAG, "from des");
		snapToScreen(whichScreen);
	}

	private void startDrag(int x, int y) {
		// Plays the scale-out animation on the dragged item; only when it ends is a blue overlay
		// added at the item's screen location and size and the item hidden, so until then dragView
		// is null and onDrag only retargets cells.
		final View v = getViewByIndex(inVisibleIndex);
		final int width = v.getWidth();
		final int height = v.getHeight();
		final float scale = 1.0f;
		Animation an = AnimationUtils.loadAnimation(mContext, R.anim.subscription_scale_out);
		an.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				windowParams = new WindowManager.LayoutParams();

				windowParams.gravity = Gravity.TOP | Gravity.LEFT;

				int[] tempWindowLocation = new int[2];
				v.getLocationOnScreen(tempWindowLocation);
				windowParams.x = tempWindowLocation[0];
				windowParams.y = tempWindowLocation[1];
				windowParams.width = (int) (width * scale);
				windowParams.height = (int) (height * scale);
				windowParams.format = PixelFormat.TRANSLUCENT;

				dragView = new ImageView(mContext);
				dragView.setBackgroundColor(Color.BLUE);
				windowManager.addView(dragView, windowParams);

				v.setVisibility(View.INVISIBLE);
			}
		});
		v.startAnimation(an);
	}

	private void stopDrag() {
		final int[] temp = new int[2];

		// Removes the overlay and leaves drag mode, then animates the item from the overlay's last
		// position into its cell; resetParams runs when that animation ends.
		if (dragView != null) {
			LayoutParams param = dragView.getLayoutParams();
			dragView.getLocationInWindow(temp);
			windowManager.removeView(dragView);
			dragView = null;
		}
		currentMode = DragMode.idle;

		int[] Destpos = new int[2];
		int[] srcPos = new int[2];

		// Both positions come from inVisibleIndex, so the translation starts at the overlay's
		// offset from the cell and ends at offset 0, the item's laid-out cell.
		findPositionByIndex(Destpos, inVisibleIndex);
		findPositionByIndex(srcPos, inVisibleIndex);

		final int fromXDelta = srcPos[0];
		final int fromYDelta = srcPos[1];
		final int toXDelta = Destpos[0];
		final int toYDelta = Destpos[1];
		final View v = getViewByIndex(inVisibleIndex);

		if (windowParams != null) {
			Animation an = new TranslateAnimation(windowParams.x - fromXDelta, toXDelta - fromXDelta, windowParams.y - fromYDelta, toYDelta
					- fromYDelta);
			an.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// clearAnimation drops the fill-after transform before the item is shown in
					// its own layout position.
					v.clearAnimation();

					ItemInfo info = (ItemInfo) v.getTag();
					info.setIndex(inVisibleIndex);
					info.setTo(inVisibleIndex);
					v.setTag(info);

					v.setVisibility(View.VISIBLE);

					resetParams();

				}
			});
			an.setDuration(animationTime);
			an.setFillAfter(true);

			// Made visible before the animation starts, so the item appears at the overlay
			// position instead of popping into its cell.
			v.setVisibility(View.VISIBLE);
			v.startAnimation(an);
		}
	}

	/**
	 * 当index发生位移时调用
	 */
	public void moveFromPosToPos(int From_index, int dest_index) {
		if (From_index > dest_index) {
			// Going upward, each lookup of i + 1 reaches a view not yet renumbered; going downward
			// it would also find the view just moved to that index.
			for (int i = dest_index; i < From_index; i++) {
				int[] dest = new int[2];
				int[] src = new int[2];

				findPositionByIndex(dest, i);
				findPositionByIndex(src, i + 1);
				final View Desv = getViewByIndex(i + 1);
				final Animation movingAnimation = new TranslateAnimation(src[0] - dest[0], 0, src[1] - dest[1], 0);
				movingAnimation.setDuration(animationTime);
				// Fill-after holds the end transform until the listener clears it.
				movingAnimation.setFillAfter(true);

				movingAnimation.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						Desv.clearAnimation();
						requestLayout();
					}
				});
				Desv.startAnimation(movingAnimation);

				ItemInfo Destinfo = (ItemInfo) Desv.getTag();
				Destinfo.setIndex(i);
				Destinfo.setTo(i);
				Desv.setTag(Destinfo);
				requestLayout();

			}
		} else if (From_index < dest_index) {

			// Going downward for the same reason: each lookup of i - 1 reaches a view that has not
			// been moved yet.
			for (int i = dest_index; i > From_index; i--) {
				int[] dest = new int[2];
				int[] src = new int[2];

				final View Desv = getViewByIndex(i - 1);

				findPositionByIndex(dest, i);
				findPositionByIndex(src, i - 1);
				final Animation movingAnimation = new TranslateAnimation(src[0] - dest[0], 0, src[1] - dest[1], 0);
				movingAnimation.setDuration(animationTime);
				movingAnimation.setFillAfter(true);

				movingAnimation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						Desv.clearAnimation();
						requestLayout();
					}
				});
				Desv.startAnimation(movingAnimation);

				ItemInfo DestInfo = (ItemInfo) Desv.getTag();

				DestInfo.setIndex(i);
				DestInfo.setTo(i);
				Desv.setTag(DestInfo);
				requestLayout();

			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// In drag mode, children and interception are skipped, so the whole gesture drives onDrag
		// and stopDrag.
		if (currentMode == DragMode.drag) {
			onTouchEvent(ev);
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 每当有View增加时调用
	 */
	@Override
	public void addView(View child) {
		// Tags the child with the next index, so adapter order becomes grid order. The
		// two-argument overload adds no tag, so views added through it must already carry an
		// ItemInfo, since onLayout and getViewByIndex cast it.
		int count = getChildCount();
		ItemInfo info = new ItemInfo();
		info.setIndex(count);
		info.setTo(count);

		child.setTag(info);
		addView(child, count);
	}

	/**
	 * 每当有View增加时调用
	 */
	@Override
	public void addView(View child, int index) {
		super.addView(child, index);
		// rectList keeps insertion order and is searched by getViewByIndex; it stays null until
		// the first add.
		if (rectList == null) {
			rectList = new ArrayList<View>();
		}
		rectList.add(child);
		child.setOnLongClickListener(this);
		child.setOnClickListener(this);
	}

	/**
	 * 滚动过程中更新位置
	 */
	@Override
	public void computeScroll() {
		// While the Scroller runs, apply its current X and invalidate again, which leads to
		// another computeScroll on the next draw until the scroll ends.
		if (mScroller.computeScrollOffset()) {
			mScrollX = mScroller.getCurrX();
			scrollTo(mScrollX, 0);
			postInvalidate();
		}
	}

	public BaseAdapter getAdapter() {
		return mAdapter;
	}

	/**
	 * 获取屏幕的页数
	 */
	public int getTotalScreen() {
		// Ceiling division: 13 children with 2 columns and 3 rows give 12 / 6 + 1 = 3 screens, and
		// 12 children give 2.
		return (getChildCount() - 1) / (columnNumPerScreen * rowNumPerScreen) + 1;
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();

		// Once scrolling has begun, each further move is claimed without checking again.
		if ((action == MotionEvent.ACTION_MOVE) && (mTouchState != TOUCH_STATE_REST)) {
			return true;
		}

		final float x = ev.getX();

		switch (action) {

		case MotionEvent.ACTION_DOWN:
			mLastMotionX = x;
			// A down during a running scroll is intercepted at once, so the finger can stop it.
			mTouchState = mScroller.isFinished() ? TOUCH_STATE_REST : TOUCH_STATE_SCROLLING;
			break;

		case MotionEvent.ACTION_MOVE:
			final int xDiff = (int) Math.abs(x - mLastMotionX);
			boolean xMoved = xDiff > mTouchSlop;
			if (xMoved) {
				mTouchState = TOUCH_STATE_SCROLLING;
			}
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			mTouchState = TOUCH_STATE_REST;
			break;
		}

		// Returning true sends the rest of the gesture to onTouchEvent instead of the child.
		return mTouchState != TOUCH_STATE_REST;
	}

	/**
	 * 所有的View的位置都在这里确定的
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		// screenNum ends as one more than the screen of the last child visited.
		screenNum = 0;
		// A row count of 0 is filled in here from height and spacing, after onMeasure has let
		// the children take their own height.
		if (count > 0 && rowNumPerScreen == 0) {
			rowNumPerScreen = getMeasuredHeight() / (mChildViewSpace + getChildAt(0).getMeasuredHeight());
		}
		// While rowNumPerScreen is still 0 nothing is placed, since the division and modulo below
		// need a positive row count.
		for (int i = 0; i < count && rowNumPerScreen > 0; i++) {
			View rect = getChildAt(i);
			int index = ((ItemInfo) rect.getTag()).getIndex();

			int yIndex = index / columnNumPerScreen % rowNumPerScreen;

			screenNum = index / (columnNumPerScreen * rowNumPerScreen) + 1;
			int xIndex = index % columnNumPerScreen;

			if (rect.getVisibility() != View.GONE) {

				int Width = rect.getMeasuredWidth();
				int Height = rect.getMeasuredHeight();

				int nLeft = leftPadding + xIndex * (mChildViewSpace + Width);
				// Example with padding 50, cell width 200, spacing 40, 2 columns, 3 rows and a
				// 480-wide view: index 7 is screen 2, column 1, row 0, so left = 50 + 240 + 480 =
				// 770.
				nLeft += (screenNum - 1) * getMeasuredWidth();

				int nTop = topPadding + yIndex * (mChildViewSpace + Height);

				int nRight = nLeft + Width;
				int nBottom = nTop + Height;

				rect.layout(nLeft, nTop, nRight, nBottom);
			}
		}
	}

	@Override
	public boolean onLongClick(View v) {
		// Returns false, so the long click is not consumed.
		return false;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
			throw new IllegalStateException("error mode.");
		}
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			throw new IllegalStateException("error mode.");
		}
		final int count = getChildCount();
		int childMeasuredSpecHeight = 0;
		int childMeasuredSpecWidth = 0;
		for (int i = 0; i < count; i++) {

			LayoutParams rectParams = getChildAt(i).getLayoutParams();

			// The specs are built from the first pass and reused for all children.
			if (childMeasuredSpecWidth == 0) {
				// Each column gets an equal share of the width left after both side paddings and
				// the gaps: 480 wide, padding 50, spacing 40 and 2 columns give (480 - 100 - 40) /
				// 2 = 170 px. With no row count, the children get an UNSPECIFIED height and
				// mChildHeight is 0 until a later measure knows the rows.
				childMeasuredSpecWidth = MeasureSpec.makeMeasureSpec((width - leftPadding * 2 - mChildViewSpace * (columnNumPerScreen - 1))
						/ columnNumPerScreen,
						MeasureSpec.EXACTLY);
				childMeasuredSpecHeight = rowNumPerScreen > 0 ? MeasureSpec.makeMeasureSpec((height - topPadding * 2 - mChildViewSpace * (rowNumPerScreen - 1))
						/ rowNumPerScreen,
						MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

				mChildWidth = MeasureSpec.getSize(childMeasuredSpecWidth);
				mChildHeight = MeasureSpec.getSize(childMeasuredSpecHeight);
			}

			getChildAt(i).measure(childMeasuredSpecWidth, childMeasuredSpecHeight);

		}
		// Keeps the current screen in view after a size change: screen 2 of a 480-wide view
		// scrolls to 960.
		scrollTo(mCurrentScreen * width, 0);

	}

	/**
	 * 触屏事件
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);

		int action = event.getAction();
		float x = event.getX();

		switch (action) {

		case MotionEvent.ACTION_DOWN:
			if (!mScroller.isFinished()) {
				mScroller.abortAnimation();
			}
			mLastMotionX = x;
			break;

		case MotionEvent.ACTION_MOVE:

			// deltaX is positive when the finger moves left, which scrolls toward later screens.
			int deltaX = (int) (mLastMotionX - x);
			mLastMotionX = x;

			if (currentMode != DragMode.drag) {
				if (deltaX < 0) {
					if (mScrollX > 0) {
						// Clamped so the offset never goes below 0; the other branch stops it at
						// the start of the last screen, (screenNum - 1) * width.
						scrollBy(Math.max(-mScrollX, deltaX), 0);
					}
				} else if (deltaX > 0) {
					final int availableToScroll = (screenNum - 1) * getWidth() - mScrollX;
					if (availableToScroll > 0) {
						scrollBy(Math.min(availableToScroll, deltaX), 0);
					}
				}
			} else {
				onDrag((int) event.getX(), (int) event.getY());
			}
			break;

		case MotionEvent.ACTION_UP:

			if (currentMode == DragMode.drag) {
				stopDrag();
			} else {
				final VelocityTracker velocityTracker = mVelocityTracker;
				velocityTracker.computeCurrentVelocity(1000);
				int velocityX = (int) velocityTracker.getXVelocity();
				// A release more than a third of a width from the current screen's start, or a
				// fling faster than 700 px/s, moves one screen; positive velocity is a rightward
				// finger, which goes back. On a 480-wide view at screen 1, a release at offset 300
				// is 180 back, more than 160, so it snaps to screen 0.
				if ((mScrollX - mCurrentScreen * getMeasuredWidth() < -(getMeasuredWidth() / 3) || velocityX > SNAP_VELOCITY) && mCurrentScreen > 0) {
					snapToScreen(mCurrentScreen - 1);
				} else if ((mScrollX - mCurrentScreen * getMeasuredWidth() > (getMeasuredWidth() / 3) || velocityX < -SNAP_VELOCITY)
						&& mCurrentScreen < (screenNum - 1)) {
					snapToScreen(mCurrentScreen + 1);
				} else {
					snapToDestination();
				}
				// The tracker is recycled after each release so the next gesture starts with a new
				// one.
				if (mVelocityTracker != null) {
					mVelocityTracker.recycle();
					mVelocityTracker = null;
				}
			}
			mTouchState = TOUCH_STATE_REST;
			break;

		case MotionEvent.ACTION_CANCEL:
			Logger.d(LOG_TAG, "event : cancel");
			mTouchState = TOUCH_STATE_REST;
			snapToDestination();
			break;
		}
		// Re-reads the real offset so mScrollX matches what scrollBy applied.
		mScrollX = getScrollX();
		return true;
	}

	@Override
	public void removeView(View view) {
		// Later items are renumbered down by one so tag indexes stay contiguous; the removed
		// view's own tag is read, so it must carry an ItemInfo.
		if (rectList != null && rectList.remove(view)) {
			int removed = ((ItemInfo) view.getTag()).getIndex();
			for (View v : rectList) {
				ItemInfo info = (ItemInfo) v.getTag();
				if (info.getIndex() > removed) {
					info.setIndex(info.getIndex() - 1);
					info.setTo(info.getTo() - 1);
				}
			}
		}

		super.removeView(view);
	}

	/**
	 * Ends a drag; stopDrag calls this when the settle animation finishes.
	 */
	public void resetParams() {
		inVisibleIndex = INVALID_INDEX;
		currentMode = DragMode.idle;
		dragView = null;
	}

	public void setAdapter(BaseAdapter adapter) {
		mAdapter = adapter;

		if (mAdapter != null) {

			// Each adapter view is created without a convertView and appended after the existing
			// children.
			for (int i = 0; i < mAdapter.getCount(); i++) {

				View view = mAdapter.getView(i, null, HomePage.this);
				addView(view);

			}
		}
	}

	/**
	 * Used at the next measure and layout; this method does not request a layout itself.
	 */
	public void setChildMargins(int childMergin) {
		mChildViewSpace = childMergin;
	}

	public void setToScreen(int nCurrentScreen) {
		mCurrentScreen = nCurrentScreen;

		int index = mCurrentScreen * getWidth();
		// A zero-distance 10 ms scroll starting at the target offset, so the next computeScroll
		// jumps there without a visible slide.
		mScroller.startScroll(index, 0, 0, 0, 10);
		invalidate();
	}

	public void snapToScreen(int whichScreen) {

		mCurrentScreen = whichScreen;
		// The duration is twice the distance in ms: from offset 300 to screen 1 at width 480 is
		// 180 px over 360 ms. The listener is called as the scroll starts, before it has run.
		final int delta = mCurrentScreen * getWidth() - mScrollX;
		mScroller.startScroll(mScrollX, 0, delta, 0, Math.abs(delta) * 2);
		invalidate();
		if (mScrollListener != null) {
			mScrollListener.onScrollFinishied(screenNum, mCurrentScreen);
		}
	}

	/**
	 * 用来监听当前屏幕切换结束
	 */
	interface ScrollListener {
		/**
		 * Gets the screen count from the last layout and the index of the target screen.
		 */
		public void onScrollFinishied(int pageCount, int currentIndex);
	}
}
