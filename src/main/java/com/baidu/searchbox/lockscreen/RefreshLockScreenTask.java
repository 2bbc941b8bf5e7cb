package com.baidu.searchbox.lockscreen;

import java.util.ArrayList;

import com.baidu.searchbox.lockscreen.model.LockScreenCard;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskArgs;

/**
 * Shows the cards that LoadHistoryTask read from the database; with fewer than two of them, new
 * cards are fetched from the server.
 */
public class RefreshLockScreenTask extends Task {
    public final LockScreenActivity activity;

    public RefreshLockScreenTask(LockScreenActivity activity, RunningStatus status) {
        super(status);
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public TaskArgs onExecute(TaskArgs args) {
        Object[] in = args == null ? null : args.getArgs();
        ArrayList<LockScreenCard> cards = in != null && in.length > 0 && in[0] != null
                ? (ArrayList<LockScreenCard>) in[0] : new ArrayList<LockScreenCard>();
        boolean needFetch = activity.handleHistoryLoad(cards, 1);
        activity.restorePageState();
        if (needFetch) {
            activity.dataManager.fetchLockScreen(activity.loadCallback, "1");
        }
        return args;
    }
}
