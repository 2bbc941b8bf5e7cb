/*
 * Caches the server's ticket-list response as a JSON file in a per-account folder under the app's
 * files directory. The static initializer sets the root folder and the current account's folder
 * once, when the class loads. getCacheFile works the account folder out again on each call, so it
 * follows a later login or account switch. saveTicket passes the raw response text to a background
 * task only when the parsed list reports code "200". loadTicket reads the file back and parses it,
 * or returns null.
 */
package com.baidu.searchbox.personalcenter.tickets.cache;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.personalcenter.tickets.model.TicketList;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 服务端卡包数据缓存
 *
 */
public final class TicketDataCache {

    public static final boolean DEBUG = AppContextHolder.DEBUG;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    public static volatile TicketDataCache instance = null;
    public static File rootDir;
    public static File userDir;

    static {
        // Runs once per class load, so userDir here reflects only the account logged in at that
        // moment.
        Context appContext = AppContextHolder.getAppContext();
        File filesDir = appContext.getFilesDir();
        if (filesDir != null && filesDir.exists()) {
            rootDir = new File(filesDir, "ticket");
            String userUid = Utility.getAccountUid(appContext);
            if (!TextUtils.isEmpty(userUid)) {
                File dir = new File(filesDir, "ticket/" + userUid);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                userDir = dir;
            } else {
                userDir = null;
                if (DEBUG) {
                    Log.e("TicketDataCache", "userid is invalid, MUST login first!");
                }
            }
        } else {
            rootDir = null;
            userDir = null;
        }
    }
    public static Object lock = new Object();

    /**
     * Gives TicketSaveTask access to the private cache file lookup.
     */
    public static File cacheFileOf(TicketDataCache cache) {
        return cache.getCacheFile();
    }

    /**
     * Returns the singleton instance of TicketDataCache, creating if needed.
     *
     * @return TicketDataCache instance
     */
    public static TicketDataCache getInstance() {

        if (instance == null) {
            synchronized (TicketDataCache.class) {
                if (instance == null) {
                    instance = new TicketDataCache();
                }
            }
        }
        return instance;
    }

    public void saveTicket(String data, TicketList mTickets) {
        // Empty text or a non-"200" error code skips the write, so a failed response never
        // replaces the cached copy.
        if (!TextUtils.isEmpty(data) && isValidResult(mTickets)) {
            // The write is asynchronous, so a loadTicket call made right afterwards may still read
            // the previous file.
            new TaskManager().next(new TicketSaveTask(this, Task.RunningStatus.WORK_THREAD, data)).execute();
        }
    }

    private boolean isValidResult(TicketList tickets) {
        return tickets != null && TextUtils.equals(tickets.getErrCode(), "200");
    }

    public TicketList loadTicket() {
        TicketList result = null;
        File file = getCacheFile();
        if (file == null || !file.exists() || !file.isFile()) {
            return result;
        }

        InputStream is = null;
        try {
            is = new FileInputStream(file);
            // The whole file is read into one string before parsing.
            result = TicketList.parse(Utility.getStringFromInput(is));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * The user folder follows the account logged in now and is recreated if missing. The result is
     * null when no one is logged in or there is no root folder.
     */
    private File getCacheFile() {
        File file = null;
        String userUid = Utility.getAccountUid(AppContextHolder.getAppContext());
        // For uid "123" the file becomes filesDir/ticket/123/ticket_data_cache.json.
        File dir = (rootDir != null && !TextUtils.isEmpty(userUid)) ? new File(rootDir, userUid) : null;
        // This refreshes the shared userDir, which becomes null after logout.
        userDir = dir;
        if (dir != null) {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            file = new File(dir, "ticket_data_cache.json");
        }
        return file;
    }

}
