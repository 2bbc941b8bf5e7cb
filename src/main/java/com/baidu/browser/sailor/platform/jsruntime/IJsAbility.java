package com.baidu.browser.sailor.platform.jsruntime;

/**
 * A native ability that pages call by name through the engine's script bridge: the action, its
 * data and the page's callback function.
 */
public interface IJsAbility {
    void jsExec(String action, String data, String callback);
}
