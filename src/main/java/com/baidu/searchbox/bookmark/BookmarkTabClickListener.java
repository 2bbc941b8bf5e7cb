/*
 * Forwards a click to the activity's add-folder action only while the tab host shows its first
 * page; on other pages the click does nothing.
 */
package com.baidu.searchbox.bookmark;

import android.view.View;

/**
 * 收藏页面第一个 Tab 下的点击事件
 */
public class BookmarkTabClickListener implements View.OnClickListener {

    public final BookmarkActivity mActivity;

    public BookmarkTabClickListener(BookmarkActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (mActivity.tabHost.getCurrentItem() == 0) {
            mActivity.onAddDirClicked();
        }
    }

}
