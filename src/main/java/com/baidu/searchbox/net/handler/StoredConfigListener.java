/*
 * Keeps one versioned config tag in the app's default SharedPreferences across a config exchange.
 * addPostData reports the stored version with the request. parseData turns each item element into
 * a VersionedItem holding its type and version attributes and its text. executeCommand then writes
 * the items that differ from the stored version in one editor batch. Versions are compared against
 * prefs rather than the editor, and pending edits are not visible there before apply, so every
 * item in one answer is checked against the version stored before that answer.
 */
package com.baidu.searchbox.net.handler;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.baidu.searchbox.net.CommandParser;
import com.baidu.searchbox.net.ConfigRequestBase;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The listener of a config tag whose items are kept as they come: it sends the stored version as
 * "TAG_v", and each item of a newer version is stored in the default preferences under
 * "TAG_v" (version) and "TAG" or "TAG_TYPE" (content).
 */
public class StoredConfigListener implements ConfigRequestBase.ConfigParserCallback {

    /**
     * Reads what executeCommand stored for this tag and type, under the key contentKey builds.
     * Returns null while nothing has been stored.
     */
    public static String getContent(Context context, String tag, String type) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(contentKey(tag, type), null);
    }

    /**
     * A null or empty type keeps the bare tag as the key. For example, tag "wblist" with type
     * "white" gives "wblist_white", and with no type gives "wblist".
     */
    private static String contentKey(String tag, String type) {
        return TextUtils.isEmpty(type) ? tag : tag + "_" + type;
    }

    @Override
    public void addPostData(Context context, String tag, List<NameValuePair> params,
            HashMap<String, JSONObject> dataMaps) throws JSONException {
        // The version is only added when the caller supplies a "version" object. With no stored
        // version it sends "0", so a first request asks as if from version 0.
        JSONObject version = dataMaps.get("version");
        if (version != null) {
            version.put(tag + "_v", PreferenceManager.getDefaultSharedPreferences(context)
                    .getString(tag + "_v", "0"));
        }
    }

    @Override
    public CommandParser.FunctionCodeSource parseData(Context context, String tag, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        // A missing attribute comes back as null. nextText then reads the element's text and
        // leaves the parser on its end tag.
        String type = parser.getAttributeValue(null, "type");
        String version = parser.getAttributeValue(null, "version");
        return new ExtraCommandHandler.VersionedItem(type, version, parser.nextText());
    }

    @Override
    public boolean executeCommand(Context context, CommandParser.NetResponse response) {
        // A null response or data set reports the command as not executed.
        CommandParser.NetCommandResult result = response == null ? null : response.getDataSet();
        if (result == null) {
            return false;
        }
        // The response's action serves as the tag, so the keys written here match those that
        // addPostData and getContent read.
        String tag = response.getAction();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        for (CommandParser.FunctionCodeSource source : result) {
            if (!(source instanceof ExtraCommandHandler.VersionedItem)) {
                continue;
            }
            ExtraCommandHandler.VersionedItem item = (ExtraCommandHandler.VersionedItem) source;
            // An item without a version, or with the stored one, changes nothing.
            if (TextUtils.isEmpty(item.getVersion())
                    || TextUtils.equals(item.getVersion(), prefs.getString(tag + "_v", null))) {
                continue;
            }
            // Later items in the same answer overwrite earlier ones with the same key in the
            // editor. The last written item's version is the one left under TAG_v.
            editor.putString(contentKey(tag, item.getType()), item.getContent());
            editor.putString(tag + "_v", item.getVersion());
        }
        // apply writes in the background. True is returned even when no item was newer.
        editor.apply();
        return true;
    }
}
