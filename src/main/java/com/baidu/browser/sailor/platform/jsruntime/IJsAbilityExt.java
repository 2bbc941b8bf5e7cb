package com.baidu.browser.sailor.platform.jsruntime;

/**
 * A native ability that can also answer a page's call at once: jsExecWithResult hands its value
 * straight back to the script instead of through a callback function.
 */
public interface IJsAbilityExt extends IJsAbility {
    String jsExecWithResult(String action, String data, String callback);
}
