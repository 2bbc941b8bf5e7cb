/*
 * Receives the follow-list network response and forwards it as FriendItem rows to whatever
 * DataCallback the presenter holds. A success drops entries without a uk, converts the rest, and
 * reports error code 0. A failure reports 20002 and a network error reports 20003, both with a
 * null list. After either error it posts a runnable to the UI thread.
 */
package com.baidu.searchbox.account.friendselect;

import android.text.TextUtils;

import com.baidu.searchbox.follow.followaddrlist.FollowListRequest;
import com.baidu.searchbox.follow.followaddrlist.db.FollowAddrItem;
import com.baidu.searchbox.follow.followaddrlist.db.TopBarItem;
import com.baidu.searchbox.util.Utility;

import java.util.Iterator;
import java.util.List;

public class AddrListCallback implements FollowListRequest.FollowListCallback {

    /**
     * The callback is read from this presenter each time a response arrives, not captured when the
     * request starts.
     */
    public final LinkmanListPresenter presenter;

    public AddrListCallback(LinkmanListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<TopBarItem> topBoxText, List<FollowAddrItem> listText) {
        // With no callback set, the response is dropped and listText is left unchanged.
        if (presenter.callback != null) {
            // Only listText is used; the top bar items are ignored.
            Iterator<FollowAddrItem> iterator = listText.iterator();
            while (iterator.hasNext()) {
                // Entries are removed in place through the iterator, so the caller's list shrinks;
                // removing with a for-each loop here would throw ConcurrentModificationException.
                if (TextUtils.isEmpty(iterator.next().getUk())) {
                    iterator.remove();
                }
            }

            List<FriendItem> items = FriendSelectManager.toFollowItems(listText);
            presenter.callback.onLoaded(items, 0, "");
        }
    }

    @Override
    public void onFailure() {
        if (presenter.callback != null) {
            presenter.callback.onLoaded(null, 20002, "");
        }
        Utility.runOnUiThread(new ErrorRunnable(this));
    }

    @Override
    public void onNetError() {
        if (presenter.callback != null) {
            presenter.callback.onLoaded(null, 20003, "");
        }
        Utility.runOnUiThread(new CancelRunnable(this));
    }
}
