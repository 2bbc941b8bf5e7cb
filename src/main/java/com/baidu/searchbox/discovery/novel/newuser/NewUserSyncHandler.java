/*
 * Handles the server reply to a TaskRequest on behalf of NewUserManager. When the reply's task
 * type matches the requested one, it does one of two things. It shows a roll-back toast if the
 * server reports adopted 0 with "roll_back"; otherwise it marks the task done and synced locally.
 * Any non-null reply then reaches the listener as a success, while network errors and empty
 * responses report failure.
 */
package com.baidu.searchbox.discovery.novel.newuser;

import android.text.TextUtils;

import com.baidu.searchbox.R;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.util.Utility;

import java.util.List;

public class NewUserSyncHandler extends ResponseCallback2.ResponseCallbackAdapter {
    
    public NewUserSyncHandler(NewUserManager manager, NewUserManager.SyncListener listener, String taskType) {
        super();
        this.manager = manager;
        this.listener = listener;
        this.taskType = taskType;
    }
    
    public final NewUserManager manager;
    public final NewUserManager.SyncListener listener;
    public final String taskType;

    @Override
    public void handleResponse(int code, List headers, Object result) {
        // Casts the result to NewUserTask, which is the type TaskRequest's parser returns.
        handleSyncResponse(code, headers, (NewUserTask) result); 
    }

    @Override
    public void handleNetException(int error) {
        NovelLog.d("NovelNewUserManager", "startSync():handleNetException()");
        if (listener != null) {
            listener.onSyncFailed();
        }
    }

    @Override
    public void handleNoResponse(int code, List headers) {
        NovelLog.d("NovelNewUserManager", "startSync():handleNoResponse()");
        if (listener != null) {
                        listener.onSyncFailed();
        }
    }
    
    /**
     * A null task calls neither listener method. The reply is stored as the current task before
     * the type check, so a reply with a different type still replaces it and still reaches
     * onSyncSuccess.
     */
    public void handleSyncResponse(int code, List headers, NewUserTask task) {
        boolean isNewUser = false;
        if (task != null) {
            NovelLog.d("NovelNewUserManager", "startSync():handleResponse()");
            NewUserManager.setCurrentTask(manager, task);
            if (TextUtils.equals(taskType, task.taskType)) {
                if (task.adopted == 0 && TextUtils.equals(task.adoptedDesc, "roll_back")) {
                    String message = null;
                    if (TextUtils.equals(taskType, "tts")) {
                        // Only "tts" gets the tts label; every other type, "read" included, is
                        // named with the read label.
                        message = String.format(NewUserManager.getContext(manager).getResources().getString(R.string.novel_task_roll_back_tip),
                                NewUserManager.getContext(manager).getResources().getString(R.string.novel_task_tts));
                    } else {
                        message = String.format(NewUserManager.getContext(manager).getResources().getString(R.string.novel_task_roll_back_tip),
                                NewUserManager.getContext(manager).getResources().getString(R.string.novel_task_read));
                    }
                    Utility.runOnUiThread(new ShowRollBackTipRunnable(this, message));
                } else {
                    // Only the value 1 counts as a new user; the result is passed through to the
                    // saved task record.
                    isNewUser = task.isNewUser == 1;
                    NewUserManager.setTaskDone(manager, taskType, isNewUser);
                }
            }
            if (listener != null) {
                listener.onSyncSuccess(task);
            }
        }
    }
}
