/*
 * Opens a followed address when its row is tapped. It logs the click, records the item's last
 * click time in the account's address database and runs the item's command. Items of type ugc
 * first go through a login check; when that check takes over, the same work is deferred to the
 * login-success callback.
 */
package com.baidu.searchbox.follow.followaddrlist;

import android.view.View;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.account.AccountExecutedListener;
import com.baidu.searchbox.follow.FollowUtils;
import com.baidu.searchbox.follow.followaddrlist.db.DbControl;
import com.baidu.searchbox.follow.followaddrlist.db.FollowAddrItem;
import com.baidu.searchbox.util.Utility;

public class ItemClickListener implements View.OnClickListener {
    public final FollowListView.FollowAdapter adapter;
    public final int position;

    public ItemClickListener(FollowListView.FollowAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        FollowUtils.statFollowClick("items");
        final FollowAddrItem item = (FollowAddrItem) adapter.getItem(this.position);
        final String uid = FollowListView.getUid(this.adapter.followListView);
        // When loginIfNeeded returns true, the work is left to onLoginSuccessful and this method
        // returns early; a failed login does nothing. The type comparison ignores case, so UGC
        // also matches.
        if ("ugc".equalsIgnoreCase(item.getType()) && FollowUtils.loginIfNeeded(FollowListView.getContext(this.adapter.followListView), "social_addfriend", new AccountExecutedListener() {
                    @Override
                    public void onLoginSuccessful(int type, String extra) {
                        new DbControl(AppContextHolder.getAppContext(), uid).updateLastClickTime(item);
                        Utility.invokeCommand(AppContextHolder.getAppContext(), item.getExtraInfo());
                    }
                    @Override
                    public void onLoginFail(int type, String extra) {
                    }
                })) {
            return;
        }
        new DbControl(AppContextHolder.getAppContext(), FollowListView.getUid(this.adapter.followListView)).updateLastClickTime(item);
        Utility.invokeCommand(AppContextHolder.getAppContext(), item.getExtraInfo());
    }
}
