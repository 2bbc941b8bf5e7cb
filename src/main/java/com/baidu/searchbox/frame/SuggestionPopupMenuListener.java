/*
 * Click listener that passes each clicked view to showPopupMenu on the search frame given at
 * construction.
 */
package com.baidu.searchbox.frame;

import android.view.View;

public class SuggestionPopupMenuListener implements View.OnClickListener {
    public final SearchFrameBase searchFrame;

    public SuggestionPopupMenuListener(SearchFrameBase baseFrame) {
        searchFrame = baseFrame;
    }

    @Override
    public void onClick(View v) {
        searchFrame.showPopupMenu(v);
    }
}
