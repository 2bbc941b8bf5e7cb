/*
 * Records the finger's Y on ACTION_DOWN and, on each ACTION_MOVE, closes the input dialog once the
 * vertical distance from that point exceeds the dialog's touchSlop. It returns true for every
 * event, so the view's own touch handling is not called.
 */
package com.baidu.searchbox.sociality.bdcomment;

import android.view.MotionEvent;
import android.view.View;

public class ScrollTouchListener implements View.OnTouchListener {

    public final BDCommentInputDialog dialog;

    public ScrollTouchListener(BDCommentInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dialog.mYAtDown = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                dialog.mYAtUp = ev.getY();
                // Example: down at 100 and a move to 130 with touchSlop 24 gives 30 > 24, so the
                // dialog closes; a move to 120 does not.
                if (Math.abs(dialog.mYAtUp - dialog.mYAtDown) > dialog.touchSlop) {
                    dialog.closeDialog();
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return true;
    }
}
