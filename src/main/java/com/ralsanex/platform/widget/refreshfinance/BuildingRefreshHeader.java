package com.ralsanex.platform.widget.refreshfinance;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.scwang.smartrefresh.layout.a.g_2;
import com.scwang.smartrefresh.layout.a.h_2;
import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.b.b_2;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class BuildingRefreshHeader extends InternalAbstract implements h_2, g_2 {

  private TextView textView;
  private ImageView arrowView;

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
    View rootView = inflater.inflate(R.layout.item_loh_building, this);
    textView = (TextView) rootView.findViewById(R.id.tv);
    arrowView = (ImageView) rootView.findViewById(R.id.iv_arrow);
  }

  @Override
  public int c(j_2 refreshLayout, boolean success) {
    textView.setText("");
    return super.c(refreshLayout, success);
  }

  @Override
  public void e(j_2 refreshLayout, b_2 oldState, b_2 newState) {
    switch (newState) {
      case None:
      case PullDownToRefresh: {
        textView.setText(pullText);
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
  public void h(j_2 refreshLayout, int height, int maxDragHeight) {
    super.h(refreshLayout, height, maxDragHeight);
  }

  public void setArrowVisibility(int visibility) {
    arrowView.setVisibility(visibility);
  }

  /**
   * Takes effect on the next state change; the label already shown is not updated.
   */
  public void setPullText(String pullText) {
    this.pullText = pullText;
  }

  /**
   * Takes effect on the next state change; the label already shown is not updated.
   */
  public void setReleaseText(String releaseText) {
    this.releaseText = releaseText;
  }

}
