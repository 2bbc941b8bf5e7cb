/*
 * Plugs the "ubc" tag into the server command exchange in three ConfigParserCallback steps.
 * addPostData writes the held version under "ubc" into the shared "version" object. parseData
 * consumes the tag's text and returns a marker object. executeCommand stores a non-empty version
 * from the command result in PrefsStore.
 */
package com.baidu.ubc;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.net.CommandParser.FunctionCodeSource;
import com.baidu.searchbox.net.CommandParser.NetCommandResult;
import com.baidu.searchbox.net.CommandParser.NetResponse;
import com.baidu.searchbox.net.ConfigRequestBase.ConfigParserCallback;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * The "ubc" part of the server command: the request names the version of the statistics event
 * configuration this client holds (PrefsStore "ubc_version_md5", "0" before any), and an answer
 * with a new version is kept as the one held.
 */
public class UbcConfigListener implements ConfigParserCallback {
    private static final String TAG_UBC = "ubc";
    private static final String KEY_VERSION = "ubc_version_md5";

    @Override
    public void addPostData(Context context, String tag, List<NameValuePair> params,
                            HashMap<String, JSONObject> dataMaps) throws JSONException {
        JSONObject version = dataMaps.get("version");
        if (version != null) {
            // Nothing is sent when the caller supplied no "version" object.
            version.put(TAG_UBC, PrefsStore.getInstance().getString(KEY_VERSION, "0"));
        }
    }

    @Override
    public FunctionCodeSource parseData(Context context, String tag, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        // Only the "ubc" tag is handled; other tags or a null parser give null.
        if (parser == null || !TextUtils.equals(tag, TAG_UBC)) {
            return null;
        }
        // The text is read only to move the parser past it; its value is discarded.
        parser.nextText();
        return new UbcConfig();
    }

    @Override
    public boolean executeCommand(Context context, NetResponse response) {
        NetCommandResult result = response == null ? null : response.getCommandResult();
        // A missing response, result or version leaves the held version unchanged and returns
        // false.
        if (result == null || TextUtils.isEmpty(result.getVersion())) {
            return false;
        }
        PrefsStore.getInstance().putString(KEY_VERSION, result.getVersion());
        return true;
    }

    /**
     * Empty marker returned by parseData; inside this class it shadows the package's UbcConfig.
     */
    private static final class UbcConfig implements FunctionCodeSource {
    }
}
