/*
 * Turns the minivideo_conf entry of a server config response into VideoPlayConfig settings. The
 * config framework calls parseData with the entry name and an XML pull parser at that entry. The
 * text is read as JSON, and its camera and icon keys are stored statically in VideoPlayConfig,
 * where LoginResultListener and MiniVideoTabUI later read the camera setting. The other two
 * callbacks send nothing and handle no command.
 */
package com.baidu.searchbox.home.feed.video.mini;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.net.CommandParser;
import com.baidu.searchbox.net.ConfigRequestBase;
import com.baidu.searchbox.video.play.VideoPlayConfig;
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

public class MiniVideoConfigListener implements ConfigRequestBase.ConfigParserCallback {
    public static Interceptable $ic;
    public static final boolean DEBUG = AppContextHolder.DEBUG;

    @Override
    public CommandParser.FunctionCodeSource parseData(Context context, String name, XmlPullParser parser)
                    throws XmlPullParserException, IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(20622, this, context, name, parser);
            if (result != null) {
                return (CommandParser.FunctionCodeSource) result.objValue;
            }
        }
        // Any other entry name, or a null parser, leaves the parser where it is and only returns
        // null.
        if (parser != null && TextUtils.equals(name, "minivideo_conf")) {
            String value = parser.nextText();
            if (!TextUtils.isEmpty(value)) {
                try {
                    JSONObject jsonObject = new JSONObject(value);
                    // Keys are checked with has, so a missing key keeps the value stored earlier
                    // instead of writing the optString or optInt defaults (empty string, 0). For
                    // example, {"icon":1} updates only the icon setting.
                    if(jsonObject.has("camera")){
                        VideoPlayConfig.setCameraConfig(jsonObject.optString("camera"));
                    }
                    if(jsonObject.has("icon")){
                        VideoPlayConfig.setIconConfig(jsonObject.optInt("icon"));
                    }
                } catch (Exception e) {
                    if(DEBUG)
                    Log.d("MiniVideoConfigListener",e.getMessage());
                }
            }
        }
        // The parsed values live only in VideoPlayConfig, and no function-code source is produced.
        return null;
    }

    /**
     * No body data is read here; this config arrives only through parseData.
     */
    @Override
    public void addPostData(Context context, String name, List<NameValuePair> data,
                          HashMap<String, JSONObject> value) throws JSONException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = context;
            args[1] = name;
            args[2] = data;
            args[3] = value;
            if (interceptable.invokeCommon(20623, this, args) != null) {
                return;
            }
        }
    }

    @Override
    public boolean executeCommand(Context context, CommandParser.NetResponse response) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(20624, this, context, response);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Reports the response as not handled by this listener.
        return false;
    }

}
