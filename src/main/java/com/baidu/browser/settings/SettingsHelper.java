package com.baidu.browser.settings;

import java.util.Map;

/**
 * The host's reporter of the browser screens' tool bar events: the event id, the page the event
 * came from, the key the values go under and the values.
 */
public interface SettingsHelper {
    void reportEvent(String id, String source, String key, Map<String, String> params);
}
