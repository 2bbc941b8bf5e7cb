/*
 * Click handler for a debug screen: each click calls VoiceRequestManager's requestResSync, passing
 * the application context from VoiceSearchManager instead of the clicked view's context.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.controller;

import android.view.View;

import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.mms.voicesearch.voice.requests.VoiceRequestManager;

/**
 * debug 页面按钮: 手动发起资源请求
 */
public class DebugVoiceRequestListener implements View.OnClickListener {
    public final DebugSettingActivity activity;

    public DebugVoiceRequestListener(final DebugSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        VoiceRequestManager.getInstance().requestResSync(VoiceSearchManager.getApplicationContext());
    }
}
