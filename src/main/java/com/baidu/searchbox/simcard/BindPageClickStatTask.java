/*
 * Builds one statistics event for the bind page and sends it to UBC with event id 572. The event
 * is a JSON object holding fixed "from" and "page" values, the given type, and whether the user is
 * logged in. The activity runs it through the task executor.
 */
package com.baidu.searchbox.simcard;

import android.util.Log;

import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.UBC;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPageClickStatTask implements Runnable {
    public static Interceptable $ic;
    public final String type;
    public final SimcardBindPageActivity activity;

    public BindPageClickStatTask(SimcardBindPageActivity activity, String type){
        this.activity = activity;
        this.type = type;
    }
    @Override
    public void run(){
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(45301, this) != null) {
            return;
        }
        JSONObject value = new JSONObject();
        // If a put fails, the event is still sent, carrying only the keys added before the
        // failure.
        try {
            value.put("from", "act");
            value.put("type", type);
            // This reads the login state captured in the activity's onCreate rather than checking
            // the account again.
            if (SimcardBindPageActivity.isLoggedIn(activity)) {
                value.put("source", "login");
            } else {
                value.put("source", "unlogin");
            }
            value.put("page", "sccedil");
        } catch (JSONException e) {
            if (SimcardBindPageActivity.DEBUG) {
                Log.e(SimcardBindPageActivity.TAG, Log.getStackTraceString(e));
            }
        }
        UBC.onEvent("572", value.toString());
        if (SimcardBindPageActivity.DEBUG) {
            Log.d(SimcardBindPageActivity.TAG, "SimcardBindPageActivity Click: id=572, value=" + value.toString());
        }
    }
}
