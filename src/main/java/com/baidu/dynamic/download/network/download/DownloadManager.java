/*
 * Keeps one shared registry of download tasks, found by URL, file key or destination file. On
 * first getInstance it opens the download database and rebuilds a task from each stored record.
 * startDownload creates, registers and runs new tasks, and the lookup, cancel and pause methods
 * scan the live list. onTaskFinished moves a task's final state out of the list into
 * finishedStates, so getState answers from live tasks first and finished ones second. Each method
 * except the constructor first offers its call to the $ic hook when one is set, and uses the
 * hook's non-null result instead of its own body.
 */
package com.baidu.dynamic.download.network.download;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadManager {
    public static Interceptable $ic;

    /**
     * Lifecycle states of a download; NONE is the answer when a URL or string matches nothing
     * known.
     */
    public static enum State {
        DOWNLOADING,
        SUCCESS,
        FAILED,
        NOT_START_YET,
        NONE,
        CANCEL,
        PAUSE;

        public static Interceptable $ic;

        /**
         * Trims and upper-cases before lookup, so " success " gives SUCCESS; null, empty or
         * unknown names give NONE, and an unknown name also prints its stack trace.
         */
        public static State fromString(String s) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(22343, null, s);
                if (result != null) {
                    return (State) result.objValue;
                }
            }
            if (!TextUtils.isEmpty(s)) {
                try {
                    return State.valueOf(State.class, (s.trim().toUpperCase()));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            return State.NONE;
        }
    }

    /**
     * Double-checked locking builds the single instance once; ct matters only on that first call,
     * and only its application context is passed on.
     */
    public static DownloadManager getInstance(Context ct) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(22354, null, ct);
            if (result != null) {
                return (DownloadManager) result.objValue;
            }
        }
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager(ct.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Runs from the constructor, so every record already in the store becomes a live task before
     * the instance is returned.
     */
    private void loadTasks() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(22360, this) != null) {
            return;
        }
        for (DownloadDatabase.DownloadInfo info : store.queryAll()) {
            DownloadTask task = new DownloadTask(this, store, info);
            tasks.add(task);
        }
    }

    /**
     * A live task wins over a finished record for the same URL, and the first matching task in
     * list order decides; a URL never seen yields NONE.
     */
    public State getState(String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(22355, this, url);
            if (result != null) {
                return (State) result.objValue;
            }
        }
        for (DownloadTask task : tasks) {
            if (task.getDownloadUrl().equals(url)) {
                return task.getState();
            }
        }

        for (String u : finishedStates.keySet()) {
            if (u.equals(url)) {
                return finishedStates.get(u);
            }
        }

        return State.NONE;
    }

    /**
     * Linear scan returning the first task with an equal URL, or null when none matches.
     */
    public DownloadTask findTask(String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(22356, this, url);
            if (result != null) {
                return (DownloadTask) result.objValue;
            }
        }
        for (DownloadTask task : tasks) {
            if (task.getDownloadUrl().equals(url)) {
                return task;
            }
        }
        return null;
    }

    /**
     * A task matches on either its URL or its key, so one call can gather tasks for several files.
     * An empty result is returned as null rather than an empty list, so callers must null-check.
     */
    public List<DownloadTask> findTasks(String url, String fileKey) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(22349, this, url, fileKey);
            if (result != null) {
                return (List<DownloadTask>) result.objValue;
            }
        }
        List<DownloadTask> ret = new ArrayList<DownloadTask>();
        for (DownloadTask task : tasks) {
            if (task.getDownloadUrl().equals(url)
                    || task.getKey().equals(fileKey)) {
                ret.add(task);
            }
        }
        if (ret.isEmpty()) {
            return null;
        }
        return ret;
    }

    /**
     * Creates the destination file and its parent folders up front; an IOException there is only
     * printed and the download still proceeds.
     */
    public DownloadTask startDownload(String url, String fileKey, File dest, DownloadCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = url;
            args[1] = fileKey;
            args[2] = dest;
            args[3] = callback;
            InterceptResult result = interceptable.invokeCommon(22351, this, args);
            if (result != null) {
                return (DownloadTask) result.objValue;
            }
        }
        if (dest != null && !dest.exists()) {
            dest.getParentFile().mkdirs();
            try {
                dest.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Refuses a second task for the same destination, judged by File.equals, and returns null
        // instead of a task.
        for (DownloadTask ii : tasks) {
            if (ii.getFile().equals(dest)) {
                return null;
            }
        }

        DownloadTask task = new DownloadTask(this, store, url, fileKey, dest, callback);
        // The task is listed before execute so that lookups made while it runs can already find
        // it.
        tasks.add(task);
        task.execute(new Void[0]);
        return task;
    }

    /**
     * Only drops matching tasks from the list; it calls neither cancel nor clear on them.
     */
    public void removeTasksByFile(File file) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(22359, this, file) != null) {
            return;
        }
        List<DownloadTask> temp = new ArrayList<DownloadTask>();
        for (DownloadTask task : tasks) {
            if (task.getFile().equals(file)) {
                temp.add(task);
            }
        }
        tasks.removeAll(temp);
    }

    /**
     * Unlike cancelTask, each match is removed from the list and cleared rather than cancelled,
     * and it may hit several tasks.
     */
    public void cancelTasks(String url, String fileKey) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(22350, this, url, fileKey) != null) {
            return;
        }
        List<DownloadTask> reqs = findTasks(url, fileKey);
        if (reqs != null) {
            for (DownloadTask t : reqs) {
                if (t != null) {
                    tasks.remove(t);
                    t.clear();
                }
            }
        }
    }

    /**
     * Acts only on the first task with this URL and leaves it in the list.
     */
    public void cancelTask(String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(22357, this, url) != null) {
            return;
        }
        DownloadTask task = findTask(url);
        if (task != null) {
            task.cancel();
        }
    }

    public void pauseTask(String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(22358, this, url) != null) {
            return;
        }
        DownloadTask task = findTask(url);
        if (task != null) {
            task.pause();
        }
    }

    public void setTaskCallback(String url, DownloadCallback cb) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(22353, this, url, cb) != null) {
            return;
        }
        DownloadTask task = findTask(url);
        if (task != null) {
            task.setCallback(cb);
        }
    }

    /**
     * Order matters: the task leaves the list and its database record is deleted, then its final
     * state is kept so getState can still report it. A later finish for the same URL overwrites
     * the earlier state.
     */
    public void onTaskFinished(DownloadTask task) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(22352, this, task) != null) {
            return;
        }
        tasks.remove(task);
        store.delete(task.getDownloadUrl());
        finishedStates.put(task.getDownloadUrl(), task.getState());
    }

    /**
     * store must be set before loadTasks, which reads from it.
     */
    private DownloadManager(Context ct) {
        store = DownloadDatabase.getInstance(ct);
        loadTasks();
    }

    public static DownloadManager instance;
    /**
     * Static, so the database handle is shared by the whole class.
     */
    public static DownloadDatabase store;

    /**
     * A copy-on-write list lets the scans above run while other threads add or remove tasks
     * without a ConcurrentModificationException.
     */
    public List<DownloadTask> tasks = new CopyOnWriteArrayList<DownloadTask>();
    /**
     * URL to final state of finished tasks; the code here adds entries but never removes them.
     */
    public Map<String, State> finishedStates = new ConcurrentHashMap<String, State>();
}
