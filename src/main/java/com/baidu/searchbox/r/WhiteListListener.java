/*
 * Keeps the no-trace whitelist in step with a server config channel. addPostData reports the
 * stored no_trace_v version in each request, and parseData turns a no_trace element into a
 * WhiteListEntry. executeCommand then writes that entry's content to the notrace_list.json cache
 * through NoTraceManager and stores its version. Once no_trace_v is non-zero,
 * NoTraceManager.isInWhitelist stops reading the bundled asset and uses the cache.
 */
package com.baidu.searchbox.r;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.net.CommandParser;
import com.baidu.searchbox.net.ConfigRequestBase;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class WhiteListListener implements ConfigRequestBase.ConfigParserCallback {
    public static Interceptable $ic;
    public static final boolean DEBUG = AppContextHolder.DEBUG;

    public WhiteListListener() {
    }

    @Override // com.baidu.searchbox.net.ConfigRequestBase.ConfigParserCallback
    public void addPostData(Context context, String modID, List<NameValuePair> list, HashMap<String, JSONObject> hashMap) throws JSONException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] objArr = new Object[5];
            objArr[0] = context;
            objArr[1] = modID;
            objArr[2] = list;
            objArr[3] = hashMap;
            if (interceptable.invokeCommon(40430, this, objArr) != null) {
                return;
            }
        }
        String versionNoTrace = Preferences.getInstance().getString("no_trace_v", "0");
        // Requires the map to already hold a "version" object; otherwise get returns null and put
        // throws NullPointerException.
        hashMap.get("version").put("no_trace_v", versionNoTrace);
    }

    @Override // com.baidu.searchbox.net.ConfigRequestBase.ConfigParserCallback
    public boolean executeCommand(Context context, CommandParser.NetResponse response) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(40431, this, context, response)) != null) {
            return invokeLL.booleanValue;
        }
        // Ends up true whenever a response is present, even if it carried no data list.
        boolean handled = false;
        if (DEBUG) {
            Log.d("NoTraceWhiteDataListener", "in parseDta executeCommand is : " + response);
        }
        if (response != null) {
            CommandParser.NetCommandResult commandResult = response.getCommandResult();
            if (commandResult != null) {
                ArrayList<CommandParser.FunctionCodeSource> dataList = commandResult.getDataList();
                if (dataList != null) {
                    // Only the first item is read, and it must be a WhiteListEntry.
                    WhiteListEntry entry = (WhiteListEntry) dataList.get(0);
                    String version = entry.getmVersion();
                    // The content is cached on every response, even when its version equals the
                    // stored one.
                    NoTraceManager.cacheWhitelist(context, entry.getContent());
                    String oldversion = Preferences.getInstance().getString("no_trace_v", "0");
                    if (DEBUG) {
                        Log.d("NoTraceWhiteDataListener", "xyz version : " + version + ",this oldversion" + oldversion);
                    }
                    // The version is stored only when it is non-empty and changed. E.g. stored "0"
                    // and received "12" leaves "12", which the next addPostData reports and which
                    // makes isInWhitelist skip the asset.
                    if (!TextUtils.isEmpty(version) && !TextUtils.equals(version, oldversion)) {
                        Preferences.getInstance().putString("no_trace_v", version);
                    }
                }
            }
            handled = true;
        }
        return handled;
    }

    @Override // com.baidu.searchbox.net.ConfigRequestBase.ConfigParserCallback
    public CommandParser.FunctionCodeSource parseData(Context context, String action, XmlPullParser xpp) throws XmlPullParserException, IOException {
        InterceptResult invokeLLL;
        WhiteListEntry item = null;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(40429, this, context, action, xpp)) != null) {
            return (CommandParser.FunctionCodeSource) invokeLLL.objValue;
        }
        if (DEBUG) {
            Log.d("NoTraceWhiteDataListener", "in parseDta action is : " + action);
        }
        // Handles only the no_trace action. nextText consumes the element's text, and null is
        // returned when the version attribute or the text is empty.
        if (xpp != null && TextUtils.equals(action, "no_trace")) {
            String version = xpp.getAttributeValue(null, "version");
            String content = xpp.nextText();
            if (!TextUtils.isEmpty(version) && !TextUtils.isEmpty(content)) {
                item = new WhiteListEntry(version, content);
            }
        }
        return item;
    }
}
