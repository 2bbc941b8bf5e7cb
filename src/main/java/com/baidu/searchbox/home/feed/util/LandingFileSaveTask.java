/*
 * Writes downloaded landing content to its target file on a background thread. The file is first
 * created through Utility.createNewFileSafely, and then the string's bytes go in through
 * FileUtils2.saveToFile. If creation fails, a type-17 "create file error" event carrying the path
 * goes to the "landing" stats, and nothing is written.
 */
package com.baidu.searchbox.home.feed.util;

import com.baidu.searchbox.common.util.IoUtils;
import com.baidu.searchbox.util.FileUtils2;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.feed.report.ReliabilityStatsManager;
import com.baidu.searchbox.feed.report.ReportEvent;
import com.baidu.titan.runtime.Interceptable;

import java.io.ByteArrayInputStream;
import java.io.File;

public class LandingFileSaveTask implements Runnable {

    public static Interceptable $ic;

    /**
     * landing 文件下载
     */
    public final LandingFileLoader landingHelper;

    /** 文件 */
    public final File file;

    /** 内容 */
    public final String content;

    public LandingFileSaveTask(LandingFileLoader landingHelper, File file, String content){
        this.landingHelper = landingHelper;
        this.file = file;
        this.content = content;
    }

    @Override
    public void run(){
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(19813, this) != null) {
            return;
        }

        if (Utility.createNewFileSafely(file)) {
            // String.getBytes without a charset uses the platform default, which is UTF-8 on
            // Android.
            ByteArrayInputStream bais = new ByteArrayInputStream(content.getBytes());
            FileUtils2.saveToFile(bais, file);
            // The in-memory stream is closed after the save call returns.
            IoUtils.closeSafely(bais);
        } else {
            ReportEvent errorEvent = new ReportEvent();
            errorEvent.type = 17;
            errorEvent.description = "create file error";
            errorEvent.message = file.getPath();
            ReliabilityStatsManager.createStats("landing").addException(errorEvent).submitLastException("333").end();
        }
    }
}
