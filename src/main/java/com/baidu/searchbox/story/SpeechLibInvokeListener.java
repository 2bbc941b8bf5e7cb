/*
 * Downloads the queued speech models one at a time. Each OnFinish message drops the finished model
 * from the activity's list and starts the next with this same listener. After the last one it
 * posts DownloadResultToast with that download's code.
 */
package com.baidu.searchbox.story;

import com.baidu.searchbox.plugin.api.InvokeListener;
import com.baidu.searchbox.tts.TtsManager;
import com.baidu.searchbox.util.Utility;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeechLibInvokeListener implements InvokeListener {

    public final DownloadSpeechLibDialogActivity activity;

    public SpeechLibInvokeListener(DownloadSpeechLibDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public String onExecute(String msg) {
        try {
            JSONObject jsonObject = new JSONObject(msg);
            // getJSONObject throws when content is absent, which the catch below swallows; a
            // missing code defaults to -1.
            int result = jsonObject.getJSONObject("content").optInt("code", -1);
            String methodName = jsonObject.optString("methodName");
            if (methodName.equals("OnFinish")) {
                // The finished model is removed before index 0 is read, so the head is then the
                // next model; an empty list here would make remove(0) throw.
                DownloadSpeechLibDialogActivity.getModels(activity).remove(0);
                if (DownloadSpeechLibDialogActivity.getModels(activity).size() != 0) {
                    TtsManager.getInstance("12").download("12",
                            (String) DownloadSpeechLibDialogActivity.getModels(activity).get(0), null,
                            new InvokeListener[]{this});
                } else {
                    Utility.runOnUiThread(new DownloadResultToast(this, result));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }
}
