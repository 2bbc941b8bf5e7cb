/*
 * Backs a ViewPager with views built ahead of time, one per PlaybackItem. Each page is the item's
 * own mView. It is added to the container on instantiate and removed on destroy. Because that view
 * is also returned as the page key, isViewFromObject is a plain identity check.
 */
package com.baidu.searchbox.liveshow.presenter.chat;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class MessagePagerAdapter extends PagerAdapter {
    /**
     * Held by reference, so getCount tracks the list's current size.
     */
    public List<PlaybackItem> items;

    public MessagePagerAdapter(List<PlaybackItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    /**
     * Returns null for a null entry; an index outside the list throws from List.get.
     */
    public View getView(int position) {
        PlaybackItem item = this.items.get(position);
        if (item != null) {
            return item.mView;
        }
        return null;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.items.get(position).mTitle;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View childView = getView(position);
        container.addView(childView);
        // The view itself is the key object the pager later passes to isViewFromObject and
        // destroyItem.
        return childView;
    }
}
