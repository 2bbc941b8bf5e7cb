/*
 * A worker-thread task that writes one response string to TicketDataCache's per-user cache file.
 * saveTicket creates it with RunningStatus.WORK_THREAD. It resolves the path through cacheFileOf
 * when it runs, and passes its TaskArgs through unchanged.
 */
package com.baidu.searchbox.personalcenter.tickets.cache;

import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskArgs;

import java.io.File;

public class TicketSaveTask extends Task {
    public final TicketDataCache cache;
    public final String data;

    /**
     * 任务运行的位置(UI线程或者WORK线程)
     *
     * @param runningStatus
     */
    public TicketSaveTask(TicketDataCache cache, Task.RunningStatus runningStatus, String data) {
        super(runningStatus);
        this.cache = cache;
        this.data = data;
    }

    @Override
    public TaskArgs onExecute(TaskArgs args) {
        // The path is resolved when the task runs, not when it is queued. A null userDir makes the
        // task write nothing.
        File cacheFile = TicketDataCache.cacheFileOf(cache);
        if (cacheFile != null) {
            Utility.saveDataToFile(cacheFile.getAbsolutePath(), data);
        }
        return args;
    }
}
