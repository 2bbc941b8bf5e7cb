/*
 * Sets touchConsumed on the touched FeedDescView when a link span inside it is touched; touches
 * that hit no span are ignored.
 */
package com.baidu.searchbox.feed.template;

import android.view.MotionEvent;
import android.widget.TextView;

import com.baidu.searchbox.feed.widget2.TextLinkMovement;

/**
 * desc触摸处理
 */
public class DescTouchListener implements TextLinkMovement.OnLinkTouchListener {
    public final FeedDescView descView;

    public DescTouchListener(FeedDescView descView) {
        this.descView = descView;
    }

    @Override
    public void onSpanTouched(TextView textView, MotionEvent event) {
        // Checks and flags the TextView passed in, not the stored descView.
        if (textView instanceof FeedDescView) {
            ((FeedDescView) textView).touchConsumed = true;
        }
    }

    @Override
    public void onNoSpanTouched(TextView textView, MotionEvent event) {
    }
}
