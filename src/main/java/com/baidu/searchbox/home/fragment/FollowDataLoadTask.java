/*
 * Builds the Follow tab's list from stored follow items for the fragment's user. Each database row
 * is turned into an app, detail or subscription item by its category. The three lists are wrapped
 * in a FollowTabListAdapter, which is handed to FollowDataUpdateTask on the UI thread.
 */
package com.baidu.searchbox.home.fragment;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.follow.FollowUtils;
import com.baidu.searchbox.follow.followtab.FollowAppItem;
import com.baidu.searchbox.follow.followtab.FollowDetailItem;
import com.baidu.searchbox.follow.followtab.FollowSubscriptionItem;
import com.baidu.searchbox.follow.followtab.FollowTabListAdapter;
import com.baidu.searchbox.follow.followtab.db.FollowItem;
import com.baidu.searchbox.follow.followtab.db.FollowItemManager;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class FollowDataLoadTask implements Runnable {

    public final AttentionFragment fragment;

    public FollowDataLoadTask(AttentionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The manager is reached through the fragment's activity, so the fragment must still be
        // attached when this task runs.
        final List<FollowItem> dbItems = new FollowItemManager(
                fragment.getActivity().getApplication(), AttentionFragment.getUid(fragment)).getAllItems();
        final List<FollowAppItem> followAppItems = new ArrayList<FollowAppItem>();
        final List<FollowDetailItem> followDetailItems = new ArrayList<FollowDetailItem>();
        final List<FollowSubscriptionItem> followSubscriptionItems = new ArrayList<FollowSubscriptionItem>();
        // Rows whose category is not 1, 2 or 3 match no branch and are dropped.
        for (int i = 0; i < dbItems.size(); i++) {
            FollowItem dbItem = dbItems.get(i);
            if (dbItem.category == 1) {
                FollowAppItem followAppItem = new FollowAppItem();
                followAppItem.setId(dbItem.itemId);
                // App items store the row's cmd as their subtitle and its childItems as their
                // icon, while the row's icon becomes the logo.
                followAppItem.setSubtitle(dbItem.cmd);
                followAppItem.setLogo(dbItem.icon);
                followAppItem.setTitle(dbItem.title);
                followAppItem.setCategory(dbItem.description);
                followAppItem.setIcon(dbItem.childItems);
                followAppItems.add(followAppItem);
            } else if (dbItem.category == 2) {
                FollowDetailItem detailItem = new FollowDetailItem();
                detailItem.setId(dbItem.itemId);
                detailItem.setSubtitle(dbItem.cmd);
                detailItem.setLogo(dbItem.icon);
                detailItem.setTitle(dbItem.title);
                detailItem.setCategory(dbItem.description);
                // The numeric time and tipsType fields are turned into strings, so a time of 0 is
                // shown as "0".
                detailItem.setSubtitle2(String.valueOf(dbItem.time));
                detailItem.setRemindType(String.valueOf(dbItem.tipsType));
                detailItem.setRemindText(dbItem.tipsText);
                detailItem.setType(dbItem.type);
                detailItem.setThirdId(dbItem.thirdId);
                detailItem.setVipType(dbItem.vipType);
                followDetailItems.add(detailItem);
            } else if (dbItem.category == 3) {
                FollowSubscriptionItem introduceItem = new FollowSubscriptionItem();
                introduceItem.setId(dbItem.itemId);
                introduceItem.setTitle(dbItem.title);
                introduceItem.setLogo(dbItem.icon);
                introduceItem.setCategory(dbItem.description);
                introduceItem.setSubtitle(dbItem.cmd);
                followSubscriptionItems.add(introduceItem);
            }
        }
        // Subscriptions are kept only when there is an app or detail item, or when the
        // show-complete flag is already set. For example, a database holding only category 3 rows,
        // with the flag unset, yields an adapter with all three lists empty.
        if (followAppItems.isEmpty() && followDetailItems.isEmpty()
                && !FollowUtils.isShowComplete(AppContextHolder.getAppContext())) {
            followSubscriptionItems.clear();
        }
        final FollowTabListAdapter listTotalAdapter = new FollowTabListAdapter(followAppItems,
                followDetailItems, followSubscriptionItems);
        // The adapter is built here, but it is applied through FollowDataUpdateTask, which runs on
        // the UI thread and is given this task.
        Utility.runOnUiThread(new FollowDataUpdateTask(this, listTotalAdapter));
    }

}
