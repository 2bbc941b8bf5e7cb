/*
 * Reads the app's debug flag when the class first loads.
 */
package com.baidu.searchbox.share;

import com.baidu.searchbox.config.AppConfig;

public class ShareConfig {
    public static boolean DEBUG = AppConfig.isDebug();
}
