/*
 * Keeps a process-wide registry of download tasks backed by DownloadDatabase. Construction loads
 * every stored row as a DownloadTask. addTask creates the destination file, rejects a file that is
 * already tracked, then registers and starts the task. Lookups scan the list in order and take the
 * first URL match. removeTask records the task's last state in removedStates so getState can still
 * answer for that URL after removal.
 */
package com.baidu.searchbox.aps.a;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadManager {
    public static volatile DownloadManager instance;

    /**
     * Static and reassigned by the constructor to the shared database instance.
     */
    public static DownloadDatabase              database;
    /**
     * Copy-on-write, so loops here see a snapshot and do not fail when other threads add or remove
     * tasks during iteration.
     */
    public List<DownloadTask>                   tasks = new CopyOnWriteArrayList<>();
    /**
     * Maps a removed task's URL to its state at the moment removeTask ran.
     */
    public Map<String, DownloadState> removedStates = new ConcurrentHashMap<>();

    private DownloadManager(Context context) {
        database = DownloadDatabase.getInstance(context);
        loadTasks();
    }

    public static DownloadManager getInstance(Context context) {
        if ( instance == null ) {
            synchronized (DownloadManager.class) {
                if ( instance == null ) {
                    // Stores the application context rather than the caller's context.
                    instance = new DownloadManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private void loadTasks() {
        for (DownloadDatabase.DownloadInfo info : database.getAll()) {
            DownloadTask task = new DownloadTask(this, database, info);
            tasks.add(task);
        }
    }

    public enum DownloadState {
        DOWNLOADING,
        SUCCESS,
        FAILED,
        NOT_START_YET,
        NONE,
        CANCEL,
        PAUSE;

        /**
         * Null or empty gives NONE; otherwise the text is trimmed and upper-cased, so " pause"
         * gives PAUSE, and an unknown name such as "DONE" logs a stack trace and gives NONE.
         */
        public static DownloadState parse(String state) {
            if ( TextUtils.isEmpty(state) ) {
                return DownloadState.NONE;
            }

            try {
                return DownloadState.valueOf(DownloadState.class, state.trim().toUpperCase());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

            return DownloadState.NONE;
        }
    }

    /**
     * A live task's state wins over a recorded removed state for the same URL; unknown URLs give
     * NONE.
     */
    public DownloadState getState(String url) {
        for (DownloadTask task : tasks) {
            if (task.getUrl().equals(url)) {
                return task.getState();
            }
        }

        for (String s : removedStates.keySet()) {
            if ( s.equals(url) ) {
                return removedStates.get(s);
            }
        }

        return DownloadState.NONE;
    }

    /**
     * Matches on URL or on host equal to md5, and returns null instead of an empty list when
     * nothing matches.
     */
    public List<DownloadTask> findTasks(String url, String md5) {
        List<DownloadTask> result = new ArrayList<>();
        for (DownloadTask task : tasks) {
            if (task.getUrl().equals(url)
                    || task.getHost().equals(md5)) {
                result.add(task);
            }
        }

        return  (result.isEmpty()) ? null : result;
    }

    public DownloadTask addTask(String url, String md5, File file, DownloadListener listener) {
        // Build destination file
        DownloadTask task = null;
        // A null file skips creation; a failed createNewFile is only printed, and the task is
        // still added.
        if ( file != null && !file.exists()) {
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The duplicate check and the add share one lock, so two concurrent addTask calls for the
        // same file cannot both register a task.
        synchronized (this) {
            for(DownloadTask task1 : tasks) {
                if(task1.getFile().equals(file)) {
                    // A duplicate file returns null, although the file may already have been
                    // created above.
                    return null;
                }
            }

            task = new DownloadTask(this, database, url, md5, file, listener);
            tasks.add(task);
        }
        // Started outside the lock, after the task is visible in tasks.
        task.execute();

        return  task;
    }

    //更新listener
    public void setListener(String url, DownloadListener listener) {
        DownloadTask task = getTask(url);
        if ( task != null ) {
            task.setListener(listener);
        }
    }

    public DownloadTask getTask(String url) {
        for (DownloadTask task : tasks) {
            if (task.getUrl().equals(url)) return  task;
        }

        return  null;
    }

    /**
     * Removes the task from memory, queues the database delete, and records the final state for
     * getState.
     */
    public void removeTask(DownloadTask task) {
        tasks.remove(task);
        database.delete(task.getUrl());
        removedStates.put(task.getUrl(), task.getState());
    }


    /**
     * Only drops tasks from memory; unlike removeTask it neither deletes database rows nor records
     * states.
     */
    public void removeTasksByFile(File file) {
        List<DownloadTask> toRemove = new ArrayList<>();
        for (DownloadTask task : tasks) {
            if(task.getFile().equals(file)) {
                toRemove.add(task);
            }
        }
        tasks.removeAll(toRemove);
    }

    public void removeTasks(String url, String md5) {
        List<DownloadTask> toRemove = findTasks(url, md5);
        if ( toRemove != null ) {
            for (DownloadTask task : toRemove) {
                if ( task != null ) {
                    tasks.remove(task);
                    // Each removed task handles its own cleanup through delete.
                    task.delete();
                }
            }
        }
    }

    /**
     * Acts on the first task with this URL and does nothing when none exists.
     */
    public void cancelTask(String url) {
        DownloadTask task = getTask(url);
        if ( task != null ) {
            task.cancel();
        }
    }

    public void pauseTask(String url) {
        DownloadTask task = getTask(url);
        if ( task != null ) {
            task.pause();
        }
    }
}
