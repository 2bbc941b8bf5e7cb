/*
 * Runs on the UI thread, gives the activity's current group list to its adapter and sets the empty
 * view to match.
 */
package com.baidu.searchbox.account.im;

/**
 * Post to the UI thread after get the group list.
 */
public class GroupListUpdater implements Runnable {
    public final GroupListLoadListener listener;


    public GroupListUpdater(GroupListLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.mAdapter.setData(listener.activity.mData);
        // A null or empty list shows the empty view, and one or more groups hide it.
        if (listener.activity.mData != null && listener.activity.mData.size() >= 1) {
            listener.activity.showEmptyView(false);
        } else {
            listener.activity.showEmptyView(true);
        }
    }
}
