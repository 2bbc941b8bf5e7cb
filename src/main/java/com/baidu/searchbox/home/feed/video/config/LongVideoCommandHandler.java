/*
 * Lets the client and server negotiate one "videoconf" setting, whether long videos play full
 * screen. addPostData sends the version stored under "videoconf_v" with each config request.
 * parseData turns a matching XML element from the response into a LongVideoConfig. executeCommand
 * later receives the parsed items, takes the first LongVideoConfig and saves its version and
 * switch value. Because the saved version is what addPostData sends next time, the request after a
 * successful executeCommand reports the new version.
 */
package com.baidu.searchbox.home.feed.video.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.home.feed.video.helper.VideoPrefs;
import com.baidu.searchbox.net.CommandParser;
import com.baidu.searchbox.net.ConfigRequestBase;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class LongVideoCommandHandler implements ConfigRequestBase.ConfigParserCallback {
    // Hotfix hook; when set, a non-null result replaces the method's own result.
    public static Interceptable $ic;
    /**
     * Controls only the logging in this class, never the parsing or storing.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG;

    @Override
    public void addPostData(Context context, String str, List<NameValuePair> list, HashMap<String, JSONObject> hashMap) throws JSONException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = context;
            args[1] = str;
            args[2] = list;
            args[3] = hashMap;
            if (interceptable.invokeCommon(20070, this, args) != null) {
                return;
            }
        }
        // The caller must already have put a "version" object in hashMap, or this throws a
        // NullPointerException; "0" is sent when no version has been stored yet.
        hashMap.get("version").put("videoconf_v", ConfigRequestBase.getString(context, "videoconf_v", "0"));
    }

    @Override
    public boolean executeCommand(Context context, CommandParser.NetResponse netResponse) {
        LongVideoConfig longVideoConfig = null;
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(20071, this, context, netResponse);
            if (invokeLL != null) {
                return invokeLL.booleanValue;
            }
        }
        if (DEBUG) {
            Log.i("LongVideoPlayerListener", "executeCommand:" + netResponse);
        }
        // False is returned when the response, its data or its list is null, and also when the
        // list holds no LongVideoConfig.
        if (netResponse != null) {
            CommandParser.NetCommandResult data = netResponse.getData();
            if (data != null) {
                ArrayList<CommandParser.FunctionCodeSource> sources = data.getDataList();
                if (sources != null) {
                    Iterator<CommandParser.FunctionCodeSource> it = sources.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        CommandParser.FunctionCodeSource next = it.next();
                        // Only the first LongVideoConfig is used; any later ones in the same list
                        // are ignored.
                        if (next instanceof LongVideoConfig) {
                            longVideoConfig = (LongVideoConfig) next;
                            break;
                        }
                    }
                    if (longVideoConfig != null) {
                        if (DEBUG) {
                            Log.d("LongVideoPlayerListener", "long video surface swtich:" + longVideoConfig.getFullScreenPlaySwitch());
                        }
                        // Storing the version here changes what addPostData reports on the next
                        // request, so it must stay in step with the stored switch below.
                        ConfigRequestBase.putString(context, "videoconf_v", longVideoConfig.getVersion());
                        VideoPrefs.putInt("long_video_surface_switch", longVideoConfig.getFullScreenPlaySwitch());
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public CommandParser.FunctionCodeSource parseData(Context context, String str, XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
        LongVideoConfig longVideoConfig;
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLLL = interceptable.invokeLLL(20069, this, context, str, xmlPullParser);
            if (invokeLLL != null) {
                return (CommandParser.FunctionCodeSource) invokeLLL.objValue;
            }
        }
        // The element name must be exactly "videoconf" and its "type" attribute exactly
        // "longVideoFullScreenPlay"; a missing attribute fails the equals check, so any other
        // element yields null.
        if (xmlPullParser != null && TextUtils.equals(str, "videoconf") && TextUtils.equals(xmlPullParser.getAttributeValue((String) null, "type"), "longVideoFullScreenPlay")) {
            // Attributes are readable only while the parser sits on the start tag, so the version
            // must be read before nextText moves the parser to the end tag.
            String attributeValue = xmlPullParser.getAttributeValue((String) null, "version");
            // Reads the element's text body, which LongVideoConfig.parse combines with the version
            // attribute.
            String nextText = xmlPullParser.nextText();
            longVideoConfig = LongVideoConfig.parse(nextText, attributeValue);
            if (DEBUG) {
                Log.d("LongVideoPlayerListener", "content = " + nextText + ",version:" + attributeValue);
            }
        } else {
            longVideoConfig = null;
        }
        return longVideoConfig;
    }
}
