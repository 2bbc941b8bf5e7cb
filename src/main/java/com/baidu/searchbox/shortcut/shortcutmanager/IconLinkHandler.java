/*
 * Handles the "iconlink" block of a config response. parseData turns the block's text into an
 * IconLinkData. addPostData reports the locally stored version with the next request.
 * executeCommand applies the first parsed item when its switch is on and its version differs from
 * the stored one. The preference key iconlink_v is the shared state: it is read when building the
 * request and when deciding whether to apply, and written only after
 * ShortcutUpdater.updateFromJson reports success. Everything except parsing is limited to API 25
 * and higher.
 */
package com.baidu.searchbox.shortcut.shortcutmanager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.common.util.APIUtils;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.PageUtility;
import com.baidu.searchbox.net.ConfigRequestBase;
import com.baidu.searchbox.net.CommandParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class IconLinkHandler implements ConfigRequestBase.ConfigParserCallback {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    @Override
    public CommandParser.FunctionCodeSource parseData(Context context, String funcCode, XmlPullParser parser) throws XmlPullParserException, IOException {
        IconLinkData iconlinkData = null;
        // Any other function code, or a null parser, yields null; an iconlink block with empty
        // text also yields null rather than an empty data object.
        if (parser != null && TextUtils.equals(funcCode, "iconlink")) {
            String jsonContent = parser.nextText();
            if (!TextUtils.isEmpty(jsonContent)) {
                iconlinkData = new IconLinkData(jsonContent);
            }
            return iconlinkData;
        }
        return null;
    }

    @Override
    public void addPostData(Context context, String funcCode, List<NameValuePair> qs, HashMap<String, JSONObject> list) throws JSONException {
        if (APIUtils.hasNougatMR1()) {
            // Sends "0" when no version has been stored yet, which always differs from a real
            // server version unless the server itself sends "0".
            String configVer = PageUtility.getPreferences().getString("iconlink_v", "0");
            list.get("version").put("iconlink_v", configVer);
        }
    }

    @Override
    public boolean executeCommand(Context context, CommandParser.NetResponse response) {
        CommandParser.NetCommandResult result = response.getDataSet();
        // Only the first data item is inspected, and its switch must be "1" before any version
        // check or shortcut work happens.
        if (APIUtils.hasNougatMR1() && result != null && result.getDataList().size() > 0 && ((IconLinkData) result.getDataList().get(0)).isOpen()) {
            String version = result.getVersion();
            if (DEBUG) {
                Log.i(ShortcutUpdater.TAG, "shortcut version:" + version);
            }
            String storedVersion = PageUtility.getPreferences().getString("iconlink_v", "0");
            if (!storedVersion.equals(version)) {
                if (DEBUG) {
                    Log.i(ShortcutUpdater.TAG, "excute shortcutmanager data");
                }
                String jsonContent = ((IconLinkData) result.getDataList().get(0)).getAddContent();
                if (DEBUG) {
                    Log.i(ShortcutUpdater.TAG, "shortcut jsonContent:" + jsonContent);
                }
                // A failed update leaves the stored version unchanged, so the same content is
                // tried again on a later response carrying that version.
                if (ShortcutUpdater.updateFromJson(jsonContent)) {
                    PageUtility.getPreferences().putString("iconlink_v", version);
                }
            }
        }
        // Returns false on every path, whether or not shortcuts were updated.
        return false;
    }

    static class IconLinkData implements CommandParser.FunctionCodeSource {
        public boolean isOpen = false;
        public String addContent = null;

        /**
         * If the content is not valid JSON, open stays empty, so isOpen is false and addContent
         * stays null; a missing key gives an empty string through optString, so an absent switch
         * also means closed.
         */
        public IconLinkData(String content) {
            String open = "";
            try {
                JSONObject configJson = new JSONObject(content);
                open = configJson.optString("switch");
                this.addContent = configJson.optString("add");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (open.equals("1")) {
                this.isOpen = true;
            }
        }

        public boolean isOpen() {
            return this.isOpen;
        }

        public String getAddContent() {
            return this.addContent;
        }
    }
}
