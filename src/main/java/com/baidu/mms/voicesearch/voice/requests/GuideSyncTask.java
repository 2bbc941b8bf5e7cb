/*
 * Handles a guide sync response: it reads the response status and data object, then stores the
 * suggestion list as JSON text in shared preferences under the guides key. A zero status with a
 * data object saves the list; any other reply stores an empty string, clearing earlier guides.
 * Parsing errors are caught and printed, and the base doTask result is returned in every case.
 */
package com.baidu.mms.voicesearch.voice.requests;

import android.text.TextUtils;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;
import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.common.SharedPreferenceUtil;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public class GuideSyncTask extends NormalTask {

    public final VoiceRequestManager.GuideCallback host;
    public final JsonObject response;

    public GuideSyncTask(VoiceRequestManager.GuideCallback host, JsonObject response) {
        this.host = host;
        this.response = response;
    }

    @Override
    public boolean doTask() {
        // A null response leaves the stored guides untouched.
        if (response != null) {
            int status;
            JsonObject data;
            try {
                // A missing status field makes get return null, so this call throws; the generic
                // catch below absorbs it, and nothing is saved.
                status = response.get("status").getAsInt();
                data = response.getAsJsonObject("data");
                if (status == 0 && data != null) {
                    // For example, data {"sug":["a","b"]} yields the text ["a","b"]; a missing sug
                    // array throws and is caught.
                    String sugs = data.getAsJsonArray("sug").toString();
                    AppLogger.v(VoiceRequestManager.getTag(),
                            VoiceRequestManager.getTag() + " 引导语同步请求成功 guides = " + sugs);
                    if (!TextUtils.isEmpty(sugs)) {
                        SharedPreferenceUtil.
                                saveDataToSharedPreference(VoiceRequestManager.
                                        getContext(VoiceRequestManager.getInstance()), "guides", sugs);
                    }
                } else {
                    AppLogger.v(VoiceRequestManager.getTag(),
                            VoiceRequestManager.getTag() + " 引导语同步请求返回失败 ");
                    SharedPreferenceUtil.saveDataToSharedPreference(VoiceRequestManager.
                            getContext(VoiceRequestManager.getInstance()), "guides", "");
                }
            } catch (JsonIOException eTask) {
                eTask.printStackTrace();
            } catch (JsonSyntaxException eTask) {
                eTask.printStackTrace();
            } catch (Exception eTask) {
                eTask.printStackTrace();
            }
        }
        return super.doTask();
    }
}
