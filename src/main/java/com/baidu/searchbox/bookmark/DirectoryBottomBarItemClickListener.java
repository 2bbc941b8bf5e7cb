package com.baidu.searchbox.bookmark;

import android.view.View;

import com.baidu.browser.bottombar.BottomBarClickListener;
import com.baidu.browser.bottombar.BottomBarInfo;

/** The folder screen's bottom bar: back (item 1) closes it; other items are not handled. */
public class DirectoryBottomBarItemClickListener implements BottomBarClickListener {
    public final BookmarkDirectoryActivity activity;

    public DirectoryBottomBarItemClickListener(BookmarkDirectoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemClick(View view, BottomBarInfo bottomBarInfo) {
        if (bottomBarInfo.getItemId() == 1) {
            activity.finish();
            return true;
        }
        return false;
    }
}
