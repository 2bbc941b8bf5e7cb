/*
 * Passes each click on to the hyperlink listener that the owning FeedFullScreenNoDataView returns,
 * and does nothing while that returns null.
 */
package com.baidu.searchbox.feed.widget.feedflow;

import android.view.View;

public class HyperLinkClickListener implements View.OnClickListener {

    public final FeedFullScreenNoDataView owner;

    public HyperLinkClickListener(FeedFullScreenNoDataView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The listener is fetched again on each click, so a listener set on the owner after
        // construction still gets the click.
        if (FeedFullScreenNoDataView.getHyperLinkListener(owner) != null) {
            FeedFullScreenNoDataView.getHyperLinkListener(owner).onClick(view);
        }
    }
}
