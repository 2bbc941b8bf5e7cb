/*
 * Handles clicks on the network-error card's reload button. When a network connection is reported,
 * it asks the shared FeedTTSDispatcher to play in order; otherwise the click does nothing.
 */
package com.baidu.searchbox.echoshow.card;

import android.view.View;

import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.feed.tts.ui.FeedTTSDispatcher;

public class ReloadClickListener implements View.OnClickListener {

    public final NetErrorCardView cardView;

    public ReloadClickListener(NetErrorCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isNetworkConnected(NetErrorCardView.getHostContext(cardView))) {
            FeedTTSDispatcher.getInstance().playInOrder();
        }
    }
}
