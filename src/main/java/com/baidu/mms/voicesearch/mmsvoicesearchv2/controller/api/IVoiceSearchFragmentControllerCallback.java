/*
 * Host callbacks for a voice search fragment controller: whether fragments are supported, starting
 * and finishing a fragment, mic short presses, and the parent layout id, activity and dynamic
 * parameter string.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.api;

import android.app.Activity;
import android.app.Fragment;

public interface IVoiceSearchFragmentControllerCallback {
    boolean isSupportVoiceSearchFragment();
    void finishVoiceSearchFragment(Fragment frag);
    void startVoiceSearchFragment(Fragment frag);
    void onMicViewShortPress(boolean isShortClick);
    int getFragmentParentLayoutId();
    Activity getFragmentActivity();
    String getDynamicParams();
}
