package com.baidu.searchbox.schemedispatch.united.module;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.BaseDispatcher;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.ab.DispatchStatus;
import com.baidu.searchbox.ab.SubDispatcher;
import com.baidu.ubc.Flow;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "ubc" commands of a light browser page: the page times its own parts ("startSlot" and
 * "endSlot", param "slot", optional JSON "info") inside the page's duration flow, which the screen
 * hands in with setFlow. With no flow yet, or no slot name, a command fails with status 201.
 */
public class UBCSchemaDispatcher extends BaseDispatcher {

    private Flow mFlow;

    public void setFlow(Flow flow) {
        mFlow = flow;
    }

    @Override
    public Class<? extends SubDispatcher> getSubDispatcher(String dispatcherKey) {
        return null;
    }

    @Override
    public boolean invoke(Context context, ActivityParams params, CallbackHandler callback) {
        String action = params.getAction(false);
        if (!"startSlot".equals(action) && !"endSlot".equals(action)) {
            params.result = DispatchStatus.buildStatus(302);
            return false;
        }
        if (params.isOnlyVerify()) {
            return true;
        }
        String slot = params.getParam("slot");
        if (mFlow == null || TextUtils.isEmpty(slot)) {
            params.result = DispatchStatus.buildStatus(201);
            return false;
        }
        if ("startSlot".equals(action)) {
            JSONObject info = null;
            String infoText = params.getParam("info");
            if (!TextUtils.isEmpty(infoText)) {
                try {
                    info = new JSONObject(infoText);
                } catch (JSONException e) {
                    params.result = DispatchStatus.buildStatus(201);
                    return false;
                }
            }
            mFlow.startSlot(slot, info);
        } else {
            mFlow.endSlot(slot);
        }
        DispatchStatus.callbackResult(callback, params, DispatchStatus.buildStatus(0));
        return true;
    }
}
