/*
 * Provides a list view with a pull-down refresh header kept in a container that is added as the
 * first, non-selectable list header. The container is hidden by a negative top padding equal to
 * its measured height. Touch events drive a small state machine (DONE, PULL_To_REFRESH,
 * RELEASE_To_REFRESH, REFRESHING) that reveals the header as the finger drags. Each state change
 * updates either the built-in header widgets or the listener's custom header. A release past the
 * threshold enters REFRESHING and calls the listener; onRefreshComplete must then be called to
 * hide the header and re-enable pulling.
 */
package leju.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralsanex.common.R;
import com.ralsanex.common.util.Utils;

public class PushRefreshListView extends ListView implements
		AbsListView.OnScrollListener {
	private static final int RELEASE_To_REFRESH = 0;
	private static final int PULL_To_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int DONE = 3;
	private static final int LOADING = 4;
	/**
	 * Drag distance is divided by this, so the header moves one pixel per three pixels of finger
	 * travel.
	 */
	private static final int RATIO = 3;

	private LayoutInflater inflater;
	/**
	 * Set from onScroll; pulling starts only while the first visible item is at index 0, i.e. the
	 * list is at its top.
	 */
	private int firstItemIndex;
	private int state;
	/**
	 * True once a drag start point has been taken in startY for the current gesture; cleared on
	 * ACTION_UP.
	 */
	private boolean isRecored;
	/**
	 * Set on entering RELEASE_To_REFRESH so that a later drop back to PULL_To_REFRESH plays the
	 * reverse arrow animation.
	 */
	private boolean isBack;
	private int headContentWidth;
	/**
	 * Measured header height; it sets both the hidden padding and the release threshold, and stays
	 * 0 until a refresh view is added.
	 */
	private int headContentHeight;
	private int startY;
	private RotateAnimation animation;
	private RotateAnimation reverseAnimation;
	private boolean isRefreshable;
	private LinearLayout mRefreshViewContainer;
	private View mDefaultRefreshView;
	private View mCustomRefreshView;

	/**
	 * 默认刷新控件
	 */
	private ImageView arrowImageView;
	private ProgressBar progressBar;
	private TextView tipsTextview;
	private TextView lastUpdatedTextView;
	private OnRefreshListener refreshListener;
	/**
	 * Step counter that only feeds the log messages.
	 */
	int stepIndex = 1;

	public PushRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PushRefreshListView(Context context) {
		super(context, null);
		init(context);
	}

	/**
	 * Replaces any previous header content, measures the container to learn its height, then
	 * pushes it up by that height so it starts hidden. A null view is ignored and leaves
	 * isRefreshable unchanged.
	 */
	private void addRefreshViewToConstainer(View view) {
		if (view != null) {
			mRefreshViewContainer.removeAllViews();
			isRefreshable = true;
			mRefreshViewContainer.addView(view, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			measureView(mRefreshViewContainer);
			headContentHeight = mRefreshViewContainer.getMeasuredHeight();
			headContentWidth = mRefreshViewContainer.getMeasuredWidth();
			log("width:" + headContentWidth + " height:" + headContentHeight);
			mRefreshViewContainer.setPadding(0, -1 * headContentHeight, 0, 0);
			mRefreshViewContainer.invalidate();
		}

	}

	/**
	 * 当状态变化时的切换，刷新页面
	 */
	private void changeRefreshViewByState(int previousState, int afterState) {
		// Custom headers are only reported through the listener; the built-in widgets are updated
		// only when the default view is in use, so with neither view nothing changes visually.
		if (refreshListener != null && mCustomRefreshView != null) {
			refreshListener.onRefreshStateChange(mCustomRefreshView,
					previousState, afterState);
		}
		if (mDefaultRefreshView != null) {
			switch (afterState) {
			case RELEASE_To_REFRESH:
				arrowImageView.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				tipsTextview.setVisibility(View.VISIBLE);
				arrowImageView.clearAnimation();
				arrowImageView.startAnimation(animation);
				tipsTextview.setText("松手加载数据...");
				log("RELEASE_To_REFRESH 这是第  " + stepIndex++
						+ "步12请释放 刷新");
				break;
			case PULL_To_REFRESH:
				progressBar.setVisibility(View.GONE);
				tipsTextview.setVisibility(View.VISIBLE);
				arrowImageView.clearAnimation();
				arrowImageView.setVisibility(View.VISIBLE);
				// 是由RELEASE_To_REFRESH状态转变来的
				if (isBack) {
					isBack = false;
					arrowImageView.clearAnimation();
					arrowImageView.startAnimation(reverseAnimation);
				}
				tipsTextview.setText("下拉加载数据!");
				log("PULL_To_REFRESH 这是第  " + stepIndex++
						+ "步13  changeHeaderViewByState()");
				break;
			case REFRESHING:
				progressBar.setVisibility(View.VISIBLE);
				arrowImageView.clearAnimation();
				arrowImageView.setVisibility(View.GONE);
				tipsTextview.setText("ACME正努力工作，请稍等...");
				log("REFRESHING 这是第  " + stepIndex++ + "步正在加载中 ...REFRESHING");
				break;
			case DONE:
				progressBar.setVisibility(View.GONE);
				arrowImageView.clearAnimation();
				tipsTextview.setText("数据加载完毕! ");
				log("DONE 这是第  " + stepIndex++ + "步已经加载完毕- DONE ");
				break;
			}
		}
	}

	/**
	 * 初始化
	 */
	private void init(Context context) {
		mRefreshViewContainer = new LinearLayout(context);
		addHeaderView(mRefreshViewContainer, null, false);
		setOnScrollListener(this);
		state = DONE;
		isRefreshable = false;
	}

	private void log(String msg) {
		Utils.log(msg);
	}

	/**
	 * 测量刷新控件站空间大小
	 */
	private void measureView(View child) {
		// The container has no layout params before it is laid out, so match-parent width and
		// wrap-content height are assumed.
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// Width is measured against a zero parent spec; only the height result matters for hiding
		// the header.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0 + 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		// A fixed positive height is measured exactly; wrap or match heights are measured
		// unspecified so the content decides.
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	private void onRefresh() {
		if (refreshListener != null) {
			// 只负责 做数据获取，控件状态由 DONE REFRESHING 控制
			refreshListener.onRefreshing();
			log("onRefresh被调用，这是第  " + stepIndex++ + "步");
		}
	}

	/**
	 * 设置自定义刷新页面
	 */
	public void addCustomRefreshView(View view) {
		// Setting a custom view drops the default view so state changes go only to the listener;
		// passing null clears the custom view but installs nothing.
		mCustomRefreshView = view;
		if (mCustomRefreshView != null) {
			mDefaultRefreshView = null;
			addRefreshViewToConstainer(mCustomRefreshView);
		}
	}

	/**
	 * 执行刷新操作
	 */
	public void doRefresh() {
		// Can be called directly to start a refresh without a drag; it always reports
		// RELEASE_To_REFRESH as the previous state and fully reveals the header with zero padding.
		state = REFRESHING;
		log("ACTION_UP RELEASE_To_REFRESH changeHeaderViewByState() 这是第  "
				+ stepIndex++ + "步3");
		mRefreshViewContainer.setPadding(0, 0, 0, 0);
		changeRefreshViewByState(RELEASE_To_REFRESH, REFRESHING);
		onRefresh();
		log("ACTION_UP RELEASE_To_REFRESH changeHeaderViewByState() 这是第  "
				+ stepIndex++ + "步3");
	}

	/**
	 * 此方法一定要调用
	 */
	public void onRefreshComplete() {

		// Returning to DONE lets ACTION_MOVE handle pulls again, since REFRESHING blocks them.
		state = DONE;
		if (mDefaultRefreshView != null) {
		}
		mRefreshViewContainer.setPadding(0, -1 * headContentHeight, 0, 0);
		changeRefreshViewByState(REFRESHING, DONE);
		log("onRefreshComplete() 被调用。。。");
	}

	@Override
	public void onScroll(AbsListView arg0, int firstVisiableItem,
			int arg2, int arg3) {
		firstItemIndex = firstVisiableItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Without a listener or refresh view, touches go straight to the normal list handling.
		if (isRefreshable) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:

				// The start point is taken only when the list is already at its top.
				if (firstItemIndex == 0 && !isRecored) {
					isRecored = true;
					startY = (int) event.getY();
					log("ACTION_DOWN 这是第  " + stepIndex++ + "步1");
				}

				break;

			case MotionEvent.ACTION_UP:

				// A release while refreshing is ignored; PULL_To_REFRESH snaps the header back,
				// RELEASE_To_REFRESH starts a refresh.
				if (state != REFRESHING && state != LOADING) {
					if (state == DONE) {
						// 什么都不做
					}
					if (state == PULL_To_REFRESH) {
						state = DONE;
						log("ACTION_UP PULL_To_REFRESH and changeHeaderViewByState() 这是第  "
								+ stepIndex++ + "步前2");
						mRefreshViewContainer.setPadding(0, -1
								* headContentHeight, 0, 0);
						changeRefreshViewByState(PULL_To_REFRESH, DONE);
						log("ACTION_UP PULL_To_REFRESH and changeHeaderViewByState() 这是第  "
								+ stepIndex++ + "步后2");
					}

					if (state == RELEASE_To_REFRESH) {
						doRefresh();
					}
				}
				isRecored = false;
				isBack = false;
				break;
			case MotionEvent.ACTION_MOVE:
				int tempY = (int) event.getY();
				// Covers a drag that reaches the top of the list only after the finger went down.
				if (!isRecored && firstItemIndex == 0) {
					isRecored = true;
					startY = tempY;
					log("ACTION_MOVE 这是第  " + stepIndex++ + "步4");
				}
				// The state blocks below run in sequence, so a change made by one is handled by
				// the later ones in the same event, e.g. DONE becoming PULL_To_REFRESH gets its
				// padding set at once.
				if (state != REFRESHING && isRecored && state != LOADING) {
					if (state == RELEASE_To_REFRESH) {
						// Keeps the list pinned to its top while the header is dragged.
						setSelection(0);
						// With a 60-pixel header, dragging back to 150 pixels gives 150/3 = 50 <
						// 60, so the state falls back to PULL_To_REFRESH; moving above the start
						// point hides the header.
						if (((tempY - startY) / RATIO < headContentHeight)
								&& (tempY - startY) > 0) {
							state = PULL_To_REFRESH;
							changeRefreshViewByState(RELEASE_To_REFRESH,
									PULL_To_REFRESH);
							log("changeHeaderViewByState() 这是第  "
									+ stepIndex++ + "步5");
						} else if (tempY - startY <= 0) {
							state = DONE;
							mRefreshViewContainer.setPadding(0, -1
									* headContentHeight, 0, 0);
							changeRefreshViewByState(RELEASE_To_REFRESH, DONE);
							log("ACTION_MOVE RELEASE_To_REFRESH 2  changeHeaderViewByState 这是第  "
									+ stepIndex++ + "步6");
						}
					}
					if (state == PULL_To_REFRESH) {
						setSelection(0);
						// With a 60-pixel header, 180 pixels of drag gives 180/3 = 60, reaching
						// the release threshold.
						if ((tempY - startY) / RATIO >= headContentHeight) {
							state = RELEASE_To_REFRESH;
							isBack = true;
							log("changeHeaderViewByState 这是第  " + stepIndex++
									+ "步前7");
							changeRefreshViewByState(PULL_To_REFRESH,
									RELEASE_To_REFRESH);
							log("changeHeaderViewByState 这是第  " + stepIndex++
									+ "步后7");
						} else if (tempY - startY <= 0) {
							state = DONE;
							mRefreshViewContainer.setPadding(0, -1
									* headContentHeight, 0, 0);
							changeRefreshViewByState(PULL_To_REFRESH, DONE);
							log("ACTION_MOVE changeHeaderViewByState PULL_To_REFRESH 2 这是第  "
									+ stepIndex++ + "步8");
						}
					}
					if (state == DONE) {
						if (tempY - startY > 0) {
							state = PULL_To_REFRESH;
							log("ACTION_MOVE DONE changeHeaderViewByState 这是第  "
									+ stepIndex++ + "步前9");
							changeRefreshViewByState(DONE, PULL_To_REFRESH);
							log("ACTION_MOVE DONE changeHeaderViewByState 这是第  "
									+ stepIndex++ + "步后9");
						}
					}
					if (state == PULL_To_REFRESH) {
						// Padding follows the finger: with a 60-pixel header and a 90-pixel drag
						// it is -60 + 30 = -30, so half the header shows.
						mRefreshViewContainer.setPadding(0, -1
								* headContentHeight
								+ (tempY - startY) / RATIO, 0, 0);
						log(-1
								* headContentHeight
								+ (tempY - startY)
								/ RATIO
								+ "ACTION_MOVE PULL_To_REFRESH 3  这是第  "
								+ stepIndex++ + "步10");
					}
					if (state == RELEASE_To_REFRESH) {
						// Same padding formula as above, so the header can be pulled further down
						// past its own height.
						mRefreshViewContainer.setPadding(0, (tempY - startY)
								/ RATIO - headContentHeight, 0, 0);
						log("ACTION_MOVE PULL_To_REFRESH 4 这是第  " + stepIndex++
								+ "步11");
					}

				}

				break;

			}

		}
		// The base list still gets every event, so normal scrolling continues alongside the header
		// logic.
		return super.onTouchEvent(event);
	}

	public void setAdapter(BaseAdapter adapter) {
		super.setAdapter(adapter);
	}

	/**
	 * 设置默认刷新界面
	 */
	public void setDefaultRefreshView() {
		mCustomRefreshView = null;
		// Built-in header: an arrow that flips on reaching the release threshold, a progress bar
		// shown while refreshing, and a tips text.
		mDefaultRefreshView = View.inflate(getContext(),
				R.layout.list_view_header_refresh_layout, null);
		arrowImageView = (ImageView) mDefaultRefreshView
				.findViewById(R.id.head_arrowImageView);
		arrowImageView.setMinimumWidth(70);
		arrowImageView.setMinimumHeight(50);
		progressBar = (ProgressBar) mDefaultRefreshView
				.findViewById(R.id.head_progressBar);
		tipsTextview = (TextView) mDefaultRefreshView
				.findViewById(R.id.head_tipsTextView);
		lastUpdatedTextView = (TextView) mDefaultRefreshView
				.findViewById(R.id.head_lastUpdatedTextView);
		// Turns the arrow through 180 degrees about its centre in 250 ms; fill-after keeps it
		// flipped when finished.
		animation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(250);
		animation.setFillAfter(true);
		// Turns the arrow back to 0 in 200 ms when the drag drops below the threshold.
		reverseAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		reverseAnimation.setInterpolator(new LinearInterpolator());
		reverseAnimation.setDuration(200);
		reverseAnimation.setFillAfter(true);
		addRefreshViewToConstainer(mDefaultRefreshView);

	}

	/**
	 * 监听器
	 */
	public void setonRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
		// Enables pulling even if no refresh view was added, in which case the header height is 0.
		isRefreshable = true;
	}

	/**
	 * 刷新监听器
	 */
	public interface OnRefreshListener {
		/**
		 * 正在刷新了...
		 */
		public void onRefreshing();

		/**
		 * 当状态发生改变的时候..
		 */
		public void onRefreshStateChange(View headView, int previousState,
				int currentState);
	}

}
