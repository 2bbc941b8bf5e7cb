package com.baidu.searchbox;

import com.baidu.searchbox.database.PrivateModeControl;

import rx.functions.Action1;

/**
 * Tells the history record settings whether the search history switch reached the server; the
 * switch then shows the stored state again.
 */
public class HistoryRecordSyncResultListener implements Action1<PrivateModeControl.PrivateModeResult> {
    public final HistoryRecordSettingActivity activity;

    public HistoryRecordSyncResultListener(HistoryRecordSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(PrivateModeControl.PrivateModeResult result) {
        HistoryRecordSettingActivity.HistoryRecordPreferenceFragment fragment = activity.preferenceFragment;
        if (fragment != null && fragment.getActivity() != null) {
            fragment.onSearchHistorySyncResult(result != null && result.success);
        }
    }
}
