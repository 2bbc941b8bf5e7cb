/*
 * Relays data-manager notifications to the owning MiniDetailAdapter: appended feeds call its
 * static resetFirstPageNow, and updated feeds call its invalidateAdapterNow, each on the stored
 * owner.
 */
package com.baidu.searchbox.home.feed.video.minidetail;

import com.baidu.searchbox.home.feed.video.data.VideoBaseDataManager;

public class DetailActionAdapter implements VideoBaseDataManager.DataObserver {

    public final MiniDetailAdapter owner;

    public DetailActionAdapter(MiniDetailAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onFeedsAppended() {
        MiniDetailAdapter.resetFirstPageNow(owner);
    }

    @Override
    public void onFeedsUpdated() {
        MiniDetailAdapter.invalidateAdapterNow(owner);
    }
}
