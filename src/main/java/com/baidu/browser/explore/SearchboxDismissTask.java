/*
 * A Runnable that dismisses the search bubble through the SearchBubbleController singleton each
 * time it runs.
 */
package com.baidu.browser.explore;

import com.baidu.searchbox.searchbubble.SearchBubbleController;

public class SearchboxDismissTask implements Runnable {
    public final BdExploreView.BdExploreChromeClient chromeClient;

    public SearchboxDismissTask(BdExploreView.BdExploreChromeClient bdExploreChromeClient) {
        this.chromeClient = bdExploreChromeClient;
    }

    @Override
    public void run() {
        SearchBubbleController.getInstance().dismissBubble();
    }
}
