/*
 * Keeps the last valid coupon response as a JSON file, one per logged-in account, under the app's
 * files directory. A lazily created singleton gives access to the cache. A static block fixes the
 * base directory when the class loads. loadCoupon reads and parses the current user's file on the
 * calling thread. saveCouponAsync checks the data and passes the write to a CouponCacheTask that
 * runs on a work thread. getCacheFile rewrites the shared static userCacheDir on each call.
 */
package com.baidu.searchbox.personalcenter.tickets.cache;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.personalcenter.tickets.model.CouponData;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Description: 优惠卷缓存
 */
public final class CouponDataCache {
    public static final boolean DEBUG = AppContextHolder.DEBUG;

    public static volatile CouponDataCache instance = null;

    public static Object lock = new Object();

    /**
     * Double-checked creation. Because instance is volatile, a thread that sees it non-null
     * outside the lock also sees the finished object.
     */
    public static CouponDataCache getInstance() {
        if (instance == null) {
            synchronized (CouponDataCache.class) {
                if (instance == null) {
                    instance = new CouponDataCache();
                }
            }
        }
        return instance;
    }

    public static File cacheDir;
    public static File userCacheDir;

    static {
        // cacheDir is fixed once, at class load. userCacheDir starts from the account id known at
        // that moment and is refreshed from the current account on each load or save. With no
        // user, userCacheDir is null and loading and saving do nothing.
        Context context = AppContextHolder.getAppContext();

        // When the files directory is missing, cacheDir stays null, and getCacheFile then returns
        // null for every user.
        File home = context.getFilesDir();
        if (home != null && home.exists()) {
            cacheDir = new File(home, "coupon");
            final String userId = Utility.getAccountUid(context);
            if (!TextUtils.isEmpty(userId)) {
                // Gives a path such as files/coupon/<uid>, the same directory getCacheFile builds
                // later.
                final File dir = new File(home, "coupon/" + userId);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                userCacheDir = dir;
            } else {
                userCacheDir = null;
                if (DEBUG) {
                    Log.e("CouponDataCache", "userid is invalid, MUST login first!");
                }
            }
        } else {
            cacheDir = null;
            userCacheDir = null;
        }
    }

    /**
     * Returns null when there is no user, no file, or the path is not a regular file. It also
     * returns null when the file cannot be opened. The stream is closed in finally whatever
     * happens.
     */
    public CouponData loadCoupon() {
        CouponData coupon = null;
        final File file = getCacheFile();
        if (file == null || !file.exists() || !file.isFile()) {
            return coupon;
        }

        InputStream is = null;
        try {
            is = new FileInputStream(file);

            final String json = Utility.getStringFromInput(is);
            coupon = CouponData.parse(json);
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

        return coupon;
    }

    public void saveCouponAsync(final String json, CouponData couponData) {
        // Only non-empty JSON whose parsed status code is exactly "200" is saved. A response with
        // status "500", for example, writes nothing.
        if (TextUtils.isEmpty(json) || !isCouponValid(couponData)) {
            return;
        }
        // Each save uses a new TaskManager, so calls made close together are not queued behind one
        // another here.
        final TaskManager couponTasks = new TaskManager();
        couponTasks.addTask(new CouponCacheTask(this, Task.RunningStatus.WORK_THREAD, json, couponData)).execute();
    }

    /**
     * Writes the given JSON text as it is to the current user's file, and does nothing when there
     * is no logged-in user.
     */
    public void writeCouponFile(String json, CouponData couponData) {
        File file = getCacheFile();
        if (file != null) {
            Utility.saveDataToFile(file.getAbsolutePath(), json);
        }
    }

    private boolean isCouponValid(CouponData couponData) {
        return couponData != null && TextUtils.equals(couponData.getStatusCode(), "200");

    }

    /**
     * Resolves the user directory from the current account and creates it if missing. Returns
     * null when there is no current user id.
     */
    private File getCacheFile() {
        // The account id is read on every call, so after an account switch loads and saves use the
        // new user's directory.
        final String userId = Utility.getAccountUid(AppContextHolder.getAppContext());
        final File dir = (cacheDir != null && !TextUtils.isEmpty(userId)) ? new File(cacheDir, userId) : null;
        userCacheDir = dir;
        if (dir != null) {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return new File(dir, "coupon_data_cache.json");
        }
        return null;
    }
}
