/* Stand-in for the Sina video SDK (com.sina.sinavideo), not served and not in the source: a widget of the player's
 * layers; reset registers it with the controller, hide lets go. */
package com.sina.sinavideo.sdk.widgets;

public interface VDBaseWidget {
    void reset();

    void hide();
}
