/**
 * Stand-in for the tap listener of the maker's Fresco photo view library (not served by any
 * registry): told of a single tap on a PhotoDraweeView, at view coordinates.
 */
package com.baidu.fresco.photo;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
