package com.baidu.searchbox.frame;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the content below the search box hides the keyboard; the touch goes on to the views.
 */
class ContentTouchListener implements View.OnTouchListener {
    final SearchFrame searchFrame;

    ContentTouchListener(SearchFrame searchFrame) {
        this.searchFrame = searchFrame;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            searchFrame.hideInput();
        }
        return false;
    }
}
