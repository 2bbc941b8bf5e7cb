/*
 * Runs a task queued by CommonQuestionManager.clearRedDot that writes one already-modified
 * CommonQuestionBean back with the database's update, opening the database through the manager's
 * context. It always returns true, and any exception from the database is printed and swallowed.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice;

import com.baidu.FeedManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;
import com.baidu.mms.voicesearch.voice.utils.DatabaseManager;

/**
 * 保存常见问题的Task
 */
public class SaveCommonQuestionTask extends NormalTask {

    public final CommonQuestionManager manager;

    public final CommonQuestionBean question;

    public SaveCommonQuestionTask(CommonQuestionManager manager, CommonQuestionBean question) {
        this.manager = manager;
        this.question = question;
    }

    @Override
    public boolean doTask() {
        try {
            FeedManager mgr =
                    DatabaseManager.getInstance(CommonQuestionManager.getContext(manager))
                            .getDatabase();
            // A null question skips the write but still reports true.
            if (question != null) {
                mgr.update(question);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
