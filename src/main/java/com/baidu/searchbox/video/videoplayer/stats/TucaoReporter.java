/*
 * Sends two tucao-related statistics events, tucao_get_url and tucao_expand, to the listener
 * registered under "tucao" in PlayerRegistry, each built by StatsJsonBuilder.buildEvent with
 * "tucao" as the tag.
 */
package com.baidu.searchbox.video.videoplayer.stats;

import com.baidu.searchbox.video.videoplayer.config.StatsJsonBuilder;
import com.baidu.searchbox.video.videoplayer.vplayer.PlayerRegistry;

public class TucaoReporter {

    public static void reportTucaoGetUrl() {
        JsonCallback callback = PlayerRegistry.getListener(
            "tucao");
        callback.onExecute(StatsJsonBuilder.buildEvent("tucao_get_url",
            "tucao"));
    }

    public static void reportTucaoExpand() {
        JsonCallback callback = PlayerRegistry.getListener(
            "tucao");
        callback.onExecute(StatsJsonBuilder.buildEvent("tucao_expand",
            "tucao"));
    }
}
