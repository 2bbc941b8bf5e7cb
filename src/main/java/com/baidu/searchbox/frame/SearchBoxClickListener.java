/*
 * Forwards every click on the view it is attached to into the frame's popup menu, passing that
 * view along.
 */
package com.baidu.searchbox.frame;

import android.view.View;

public class SearchBoxClickListener implements View.OnClickListener {
    public final SearchFrameBase searchFrame;

    public SearchBoxClickListener(SearchFrameBase baseFrame) {
        searchFrame = baseFrame;
    }

    @Override
    public void onClick(View v) {
        searchFrame.showPopupMenu(v);
    }
}
