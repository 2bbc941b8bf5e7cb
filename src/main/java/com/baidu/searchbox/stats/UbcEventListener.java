/*
 * Statistics callback that forwards each event id and its extra string unchanged to UBC.onEvent.
 */
package com.baidu.searchbox.stats;

import com.baidu.searchbox.common.strings.StatisticsCallbackHolder.EventCallback;
import com.baidu.ubc.UBC;

public final class UbcEventListener implements EventCallback {
    public UbcEventListener() {
    }

    @Override
    public void onEvent(String eventId, String extra) {
        UBC.onEvent(eventId, extra);
    }
}
