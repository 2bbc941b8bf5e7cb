/*
 * Passes each SoUtils event straight to UBC.onEvent with the same event id and extra string;
 * SoUtilsInjector installs it.
 */
package com.baidu.searchbox.stats;

import com.baidu.android.common.so.SoUtils;
import com.baidu.ubc.UBC;

public final class SoEventListener implements SoUtils.EventCallback {
    public SoEventListener() {
    }

    @Override
    public void onEvent(String eventId, String extra) {
        UBC.onEvent(eventId, extra);
    }
}
