/*
 * Serves the "liveshow" module. invoke checks the action and reads the room id and source from the
 * JSON in the "params" query. It then starts LiveActivity through SchemeIntents and stores the
 * callback status in params.result. getSubDispatcher returns null, so invoke does all the work.
 */
package com.baidu.searchbox.schemedispatch.united.module;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.BaseDispatcher;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.ab.DispatchStatus;
import com.baidu.searchbox.ab.SubDispatcher;
import com.baidu.searchbox.liveshow.view.LiveActivity;
import com.baidu.searchbox.schemedispatch.united.util.SchemeIntents;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "liveshow" module: baiduboxapp://v1/liveshow/enterRoom?params={"roomId":..,"source":..}
 * (the scheme SchemeUtils.buildLiveScheme writes) opens LiveActivity on that room, with the room
 * id, the source and the scheme itself as the extras EnterRoomParams reads. A missing action or
 * room id fails with 201/202, another action with 302.
 */
public class LiveShowDispatcher extends BaseDispatcher {

    @Override
    public boolean invoke(Context context, ActivityParams params, CallbackHandler callbackHandler) {
        // The action is read without taking it off the path; an empty one is rejected before the
        // name is compared.
        String action = params.getAction(false);
        if (TextUtils.isEmpty(action)) {
            params.result = DispatchStatus.buildStatus(201);
            return false;
        }
        if (!TextUtils.equals(action, "enterRoom")) {
            params.result = DispatchStatus.buildStatus(302);
            return false;
        }
        String roomId = null;
        String source = null;
        // JSON that fails to parse is only printed; roomId then stays null, and the room-id check
        // below fails the command.
        String paramsJson = params.getParam("params");
        if (!TextUtils.isEmpty(paramsJson)) {
            try {
                JSONObject json = new JSONObject(paramsJson);
                roomId = json.optString("roomId", null);
                source = json.optString("source", null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(roomId)) {
            params.result = DispatchStatus.buildStatus(202);
            return false;
        }
        // The room id is checked before the verify-only return, so verifying a scheme without one
        // also answers false.
        if (params.isOnlyVerify()) {
            return true;
        }
        Intent intent = new Intent(context, LiveActivity.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("source", source);
        // The whole scheme, query included, goes along so the live screen has the link that opened
        // it.
        intent.putExtra("scheme", params.getUri().toString());
        SchemeIntents.startWithMode(context, "0", intent);
        // The outcome is stored in params.result as on the failure paths, so a caller reading it
        // sees this result too.
        params.result = DispatchStatus.callbackStatus(callbackHandler, params, 0);
        return true;
    }

    @Override
    public Class<? extends SubDispatcher> getSubDispatcher(String action) {
        return null;
    }
}
