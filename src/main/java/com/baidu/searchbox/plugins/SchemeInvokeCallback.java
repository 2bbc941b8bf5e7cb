/*
 * Packs a plugin's status code and message into a JSON object and reports it through
 * DispatchStatus to the handler and request params given at construction.
 */
package com.baidu.searchbox.plugins;

import android.util.Log;

import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.ab.DispatchStatus;
import com.baidu.searchbox.plugin.api.InvokeCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class SchemeInvokeCallback implements InvokeCallback {

    private final ActivityParams entity;

    private final CallbackHandler handler;

    public SchemeInvokeCallback(CallbackHandler handler, ActivityParams entity) {
        this.handler = handler;
        this.entity = entity;
    }

    @Override
    public void onResult(int statusCode, String message) {
        JSONObject data = new JSONObject();
        try {
            data.put("statusCode", statusCode);
            // With a null message org.json's put leaves the "result" key out, so the object holds
            // only "statusCode".
            data.put("result", message);
        } catch (JSONException exception) {
            // On a JSON error the failure is only printed and the possibly incomplete object is
            // still sent below.
            exception.printStackTrace();
        }
        if (SchemeApsManager.DEBUG)
            Log.d("SchemeAPSManager", "data result = " + data.toString());

        // Runs once for each result the plugin reports, wrapping the data with buildResult before
        // handing it to the stored handler.
        DispatchStatus.callbackResult(handler, entity, DispatchStatus.buildResult(data, 0));
    }

}
