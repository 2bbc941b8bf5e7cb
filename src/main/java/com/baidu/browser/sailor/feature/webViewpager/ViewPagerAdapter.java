/*
 * PagerAdapter that serves the SnapshotPage views held in a PageList, using each page view itself
 * as the pager's key object. The count is the list size, or 0 when there is no list.
 */
package com.baidu.browser.sailor.feature.webViewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.browser.core.util.BdLog;

public class ViewPagerAdapter extends PagerAdapter {

    public PageList pageList;

    public ViewPagerAdapter(PageList aList) {
        pageList = aList;
    }

    @Override
    public int getCount() {
        return (pageList != null) ? pageList.getPageCount() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BdLog.d("instantiateItem position = " + position + "count = " + getCount());
        SnapshotPage page = null;
        // A position outside the list returns null, and no view is added.
        if (pageList != null && position < pageList.getPageCount() && position >= 0) {
            page = pageList.getPage(position);
            if (page != null) {
                // A page already in this container is removed first, because addView throws for a
                // child that already has a parent; adding it again puts it last with full-size
                // params.
                if (container.indexOfChild(page) != -1) {
                    container.removeView(page);
                }
                container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        BdLog.d("destroyItem position = " + position);
        // object is the page that instantiateItem returned; it leaves the container but stays in
        // the PageList for reuse.
        container.removeView((View)object);
    }
}
