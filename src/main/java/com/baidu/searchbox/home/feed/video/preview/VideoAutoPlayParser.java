/*
 * Handles the "videoautoplay" part of a config request and response for two settings,
 * autoPlayStyle and autoPlayNum. On the request side, addPostData reports the locally stored
 * version of each setting. On the response side, parseData reads a matching element and
 * saveVideoConfig stores its version and text in FeedPrefs. Both sides use the key scheme from
 * getVersionKey and getContentKey, so a saved "<type>_version" value is what the next request
 * sends back as "<type>_v". executeCommand does nothing unless the hook answers.
 */
package com.baidu.searchbox.home.feed.video.preview;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.feed.FeedPrefs;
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

public class VideoAutoPlayParser implements ConfigRequestBase.ConfigParserCallback    {
    public static Interceptable $ic;

    public static final boolean DEBUG = AppContextHolder.DEBUG;

    /**
     * Setting types accepted from the response and reported in the request. It is a mutable public
     * static list, so adding an entry changes both sides.
     */
    public static List<String> autoPlayKeys = new ArrayList<String>();

    static {
        autoPlayKeys.add("autoPlayStyle");
        autoPlayKeys.add("autoPlayNum");
    }


    /**
     * Builds an object of "<key>_v" entries and puts it under "videoautoplay_v" in the "version"
     * object, skipping settings never saved. For example, with only autoPlayNum stored at version
     * "3" the object is {"autoPlayNum_v":"3"}; with nothing stored, an empty object is still put.
     * The "version" entry must already exist in localVersions.
     */
    @Override
    public void addPostData(Context context, String functionCode, List<NameValuePair> nvps,
        HashMap<String, JSONObject> localVersions) throws JSONException {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(19855, this,
                new Object[]{context, functionCode, nvps, localVersions, null}) != null) {
            return;
        }

        JSONObject vObj = localVersions.get("version");
        JSONObject videoConfigObj = new JSONObject();
        for (String key: autoPlayKeys) {
            String version = FeedPrefs.getString(getVersionKey(key), "");
            if (!TextUtils.isEmpty(version)) {
                videoConfigObj.put(key + "_v", version);
            }
        }
        vObj.put("videoautoplay_v", videoConfigObj);

    }

    @Override
    public boolean executeCommand(Context context, CommandParser.NetResponse netResponse) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(19856, this, context, netResponse);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Returns false whenever the hook gives no result.
        return false;
    }

    @Override
    public CommandParser.FunctionCodeSource parseData(Context context, String functionCode,
        XmlPullParser parser) throws XmlPullParserException, IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(19854, this, context, functionCode, parser);
            if (result != null) {
                return (CommandParser.FunctionCodeSource) result.objValue;
            }
        }

        // Only elements whose "type" attribute names a known setting are read. nextText consumes
        // the element's text, leaving the parser on its end tag. Every unhooked path returns null.
        if (parser != null && TextUtils.equals(functionCode, "videoautoplay")) {
            String key = parser.getAttributeValue(null, "type");
            if (autoPlayKeys.contains(key)) {
                String version = parser.getAttributeValue(null, "version");
                String value = parser.nextText();
                if (DEBUG) {
                    Log.d("TAG", "version : " + version);
                    Log.d("TAG", "content : " + value);
                }
                saveVideoConfig(key, version, value);
            }
        }

        return null;
    }

    private void saveVideoConfig(String type, String version, String content) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(19853, this, type, version, content) != null) {
            return;
        }
        String contentKey = getContentKey(type);
        String versionKey = getVersionKey(type);
        // Both keys are null only for an empty type, which parseData never passes, since the type
        // must already be in autoPlayKeys.
        if (!TextUtils.isEmpty(contentKey) && !TextUtils.isEmpty(versionKey)) {
            FeedPrefs.putString(versionKey, version);
            FeedPrefs.putString(contentKey, content);
        }
    }

    private String getContentKey(String type) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(19857, this, type);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // For example, "autoPlayNum" maps to "autoPlayNum_content", and an empty or null type
        // gives null.
        return TextUtils.isEmpty(type) ? null : type + "_content";
    }

    private String getVersionKey(String type) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(19858, this, type);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return TextUtils.isEmpty(type) ? null : type + "_version";
    }

}
