/*
 * Tap listener for ZoomGestureHelper. Confirmed single taps are forwarded to the helper's
 * ReaderGestureCallback. Double taps toggle between scale 1 and 2 with a 200 ms ZoomAnimator and
 * then notify the callback.
 */
package com.baidu.searchbox.comic.reader;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener{

    public final ZoomGestureHelper helper;

    public ZoomGestureListener(ZoomGestureHelper helper){
        super();
        this.helper = helper;
    }


    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return helper.getGestureListener() != null && helper.getGestureListener().onSingleTapUp(e);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Double taps during a running animation are consumed but otherwise ignored.
        if (!helper.isAnimating()) {
            helper.setAnimating(true);
            helper.setAnimDuration(200 );

            // Below 2, the zoom targets the tapped point and always animates from 1. A pinch-left
            // scale such as 1.5 therefore drops to about 1 on the first frame.
            if (helper.getScale() < 2f) {
                helper.setFocalX(e.getX());
                helper.setFocalY(e.getY());

                helper.getView().postOnAnimation(helper.new ZoomAnimator(true, 1.f, 2.f));

                helper.reportEvent("doubleclick");

            } else {
                // At 2 or more, the previous focal point is kept, so the zoom-out shrinks about
                // the last pivot.
                helper.getView().postOnAnimation(helper.new ZoomAnimator(false, 2.f, 1.f));
                helper.reportEvent("doubleclick");
            }

            if (helper.getGestureListener() != null) {
                helper.getGestureListener().onDoubleTap(e);
            }
        }

        return true;
    }
}
