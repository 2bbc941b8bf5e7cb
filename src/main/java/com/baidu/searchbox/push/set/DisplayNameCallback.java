/*
 * Receives a member lookup result and either puts the first member's display name into the setting
 * page's title or, on a nonzero code, posts a network-error toast through Utility.runOnUiThread.
 */
package com.baidu.searchbox.push.set;

import com.baidu.searchbox.account.im.ImBaseMember;
import com.baidu.searchbox.account.im.ResultCallback;
import com.baidu.searchbox.util.Utility;

import java.util.List;

public class DisplayNameCallback implements ResultCallback {
    public final StarGroupSettingActivityState owner;

    public DisplayNameCallback(StarGroupSettingActivityState activityState) {
        owner = activityState;
    }

    @Override
    public void onResult(int i, List<ImBaseMember> list) {
        if (i == 0) {
            // A null or empty list, or a null first entry, leaves the title unchanged and shows no
            // toast.
            if (list != null && !list.isEmpty() && list.get(0) != null) {
                String str = list.get(0).getDisplayName();
                owner.setTitleText(str);
            }
        } else
            Utility.runOnUiThread(new DisplayNameErrorToastRunnable(this));
    }
}
