/*
 * Writes a config string into the app's private files directory, under the name from AppConfig,
 * and reports the outcome on the UI thread. SaveConfigSuccessTask is posted when the write
 * succeeds, and SaveConfigFailTask when opening or writing the file throws.
 */
package com.baidu.searchbox.developer;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.util.Utility;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ApplyConfigTask implements Runnable {
    public final DevelopInfoProvider provider;
    public final String config;

    public ApplyConfigTask(DevelopInfoProvider provider, String config) {
        this.provider = provider;
        this.config = config;
    }

    @Override // java.lang.Runnable
    public void run() {
        boolean isSuccess;
        File dir = AppContextHolder.getAppContext().getFilesDir();
        // When the files directory is not writable, nothing is written and neither follow-up task
        // is posted, so the user sees no feedback at all.
        if (dir.canWrite()) {
            FileOutputStream out = null;
            try {
                // FileOutputStream is opened without append, so an existing config file is
                // truncated and fully replaced by the new text.
                out = new FileOutputStream(new File(dir.getPath(), AppConfig.getConfigFileName()));
                // getBytes encodes with the platform default charset.
                out.write(this.config.getBytes());
                out.flush();
                isSuccess = true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                isSuccess = false;
            } catch (IOException e) {
                e.printStackTrace();
                isSuccess = false;
            } finally {
                // out stays null if the constructor threw, so close is only tried on a stream that
                // was opened; a failed close is logged but leaves isSuccess unchanged.
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (isSuccess) {
                Utility.runOnUiThread(new SaveConfigSuccessTask(this));
            } else {
                Utility.runOnUiThread(new SaveConfigFailTask(this));
            }
        }
    }
}
