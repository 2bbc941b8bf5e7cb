package com.baidu.searchbox.frame.widget;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.SearchBoxSettingsActivity;

/**
 * The settings entry of the history page's more popup: closes the popup and opens the search box
 * settings.
 */
class MoreSettingsClickListener implements View.OnClickListener {
    final HistoryPageView historyPageView;

    MoreSettingsClickListener(HistoryPageView historyPageView) {
        this.historyPageView = historyPageView;
    }

    @Override
    public void onClick(View v) {
        if (historyPageView.moreSettingsPopup != null) {
            historyPageView.moreSettingsPopup.dismiss();
        }
        Intent intent = new Intent(v.getContext(), SearchBoxSettingsActivity.class);
        intent.putExtra("key_hidden_animation", true);
        historyPageView.activity.startActivity(intent);
    }
}
