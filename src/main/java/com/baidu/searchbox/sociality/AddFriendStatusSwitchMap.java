/*
 * Maps the ordinal of two AddFriendActivity.Status constants to small case numbers, init to 1 and
 * load to 2, so a switch over Status can index this table. Any other constant's entry stays 0.
 */
package com.baidu.searchbox.sociality;

import com.baidu.titan.runtime.Interceptable;

public class AddFriendStatusSwitchMap {
    public static Interceptable $ic;
    public static final int[] $SwitchMap$com$baidu$searchbox$sociality$AddFriendActivity$Status
            = new int[AddFriendActivity.Status.values().length];

    static {
        try {
            // Each entry is guarded separately, so a NoSuchFieldError for one constant does not
            // stop the other entry from being filled.
            $SwitchMap$com$baidu$searchbox$sociality$AddFriendActivity$Status[AddFriendActivity.Status.init.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$baidu$searchbox$sociality$AddFriendActivity$Status[AddFriendActivity.Status.load.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
