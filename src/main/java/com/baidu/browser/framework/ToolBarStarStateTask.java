/*
 * A task step that copies a starred state from its input arguments onto the frame view's new
 * toolbar and returns the same arguments object.
 */
package com.baidu.browser.framework;

import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskArgs;

public class ToolBarStarStateTask extends Task {
    public final BdFrameView frameView;

    public ToolBarStarStateTask(BdFrameView frameView, RunningStatus status) {
        super(status);
        this.frameView = frameView;
    }

    @Override
    public TaskArgs onExecute(TaskArgs args) {
        Object[] params = args.getArgs();
        // only a Boolean first argument updates the toolbar
        if (params[0] == null || !(params[0] instanceof Boolean)) {
            return args;
        }
        // The value is a Boolean, so its string form parses back to itself: TRUE gives "true",
        // which parses to true.
        boolean isStarred = Boolean.parseBoolean(params[0].toString());
        frameView.mNewToolBar.setStarred(isStarred);
        return args;
    }
}
