/*
 * Runnable that reports a failed clear-all of search history: it logs a statistics event and shows
 * an error toast. ClearHistoryResponseHandler posts it to the UI thread through
 * Utility.runOnUiThread.
 */
package com.baidu.searchbox.search;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.clickrank.StatisticsHelper;

public class ClearHistoryErrorTask implements Runnable {
    public final ClearHistoryResponseHandler owner;

    public ClearHistoryErrorTask(ClearHistoryResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        StatisticsHelper.onEvent(AppContextHolder.getAppContext(),"010709");
        ToastBuilder.makeText(AppContextHolder.getAppContext(),
                AppContextHolder.getAppContext().getText(R.string.history_all_deleter_error_tip)).show();
    }
}
