package com.baidu.searchbox.story;

import com.baidu.titan.runtime.Interceptable;

/**
 * Runnable wrapper so the removal of one story, by id, can be posted to another thread or
 * executor.
 */
public final class StoryRemoveTask implements Runnable {
    // Titan hotfix hook: when set, a patch may take over the methods of this class.
    public static Interceptable $ic;
    public final long storyId;

    public StoryRemoveTask(long storyId) {
        this.storyId = storyId;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(48853, this) != null) {
            return;
        }
        StoryUtils.removeStory(this.storyId);
    }
}
