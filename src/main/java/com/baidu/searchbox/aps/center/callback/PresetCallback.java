/*
 * Base for a host-supplied preset callback, named in manifest meta-data under META_DATA_NAME.
 */
package com.baidu.searchbox.aps.center.callback;

import org.json.JSONObject;

/**
 *
 * 用户预置插件相关
 *
 */
public abstract class PresetCallback {

    public static final String META_DATA_NAME = "aps.plugin.callback.preset";

    /**
     * Optional hook; the default does nothing.
     */
    public void exportDataInHost() {

    }

    /**
     *  由宿主处理预置插件数据的解析
     */
    public abstract void handleParsePresetInHost(String eventId, JSONObject arg);
}
