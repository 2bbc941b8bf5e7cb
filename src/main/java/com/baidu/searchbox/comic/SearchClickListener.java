/*
 * Opens search on the home activity, then reports a "search" click.
 */
package com.baidu.searchbox.comic;

import android.view.View;

public class SearchClickListener implements View.OnClickListener {
    public final ComicHomeActivity homeActivity;

    public SearchClickListener(ComicHomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(View v) {
        ComicHomeActivity.invokeOpenSearch(homeActivity);
        ComicHomeActivity.invokeReportClick(homeActivity, "search");
    }
}
