/*
 * Each call hands a new SoEventListener to SoUtils.init, so SoUtils events are then reported
 * through UBC.
 */
package com.baidu.searchbox.stats;

import com.baidu.android.common.so.SoUtils;

public class SoUtilsInjector {
    public static void inject() {
        SoUtils.init(new SoEventListener());
    }
}
