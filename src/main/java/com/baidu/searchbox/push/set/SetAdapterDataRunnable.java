/*
 * Runnable that hands the owner's mMemberlist to the member adapter, reading the field when it
 * runs rather than when it is created.
 */
package com.baidu.searchbox.push.set;

public class SetAdapterDataRunnable implements Runnable {
    public final StarGroupSettingActivityState owner;

    public SetAdapterDataRunnable(StarGroupSettingActivityState activityState) {
        owner = activityState;
    }

    @Override
    public void run() {
        owner.memberAdapter
                .setData(owner.mMemberlist);
    }
}
