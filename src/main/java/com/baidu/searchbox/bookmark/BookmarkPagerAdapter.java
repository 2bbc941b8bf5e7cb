/*
 * Supplies the pages of the bookmark screen's tab pager from the owning BookmarkActivity. The page
 * count follows the activity's tab host, but only position 0 yields a fragment, and every other
 * position returns null. That fragment is built once, given the activity's bundle plus the
 * activity as listener and menu handler, and cached in the activity's field so later calls reuse
 * it.
 */
package com.baidu.searchbox.bookmark;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.baidu.searchbox.bookmark.favor.BookmarkFragment;

/**
 * 收藏页面的 Tab 适配器
 */
public class BookmarkPagerAdapter extends FragmentPagerAdapter {
    public final BookmarkActivity mActivity;

    public BookmarkPagerAdapter(BookmarkActivity context, FragmentManager fm) {
        super(fm);
        mActivity = context;
    }

    @Override
    public int getCount() {
        return mActivity.tabHost.getTabCount();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                // A fragment already stored on the activity is returned as is, so its arguments
                // and callbacks are set only on first creation.
                if (mActivity.fragment == null) {
                    mActivity.fragment = BookmarkFragment.newInstance();
                    mActivity.fragment.setArguments(
                            mActivity.getBundle());
                    mActivity.fragment.setListener(mActivity);
                    mActivity.fragment.setMenuHandler(mActivity);
                }
                fragment = mActivity.fragment;
                break;
        }
        return fragment;
    }
}
