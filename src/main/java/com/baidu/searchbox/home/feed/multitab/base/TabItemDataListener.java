/*
 * Serves as the config-request callback for one of two feed tab kinds, chosen by a type code that
 * also scopes the stored version and picks the FeedTabUtils tab store. addPostData writes the
 * stored version and a snapshot of the current tabs into the shared "version" and "data" request
 * objects. parseData turns the XML text of the matching action into a VideoTabItemListData.
 * executeCommand then passes the parsed result to updateTabData, which saves the new tab lists and
 * version only when the server version differs from the stored one.
 */
package com.baidu.searchbox.home.feed.multitab.base;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.home.feed.video.helper.VideoPrefs;
import com.baidu.searchbox.home.feed.video.mini.FeedTabUtils;
import com.baidu.searchbox.net.CommandParser;
import com.baidu.searchbox.net.ConfigRequestBase;
import com.baidu.searchbox.reactnative.bundles.model.BundleModelManager;
import com.baidu.searchbox.feed.tab.model.TabInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TabItemDataListener implements ConfigRequestBase.ConfigParserCallback {
    public static final boolean DEBUG = AppContextHolder.DEBUG;

    public final String mTag;

    public final String versionKey;
    public final String moduleName;
    public final int mType;

    /**
     * Type 0 selects the video keys; any other value, not only 1, selects the mini-video tag,
     * version key and module name.
     */
    public TabItemDataListener(int type) {
        mType = type;
        if (mType == 0) {
            mTag = "VideoTabItemDataListener";
            versionKey = "videotab_v";
            moduleName = "video";
        } else {
            mTag = "MiniVTabItemDataListener";
            versionKey = "minivideotab_v";
            moduleName = "minivideo";
        }
    }

    /**
     * get local version of tab data.
     */
    public String getLocalVersion() {
        // Falls back to "0" when nothing has been saved, so a first request reports version "0".
        return VideoPrefs.getString3(versionKey, "0", mType);
    }

    /**
     * save data version of tab data.
     */
    public void saveLocalVersion(String version) {
        VideoPrefs.putString2(versionKey, version, mType);
    }

    @Override
    public void addPostData(Context context, String action, List<NameValuePair> nvPairs,
            HashMap<String, JSONObject> jsonObjects) throws JSONException {
        // Expects the caller to have placed "version" and "data" objects in the map already; if
        // either is absent, the put below throws NullPointerException.
        JSONObject jsonVersion = jsonObjects.get("version");
        JSONObject videoVersion = new JSONObject();
        // For type 0 with nothing stored, "version" gains {"video":{"videotab_v":"0"}}.
        videoVersion.put(versionKey, getLocalVersion());
        jsonVersion.put(moduleName, videoVersion);

        JSONObject jsonData = jsonObjects.get("data");

        JSONObject videoData = new JSONObject();
        // The payload sits under the same version key, so for type 0 "data" gains
        // {"video":{"videotab_v":{rnVersion, tabs, unadded}}}.
        videoData.put(versionKey, buildDataJson(context));
        jsonData.put(moduleName, videoData);

        if (DEBUG) {
            Log.d(mTag, jsonData.toString());
        }
    }

    private JSONObject buildDataJson(Context context) {
        JSONObject jsonData = new JSONObject();
        // A JSONException stops filling at the failing field, and the partly filled object is
        // still returned.
        try {
            jsonData.put("rnVersion", getRnVersion());
            jsonData.put("tabs", getTabsJson(context));
            jsonData.put("unadded", getUnaddedTabsJson(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonData;
    }

    private String getRnVersion() {
        return BundleModelManager.getInstance().getBundleVersion("box.rnplugin.feedtab");
    }

    private JSONArray getTabsJson(Context context) {
        return getTabArray(context, true);
    }

    private JSONArray getUnaddedTabsJson(Context context) {
        return getTabArray(context, false);
    }

    /**
     * When flag is true this reads the visible tabs, otherwise the secondary ones. Each tab
     * becomes {"id","name","newTip"}, with newTip sent as the string "1" or "0".
     */
    private JSONArray getTabArray(Context context, boolean flag) {
        List<TabInfo> tabs;
        if (flag) {
            tabs = FeedTabUtils.getFeedTab(mType).getVisibleTabs(context);
        } else {
            tabs = FeedTabUtils.getFeedTab(mType).loadSecondaryTabs(context);
        }
        JSONArray array = new JSONArray();
        // One failing put ends the loop, leaving only the earlier tabs in the array.
        try {
            for (TabInfo tabInfo : tabs) {
                JSONObject jsonTab = new JSONObject();
                jsonTab.put("id", tabInfo.mId);
                jsonTab.put("name", tabInfo.mTitle);
                jsonTab.put("newTip", tabInfo.mIsNewTip ? "1" : "0");

                array.put(jsonTab);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array;
    }

    @Override
    public boolean executeCommand(Context context, CommandParser.NetResponse actionData) {
        if (DEBUG) {
            Log.d(mTag, String.valueOf(actionData));
        }
        if (actionData != null) {
            CommandParser.NetCommandResult versionData = actionData.getDataSet();
            if (versionData != null) {
                updateTabData(context, versionData);
            }
        }
        // Returns false on every path, whether or not tab data was saved.
        return false;
    }

    /**
     * Saves the received tab lists when the server version differs from the local one.
     */
    private void updateTabData(Context context, CommandParser.NetCommandResult versionData) {
        ArrayList<CommandParser.FunctionCodeSource> dataList = versionData.getDataList();
        String version = versionData.getVersion();
        // Skips the update when the versions match (TextUtils.equals treats two nulls as equal) or
        // the list is null or empty. Only the first element is examined.
        if (!TextUtils.equals(version, getLocalVersion()) && dataList != null && !dataList.isEmpty()) {
            CommandParser.FunctionCodeSource data = dataList.get(0);
            if (DEBUG) {
                Log.d(mTag, data.getClass().getSimpleName());
            }
            if (data instanceof VideoTabItemListData) {
                VideoTabItemListData listData = (VideoTabItemListData) data;
                // Saves only when updateTabs returns true, writing slots 0, 1 and 2 for tabs,
                // unadded and offline lists. The version and the refresh and offline-tip flags are
                // set only after all three lists are written.
                if (listData.updateTabs(mType)) {
                    FeedTabUtils.getFeedTab(mType).saveTabs(context, listData.tabs, 0);
                    FeedTabUtils.getFeedTab(mType).saveTabs(context, listData.unaddedTabs, 1);
                    FeedTabUtils.getFeedTab(mType).saveTabs(context, listData.offlineTabs, 2);
                    saveLocalVersion(version);
                    FeedTabUtils.getFeedTab(mType).setNeedRefresh(true);
                    FeedTabUtils.getFeedTab(mType).setNeedOfflineTip(true);
                }
            }
        }
    }

    @Override
    public CommandParser.FunctionCodeSource parseData(Context context, String action, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        VideoTabItemListData listData = null;
        if (DEBUG) {
            Log.d(mTag, "in parseDta action is : " + action);
        }
        // Any other action, or a null parser, leaves listData null, so null is returned.
        String expectedAction = mType == 0 ? "videotab" : "minivideotab";
        if (parser != null && TextUtils.equals(action, expectedAction)) {
            // nextText reads the whole text content of the current element, which the constructor
            // then parses as one string.
            String text = parser.nextText();
            if (text != null) {
                listData = new VideoTabItemListData(text);
            }
        }
        return listData;
    }
}
