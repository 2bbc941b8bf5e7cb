/*
 * Startup task that writes the feed's TTS status to the lock screen provider under "tts_status" as
 * the string "1" or "0".
 */
package com.baidu.searchbox;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.lockscreen.LockScreenPrefs;
import com.baidu.titan.runtime.Interceptable;

public class TtsStatusTask implements Runnable {
    // Hotfix hook; when set it may take over the methods below.
    public static Interceptable $ic;
    public final LaunchTaskManager taskManager;

    public TtsStatusTask(LaunchTaskManager launchTaskManager) {
        this.taskManager = launchTaskManager;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(8174, this) == null) {
            // Any non-zero status maps to "1" and only zero maps to "0". For example, a status of
            // 2 is stored as "1".
            LockScreenPrefs.putStringToProvider("tts_status", (FeedState.getFeedContext().getTtsStatus() != 0) ? "1" : "0");
        }
    }
}
