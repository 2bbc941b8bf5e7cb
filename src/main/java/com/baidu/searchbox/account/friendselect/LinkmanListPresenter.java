/*
 * Loads friend lists for the picker and hands them to the DataCallback set through setCallback.
 * The follow list is read synchronously from the local database and delivered at once. The address
 * list is fetched over the network, and AddrListCallback delivers it later. Because of this, the
 * callback should be set before either load starts.
 */
package com.baidu.searchbox.account.friendselect;

import android.app.Activity;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.follow.followaddrlist.FollowListRequest;
import com.baidu.searchbox.follow.followaddrlist.db.DbControl;
import com.baidu.searchbox.follow.followaddrlist.db.FollowAddrItem;

import java.util.List;

public class LinkmanListPresenter implements ListPresenter {

    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public DataCallback callback;

    /**
     * The callback fires before the debug logging, so the UI gets the rows even when logging is
     * off.
     */
    @Override
    public void loadFollowList() {
        DbControl dbManager = DbControl.getInstance(AppContextHolder.getAppContext());
        List<FollowAddrItem> items;

        items = dbManager.getFollowList(true);
        List<FriendItem> friends = FriendSelectManager.toFollowItems(items);
        if (callback != null) {
            callback.onLoaded(friends, 0, "");
        }

        if (DEBUG) {
            Log.d("social_share", "follow load db size:" + items.size());
            Log.i("social_share", "list :" + items.toString());
        }
    }

    @Override
    public void loadAddressList() {
        // Returns at once; the result arrives later through AddrListCallback, which reads this
        // presenter's callback field at that time.
        new FollowListRequest().requestFollowList(AppContextHolder.getAppContext(), new AddrListCallback(this));
    }

    @Override
    public void setCallback(DataCallback callback) {
        this.callback = callback;
    }

    /**
     * This presenter takes no action on permission results or on the activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void setActivity(Activity activity) {
    }
}
