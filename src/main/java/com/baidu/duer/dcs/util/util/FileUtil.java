package com.baidu.duer.dcs.util.util;

import java.io.File;

/**
 * Timing notes of a request, appended to the SDK's log files (FileLogManager, written only once it
 * is given a folder), and where the network library writes its own log.
 */
public class FileUtil {

    public static void appendStrToFileNew(String str) {
        FileLogManager.getInstance().writeLog(str);
    }

    public static String getTurbonetLogFilePath() {
        return new File(SystemServiceManager.getAppContext().getCacheDir(), "turbonet_log.json").getPath();
    }
}
