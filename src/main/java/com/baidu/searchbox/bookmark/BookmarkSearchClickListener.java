/*
 * Opens the bookmark history search screen when the search icon is tapped, tagging the intent with
 * the caller name, registering slide transitions for the next screen change, and reporting the tap
 * as a page event.
 */
package com.baidu.searchbox.bookmark;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.bookmark.search.BookmarkHistorySearchActivity;
import com.baidu.searchbox.util.Utility;

/**
 * 搜索图标跳转到收藏历史搜索页。
 */
public class BookmarkSearchClickListener implements View.OnClickListener {

    public final BookmarkActivity mActivity;

    public BookmarkSearchClickListener(BookmarkActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(mActivity, BookmarkHistorySearchActivity.class);
        intent.putExtra("TAG", "BookmarkActivity");
        Utility.startActivitySafely(mActivity, intent);
        // Enter and exit slides are stored on BaseActivity right after the start request rather
        // than applied to this activity.
        BaseActivity.setNextPendingTransition(
                R.anim.slide_in_from_right,
                R.anim.slide_out_to_left,
                R.anim.slide_in_from_left,
                R.anim.slide_out_to_right);
        // Sent as page "searchEntryClk", from "FavtabClk" under event 427.
        BookmarkStatistics.reportPageEvent("searchEntryClk", "FavtabClk");
    }
}
