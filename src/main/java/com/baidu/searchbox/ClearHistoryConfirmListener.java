package com.baidu.searchbox;

import android.content.DialogInterface;

import com.baidu.searchbox.search.SearchManager;
import com.baidu.searchbox.search.sug.SugPopupHelper;

/**
 * Confirms the privacy settings' "clear history": the search history is emptied here and, when
 * sync is on, on the server.
 */
public class ClearHistoryConfirmListener implements DialogInterface.OnClickListener {
    public final HistoryPrivacySettingsActivity.PrivacySettingsFragment fragment;

    public ClearHistoryConfirmListener(HistoryPrivacySettingsActivity.PrivacySettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SearchManager.clearAll();
        SugPopupHelper.clearSearchHistory(AppContextHolder.getAppContext());
    }
}
