/*
 * Starts a weak-entry voice search when the small mic is clicked. The constructor stores a JSON
 * parameter string and a callback. onClick parses that string, merges in dynamic parameters the
 * callback supplies, adds voiceSource "input", and passes the resulting JSON text to
 * VoiceSearchManager. Each method first consults the static interceptor, which can end the call or
 * supply a different callback.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.controller;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.api.ISmallMicController;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.api.ISmallMicControllerCallback;
import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.common.Tools;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class SmallMicController implements ISmallMicController {
    // Titan 热修复拦截器，非空且返回结果时替换原逻辑
    public static Interceptable $ic;

    /**
     * Stored as "" when constructed with null, and replaced by "{}" the first time a search starts
     * while it is empty.
     */
    public String params;
    public ISmallMicControllerCallback callback;

    /**
     * @param params 动态参数 "{}"形式
     * @param callback 回调
     */
    public SmallMicController(String params, ISmallMicControllerCallback callback) {
        this.params = params;
        if (this.params == null) {
            this.params = "";
        }
        this.callback = callback;
    }

    @Override
    public void onClick() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(27900, this) != null) {
            return;
        }
        startWeakEntrySearch();
    }

    private void startWeakEntrySearch() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(27899, this) != null) {
            return;
        }
        // Without an application context no search starts and no error is raised.
        Context context = VoiceSearchManager.getApplicationContext();
        if (context != null) {
            try {
                // Turns "" (including the null-constructor case) into an empty JSON object so the
                // parser does not throw, and the change is stored back in the field.
                if (TextUtils.isEmpty(params)) {
                    params = "{}";
                }
                // 自己的参数
                JSONObject ownJsonObj = new JSONObject(params);
                //动态参数
                if (currentCallback() != null) {
                    String jsonStr = currentCallback().getSmallMicStartWeakEntryDynamicParams();
                    JSONObject dynamicParams = Tools.mergeJsonStrIntoJson(ownJsonObj, jsonStr);
                    // The merged object replaces ownJsonObj, so the voiceSource added below goes
                    // into the merged result.
                    ownJsonObj = dynamicParams;
                    AppLogger.i("SmallMicController", "dynamicParams:" + jsonStr);
                }

                //追加参数
                ownJsonObj.put("voiceSource", "input");

                VoiceSearchManager.getInstance().startWeakEntryVoiceSearch(context, ownJsonObj.toString());
            } catch (JSONException e) {
                // Malformed JSON aborts the search, and the exception is only printed.
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the interceptor's object when it gives one, otherwise the stored callback, which may
     * be null.
     */
    private ISmallMicControllerCallback currentCallback(){
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(27901, this);
            if (result != null) {
                return (ISmallMicControllerCallback) result.objValue;
            }
        }
        return callback;
    }

}
