/*
 * UI-thread continuation of ChatCacheClearTask that re-measures the IM cache through the manager,
 * using the context stored in the clearing task.
 */
package com.baidu.searchbox;

public class ChatCacheDoneTask implements Runnable {
    public final ChatCacheClearTask chatClearTask;

    public ChatCacheDoneTask(ChatCacheClearTask chatClearTask) {
        this.chatClearTask = chatClearTask;
    }

    @Override
    public void run() {
        this.chatClearTask.cacheManager.refreshImCache(this.chatClearTask.context);
    }
}
