/*
 * Exchanges feed tab data with the server as part of a config request. addPostData adds the local
 * data sign and a request body, both from TabSyncRequester, to the shared "version" and "data"
 * objects. parseData turns the text of a "feedtab" element into a MultiTabItem. executeCommand
 * then compares the server version with the local sign. When they differ and the first parsed
 * source is an available MultiTabItem, it posts a StoreTabsTask to the main looper with that item
 * and the server version.
 */
package com.baidu.searchbox.home.feed.multitab;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.feed.tab.data.TabSyncRequester;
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
 * <p>
 * Parses the multi-tab data delivered by the server
 * and stores it when the server version differs from the local one.
 * </p>
 */
public class MultiTabItemDataListener implements ConfigRequestBase.ConfigParserCallback {

    public static final boolean DEBUG = AppContextHolder.DEBUG;

    @Override
    public void addPostData(Context context, String key, List<NameValuePair> nameValuePairs, HashMap<String, JSONObject> dataMap) throws JSONException {
        // dataMap must already hold "version" and "data" objects, since get returns null for a
        // missing key and the following put would then throw a NullPointerException.
        JSONObject version = dataMap.get("version");
        JSONObject feedv = new JSONObject();
        feedv.put("feedtab_v", TabSyncRequester.getInstance().getDataSign());
        version.put("feed", feedv);

        JSONObject data = dataMap.get("data");
        JSONObject feed = new JSONObject();
        feed.put("feedtab", TabSyncRequester.getInstance().buildRequestJson(context));
        data.put("feed",feed);

        if (DEBUG) {
            Log.d("MultiTabItemDataListener", "=addPostData=" + data.toString());
        }
    }

    @Override
    public boolean executeCommand(Context context, CommandParser.NetResponse netResponse) {
        if (DEBUG) {
            Log.d("MultiTabItemDataListener", "=executeCommand=" + netResponse);
        }
        if (netResponse != null) {
            CommandParser.NetCommandResult netCommandResult = netResponse.getCommandResult();
            if (netCommandResult != null) {
                handleVersionResponse(context,netCommandResult);
            }
        }
        // Returns false on every path, whether or not a tab update was scheduled.
        return false;
    }

    private void handleVersionResponse(Context context, CommandParser.NetCommandResult netCommandResult) {
        ArrayList<CommandParser.FunctionCodeSource> parsed = netCommandResult.getFunctionCodeSources();
        String serverVersion = netCommandResult.getVersion();
        if (DEBUG) {
            Log.d("MultiTabItemDataListener", serverVersion + "====local version===" + TabSyncRequester.getInstance().getDataSign());
        }
        // TextUtils.equals counts two nulls as equal, so a null server version against a null
        // local sign skips the update, while a null on just one side counts as a change.
        if (!TextUtils.equals(serverVersion, TabSyncRequester.getInstance().getDataSign())) {
            // Does nothing without a parsed source and looks only at the first one.
            if (parsed.isEmpty()) {
                return;
            }
            CommandParser.FunctionCodeSource source = parsed.get(0);
            if(DEBUG) {
                Log.d("MultiTabItemDataListener", source.getClass().getSimpleName());
            }
            if (source instanceof MultiTabItem) {
                MultiTabItem serveTab = (MultiTabItem)source;
                if (serveTab.isAvailable()) {
                    // The Handler on the main Looper runs StoreTabsTask on the UI thread some time
                    // after this method returns, not on the thread that delivered the response.
                    new Handler(Looper.getMainLooper()).post(new StoreTabsTask(this, serveTab, serverVersion));
                }
            }
        }
    }

    @Override
    public CommandParser.FunctionCodeSource parseData(Context context, String tagName, XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
        CommandParser.FunctionCodeSource funcCodeSource = null;
        if (DEBUG) {
            Log.d("MultiTabItemDataListener", "in parseDta action is : " + tagName);
        }
        // Only a "feedtab" tag with a non-null parser yields a source, and every other tag returns
        // null. nextText reads the element's text and leaves the parser on its end tag.
        if (xmlPullParser != null && TextUtils.equals(tagName, "feedtab")) {
            String html = xmlPullParser.nextText();
            if (html != null) {
                funcCodeSource = new MultiTabItem(html);
            }
        }
        return funcCodeSource;
    }
}
