/*
 * Background job that loads a saved navigation record into the engine and then starts the engine's
 * statistics upload. The file named nav_record in the app's files directory is read as UTF-8 into
 * engine.mKernelExtraInfo and deleted once that field holds text.
 */
package com.baidu.browser.sailor.platform.monitor;

import android.text.TextUtils;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.core.util.FileUtils;
import com.baidu.browser.sailor.BdSailor;
import com.baidu.titan.runtime.Interceptable;

import java.io.File;
import java.io.FileInputStream;

public class NavRecordLoader implements Runnable {
    public static Interceptable $ic;

    public final BdSailorMonitorEngine engine;

    public NavRecordLoader(BdSailorMonitorEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(13736, this) != null) {
            return;
        }
        try {
            File navRecordFile = new File(
                    BdSailor.getInstance().getAppContext().getFilesDir() + File.separator + "nav_record");  // 手机存储
            if (navRecordFile != null && navRecordFile.exists()) {
                FileInputStream fis = new FileInputStream(navRecordFile);
                byte[] bytes = FileUtils.getByteFromInputStream(fis);
                if (bytes != null) {
                    // The field is overwritten only when the file exists and yields bytes;
                    // otherwise it keeps its earlier value.
                    engine.mKernelExtraInfo = new String(bytes, "UTF-8");
                }
            }
            // Deletion depends on the field rather than on this read, so a non-empty value left
            // from before also triggers the delete.
            if (!TextUtils.isEmpty(engine.mKernelExtraInfo)) {
                BdSailor.getInstance().getAppContext().deleteFile("nav_record");
            }
        } catch (Exception e) {
            BdLog.i(e);
        }
        // Runs after the try block, so the upload starts even when reading or deleting failed.
        engine.uploadStatisticsData();
    }
}
