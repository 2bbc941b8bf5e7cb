/*
 * Plugs the preset-query config into the config request cycle. addPostData reports the locally
 * stored version as "query_v" inside the request's "version" object, and parseData wraps the text
 * of a "query" element as a PresetQueryItem holding raw JSON. executeCommand compares the response
 * version with the stored one and, when they differ, hands the first item's raw JSON to
 * PresetQueryManager.saveQueryJson. Only after that is the new version persisted, so a response
 * without a usable item leaves the old version to be reported again.
 */
package com.baidu.searchbox.search.preset;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.net.ConfigRequestBase;
import com.baidu.searchbox.net.CommandParser.FunctionCodeSource;
import com.baidu.searchbox.net.CommandParser.NetCommandResult;
import com.baidu.searchbox.net.CommandParser.NetResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PresetQueryConfigCallback implements ConfigRequestBase.ConfigParserCallback {
    @Override
    public FunctionCodeSource parseData(Context ctx, String tag, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        PresetQueryItem item = null;
        // Any other tag or a null parser yields null, so no item is produced for this callback.
        if (parser != null && TextUtils.equals(tag, "query")) {
            // The element text is kept unparsed as the item's raw JSON; it is parsed later by
            // PresetQueryManager.saveQueryJson.
            String query = parser.nextText();
            if (query != null) {
                item = new PresetQueryItem(query);
            }
        }
        return item;
    }

    @Override
    public void addPostData(Context ctx, String fcArr, List<NameValuePair> ret, HashMap<String, JSONObject> additionalObjs) throws JSONException {
        String curVerFromPref = getLocalVersion(ctx);
        final JSONObject objParser = additionalObjs.get("version");
        if (objParser != null) {
            objParser.put("query_v", curVerFromPref);
        }
    }

    @Override
    public boolean executeCommand(Context ctx, NetResponse response) {
        if (response != null) {
            NetCommandResult result = response.getDataSet();
            if (result != null) {
                String rscVer = result.getVersion();
                // Versions are compared as plain strings, and a fresh install reports "0", so any
                // other server version triggers a save.
                if (!TextUtils.equals(rscVer, getLocalVersion(ctx))) {
                    // 配置项发生变化
                    ArrayList<FunctionCodeSource> queryList = result.getItems();
                    if (queryList != null && queryList.size() > 0) {
                        // Only the first item is used; any later items in the list are ignored.
                        FunctionCodeSource fc = queryList.get(0);
                        if (fc instanceof PresetQueryItem) {
                            PresetQueryItem parser = (PresetQueryItem)fc;
                            PresetQueryManager.getInstance().saveQueryJson(parser.getRawJson());
                            RxBus.unregisterInternal(fc);
                            ConfigRequestBase.putString(ctx, "query_v", rscVer);
                        }
                    }
                }
            }
        }
        return false;
    }

    private String getLocalVersion(Context ctx) {
        return ConfigRequestBase.getString(ctx, "query_v", "0");
    }
}
