/*
 * Login callback attached to a follow item. After login it saves the item under the uid that was
 * active before login and under the new session uid, then runs the item's command.
 */
package com.baidu.searchbox.follow.followaddrlist;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.follow.followaddrlist.db.DbControl;
import com.baidu.searchbox.follow.followaddrlist.db.FollowAddrItem;
import com.baidu.searchbox.util.Utility;

public class FollowItemLoginListener implements BoxAccountManager.OnLoginResultListener {

    public final ItemClickListener itemClickListener;

    public final String uid;

    public final FollowAddrItem followItem;

    public FollowItemLoginListener(ItemClickListener itemClickListener, String uid, FollowAddrItem followItem) {
        this.itemClickListener = itemClickListener;
        this.uid = uid;
        this.followItem = followItem;
    }

    @Override
    public void onResult(int resultCode) {
        BoxAccountManager boxAccountManager = BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext());
        if (boxAccountManager.isLogin()) {
            // Must come before the second store is opened, because that store reads the uid back
            // from the list view and should get the new uid.
            FollowListView.setUid(itemClickListener.adapter.followListView, boxAccountManager.getSession("BoxAccount_uid"));

            // Save the item under both the previous uid and the newly logged-in uid
            DbControl dbControlFromLogout = new DbControl(AppContextHolder.getAppContext(), uid);
            dbControlFromLogout.saveItem(followItem);

            // Here the uid is read back from the list view after it was updated, so it is the
            // newly logged-in uid and not the field uid.
            DbControl dbControlFromLogin = new DbControl(AppContextHolder.getAppContext(), FollowListView.getUid(itemClickListener.adapter.followListView));
            dbControlFromLogin.saveItem(followItem);

            // The command comes from the item's extra info, which the parser fills from the cmd
            // key.
            Utility.invokeCommand(AppContextHolder.getAppContext(), followItem.getExtraInfo());
        }
    }
}
