package com.baidu.searchbox.safeurl;

import com.baidu.searchbox.config.AppConfig;

/**
 * 调试参数
 */
public class DebugFlags {

    /**
     * 总开关
     */
    public static final boolean GLOBAL_DEBUG = AppConfig.isDebug();

}
