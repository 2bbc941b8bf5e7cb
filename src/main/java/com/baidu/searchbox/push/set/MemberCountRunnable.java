/*
 * Runnable that writes the all_member label followed by the member count in brackets into the
 * owner's total-number view, capping the shown count at 1000.
 */
package com.baidu.searchbox.push.set;

import com.baidu.searchbox.R;

public class MemberCountRunnable implements Runnable {
    public final StarGroupSettingActivityState owner;
    public final int memberCount;

    public MemberCountRunnable(StarGroupSettingActivityState activityState
            , int size) {
        owner = activityState;
        memberCount = size;
    }

    @Override
    public void run() {
        int showCount = memberCount;
        // Counts of 1000 or more show as 1000, e.g. 1500 gives "(1000)" while 999 stays "(999)".
        if (memberCount >= 1000) showCount = 1000;
        String numGroupmember = owner.activity.getResources().getString(R.string.all_member);
        numGroupmember += "(" + showCount + ")";
        owner.totalNumberView.setText(numGroupmember + "");
    }
}
