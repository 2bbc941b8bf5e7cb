// Stand-in for the download SDK's com.baidu.down task facade (outside code that no registry serves).
package com.baidu.down.request.taskmanager;

import android.content.Context;

/**
 * The download SDK's entry point: one task manager for the app.
 */
public final class TaskFacade {
    private static TaskFacade sInstance;
    private BinaryTaskMng mTaskMng;

    private TaskFacade() {
    }

    public static synchronized TaskFacade getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TaskFacade();
        }
        return sInstance;
    }

    /** The task manager; a released one is replaced by a new one. */
    public synchronized BinaryTaskMng getBinaryTaskMng() {
        if (mTaskMng == null || mTaskMng.isReleased()) {
            mTaskMng = new BinaryTaskMng();
        }
        return mTaskMng;
    }
}
