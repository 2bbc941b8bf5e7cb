/*
 * Keeps one process-wide copy of the home operation configuration, mirrored in the private file
 * home_operation.pb. The first getInstance call parses that file into operation. saveOperation
 * later replaces or clears both the in-memory copy and the file, and records the server version in
 * preferences. Writes to operation and the file go through lock, and releaseInstance drops the
 * singleton so the next getInstance reads the file again.
 */
package com.baidu.android.app.account;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.app.account.utils.homeoperation.HomeOperationData;
import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.util.PreferenceUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class HomeOperationManager {

    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly constructed object.
     */
    public static volatile HomeOperationManager instance;

    public Context mContext;

    /**
     * Guards operation and the file in saveOperation and clearLocalOperation; the constructor runs
     * before any other thread can see the instance.
     */
    public final Object lock = new Object();

    public HomeOperationData operation;

    private HomeOperationManager() {
        long start = System.currentTimeMillis();
        mContext = AppContextHolder.getAppContext();
        // A missing file, as on first run, lands in the FileNotFoundException branch and leaves
        // operation null rather than failing construction.
        try (FileInputStream in = mContext.openFileInput("home_operation.pb")) {
            operation = HomeOperationData.parseFrom(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        if (DEBUG) {
            Log.d("HomeOperationManager", "new HomeOperationManager() cost " + (end - start) + " ms.");
        }

    }

    public static HomeOperationManager getInstance() {
        if (instance == null) {
            synchronized (HomeOperationManager.class) {
                if (instance == null) {
                    instance = new HomeOperationManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true only when a non-empty configuration was written; both clearing paths return
     * false even though they update the stored version. Invalid input resets the version to "0",
     * while a configuration with none of the four entries keeps the given version, so that empty
     * config is recorded as applied.
     */
    public boolean saveOperation(HomeOperationData.Builder data, String version) {
        boolean success = false;
        if (data == null || TextUtils.isEmpty(version)) {
            //数据异常、清除数据
            clearLocalOperation();
            PreferenceUtils.setString("home_operation_version", "0");
            if (DEBUG) {
                Log.d("HomeOperationManager", "data or version is null, deleter local operation data, and clear prefer_version to zero!");
            }
        } else if (!data.hasFirstEntry() && !data.hasSecondEntry()
                && !data.hasThirdEntry() && !data.hasFourthEntry()) {
            //远端配置为空，清除数据
            clearLocalOperation();
            PreferenceUtils.setString("home_operation_version", version);
            if (DEBUG) {
                Log.d("HomeOperationManager", "new operation is null, deleter local operation data!");
            }
        } else {
            //保存配置
            try {
                synchronized (lock) {//防止多线程同时读写
                    operation = data.build();
                    try (FileOutputStream out = AppContextHolder.getAppContext().openFileOutput("home_operation.pb", Context.MODE_PRIVATE)) {
                        operation.writeTo(out);
                    }
                }
                // Reached only after the write finished without an IOException, so a failed write
                // leaves the previous version in preferences.
                PreferenceUtils.setString("home_operation_version", version);
                success = true;
                RxBus.unregisterInternal(new HomeOperationEvent());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    public static class HomeOperationEvent {

    }

    private void clearLocalOperation() {
        synchronized (lock) {
            mContext.deleteFile("home_operation.pb");
            operation = null;
        }
    }

    /**
     * Clears only the static reference; a later getInstance builds a fresh instance from the file.
     */
    public static void releaseInstance() {
        if (instance != null) {
            instance = null;
        }
    }

}
