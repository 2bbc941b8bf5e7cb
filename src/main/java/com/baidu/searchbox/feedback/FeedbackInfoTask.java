/*
 * Task that asks FeedbackHelper for the feedback notice flag and lets SendMessageTimeCallback
 * store the reply.
 */
package com.baidu.searchbox.feedback;

import com.baidu.searchbox.util.task.TaskArgs;
import com.baidu.searchbox.util.task.Task;

/**
 * 用来检查反馈信息的task
 */
public final class FeedbackInfoTask extends Task {

    public FeedbackInfoTask(Task.RunningStatus status) {
        super(status);
    }

    @Override
    public TaskArgs onExecute(TaskArgs args) {
        FeedbackHelper.getNoticeFlag(new SendMessageTimeCallback(this));
        // The args pass through unchanged.
        return args;
    }

}
