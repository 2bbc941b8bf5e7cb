/*
 * Sends the stored image-search config version with the app's config request, turns returned XML
 * elements into versioned items, and saves the items named "server". addPostData runs while the
 * request is built: it reads the saved version under VERSION_KEY into the shared "version" JSON
 * object. parseData turns each XML element that has both a name and a version attribute into a
 * VersionedConfigItem. executeCommand walks the parsed sources and stores the version and content,
 * which the next addPostData then sends.
 */
package com.baidu.searchbox.ac.imagesearch;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.config.model.VersionedConfigItem;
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

public class ImageSearchListener implements ConfigRequestBase.ConfigParserCallback {
    /**
     * When set, each method first hands its arguments to this hook. If the hook returns a non-null
     * result, the method returns that result and skips its own body.
     */
    public static Interceptable $ic;
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    private static final String TAG = "ImageSearchListener";
    private static final String VERSION_KEY = "picturesearch_v";

    @Override
    public CommandParser.FunctionCodeSource parseData(Context context, String str, XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLLL = interceptable.invokeLLL(36340, this, context, str, xmlPullParser);
            if (invokeLLL != null) {
                return (CommandParser.FunctionCodeSource) invokeLLL.objValue;
            }
        }
        String attributeValue = xmlPullParser.getAttributeValue(null, "name");
        String attributeValue2 = xmlPullParser.getAttributeValue(null, "version");
        // nextText is read before the attribute check, so the parser moves past this element's
        // text even when the item is rejected.
        String content = xmlPullParser.nextText();
        // An element missing either the name or the version attribute yields null, so no item is
        // made for it.
        if (TextUtils.isEmpty(attributeValue) || TextUtils.isEmpty(attributeValue2)) {
            return null;
        }
        return new VersionedConfigItem(attributeValue, attributeValue2, content);
    }

    @Override
    public void addPostData(Context context, String str, List<NameValuePair> list, HashMap<String, JSONObject> hashMap) throws JSONException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = context;
            args[1] = str;
            args[2] = list;
            args[3] = hashMap;
            if (interceptable.invokeCommon(36341, this, args) != null) {
                return;
            }
        }
        // Falls back to "0" when nothing has been saved yet, so a first request carries
        // picturesearch_v = "0".
        String lastVersion = ConfigRequestBase.getString(context, VERSION_KEY, "0");
        JSONObject jSONObject = hashMap.get("version");
        // The version is written only if the caller already put a "version" object in the map;
        // otherwise this callback adds nothing to the request.
        if (jSONObject != null) {
            jSONObject.put(VERSION_KEY, lastVersion);
        }
        if (DEBUG) {
            Log.d(TAG, "LastVersion: " + lastVersion);
        }
    }

    @Override
    public boolean executeCommand(Context context, CommandParser.NetResponse netResponse) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(36342, this, context, netResponse);
            if (invokeLL != null) {
                return invokeLL.booleanValue;
            }
        }
        CommandParser.NetCommandResult commandResult;
        // A null response or a null command result skips all work; the method still returns false.
        if (!(netResponse == null || (commandResult = netResponse.getCommandResult()) == null)) {
            ArrayList<CommandParser.FunctionCodeSource> sources = commandResult.getCodeSources();
            if (sources != null) {
                for (CommandParser.FunctionCodeSource next : sources) {
                    if (next instanceof VersionedConfigItem) {
                        VersionedConfigItem item = (VersionedConfigItem) next;
                        // Only items named "server" are stored and all others are skipped. If the
                        // list holds several "server" items, each later one overwrites the version
                        // and content saved by the earlier one.
                        if (TextUtils.equals("server", item.getName())) {
                            if (DEBUG) {
                                Log.d(TAG, "Name: " + item.getName() + " | Content: " + item.getContent());
                            }
                            // Version and content are saved under separate keys, and the saved
                            // version becomes the value addPostData sends next time.
                            ConfigRequestBase.putString(context, VERSION_KEY, item.getVersion());
                            ConfigRequestBase.putString(context, "server", item.getContent());
                        }
                    }
                }
            }
        }
        return false;
    }
}
