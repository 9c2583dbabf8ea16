/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), not served: what the layout offers its header and footer. */
package com.scwang.smartrefresh.layout.api;

import android.animation.ValueAnimator;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Unlike the library's RefreshKernel, this stub declares no getRefreshContent.
 */
public interface RefreshKernel {

    RefreshLayout getRefreshLayout();

    RefreshKernel setState(RefreshState state);

    RefreshKernel startTwoLevel(boolean open);

    RefreshKernel finishTwoLevel();

    RefreshKernel moveSpinner(int spinner, boolean isDragging);

    ValueAnimator animSpinner(int endSpinner);

    RefreshKernel requestDrawBackgroundFor(RefreshInternal internal, int backgroundColor);

    RefreshKernel requestNeedTouchEventFor(RefreshInternal internal, boolean request);

    RefreshKernel requestDefaultTranslationContentFor(RefreshInternal internal, boolean translation);

    RefreshKernel requestRemeasureHeightFor(RefreshInternal internal);

    RefreshKernel requestFloorDuration(int duration);
}
