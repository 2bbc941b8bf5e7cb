/*
 * Callbacks from the small up-screen page to the party that shows it; being Parcelable, the
 * callback is saved and restored with the page's state.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.controller;

import android.app.Fragment;
import android.os.Parcelable;

/**
 * 小上屏页面向上的回调; 作为 Parcelable 随页面状态保存和恢复
 */
public interface SmallUpScreenFragmentCallback extends Parcelable {
    /**
     * 页面的入场动画开始
     */
    void onAnimationStart();

    /**
     * 页面要结束, 由回调方移除它
     */
    void finishFragment(Fragment fragment);

    /**
     * 页面的动画结束
     */
    void onAnimationEnd();

    void onMicViewShortPress2();
}
