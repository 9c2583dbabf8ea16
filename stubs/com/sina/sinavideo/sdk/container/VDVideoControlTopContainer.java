/* Stand-in for the Sina video SDK (com.sina.sinavideo), not served and not in the source: the player's top bar
 * (a layout of the app's widgets): shown on the controller's show, hidden after the delay it is told. */
package com.sina.sinavideo.sdk.container;

import android.content.Context;
import android.util.AttributeSet;

public class VDVideoControlTopContainer extends ControllerBarContainer {

    public VDVideoControlTopContainer(Context context) {
        super(context);
    }

    public VDVideoControlTopContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showTopControllerBar() {
        removeCallback();
        setVisibility(VISIBLE);
    }

    public void hideTopControllerBar() {
        removeCallback();
        setVisibility(GONE);
    }
}
