/*
 * Runnable that resets the adapter's extra grid items with the first flag false and the second
 * taken from owner.isOwner() at run time.
 */
package com.baidu.searchbox.push.set;

public class RefreshListRunnable implements Runnable {
    public final StarGroupSettingActivityState owner;

    public RefreshListRunnable(StarGroupSettingActivityState activityState) {
        owner = activityState;
    }

    @Override
    public void run() {
        owner.memberAdapter
                .setExtraItems(false, owner.isOwner());
    }
}
