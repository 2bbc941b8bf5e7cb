/*
 * On click, a background task dumps the current logcat buffer to a fixed file on external storage,
 * then posts a toast to the UI thread showing either the file's path or the error message.
 */
package com.baidu.searchbox.developer.ui;

import android.os.Environment;
import android.view.View;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.util.Utility;

import java.io.File;
import java.io.IOException;

/**
 * Saves the app's log (logcat) to baidu/searchbox/debug_log.txt on the sdcard, off the UI thread,
 * and tells where it went.
 */
public class SaveLogListener implements View.OnClickListener {
    /**
     * Only its Context is used, as the application Context for the toast.
     */
    public final DebugBasicOpTab owner;

    public SaveLogListener(DebugBasicOpTab owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The file sits under the external storage root, for example <storage
                // root>/baidu/searchbox/debug_log.txt.
                File logFile = new File(Environment.getExternalStorageDirectory(), "baidu/searchbox/debug_log.txt");
                String message;
                try {
                    // Creates any missing parent folders so logcat can create the file there; the
                    // boolean result of mkdirs is not read.
                    logFile.getParentFile().mkdirs();
                    // "-d" makes logcat print the buffered log and exit, and "-f" writes it to the
                    // file; waitFor blocks this background thread until the process ends, so the
                    // path is only shown after the dump finishes.
                    Runtime.getRuntime().exec(new String[] {"logcat", "-d", "-f", logFile.getAbsolutePath()}).waitFor();
                    message = logFile.getAbsolutePath();
                } catch (IOException | InterruptedException e) {
                    // An IOException from starting the process or an interrupt while waiting ends
                    // up here, and the toast shows the exception message instead of a path.
                    message = "log not saved: " + e.getMessage();
                }
                // Copied into a final local so the UI-thread Runnable can capture it.
                final String text = message;
                Utility.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastBuilder.makeText(owner.getContext().getApplicationContext(), text).show();
                    }
                });
            }
        }, "saveLog");
    }
}
