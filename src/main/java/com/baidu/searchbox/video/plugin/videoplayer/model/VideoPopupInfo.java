/*
 * Turns a JSON array string into the fields of a video popup, reading only the array's first
 * object and its nested button object, and exposes them through getters. Parsing happens once, in
 * the constructor. parse adds an empty-input check in front of it. parse and every getter first
 * let the static interceptor supply the result.
 */
package com.baidu.searchbox.video.plugin.videoplayer.model;

import android.text.TextUtils;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoPopupInfo {
    /**
     * When non-null, parse and each getter pass their call to this hook with their own integer
     * key. They return its objValue whenever it gives back a non-null result, and otherwise fall
     * through to the plain logic.
     */
    public static Interceptable $ic;
    public static final boolean DEBUG = AppConfig.isDebug();
    public String id = "";
    public String image = "";
    public String duration= "";
    public String closeText = "";
    public String command = "";
    /**
     * buttonCommand and rawJson start as null, unlike the other fields, and stay null when the
     * input is empty, unparseable or has no object first.
     */
    public String buttonCommand;
    public String buttonText = "";
    public String rawJson;

    /**
     * new JSONArray is the only call here that can throw, and it does so before any field is set,
     * so malformed input leaves every field at its default.
     */
    public VideoPopupInfo(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONArray jsonArray = new JSONArray(json);
                // Needs a non-empty array whose first element is an object; a missing "button"
                // object inside it counts as empty. optJSONObject gives null for either otherwise.
                JSONObject popupInfoJson = jsonArray.optJSONObject(0);
                if (popupInfoJson == null) {
                    return;
                }
                // Holds only the first element, re-serialized, not the whole input array.
                rawJson = popupInfoJson.toString();
                id = popupInfoJson.optString("id");
                image = popupInfoJson.optString("image");
                duration = popupInfoJson.optString("duration");
                closeText = popupInfoJson.optString("close_text");
                command = popupInfoJson.optString("cmd");
                JSONObject buttonJson = popupInfoJson.optJSONObject("button");
                if (buttonJson == null) {
                    buttonJson = new JSONObject();
                }
                // optString gives "" for a missing key, so from here on buttonCommand is non-null.
                buttonCommand = buttonJson.optString("cmd");
                buttonText = buttonJson.optString("text");
                // Each command fills in for the other when empty: {"cmd":"a"} with no button gives
                // both "a"; {"button":{"cmd":"b"}} gives both "b"; when both are set they stay
                // distinct.
                if (TextUtils.isEmpty(command)) {
                    command = buttonCommand;
                } else if (TextUtils.isEmpty(buttonCommand)) {
                    buttonCommand = command;
                }
            }catch (JSONException json_e) {
                // The error is swallowed; the stack trace prints only in debug builds.
                if (DEBUG) {
                    json_e.printStackTrace();
                }
            }
        }
    }

    public static VideoPopupInfo parse(String popupInfo) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(12894, null, popupInfo);
            if (result != null) {
                return (VideoPopupInfo) result.objValue;
            }
        }
        // Null or empty input gives null, but any other string gives an object, even one that
        // failed to parse and holds only defaults.
        return TextUtils.isEmpty(popupInfo) ? null : new VideoPopupInfo(popupInfo);
    }

    public String getImage(){
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(12895, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return image;
    }

    public String getDuration(){
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(12900, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Kept as the raw string; no numeric conversion is done.
        return duration;
    }
    public String getCloseText(){
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(12896, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return closeText;
    }
    public String getButtonCommand(){
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(12897, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return buttonCommand;
    }
    public String getButtonText(){
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(12898, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return buttonText;
    }
    public String getRawJson() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(12899, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return rawJson;
    }
    public String getCommand() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(12901, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return command;
    }

}
