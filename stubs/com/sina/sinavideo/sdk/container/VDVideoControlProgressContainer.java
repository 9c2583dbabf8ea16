/* Stand-in for the Sina video SDK (com.sina.sinavideo), not served and not in the source: the layer showing the
 * position while the user seeks by a swipe over the player. Plain: with no player here nothing seeks, so it only
 * shows or hides when told. */
package com.sina.sinavideo.sdk.container;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.sina.sinavideo.sdk.widgets.VDBaseWidget;

public class VDVideoControlProgressContainer extends RelativeLayout implements VDBaseWidget {

    public VDVideoControlProgressContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onProgressVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void reset() {
    }

    @Override
    public void hide() {
    }
}
