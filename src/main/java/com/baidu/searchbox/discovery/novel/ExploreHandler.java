/*
 * Routes each message to a static NovelExploreActivity callback chosen by its what code. Codes 1
 * to 9 each map to one callback, and only codes 2, 4, 6 and 8 pass the message's Bundle along. The
 * no-argument Handler constructor binds this handler to the Looper of the thread that creates it,
 * so every callback runs on that thread.
 */
package com.baidu.searchbox.discovery.novel;

import android.os.Handler;
import android.os.Message;

public class ExploreHandler extends Handler {

    public final NovelExploreActivity activity;

    public ExploreHandler(NovelExploreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // A null message is ignored instead of dispatched.
        if (msg != null) {
            // Example: a message with what 4 calls onUpdateState with msg.getData(). getData
            // creates an empty Bundle if none was set, so the callback never gets null from here.
            switch (msg.what) {
                case 1:
                    NovelExploreActivity.onEnableClick(this.activity);
                    return;
                case 2:
                    NovelExploreActivity.onIdleExited(this.activity, msg.getData());
                    return;
                case 3:
                    NovelExploreActivity.onWaitingEntered(this.activity);
                    return;
                case 4:
                    NovelExploreActivity.onUpdateState(this.activity, msg.getData());
                    return;
                case 5:
                    NovelExploreActivity.onSearchingEntered(this.activity);
                    return;
                case 6:
                    NovelExploreActivity.onSearchingExited(this.activity, msg.getData());
                    return;
                case 7:
                    NovelExploreActivity.onResultEntered(this.activity);
                    return;
                case 8:
                    NovelExploreActivity.onResultExited(this.activity, msg.getData());
                    return;
                case 9:
                    NovelExploreActivity.requestResultCount(this.activity);
                    return;
                // Any other code, including 0, is dropped without effect.
                default:
                    return;
            }
        }
    }
}
