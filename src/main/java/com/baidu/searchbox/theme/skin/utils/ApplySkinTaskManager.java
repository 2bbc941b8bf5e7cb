/*
 * Keeps one process-wide map from string keys to TaskManager objects, so skin-applying work can be
 * registered under a key, looked up later and removed. getInstance creates the instance lazily
 * under the class lock. releaseInstance empties the map and drops the instance, so the next
 * getInstance starts with an empty map.
 */
package com.baidu.searchbox.theme.skin.utils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.util.task.TaskManager;

import java.util.HashMap;

public final class ApplySkinTaskManager {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    /**
     * Public, and assigned in the constructor; the accessors treat a null map as an empty
     * registry, returning null or doing nothing.
     */
    public HashMap<String, TaskManager> tasks = null;
    public static ApplySkinTaskManager instance = null;

    private ApplySkinTaskManager() {
        tasks = new HashMap<String, TaskManager>();

        if (DEBUG) {
            Log.e("ApplySkinTaskManager", "ApplySkinTaskManager is inited!");
        }
    }

    public static ApplySkinTaskManager getInstance() {
        synchronized (ApplySkinTaskManager.class) {
            if (instance == null) {
                instance = new ApplySkinTaskManager();
            }

            return instance;
        }
    }

    public TaskManager getTaskManager(String key) {
        return (tasks != null ? tasks.get(key) : null);
    }

    public void addTaskManager(String key, TaskManager value) {
        if (tasks != null) {
            tasks.put(key, value);
        }
    }

    public void removeTaskManager(String key) {
        if (tasks != null) {
            tasks.remove(key);
        }
    }

    public static void releaseInstance() {
        synchronized (ApplySkinTaskManager.class) {
            // Clears before dropping the reference, so a caller still holding the old instance
            // sees an empty map.
            if (instance != null) {
                instance.clearTasks();
            }

            instance = null;

            if (DEBUG) {
                Log.d("ApplySkinTaskManager", "release the ApplySkinTaskManager instance!");
            }
        }
    }

    private void clearTasks() {
        if (tasks != null) {
            tasks.clear();
        }
    }

}
