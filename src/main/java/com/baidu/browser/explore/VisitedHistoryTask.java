/*
 * A Runnable that saves one visited site to VisitedSiteControl when it runs, unless the site is a
 * redirect that should be skipped.
 */
package com.baidu.browser.explore;

import android.content.Context;

import com.baidu.android.common.logging.Log;
import com.baidu.browser.BrowserUtils;
import com.baidu.searchbox.database.VisitedSiteControl;
import com.baidu.searchbox.ng.browser.explore.model.VisitedSiteItem;
import com.baidu.searchbox.util.Utility;

 public class VisitedHistoryTask implements Runnable {

    public final BdExploreView.BdExploreViewClient visitedClient;
    public final VisitedSiteItem historyItem;
    public final Context appContext;

    public VisitedHistoryTask(BdExploreView.BdExploreViewClient bdExploreViewClient, VisitedSiteItem visitedItem, Context context) {
        this.visitedClient = bdExploreViewClient;
        this.historyItem = visitedItem;
        this.appContext = context;
    }

    @Override
    public void run() {
        if (BdExploreView.DEBUG) {
            Log.i("BdExploreView", "webviewclient::doUpdateVisitedHistory run ");
        }

        // A site is skipped only when redirect URL handling is enabled and the item's URL is a
        // redirect. When the feature is off, every URL is stored, so a redirect URL with the
        // feature disabled is still saved.
        if (!BrowserUtils.isRedirectUrlEnabled() || !Utility.isRedirectUrl(
                historyItem.getUrl())) {
            VisitedSiteControl.getInstance(appContext).addVisitedSite(historyItem);
        }
    }
}
