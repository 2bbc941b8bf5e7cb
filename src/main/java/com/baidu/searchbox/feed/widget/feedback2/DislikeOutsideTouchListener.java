/*
 * Touch handler installed on the dislike popup's root layout; it delegates to isOutsideTouch,
 * whose return value tells the framework whether the touch was consumed.
 */
package com.baidu.searchbox.feed.widget.feedback2;

import android.view.MotionEvent;
import android.view.View;

public class DislikeOutsideTouchListener implements View.OnTouchListener {
    private final DislikePopupView dislikeView;

    public DislikeOutsideTouchListener(DislikePopupView dislikeView) {
        this.dislikeView = dislikeView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return dislikeView.isOutsideTouch(v, event);
    }
}
