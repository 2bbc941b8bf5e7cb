/*
 * Asks the state's creator for the title of its type pair and, when one is returned, posts a
 * TitleUiUpdateTask to the UI thread to show it.
 */
package com.baidu.searchbox.push.home;

import android.text.TextUtils;

import com.baidu.searchbox.util.Utility;

public class TitleUpdateTask implements Runnable {
    public final MessageAggregateState state;

    public TitleUpdateTask(MessageAggregateState state) {
        this.state = state;
    }

    @Override
    public void run() {
        // With no creator, or a null or empty title, nothing is posted and the current title
        // stays.
        if (MessageAggregateState.getCreator(state) != null) {
            String title = MessageAggregateState.getCreator(state).getTitle(MessageAggregateState.getMsgType(state), MessageAggregateState.getMsgClassType(state));
            if (!TextUtils.isEmpty(title)) {
                Utility.runOnUiThread(new TitleUiUpdateTask(this, title));
            }
        }
    }
}
