/*
 * Parses, reports and stores the server-sent desktop-shortcut protocol as a config-request
 * callback. parseData takes the text of an "icon" entry from the XML and checks it with
 * CloudShortcutSpUtil.isProtocolLegal. If the check passes, it wraps the text in a ProtocolInfo.
 * executeCommand then accepts the response only if its version is a positive integer, and hands
 * the first ProtocolInfo in the data list to CloudShortcutSpUtil.saveProtocol. addPostData reads
 * the "version" key of the "desk_icon_protocol" preferences file, which saveProtocol writes, and
 * reports it to the server.
 */
package com.baidu.searchbox.shortcut;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.net.CommandParser;
import com.baidu.searchbox.net.ConfigRequestBase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 云控回调
 */
public class CloudShortcutListener implements ConfigRequestBase.ConfigParserCallback {

    /**
     * Gates every log call; "& true" leaves the value of AppContextHolder.DEBUG unchanged.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG & true;

    public CloudShortcutListener() {
    }

    @Override
    public CommandParser.FunctionCodeSource parseData(Context context,
        String parentName, XmlPullParser parser) throws XmlPullParserException, IOException {

        // Only entries whose "type" attribute is "icon" are handled; every other entry yields
        // null.
        String entryName = parser.getAttributeValue(null, "type");
        if (TextUtils.equals(entryName, "icon")) {

            ProtocolInfo protocolInfo = new ProtocolInfo();
            // nextText reads the element's text content and leaves the parser on its end tag.
            protocolInfo.protocol = parser.nextText();
            boolean result = CloudShortcutSpUtil
                .isProtocolLegal(context, protocolInfo.protocol);
            if (DEBUG) {
                Log.d("CloudShortCutListener", "The icon protocol is checked, and the result of "
                    + "legality is " + result);
            }
            // An illegal protocol returns null, so executeCommand finds no ProtocolInfo and
            // stores nothing.
            if (result) {
                return protocolInfo;
            }
        }

        return null;
    }

    /**
     * Carries the raw protocol JSON string from parseData to executeCommand through the command
     * result's data list.
     */
    private static class ProtocolInfo implements CommandParser.FunctionCodeSource {

        public String protocol;
    }

    /**
     * 上报本地保存的快捷方式协议版本号
     */
    @Override
    public void addPostData(Context context, String path, List<NameValuePair> postData,
        HashMap<String, JSONObject> commandJsonHashMap) throws JSONException {

        // Requires the map to already hold a "version" object, because put is called on it
        // directly.
        JSONObject obj = commandJsonHashMap.get("version");
        SharedPreferences prefs = context.getSharedPreferences("desk_icon_protocol",
                Context.MODE_PRIVATE);
        // Reads 0 when no protocol has been saved yet, or after a parse failure in
        // CloudShortcutSpUtil has removed the key.
        int saveVersion = prefs.getInt("version", 0);
        obj.put("launchericon_v", String.valueOf(saveVersion));
        if (DEBUG) {
            Log.d("CloudShortCutListener", "addPostData(postData=" + saveVersion + ")");
        }
    }

    @Override
    public boolean executeCommand(Context context, CommandParser.NetResponse result) {

        if (result == null) {
            return false;
        }

        CommandParser.NetCommandResult commandResult = result.getCommandResult();
        if (commandResult == null) {
            return false;
        }

        String version = commandResult.getVersion();
        try {
            // The version must be a positive integer. For example, "3" passes, "0" or "-5" return
            // false below, and "abc" or null throw NumberFormatException, which also returns
            // false.
            int intVersion = Integer.parseInt(version);
            if (intVersion <= 0) {
                if (DEBUG) {
                    Log.d("CloudShortCutListener", "Ther version of short cut protocol is illegal : " +
                            intVersion);
                }
                return false;
            }
        } catch (NumberFormatException e) {
            if (DEBUG) {
                Log.d("CloudShortCutListener", "Ther version of short cut protocol is illegal : " +
                        version + e.getMessage());
            }
            return false;
        }

        ArrayList<CommandParser.FunctionCodeSource> fcss = commandResult.getDataList();
        if (fcss != null && fcss.size() > 0) {
            // Only the first parsed entry is used.
            CommandParser.FunctionCodeSource fcs = fcss.get(0);
            if(fcs instanceof ProtocolInfo) {
               // Returns true only if saveProtocol stored the protocol, which also requires this
               // version to be greater than the stored global version.
               return CloudShortcutSpUtil.saveProtocol(context,
                       version, ((ProtocolInfo) fcs).protocol);
            }
        }
        return false;
    }
}
