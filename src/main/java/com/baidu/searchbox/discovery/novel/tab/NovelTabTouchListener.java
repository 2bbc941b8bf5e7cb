/*
 * Touch listener for the sort tab's web view that keeps a tab reference but always returns false,
 * leaving touch handling to the view.
 */
package com.baidu.searchbox.discovery.novel.tab;

import android.view.MotionEvent;
import android.view.View;

public class NovelTabTouchListener implements View.OnTouchListener {

    public final NovelSortTab tab;

    public NovelTabTouchListener(final NovelSortTab tab) {
        this.tab = tab;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
