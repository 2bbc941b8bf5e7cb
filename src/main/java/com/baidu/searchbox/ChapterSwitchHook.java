package com.baidu.searchbox;

/**
 * Told by the reader's statistics listener each time the reader turns to another chapter while a
 * reading flow is open; it counts the chapter switches of this process.
 */
public final class ChapterSwitchHook {
    private static int sSwitchCount;

    private ChapterSwitchHook() {
    }

    public static synchronized void onChapterSwitched() {
        sSwitchCount++;
    }
}
