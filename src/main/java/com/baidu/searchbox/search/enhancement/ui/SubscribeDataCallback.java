/*
 * Relays the result of a subscribe-data load to the recommend view reached through the owning
 * SubscribeSyncCallback: success hands the loaded item to onSubscribeResult, failure calls
 * onFailure. parent must be non-null because onResult dereferences it without a check.
 */
package com.baidu.searchbox.search.enhancement.ui;

import com.baidu.searchbox.search.enhancement.SubscribeDataLoader;
import com.baidu.searchbox.search.enhancement.data.SubscribeItem;

/**
 * Callback of subscribe data loading
 */
public class SubscribeDataCallback implements SubscribeDataLoader.SubscribeDataListener {
    public final SubscribeSyncCallback parent;

    public SubscribeDataCallback(SubscribeSyncCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean success, final SubscribeItem data) {
        if (success) {
            parent.view.onSubscribeResult(data);
        } else {
            parent.view.onFailure();
        }
    }
}
