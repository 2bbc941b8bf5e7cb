/*
 * Callback for the TTS plugin load started by TtsDataHelper.prepareTtsData; success moves on to
 * the local model check, and failure ends the flow through the listener.
 */
package com.baidu.searchbox.feed.tts.content;

import com.baidu.searchbox.R;
import com.baidu.searchbox.plugin.api.InvokeCallback;

/**
 * tts 插件加载回调
 */
public class TtsPluginLoadCallback implements InvokeCallback {

    public final TtsDataHelper.TtsDataListener listener;
    public final TtsDataHelper helper;

    public TtsPluginLoadCallback(TtsDataHelper helper, TtsDataHelper.TtsDataListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onResult(int resultCode, String resultMsg) {
        // Any nonzero result counts as failure. The toast is shown only when the plugin is already
        // installed, and a null listener is skipped on this path.
        if (resultCode == 0) {
            helper.checkLocalModels2(listener);
        } else {
            if (helper.isPluginInstalled()) {
                helper.showToast(R.string.feed_tts_load_failed_text);
            }
            if (listener != null) {
                listener.onFailure();
            }
        }
    }

}
