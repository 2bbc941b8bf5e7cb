/*
 * Callback with a single method, onBubbleHidden, that takes and returns nothing.
 */
package com.baidu.searchbox.introduction.view;

public interface BubbleHiddenCallback {
    void onBubbleHidden();
}
