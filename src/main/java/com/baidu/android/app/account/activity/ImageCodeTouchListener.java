/*
 * Runs the activity's handleInputTouch for every motion event on the attached view, not just the
 * first touch.
 */
package com.baidu.android.app.account.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * The touch listener of the image code activity.
 *
 */
public class ImageCodeTouchListener implements View.OnTouchListener {

    public final ImageCodeVerifyActivity activity;

    public ImageCodeTouchListener(ImageCodeVerifyActivity activity) {
        this.activity = activity;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageCodeVerifyActivity.handleInputTouch(activity);
        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // afterwards.
        return false;
    }
}
