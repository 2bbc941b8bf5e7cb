/*
 * Background step for lock-screen events that writes the "tts_status" entry in LockScreenPrefs.
 */
package com.baidu.searchbox.home.feed.widget;

import com.baidu.searchbox.feed.event.WeakCallbackHolder;
import com.baidu.searchbox.lockscreen.LockScreenPrefs;
import com.baidu.titan.runtime.Interceptable;

public class HomeFeedLockScreenTtsTask implements Runnable {
    // Hot-patch hook installed by the Titan runtime.
    public static Interceptable $ic;
    public final HomeFeedLockScreenHandler owner;
    public final WeakCallbackHolder event;

    public HomeFeedLockScreenTtsTask(HomeFeedLockScreenHandler owner, WeakCallbackHolder event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(22196, this) != null) {
            return;
        }
        // State 0 stores "1" through putString, while state 1 stores "0" through
        // putStringToProvider, so the two states write by different routes. Any other state writes
        // nothing.
        if (this.event.state == 0) {
            LockScreenPrefs.putString("tts_status", "1");
        } else if (this.event.state == 1) {
            LockScreenPrefs.putStringToProvider("tts_status", "0");
        }
    }
}
