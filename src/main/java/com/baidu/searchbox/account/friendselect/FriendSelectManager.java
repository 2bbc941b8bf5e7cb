/*
 * Holds the friends picked in the share screen, capped at 10. Entries are matched by
 * FriendItem.isSameUser. Each add or remove pushes the new count to a LinkmanListActivity host, if
 * there is one. Toasts are posted to the UI thread, so select may run off it. Static helpers wrap
 * follow items and contact items as FriendItem lists.
 */
package com.baidu.searchbox.account.friendselect;

import android.app.Activity;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.follow.followaddrlist.db.FollowAddrItem;
import com.baidu.searchbox.sociality.ContactsUploader.ContactItem;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class FriendSelectManager {

    /**
     * This is the live list; getSelectedItems hands it out directly, so edits made through that
     * reference skip notifySelectionChanged.
     */
    public final List<FriendItem> mSelectData;
    public final Activity mActivity;

    public FriendSelectManager(Activity activity) {
        mActivity = activity;
        mSelectData = new ArrayList<>();
    }

    public boolean isSelected(FriendItem item) {
        if (item != null) {
            for (FriendItem selected : mSelectData) {
                if (FriendItem.isSameUser(selected, item)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns false and shows a toast when the cap is hit, for example when 10 items are already
     * held. The item is not checked against isSelected before it is added.
     */
    public boolean select(FriendItem item) {
        boolean success = false;
        if (mSelectData.size() >= 10) {
            toast(R.string.share_too_more);
        } else if (isAboveGroupNumLimit()) {
            aboveToast();
        } else {
            success = true;
            mSelectData.add(item);
            notifySelectionChanged();
        }
        return success;
    }

    /**
     * Removes only the first matching entry. It returns straight after the remove, because
     * continuing the for-each loop after a remove would throw ConcurrentModificationException. A
     * null item or no match does nothing and sends no notification.
     */
    public void deselect(FriendItem item) {
        if (item != null) {
            for (FriendItem selected : mSelectData) {
                if (FriendItem.isSameUser(item, selected)) {
                    mSelectData.remove(selected);
                    notifySelectionChanged();
                    return;
                }
            }
        }
    }

    public List<FriendItem> getSelectedItems() {
        return mSelectData;
    }

    private boolean isAboveGroupNumLimit() {
        return mSelectData.size() > 10;
    }

    private void aboveToast() {
        // The limit of 10 is filled into the format string at run time.
        toast(String.format(AppContextHolder.getAppContext().getString(R.string.above_share_limit), 10));
    }

    private void notifySelectionChanged() {
        // Hosts other than LinkmanListActivity get no count or view updates.
        if (mActivity != null && mActivity instanceof LinkmanListActivity) {
            ((LinkmanListActivity) mActivity).updateSelectedCount(mSelectData.size());
            ((LinkmanListActivity) mActivity).refreshSelectionViews();
        }
    }

    /**
     * Always returns a new list, which is empty for null or empty input, so callers never receive
     * null.
     */
    public static List<FriendItem> toFollowItems(List<FollowAddrItem> items) {
        List<FriendItem> friendItems = new ArrayList<>();
        if (items != null && items.size() > 0) {
            for (FollowAddrItem item : items) {
                friendItems.add(new FriendItem(item));
            }
        }
        return friendItems;
    }

    public static List<FriendItem> toSocialItems(List<ContactItem> items) {
        List<FriendItem> friendItems = new ArrayList<>();
        if (items != null && items.size() > 0) {
            for (ContactItem item : items) {
                friendItems.add(new FriendItem(item));
            }
        }
        return friendItems;
    }

    private void toast(int resId) {
        // Posting through runOnUiThread lets select show a toast even when it is called from a
        // worker thread.
        Utility.runOnUiThread(new ShowResToastRunnable(this, resId));
    }

    private void toast(String str) {
        Utility.runOnUiThread(new ShowTextToastRunnable(this, str));
    }
}
