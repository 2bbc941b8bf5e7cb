/*
 * One-shot attach listener: when the view it is registered on attaches to a window, it has the
 * header post its show step, then removes itself from the header's skinEnterText so later attaches
 * of that view do not trigger it again.
 */
package com.baidu.searchbox.home;

import android.view.View;

public class HeaderAttachStateListener implements View.OnAttachStateChangeListener {
    public final HomeHeaderLayout header;

    public HeaderAttachStateListener(HomeHeaderLayout header) {
        this.header = header;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        this.header.postShow();
        this.header.skinEnterText.removeOnAttachStateChangeListener(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
