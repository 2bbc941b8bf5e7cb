/*
 * Handles the "simcard" action of a configuration request. parseData turns the element's text into
 * a SimcardBindStatus. executeCommand later takes that parsed item from the response and saves its
 * status to preferences. addPostData adds nothing to the outgoing request. Each method first lets
 * the $ic hook supply the result.
 */
package com.baidu.searchbox.simcard;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.net.CommandParser;
import com.baidu.searchbox.net.ConfigRequestBase;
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

public class SimcardBindDataListener implements ConfigRequestBase.ConfigParserCallback{
    public static Interceptable $ic;
    public static final boolean DEBUG = AppContextHolder.DEBUG;

    /**
     * Returns null for any other action, for a null parser, for null text, or for text that is not
     * valid JSON. Only the "simcard" action consumes the element text via nextText, which leaves
     * the parser on the end tag.
     */
    @Override
    public CommandParser.FunctionCodeSource parseData(Context context, String action, XmlPullParser parser) throws XmlPullParserException, IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(45296, this, context, action, parser);
            if (result != null) {
                return (CommandParser.FunctionCodeSource) result.objValue;
            }
        }
        if (DEBUG) {
            Log.d("SimcardBindDataListener", "in parseDta action is : " + action);
        }
        SimcardBindStatus obj = null;
        if (parser != null && TextUtils.equals(action, "simcard")) {
            String content = parser.nextText();
            if (DEBUG)
                Log.d("SimcardBindDataListener", "in parseDta content is : " + content);
            if (null != content) {
                try {
                    obj = new SimcardBindStatus();
                    obj.parseFromJson(content);
                } catch (JSONException e) {
                    // On malformed JSON, the partly built object is dropped and null is returned
                    // in its place, so the caller gets no status item.
                    obj = null;
                    if (DEBUG) {
                        android.util.Log.d("SimcardBindDataListener", "json from update is not correct-->"
                                + content);
                    }
                }
            }
        }
        return obj;
    }

    /**
     * Only the hook can act here; without it, no post data is added for this action.
     */
    @Override
    public void addPostData(Context context, String action, List<NameValuePair> commonArgs, HashMap<String, JSONObject> commandMap) throws JSONException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = context;
            args[1] = action;
            args[2] = commonArgs;
            args[3] = commandMap;
            if (interceptable.invokeCommon(45297, this, args) != null) {
                return;
            }
        }
    }

    /**
     * Without a hook result, it returns false in every case, including after a status has been
     * saved.
     */
    @Override
    public boolean executeCommand(Context context, CommandParser.NetResponse response) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(45298, this, context, response);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (DEBUG) {
            Log.d("SimcardBindDataListener", "executeCommand : " + response);
        }
        if (response != null) {
            CommandParser.NetCommandResult commandResult = response.getCommandResult();
            if (commandResult != null) {
                saveBindStatusFromResult(commandResult);
            }
        }
        return false;
    }

    /**
     * Only the first entry of the result's data list is examined, and only if it is a
     * SimcardBindStatus. Its status string is then written through saveBindStatusToDisk; that
     * string is "0" unless the server sent a non-empty value.
     */
    private void saveBindStatusFromResult(CommandParser.NetCommandResult commandResult) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(45299, this, commandResult) != null) {
            return;
        }
        CommandParser.FunctionCodeSource functionCodeSource = commandResult.getDataList().get(0);
        if (functionCodeSource != null && functionCodeSource instanceof SimcardBindStatus) {
            SimcardBindStatus.saveBindStatusToDisk(((SimcardBindStatus) functionCodeSource).getBindStatus());
        }
    }
}
