package com.baidu.searchbox.plugin.api;

/**
 * A host-side listener handed to a plugin with a call; the plugin calls it back with a JSON text
 * and takes the returned text as the answer.
 */
public interface InvokeListener {
    String onExecute(String param);
}
