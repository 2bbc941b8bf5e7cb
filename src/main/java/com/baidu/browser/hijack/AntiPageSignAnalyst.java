/*
 * Declares page analysis outcomes and a debug flag following the global debug setting.
 */
package com.baidu.browser.hijack;

import com.baidu.searchbox.AppContextHolder;

public class AntiPageSignAnalyst {

    public enum AnalysisResult {
        HIJACK,
        NOTSURE,
        NORMAL,
        UNKNOW;
    }

    public static final boolean DEBUG = false|AppContextHolder.GLOBAL_DEBUG;

}
