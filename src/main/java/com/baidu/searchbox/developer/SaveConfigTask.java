/*
 * Writes the given config content to the app's files directory under the config file name. It then
 * posts ConfigSavedTask or ConfigSaveFailTask to the activity's UI thread, depending on whether
 * the write finished. If the files directory is not writable, neither task is posted and no
 * feedback appears. The file work runs on whatever thread executes this Runnable.
 */
package com.baidu.searchbox.developer;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.PageUtility;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 存储配置信息的子任务
 */
public class SaveConfigTask implements Runnable {

    public final ConfigWebActivity.ConfigJSInterface jsInterface;

    public final String content;

    public SaveConfigTask(ConfigWebActivity.ConfigJSInterface jsInterface, String content) {
        this.jsInterface = jsInterface;
        this.content = content;
    }

    @Override
    public void run() {
        File destination = AppContextHolder.getAppContext().getFilesDir();
        if (destination.canWrite()) {
            FileOutputStream out = null;
            // Becomes true only after both write and flush succeed; any exception leaves it false.
            boolean result = false;
            try {
                File dir = new File(destination.getPath(), PageUtility.AppConfig.getConfigFileName());
                out = new FileOutputStream(dir);
                // getBytes uses the platform default charset.
                out.write(content.getBytes());
                out.flush();
                result = true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The outcome is posted after close, so ConfigSavedTask runs against a closed file.
            if (result) {
                jsInterface.activity.runOnUiThread(new ConfigSavedTask(this));
            } else {
                jsInterface.activity.runOnUiThread(new ConfigSaveFailTask(this));
            }
        }
    }
}
