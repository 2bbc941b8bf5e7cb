package com.baidu.browser.sailor.platform.featurecenter;

/**
 * Registered with a feature under a key, to be handed the result of an activity the feature
 * started.
 */
public interface ActivityResultListener {
}
