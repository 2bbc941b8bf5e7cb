/*
 * Holds one long-video config entry: a version string and an integer full-screen play switch. It
 * can only be built through parse, which reads the switch from JSON text and takes the version as
 * given. LongVideoCommandHandler creates it while parsing XML and reads it through the getters
 * when saving. Each method first asks $ic, and a non-null answer replaces its own result.
 */
package com.baidu.searchbox.home.feed.video.config;

import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.net.CommandParser;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class LongVideoConfig implements CommandParser.FunctionCodeSource {
    // Hotfix hook; when set, a non-null result replaces the method's own result.
    public static Interceptable $ic;
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    /**
     * Defaults before parsing. parse always overwrites version with its argument, so a null
     * version attribute gives a null version rather than "0".
     */
    public String version = "0";
    public int fullScreenPlaySwitch = 1;

    /**
     * Private, so every instance comes from parse.
     */
    private LongVideoConfig() {
    }

    public static LongVideoConfig parse(String content, String version) {
        JSONObject jSONObject;
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(20065, null, content, version);
            if (invokeLL != null) {
                return (LongVideoConfig) invokeLL.objValue;
            }
        }
        LongVideoConfig config = null;
        // Null or empty content returns null without trying to parse.
        if (!TextUtils.isEmpty(content)) {
            try {
                jSONObject = new JSONObject(content);
                LongVideoConfig config2 = new LongVideoConfig();
                // A missing key or a value that cannot be read as a number falls back to 1. For
                // example, {"fullScreenPlaySwitch":0} gives 0, and {} gives 1.
                config2.fullScreenPlaySwitch = jSONObject.optInt("fullScreenPlaySwitch", 1);
                config2.version = version;
                config = config2;
            } catch (JSONException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        }
        return config;
    }

    public String getVersion() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(20066, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return this.version;
    }

    /**
     * Returns the parsed switch, or 1 if the JSON did not supply one.
     */
    public int getFullScreenPlaySwitch() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(20064, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return this.fullScreenPlaySwitch;
    }
}
