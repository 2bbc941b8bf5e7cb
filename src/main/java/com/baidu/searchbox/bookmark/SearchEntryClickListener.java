/*
 * Opens the bookmark and history search screen from the history page. It passes the current tab
 * under "key_tab_selected" and "HistoryActivity" under "TAG", sets slide transitions, and reports
 * a "searchEntryClk" page event.
 */
package com.baidu.searchbox.bookmark;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.bookmark.search.BookmarkHistorySearchActivity;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.Interceptable;

public class SearchEntryClickListener implements View.OnClickListener {
    public static Interceptable $ic;

    public final HistoryActivity activity;

    public SearchEntryClickListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(41503, this, v) != null) {
            return;
        }
        Intent intent = new Intent(this.activity, BookmarkHistorySearchActivity.class);
        intent.putExtra("key_tab_selected", HistoryActivity.getCurrentTab(this.activity));
        intent.putExtra("TAG", "HistoryActivity");
        Utility.startActivitySafely(this.activity, intent);
        // Registers the four slide animations right after the start call, so they apply to this
        // screen change.
        BaseActivity.setNextPendingTransition(R.anim.slide_in_from_right,
                R.anim.slide_out_to_left,
                R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        BookmarkStatistics.reportPageEvent("searchEntryClk", "HistabClk");
    }
}
