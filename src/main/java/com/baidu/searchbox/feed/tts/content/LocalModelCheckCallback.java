/*
 * Handles the plugin's answer about which voice models exist locally. With both present it reports
 * success on the UI thread, otherwise it starts the model download. A failed query reports failure
 * and shows a toast.
 */
package com.baidu.searchbox.feed.tts.content;

import com.baidu.searchbox.R;
import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.searchbox.util.Utility;

import java.util.Map;

public class LocalModelCheckCallback implements InvokeCallback {

    public final TtsDataHelper.TtsDataListener listener;
    public final TtsDataHelper helper;

    public LocalModelCheckCallback(TtsDataHelper helper, TtsDataHelper.TtsDataListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onResult(int resultCode, String resultMsg) {
        if (resultCode == 0) {
            //检查两个模型是否已经存在
            Map<String, String> map = helper.parseModelResult(resultMsg);
            // Two entries means two gender values were parsed, such as male and female; null, an
            // empty map or a single gender all lead to a download.
            if (map == null || map.size() != 2) {
                helper.startDownload(listener);
            }else{
                Utility.runOnUiThread(new SuccessNotifyTask(this));
            }
        } else {
            if(listener != null){
                listener.onFailure();
            }
            helper.showToast(R.string.feed_tts_load_failed_text);
        }
    }

}
