/**
 * Stand-in for the zoom listener of the maker's Fresco photo view library (not served by any
 * registry): told after each zoom step of a PhotoDraweeView.
 */
package com.baidu.fresco.photo;

public interface OnScaleChangeListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
