/*
 * Runnable that shows the given name in the nickname view only when no group nickname is set and
 * the name is not empty, so an existing group nickname is never overwritten.
 */
package com.baidu.searchbox.push.set;

import android.text.TextUtils;

public class SetNameRunnable implements Runnable {
    public final StarGroupSettingActivityState owner;
    public final String name;

    public SetNameRunnable(StarGroupSettingActivityState activityState, String newName) {
        this.owner = activityState;
        this.name = newName;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(owner.groupNickName) && !TextUtils.isEmpty(name)) {
            owner.myNicknameView.setText(name);
        }
    }
}
