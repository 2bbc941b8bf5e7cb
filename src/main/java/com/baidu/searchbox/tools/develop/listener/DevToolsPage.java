/*
 * When the view is clicked, the app's private files directory is copied, folder by folder, to
 * external storage on a background thread. The handler built with this page and the directory name
 * is sent message 1 only when every file was copied in full.
 */
package com.baidu.searchbox.tools.develop.listener;

import android.os.Environment;
import android.view.View;

import com.baidu.searchbox.util.FileUtils2;

import java.io.File;

/**
 * Stores the app's files directory under /sdcard/baidu/files on a worker thread; StorageDirHandler
 * toasts once the copy is done.
 */
public class DevToolsPage implements View.OnClickListener {
    public final DevSettingsPanel owner;

    public DevToolsPage(DevSettingsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        final String dirName = "files";
        final StorageDirHandler handler = new StorageDirHandler(this, dirName);
        // The source directory is resolved on the click thread, before the worker starts, and the
        // runnable captures it.
        final File source = owner.getContext().getFilesDir();
        new Thread(new Runnable() {
            @Override
            public void run() {
                File target = new File(Environment.getExternalStorageDirectory(), "baidu/" + dirName);
                // A partial copy sends no message at all.
                if (copyDir(source, target)) {
                    handler.sendEmptyMessage(1);
                }
            }
        }, "DevToolsPage").start();
    }

    private static boolean copyDir(File source, File target) {
        File[] children = source.listFiles();
        // listFiles returns null when the source is not a readable directory. The target must
        // already exist or be creatable. If either check fails, the method returns false before
        // anything is copied.
        if (children == null || !(target.isDirectory() || target.mkdirs())) {
            return false;
        }
        boolean ok = true;
        for (File child : children) {
            File dest = new File(target, child.getName());
            // The &= keeps the loop going after a failure, so the remaining children are still
            // copied, but the result stays false. A file counts as copied only when copyFile's
            // return value equals its length in bytes.
            ok &= child.isDirectory() ? copyDir(child, dest) : FileUtils2.copyFile(child, dest) == child.length();
        }
        return ok;
    }
}
