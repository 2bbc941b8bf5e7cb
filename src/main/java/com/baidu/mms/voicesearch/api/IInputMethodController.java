/*
 * Lets the host drive a voice entry placed above the input method: add its view, show or hide it,
 * follow keyboard height and forward picked suggestions.
 */
package com.baidu.mms.voicesearch.api;

import android.view.View;

/**
 * 输入法上方语音入口的controller接口
 */
public interface IInputMethodController {
    /**
     * 入口的View, 由宿主加到自己的布局里
     */
    View getInputMethodEntryView();

    int getVisibility();

    void setVisibility(int visible);

    boolean isAddedToWindow();

    /**
     * 键盘高度变化时调整入口的位置
     */
    void invalidateViewHeight(float kb);

    /**
     * 宿主点选了一条sug
     */
    void translateSug(String word);

    void doDestroy();
}
