package com.baidu.searchbox.account.friendselect;

import android.view.View;

/**
 * Retry button handler: it shows the loading spinner, hides the settings prompt, and starts the
 * load again.
 */
public class RetryClickListener implements View.OnClickListener {

    public final DataListView listView;

    public RetryClickListener(DataListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View view) {
        listView.mLoadingContainer.setVisibility(View.VISIBLE);
        listView.mProgressBar.setVisibility(View.VISIBLE);
        listView.mSettingsView.setVisibility(View.GONE);
        // The views are switched before loadData so the spinner is visible while the request runs.
        listView.loadData();
    }
}
