/*
 * Takes part in the config request cycle for the ad-block rule set. addPostData reports the
 * locally stored rule version. parseData turns each response element whose type attribute is
 * "badblock" into an AdBlockCommand holding its version and text. executeCommand saves each such
 * command's content through AdBlockManager and then records its version. The stored "badblock_v"
 * preference links these steps, so the version written after a command is applied is the one sent
 * with the next request. Each method first gives the static interceptor a chance to supply the
 * result.
 */
package com.baidu.browser.abblock;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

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

public class AdBlockCommandListener implements ConfigRequestBase.ConfigParserCallback {
    public static Interceptable $ic;
    public static final boolean DEBUG = AppContextHolder.DEBUG & true;

    @Override
    public void addPostData(Context context, String productId, List<NameValuePair> params, HashMap<String, JSONObject> versions) throws JSONException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] os = new Object[5];
            os[0] = context;
            os[1] = productId;
            os[2] = params;
            os[3] = versions;
            if (interceptable.invokeCommon(7165, this, os) != null) {
                return;
            }
        }
        // The versions map must already hold a "version" object. The saved version is sent under
        // "badblock_v", or "0" when nothing has been stored yet.
        versions.get("version").put("badblock_v", ConfigRequestBase.getString(context, "badblock_v", "0"));
    }

    @Override
    public CommandParser.FunctionCodeSource parseData(Context context, String tagName, XmlPullParser parser) throws XmlPullParserException, IOException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(7164, this, context, tagName, parser);
            if (result != null) {
                return (CommandParser.FunctionCodeSource) result.objValue;
            }
        }
        AdBlockCommand command = null;
        // Elements of any other type yield null, so the caller gets no command from them.
        String type = parser.getAttributeValue(null, "type");
        if (TextUtils.equals(type, "badblock")) {
            String version = parser.getAttributeValue(null, "version");
            // nextText reads the element's text content and moves the parser to its end tag, so
            // content is the raw rule payload.
            String content = parser.nextText();
            command = new AdBlockCommand(version, content);
            if (DEBUG) {
                Log.d("AdBlockCommandListener", "type = " + type + " version = " + version + " content = " + content);
            }
        }
        return command;
    }

    @Override
    public boolean executeCommand(Context context, CommandParser.NetResponse normalCommand) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(7166, this, context, normalCommand);
            if (result != null) {
                return result.booleanValue;
            }
        }
        if (normalCommand != null) {
            CommandParser.NetCommandResult result = normalCommand.getCommandResult();
            if (result != null) {
                ArrayList<CommandParser.FunctionCodeSource> functionCodeSources = result.getFunctionCodeSources();
                if (functionCodeSources != null) {
                    for (CommandParser.FunctionCodeSource source : functionCodeSources) {
                        // Commands from other listeners share this list, so only AdBlockCommand
                        // entries are applied. With several, each is applied in turn and the last
                        // one's version is kept.
                        if (source instanceof AdBlockCommand) {
                            AdBlockCommand adBlockCommand = (AdBlockCommand) source;
                            if (DEBUG) {
                                Log.d("AdBlockCommandListener", "version = " + adBlockCommand.mVersion + ", content = " + adBlockCommand.mContent);
                            }
                            AdBlockManager.saveBlockConfig(context, adBlockCommand.mContent);
                            // The version is stored only after the content is saved, so
                            // addPostData reports the version of the content now in place.
                            ConfigRequestBase.putString(context, "badblock_v", adBlockCommand.mVersion);
                        }
                    }
                }
            }
        }
        // Returns false whether or not anything was applied.
        return false;
    }

    /**
     * Carries one parsed "badblock" element from parseData to executeCommand: mVersion comes from
     * the version attribute (null if absent) and mContent from the element text.
     */
    public static final class AdBlockCommand implements CommandParser.FunctionCodeSource {
        public static Interceptable $ic;
        public String mContent;
        public String mVersion;

        public AdBlockCommand(String version, String content) {
            mVersion = version;
            mContent = content;
        }
    }
}
