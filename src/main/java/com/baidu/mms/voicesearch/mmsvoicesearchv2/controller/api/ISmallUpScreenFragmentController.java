/*
 * Contract for a small page controller: it receives tagged log entries, an outside press-down
 * time, back presses, and the mic view's attach, detach and visibility events.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.api;

import java.util.HashMap;

/**
 * 小版上屏页面controller的接口
 */
public interface ISmallUpScreenFragmentController {
    void addLog(String tag,String inputType, HashMap<String, String> param);

    void pressDownActionFromOut(long time);

    boolean onBackPressed();

    void onMicViewAttachFromWindow();

    void onMicViewDetachedFromWindow();

    void onMicViewVisibilityChanged(int visibility);
}
