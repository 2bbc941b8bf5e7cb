/*
 * Reports the locally stored voice plugin version and applies plugin version entries sent back by
 * the server. addPostData puts the stored "plugin_update_voice" value, defaulting to "0", under
 * versions["version"]["plugin_version_v"]["voice"]. parseData accepts only "plugin_version"
 * elements that have a non-empty type and version. For those it writes the version to
 * "plugin_update_" + type during parsing, before executeCommand runs, and returns an item holding
 * the URL-decoded content. executeCommand then dispatches each item's content by type.
 */
package com.baidu.searchbox.net.handler;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.searchbox.net.CommandParser.FunctionCodeSource;
import com.baidu.searchbox.net.CommandParser.NetCommandResult;
import com.baidu.searchbox.net.CommandParser.NetResponse;
import com.baidu.searchbox.net.ConfigRequestBase;
import com.baidu.searchbox.net.ConfigRequestBase.ConfigParserCallback;
import com.baidu.searchbox.schemedispatch.united.UnitedSchemeDispatcher;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PluginVersionHandler implements ConfigParserCallback {

    @Override
    public void addPostData(Context context, String aid, List<NameValuePair> params,
                               HashMap<String, JSONObject> versions) throws JSONException {
        JSONObject versionField = versions.get("version");
        JSONObject pluginVersionJson = new JSONObject();
        // Only the "voice" type is reported. Its value is what parseData stored for type "voice"
        // under "plugin_update_voice".
        pluginVersionJson.put("voice", ConfigRequestBase.getString(context, "plugin_update_voice", "0"));
        versionField.put("plugin_version_v", pluginVersionJson);
    }

    @Override
    public FunctionCodeSource parseData(Context context, String tagName, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        FunctionCodeSource item = null;
        // For any other tag, or a null parser, null is returned without reading the element's
        // text.
        if (parser != null && TextUtils.equals(tagName, "plugin_version")) {
            String type = parser.getAttributeValue(null /* namespace */, "type");
            String version = parser.getAttributeValue(null /* namespace */, "version");
            // The text is consumed before validation, so an element with an empty type or version
            // is read and then dropped.
            String content = parser.nextText();
            if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(version)) {
                // Decodes %xx escapes and '+' as UTF-8. For example, "a%3Ab" becomes "a:b" and
                // "a+b" becomes "a b".
                String decodedContent = URLDecoder.decode(content, "UTF-8");
                // 修改sp存储的插件版本
                ConfigRequestBase.putString(context, "plugin_update_" + type, version);
                // The item keeps only the type and decoded content. The version has already been
                // written to preferences.
                item = new PluginVersionItem(type, decodedContent);
            }
        }
        return item;
    }

    @Override
    public boolean executeCommand(Context context, NetResponse response) {
        if (response == null) {
            return false;
        }
        NetCommandResult processedResult = response.getCommandResult();
        if (processedResult == null) {
            return false;
        }
        ArrayList<FunctionCodeSource> codeResults = processedResult.getCodeSources();
        if (codeResults == null) {
            return false;
        }
        for (FunctionCodeSource code : codeResults) {
            if (code instanceof PluginVersionItem) {
                applyItem(context, (PluginVersionItem) code);
            }
        }
        return false;
    }

    /**
     * Acts on the item's type. parseData only creates items with a non-empty type, so the switch
     * does not see a null type from that path.
     */
    private void applyItem(Context context, PluginVersionItem item) {
        if (item == null) {
            return;
        }
        switch (PluginVersionItem.typeOf(item)) {
            // content 为 scheme，以 inside 来源分发
            case "voice":
                UnitedSchemeDispatcher.dispatch(context, Uri.parse(PluginVersionItem.contentOf(item)), "inside");
                break;
            // Other types need no action here, though parseData has already stored their version.
            default:
                break;
        }
    }

    /**
     * Holder for one accepted element. The static accessors read the same fields the constructor
     * sets.
     */
    private static final class PluginVersionItem implements FunctionCodeSource {
        public String mType;
        public String mContent;

        public static String typeOf(PluginVersionItem item) {
            return item.mType;
        }

        public static String contentOf(PluginVersionItem item) {
            return item.mContent;
        }

        public PluginVersionItem(String type, String content) {
            this.mType = type;
            this.mContent = content;
        }
    }
}
