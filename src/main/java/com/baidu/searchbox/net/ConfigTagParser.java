/*
 * Routes the config request's per-tag callbacks to the SearchConfigUpdater that owns this parser.
 * For each XML tag name, parseData creates or obtains a data object and has the owner fill it from
 * the parser; any name without a branch returns null. addPostData adds the stored version
 * parameters only for the cia_cmd tag. executeCommand passes every parsed response to the owner's
 * dispatchAction.
 */
package com.baidu.searchbox.net;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.database.SearchCategoryControl;
import com.baidu.searchbox.database.StatisticItem;
import com.baidu.searchbox.update2.VersionInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 配置标签解析器
 */
public class ConfigTagParser implements ConfigRequestBase.ConfigParserCallback {

    /**
     * All parsing and applying is delegated to this owner, so the parser keeps no state of its
     * own.
     */
    public final SearchConfigUpdater owner;

    public ConfigTagParser(SearchConfigUpdater owner) {
        super();
        this.owner = owner;
    }


    @Override
    public CommandParser.FunctionCodeSource parseData(Context context, String tagName, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        CommandParser.FunctionCodeSource data = null;
        // TextUtils.equals treats a null tagName as matching no branch, so data stays null. The
        // registered "passport" tag also has no branch here and yields null.
        if (TextUtils.equals(tagName, "srchsvc")) {
            data = new SearchCategoryControl.SearchableType();
            owner.readSearchableType((SearchCategoryControl.SearchableType) data, parser);
        } else if (TextUtils.equals(tagName, "prompt")) {
            data = new VersionInfo();
            owner.readPromptConfig((VersionInfo) data, parser);
        } else if (TextUtils.equals(tagName, "cia_cmd")) {
            data = new StatisticItem();
            owner.readCiaCommand((StatisticItem) data, parser);
        } else if (TextUtils.equals(tagName, "loc_period")) {
            // readLocationInterval, readFunccodeConfig and readSilentCommand build their own
            // objects, unlike the branches above, which allocate the item before filling it.
            data = owner.readLocationInterval(parser);
        } else if (TextUtils.equals(tagName, "funccode")) {
            data = owner.readFunccodeConfig(parser);
        } else if (TextUtils.equals(tagName, "interface_info")) {
            // This returns the shared InterfaceInfoItem instance, not a new item per tag.
            data = owner.readInterfaceInfo(parser);
        } else if (TextUtils.equals(tagName, "silent")) {
            data = owner.readSilentCommand(parser);
        }
        return data;
    }

    @Override
    public void addPostData(Context context, String tagName,
                            List<NameValuePair> ciaList, HashMap<String, JSONObject> dataMaps) throws JSONException {
        // Every registered tag shares this callback, but only the cia_cmd call writes the version
        // entries into the "version" map.
        if (TextUtils.equals(tagName, "cia_cmd")) {
            owner.fillVersionParams(dataMaps);
        }
    }

    @Override
    public boolean executeCommand(Context context, CommandParser.NetResponse resp) {
        // The boolean from dispatchAction reports whether the action name matched one of its
        // handled commands.
        return owner.dispatchAction(resp);
    }
}
