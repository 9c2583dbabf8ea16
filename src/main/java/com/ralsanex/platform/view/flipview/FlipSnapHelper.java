/*
 * Adds nothing to PagerSnapHelper, which settles each scroll on one item.
 */
package com.ralsanex.platform.view.flipview;

import androidx.recyclerview.widget.PagerSnapHelper;

public class FlipSnapHelper extends PagerSnapHelper {
}
