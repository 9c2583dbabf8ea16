/* Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview), not served: told when a pinch changes the zoom,
   with the step's scale factor and its focus point in view coordinates. */
package com.github.chrisbanes.photoview;

public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
