/*
 * Bridges JavaScript analytics calls to UBC. The event method sends a one-off event made of string
 * key-value pairs. The flow method drives a Flow through "start", "process" and "end" statuses. A
 * flow created on "start" is stored in mFlowMap under its channelId and actionId, so later
 * "process" and "end" calls with the same ids can find it, add slots and events, and finally end
 * it. Each call parses a JSON string: parse errors and failed checks reject with code 101, and
 * successful calls resolve with true.
 */
package com.baidu.searchbox.reactnative.modules;

import android.text.TextUtils;

import com.baidu.ubc.Flow;
import com.baidu.ubc.UBC;
import com.facebook.react.RNRuntime;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * UBC
 */
public class RNSearchBoxUBCModule extends RNSearchBoxAbsModule {

    public static final String RN_SEARCH_BOX_UBC_MODULE_NAME = "RNSearchBoxUBC";

    public static final String TAG = "RNSearchBoxUBCModule";

    public static final boolean DEBUG = true & RNRuntime.GLOBAL_DEBUG;

    /**
     * 存储 channel id 和 Flow 的对应关系。
     */
    public Map<String, Map<String, Flow>> mFlowMap = new ConcurrentHashMap<>();

    public RNSearchBoxUBCModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public void initialize() {
        super.initialize();
    }

    @Override
    public String getName() {
        return RN_SEARCH_BOX_UBC_MODULE_NAME;
    }

    @ReactMethod
    public void event(String params, Promise promise) {
        try {
            JSONObject paramsJson = new JSONObject(params);
            String actionId = paramsJson.optString("actionId");
            JSONObject value = paramsJson.optJSONObject("value");
            // LinkedHashMap keeps the pairs in the order the JSON object's keys are iterated.
            Map<String, String> map = new LinkedHashMap<>();
            if (value != null) {
                Iterator iterator = value.keys();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    // optString turns any value into its string form; for example, {"n":3} yields
                    // n -> "3".
                    String val = value.optString(key);
                    map.put(key, val);
                }
            }
            // An event needs an action id and at least one value pair, so a missing or empty
            // "value" object is rejected.
            if (TextUtils.isEmpty(actionId) || map.isEmpty()) {
                negativeNotifyByPromise(promise, "101", " invalid params");
                return;
            }
            UBC.onEvent(actionId, map);
            positiveNotifyByPromise(promise, true);
        } catch (JSONException e) {
            e.printStackTrace();
            negativeNotifyByPromise(promise, "101", " invalid params");
        }
    }

    @ReactMethod
    public void flow(String params, Promise promise){
        try {
            JSONObject paramsJson = new JSONObject(params);
            String actionId = paramsJson.optString("actionId");
            if (TextUtils.isEmpty(actionId)) {
                negativeNotifyByPromise(promise, "101", " invalid params : action id is null");
                return;
            }
            // Unlike the optString calls, getString throws JSONException when "status" is absent.
            // That case lands in the catch and gets the generic invalid-params message.
            String status = paramsJson.getString("status");
            if (TextUtils.isEmpty(status)) {
                negativeNotifyByPromise(promise, "101", " invalid params : status is null");
                return;
            }
            JSONObject value = paramsJson.optJSONObject("value");
            if (value == null) {
                negativeNotifyByPromise(promise, "101", " invalid params : value json object is null");
                return;
            }
            // channelId is read from inside the value object, not from the top level of params.
            String channelId = value.optString("channelId");
            if (TextUtils.isEmpty(channelId)) {
                negativeNotifyByPromise(promise, "101", " invalid params : channelId is null");
                return;
            }
            JSONObject subChannel = paramsJson.optJSONObject("subChannel");
            JSONObject addEvent = paramsJson.optJSONObject("addEvent");
            if (TextUtils.equals("start", status)) {
                // The new per-channel map replaces any earlier one for this channelId. Starting
                // again on the same channel therefore drops the previous Flow from the map without
                // ending it.
                Flow flow = UBC.beginFlow(actionId);
                Map<String, Flow> map = new ConcurrentHashMap<>();
                map.put(actionId, flow);
                mFlowMap.put(channelId, map);
                if (subChannel != null) {
                    // dealSlot and dealAddEvent look the flow up again in mFlowMap, so they must
                    // run after the put above.
                    dealSlot(subChannel, actionId, channelId, promise);
                }
                if (addEvent != null) {
                    dealAddEvent(addEvent, actionId, channelId, promise);
                }
                positiveNotifyByPromise(promise, true);
                return;
            }
            if (TextUtils.equals("end", status)) {
                // An end call must repeat both ids from the matching start. For example, a flow
                // started with channelId "a" and ended with "b" is rejected here.
                Map<String, Flow> map = mFlowMap.get(channelId);
                if (map == null) {
                    negativeNotifyByPromise(promise, "101", " invalid params : channelId is different between start flow and end flow");
                    return;
                }
                Flow flow = map.get(actionId);
                if (flow == null) {
                    negativeNotifyByPromise(promise, "101", " invalid params : no started flow for action id : " + actionId);
                    return;
                }
                // The whole value object, channelId included, becomes the flow value. This happens
                // before the final slot and event are applied and the flow is ended.
                flow.setValueWithDuration(value.toString());
                if (subChannel != null) {
                    dealSlot(subChannel, actionId, channelId, promise);
                }
                if (addEvent != null) {
                    dealAddEvent(addEvent, actionId, channelId, promise);
                }
                // The entry stays in mFlowMap after end, so a later call with the same ids still
                // finds this Flow.
                flow.end();
                positiveNotifyByPromise(promise, true);
                return;
            }
            // A process call only adds slots and events to a started flow; it never sets the flow
            // value or ends the flow.
            if (TextUtils.equals("process", status)) {
                if (subChannel != null) {
                    dealSlot(subChannel, actionId, channelId, promise);
                }
                if (addEvent != null) {
                    dealAddEvent(addEvent, actionId, channelId, promise);
                }
                positiveNotifyByPromise(promise, true);
                return;
            }
            negativeNotifyByPromise(promise, "101", " invalid params : illegal status : " + status);
        } catch (JSONException e) {
            e.printStackTrace();
            negativeNotifyByPromise(promise, "101", " invalid params");
        }
    }

    /**
     * Applies one sub-channel change to the flow found by channelId and actionId. A status of
     * "start" opens a slot named subChannelId with the given value, and "end" closes that slot.
     */
    private void dealSlot(JSONObject slotJson, String actionId, String channelId, Promise promise) {
        Map<String, Flow> map = mFlowMap.get(channelId);
        if (map == null) {
            negativeNotifyByPromise(promise, "101", " invalid params : channelId is different between start flow and end flow");
            return;
        }
        Flow flow = map.get(actionId);
        if (flow == null) {
            negativeNotifyByPromise(promise, "101", " invalid params : no started flow for action id : " + actionId);
            return;
        }
        String status = slotJson.optString("status");
        String subChannelId = slotJson.optString("subChannelId");
        JSONObject value = slotJson.optJSONObject("value");
        // The value object is required even for "end", although endSlot does not use it.
        if (value == null) {
            negativeNotifyByPromise(promise, "101", " invalid params : sub channel value is null");
            return;
        }
        if (!TextUtils.isEmpty(subChannelId)) {
            if (TextUtils.equals("start", status)) {
                flow.startSlot(subChannelId, value);
            } else if (TextUtils.equals("end", status)) {
                flow.endSlot(subChannelId);
            } else {
                negativeNotifyByPromise(promise, "101", " invalid params : illegal sub channel status : " + status);
            }
        } else {
            negativeNotifyByPromise(promise, "101", " invalid params : sub channelId is null");
        }
    }

    /**
     * Adds one event to the started flow. With non-empty content it uses the two-argument
     * addEvent, otherwise it passes only the id. An empty id adds nothing and reports no error.
     */
    private void dealAddEvent(JSONObject addEventJson, String actionId, String channelId, Promise promise) {
        Map<String, Flow> map = mFlowMap.get(channelId);
        if (map == null) {
            negativeNotifyByPromise(promise, "101", " invalid params : channelId is different between start flow and end flow");
            return;
        }
        Flow flow = map.get(actionId);
        if (flow == null) {
            negativeNotifyByPromise(promise, "101", " invalid params : no started flow for action id : " + actionId);
            return;
        }
        if (addEventJson != null) {
            String id = addEventJson.optString("id");
            String content = addEventJson.optString("content");
            if (!TextUtils.isEmpty(id)) {
                if (!TextUtils.isEmpty(content)) {
                    flow.addEvent(id, content);
                } else {
                    flow.addEvent(id);
                }
            }
        }
    }

}
