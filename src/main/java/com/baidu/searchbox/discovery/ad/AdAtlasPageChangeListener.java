/*
 * Pager listener for AdAtlasActivity. It forwards each page selection to the activity's static
 * onPageSelectedStatic. When scrolling settles on a different page, it restores the page left
 * behind to its default zoom and scroll. lastPage is the only state it keeps; it starts at 0 and
 * is updated only in that settling branch, so it tracks the last page that was settled on rather
 * than every selection.
 */
package com.baidu.searchbox.discovery.ad;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.baidu.searchbox.discovery.picture.widget.HorizontalScrollViewEx;
import com.baidu.searchbox.discovery.picture.widget.PictureBrowseView;
import com.baidu.titan.runtime.Interceptable;

public class AdAtlasPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public static Interceptable $ic;
    public final AdAtlasActivity activity;
    public int lastPage = 0;

    public AdAtlasPageChangeListener(AdAtlasActivity activity) {
        this.activity = activity;
    }

    @Override // android.support.v4.view.ViewPager.SimpleOnPageChangeListener, android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int state) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(47189, this, state) != null) {
            return;
        }
        // On settling to another page, reset the previously shown page.
        if (2 == state && this.lastPage != AdAtlasActivity.getViewPager(this.activity).getCurrentItem()) {
            // State 2 is ViewPager's SCROLL_STATE_SETTLING. The cached view for the old page may
            // be null or of another type, and the instanceof checks reject both. A view matching
            // both types gets both resets.
            View cachedView = AdAtlasActivity.getPagerAdapter(this.activity).getCachedView(this.lastPage);
            if (cachedView instanceof PictureBrowseView) {
                ((PictureBrowseView) cachedView).setScale(1.0f);
            }
            if (cachedView instanceof HorizontalScrollViewEx) {
                // Scrolling back to the origin means a revisited page starts at its left edge
                // instead of where the user left it.
                cachedView.scrollTo(0, 0);
            }
            // This is recorded only after a settle to a different page, so repeated settles on the
            // same page skip the reset entirely.
            this.lastPage = AdAtlasActivity.getViewPager(this.activity).getCurrentItem();
        }
    }

    @Override // android.support.v4.view.ViewPager.SimpleOnPageChangeListener, android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageSelected(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(47190, this, position) != null) {
            return;
        }
        // The activity decides what a selection means; the listener only passes the new position
        // through.
        AdAtlasActivity.onPageSelectedStatic(this.activity, position);
    }
}
