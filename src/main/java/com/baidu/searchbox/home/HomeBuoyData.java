/*
 * Exchanges the home buoy configuration with the server through the config request callbacks.
 * addPostData reports the locally stored version. parseData turns one element into pendingData or
 * marks the data invalid. executeCommand compares versions, stores the new one and hands
 * HomeUpdateNotifier either pendingData or an empty string. The version lives in default shared
 * preferences under home_buoy_request_version_sp_key. The two fields carry parse results to
 * executeCommand, so parseData has to run first for a given response.
 */
package com.baidu.searchbox.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.net.ConfigRequestBase;
import com.baidu.searchbox.net.CommandParser.NetCommandResult;
import com.baidu.searchbox.net.CommandParser.FunctionCodeSource;
import com.baidu.searchbox.net.CommandParser.NetResponse;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Config callback for the home buoy: parseData keeps the latest payload, and executeCommand pushes
 * it to HomeUpdateNotifier when the server version differs from the stored one.
 */
public class HomeBuoyData implements ConfigRequestBase.ConfigParserCallback {
    public static final boolean DEBUG = AppContextHolder.DEBUG & true;
    public static Interceptable $ic = null;
    /**
     * Set by parseData when a required attribute is missing or the element text is not valid JSON;
     * executeCommand then sends an empty payload instead of pendingData.
     */
    public boolean dataInvalid = false;
    /**
     * Empty when the element had no text or its JSON failed to parse.
     */
    public String pendingData = "";

    @Override // com.baidu.searchbox.net.ConfigRequestBase.ConfigParserCallback
    public void addPostData(Context context, String requestBody, List<NameValuePair> list, HashMap<String, JSONObject> hashMap) throws JSONException {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(18715, this, new Object[]{context, requestBody, list, hashMap}) == null) {
            String version = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getAppContext()).getString("home_buoy_request_version_sp_key", "");
            // The map must already hold a "version" object; otherwise get returns null and put
            // throws NullPointerException. A version that was never stored is sent as an empty
            // string.
            hashMap.get("version").put("hongbao_v", version);
        }
    }

    @Override // com.baidu.searchbox.net.ConfigRequestBase.ConfigParserCallback
    public boolean executeCommand(Context context, NetResponse response) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(18716, this, context, response)) != null) {
            return invokeLL.booleanValue;
        }
        if (response != null) {
            NetCommandResult commandResult = response.getCommandResult();
            if (commandResult != null) {
                String serverVersion = commandResult.getVersion();
                if (DEBUG) {
                    Log.i("HomeBuoyData", "HomeBuoyData server serverVersion " + serverVersion);
                }
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getAppContext());
                String localVersion = sharedPreferences.getString("home_buoy_request_version_sp_key", "");
                if (DEBUG) {
                    Log.i("HomeBuoyData", "HomeBuoyData local version " + localVersion);
                }
                // A notification goes out when no version is stored yet or the stored one differs:
                // stored "5" with server "6" stores "6" and notifies, while "6" with "6" does
                // nothing.
                if (TextUtils.isEmpty(localVersion) || !TextUtils.equals(localVersion, serverVersion)) {
                    // An empty server version is not stored, so the next response is compared
                    // against the old value again.
                    if (!TextUtils.isEmpty(serverVersion)) {
                        sharedPreferences.edit().putString("home_buoy_request_version_sp_key", serverVersion).commit();
                    }
                    // Invalid data is pushed as an empty string, still with true as the second
                    // argument, and is counted with a statistics event.
                    if (this.dataInvalid) {
                        HomeUpdateNotifier.getInstance().notifyUpdate("", true);
                        StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "010178");
                    } else {
                        HomeUpdateNotifier.getInstance().notifyUpdate(this.pendingData, true);
                        if (DEBUG) {
                            Log.i("HomeBuoyData", "refresh yes: " + this.pendingData);
                        }
                    }
                }
            }
        }
        // The result is false on every path that reaches here.
        return false;
    }

    @Override // com.baidu.searchbox.net.ConfigRequestBase.ConfigParserCallback
    public FunctionCodeSource parseData(Context context, String type, XmlPullParser parser) throws XmlPullParserException, IOException {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(18714, this, context, type, parser)) != null) {
            return (FunctionCodeSource) invokeLLL.objValue;
        }
        String realtjValue = parser.getAttributeValue(null, "realtj");
        if (DEBUG) {
            Log.d("HomeBuoyData", "parseData(realtj==" + realtjValue + ")");
        }
        String keyValue = parser.getAttributeValue(null, "key");
        if (DEBUG) {
            Log.d("HomeBuoyData", "parseData(key==" + keyValue + ")");
        }
        String startTime = parser.getAttributeValue(null, "starttime");
        if (DEBUG) {
            Log.d("HomeBuoyData", "parseData(starttime==" + startTime + ")");
        }
        String endTime = parser.getAttributeValue(null, "endtime");
        if (DEBUG) {
            Log.d("HomeBuoyData", "parseData(endtime==" + endTime + ")");
        }
        // All four attributes are required. If any is missing, the element text is not read and
        // pendingData keeps whatever the previous parse left.
        if (realtjValue == null || keyValue == null || startTime == null || endTime == null) {
            if (DEBUG) {
                Log.v("HomeBuoyData", "下发数据data_set节点有误");
            }
            this.dataInvalid = true;
            return null;
        }
        // nextText consumes the element's text and leaves the parser on its end tag.
        String data = parser.nextText();
        if (TextUtils.isEmpty(data)) {
            this.pendingData = "";
        } else {
            try {
                JSONObject jsonObject = new JSONObject(data);
                // Any existing fields with these names are overwritten, and key is stored as
                // realtjkey; for example, {"a":1} with key="k" gains "realtjkey":"k" next to "a".
                jsonObject.put("realtj", realtjValue);
                jsonObject.put("realtjkey", keyValue);
                jsonObject.put("starttime", startTime);
                jsonObject.put("endtime", endTime);
                this.pendingData = jsonObject.toString();
            } catch (JSONException e) {
                if (DEBUG) {
                    Log.v("HomeBuoyData", "下发数据data节点有误");
                }
                this.dataInvalid = true;
                this.pendingData = "";
            }
        }
        // The result is null on every path; the parsed data is kept in the fields instead.
        return null;
    }
}
