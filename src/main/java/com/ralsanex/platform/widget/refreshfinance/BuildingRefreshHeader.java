/*
 * A SmartRefreshLayout header that inflates a label and an arrow into itself. It swaps between a
 * pull prompt and a release prompt as the drag state changes, turning the arrow to 0 or 180
 * degrees. Prompt texts and arrow visibility can be set from outside. On finish the label is
 * cleared before the base class supplies the finish result.
 */
package com.ralsanex.platform.widget.refreshfinance;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class BuildingRefreshHeader extends InternalAbstract implements RefreshInternal, RefreshHeader {

  private TextView textView;
  private ImageView arrowView;

  /**
   * These are the default prompts. The setters replace them, and a new text shows at the next
   * state change, because onStateChanged reads these fields then.
   */
  private String pullText = "查看更多";
  private String releaseText = "释放查看";

  public BuildingRefreshHeader(Context context) {
    this(context, null);
  }

  public BuildingRefreshHeader(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BuildingRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater inflater = LayoutInflater.from(context);
    // Inflating with this view as root attaches the layout to the header, so rootView is the
    // header itself and the lookups below search its new children.
    View rootView = inflater.inflate(R.layout.item_loh_building, this);
    textView = (TextView) rootView.findViewById(R.id.tv);
    arrowView = (ImageView) rootView.findViewById(R.id.iv_arrow);
  }

  @Override
  public int onFinish(RefreshLayout refreshLayout, boolean success) {
    // The prompt is blanked so no text shows while the header closes. The return value comes
    // unchanged from the base class.
    textView.setText("");
    return super.onFinish(refreshLayout, success);
  }

  @Override
  public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    // Any other state, such as Refreshing, leaves the text and the arrow as they were.
    switch (newState) {
      case None:
      case PullDownToRefresh: {
        textView.setText(pullText);
        // The rotation animates from the current angle, so dragging back below the release
        // threshold swings the arrow back to 0.
        ViewPropertyAnimator animator = arrowView.animate();
        animator.rotation(0f);
        break;
      }
      case ReleaseToRefresh: {
        textView.setText(releaseText);
        ViewPropertyAnimator animator = arrowView.animate();
        animator.rotation(180f);
        break;
      }
      default:
    }
  }

  @Override
  public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    super.onReleased(refreshLayout, height, maxDragHeight);
  }

  public void setArrowVisibility(int visibility) {
    arrowView.setVisibility(visibility);
  }

  public void setPullText(String pullText) {
    this.pullText = pullText;
  }

  public void setReleaseText(String releaseText) {
    this.releaseText = releaseText;
  }

}
