/*
 * Writes a serialized item payload to personal_center_data.txt in the app's files directory,
 * holding the manager's shared lock for the whole write. The version string goes to Prefs and
 * commitPendingGroups runs only after the bytes are written and flushed. This keeps the saved
 * version and the committed groups tied to a successful write. Exceptions are logged in debug
 * builds and swallowed; on success and on each Exception branch, the stream is closed and the lock
 * released.
 */
package com.baidu.searchbox.personalcenter;

import android.util.Log;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.personalcenter.event.ItemRefreshEvent;
import com.baidu.searchbox.preference.Prefs;
import com.baidu.searchbox.util.Utility;

import java.io.File;
import java.io.FileOutputStream;

public class ItemSaveTask implements Runnable {
    public final PersonalItemInfoManager itemManager;
    public final String data;
    /**
     * Persisted under psersonalcenter_item_data_version, and only once the file write succeeds.
     */
    public final String version;

    public ItemSaveTask(PersonalItemInfoManager manager, String data, String version) {
        this.itemManager = manager;
        this.data = data;
        this.version = version;
    }

    @Override
    public void run() {
        if (PersonalItemInfoManager.DEBUG) {
            Log.i("PersonalItemInfoManager", "saveItemToDisk newThread start");
        }
        // Taken before the file is opened, so writes made under this lock do not interleave with
        // this one.
        this.itemManager.lock.lock();
        FileOutputStream fos = null;
        try {
            File file = new File(AppContextHolder.getAppContext().getFilesDir(), "personal_center_data.txt");
            if (PersonalItemInfoManager.DEBUG) {
                Log.i("PersonalItemInfoManager", "file path:" + file.getPath());
            }
            // Creates the files directory if it is missing, since opening the FileOutputStream
            // would otherwise fail.
            if (!file.getParentFile().exists()) {
                if (PersonalItemInfoManager.DEBUG) {
                    Log.d("PersonalItemInfoManager", "filePath no exists and create");
                }
                file.getParentFile().mkdirs();
            }
            FileOutputStream fos2 = new FileOutputStream(file);
            try {
                // getBytes encodes with the platform default charset, so any reader of this file
                // has to decode with the same one.
                fos2.write(this.data.getBytes());
                fos2.flush();
                Prefs.getInstance().putString("psersonalcenter_item_data_version", this.version);
                // Reached only after the write and the version update; if the write throws,
                // neither the version nor the pending groups are committed.
                this.itemManager.commitPendingGroups();
                RxBus.unregisterInternal(new ItemRefreshEvent());
                if (PersonalItemInfoManager.DEBUG) {
                    Log.i("PersonalItemInfoManager", "saveItemToDisk success");
                }
                if (fos2 != null) {
                    Utility.closeSafely(fos2);
                }
                this.itemManager.lock.unlock();
            } catch (Exception e) {
                Exception e2 = e;
                fos = fos2;
                if (PersonalItemInfoManager.DEBUG) {
                    Log.i("PersonalItemInfoManager", "saveItemToDisk Exception:" + e2);
                }
                if (fos != null) {
                    Utility.closeSafely(fos);
                }
                this.itemManager.lock.unlock();
            } catch (Throwable th) {
                fos = fos2;
                if (fos != null) {
                    Utility.closeSafely(fos);
                }
                throw th;
            }
        } catch (Exception e3) {
            if (PersonalItemInfoManager.DEBUG) {
                Log.i("PersonalItemInfoManager", "saveItemToDisk Exception:" + e3);
            }
            if (fos != null) {
                Utility.closeSafely(fos);
            }
            this.itemManager.lock.unlock();
        }
    }
}
