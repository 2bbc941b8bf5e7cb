/*
 * A task step that asks the frame view's manager whether the stored url is favored and replaces
 * the arguments with that single result.
 */
package com.baidu.browser.framework;

import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskArgs;

public class UrlFavoredCheckTask extends Task {
    public final BdFrameView frameView;
    public final String url;

    public UrlFavoredCheckTask(BdFrameView frameView, RunningStatus status, String url) {
        super(status);
        this.frameView = frameView;
        this.url = url;
    }

    @Override
    public TaskArgs onExecute(TaskArgs args) {
        args.setArgs(new Object[]{frameView.mLoginAndNightModeManager.isFavored(url)});
        return args;
    }
}
