/*
 * Relays a login result to the history page: on status 0 it opens the full history page through
 * the page view held by the given MoreHistoryClickListener.
 */
package com.baidu.searchbox.frame.widget;

import com.baidu.android.app.account.BoxAccountManager;

class HistoryLoginResultListener implements BoxAccountManager.OnLoginResultListener{

    final MoreHistoryClickListener clickListener;

    HistoryLoginResultListener(MoreHistoryClickListener viewRef) {
        clickListener = viewRef;
    }

    @Override
    public void onResult(int status) {
        if (status == 0) {
            clickListener.historyPageView.openMoreHistory();
        }
    }
}
