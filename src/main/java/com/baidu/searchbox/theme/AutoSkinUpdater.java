/*
 * Handles the auto-skin part of a config exchange. parseData turns each XML item into a
 * ThemeDataEntity and keeps its text body by md5; executeCommand then compares the server's
 * version with the stored one and applies each entity; addPostData sends the stored version out as
 * "emo_theme_v". parseData must run for a response before executeCommand, since the text lookup
 * depends on it.
 */
package com.baidu.searchbox.theme;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.net.CommandParser;
import com.baidu.searchbox.net.ConfigRequestBase;
import com.baidu.searchbox.net.CommandParser.FunctionCodeSource;
import com.baidu.searchbox.net.CommandParser.NetCommandResult;
import com.baidu.searchbox.net.CommandParser.NetResponse;
import com.baidu.searchbox.theme.strategy2.ThemePreferences;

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
 * parseData collects the entries, executeCommand applies them, and addPostData reports the stored
 * version.
 */
public class AutoSkinUpdater implements ConfigRequestBase.ConfigParserCallback {
    /**
     * Text body of each item, keyed by its md5 ("sum"). parseData fills it and executeCommand reads
     * it back.
     */
    public HashMap<String, String> extraTexts = new HashMap<>();

    /**
     * Returns false on every path, whether or not a theme was applied.
     */
    @Override
    public boolean executeCommand(Context context, NetResponse ret) {
        if (ret == null) {
            return false;
        }
        NetCommandResult commandRet = ret.getCommandResult();
        if (commandRet == null) {
            return false;
        }
        ArrayList<FunctionCodeSource> themeList = commandRet.getItems();
        String remoteVersion = commandRet.getVersion();
        String localVersion = ThemePreferences.getString("home_autoskin_version", "0");
        // Equal versions mean nothing to do; "0" stands for no version stored yet.
        if (TextUtils.equals(remoteVersion, localVersion)) {
            return false;
        }
        // With a new version but no items, the theme kept under the local version is deleted and
        // the remote version is saved at once, without waiting for any callback.
        if (themeList == null || themeList.size() == 0) {
            ThemeDataManager.getInstance().deleteTheme("autoSkin", localVersion);
            ThemePreferences.setString("home_autoskin_version", remoteVersion);
            return false;
        }
        for (FunctionCodeSource source : themeList) {
            if (source instanceof ThemeDataEntity) {
                ThemeDataEntity theme = (ThemeDataEntity) source;
                // Each entity is stamped with the remote version and filled from the text
                // parseData kept for its md5; an md5 with no entry gives null here.
                theme.setVersion(remoteVersion);
                theme.loadFromJson(this.extraTexts.get(theme.getMd5()));
                // The version is saved only in the callback after success, so a failed apply keeps
                // the old local version and a later response carrying the same remote version
                // tries again.
                ThemeDataManager.getInstance().applyThemeWithCallback(theme, new AutoSkinCallback(this, remoteVersion));
            }
        }
        return false;
    }

    @Override
    public FunctionCodeSource parseData(Context context, String action, XmlPullParser xmlParser) throws XmlPullParserException, IOException {
        ThemeDataEntity item = new ThemeDataEntity("autoSkin");
        // All attributes are read while the parser is on the start tag; nextText must come last
        // because it moves the parser to the element's end tag.
        item.setTitle(xmlParser.getAttributeValue(null, "title"));
        item.setMd5(xmlParser.getAttributeValue(null, "sum"));
        item.setDownloadUrl(xmlParser.getAttributeValue(null, "packet"));
        item.visibleFlag = xmlParser.getAttributeValue(null, "realtj");
        item.backgroundName = xmlParser.getAttributeValue(null, "key");
        // Items sharing an md5 overwrite each other's text, and a null md5 is a valid HashMap key.
        this.extraTexts.put(item.getMd5(), xmlParser.nextText());
        return item;
    }

    @Override
    public void addPostData(Context context, String pref_name, List<NameValuePair> list, HashMap<String, JSONObject> versions) throws JSONException {
        // Requires versions to already hold a "version" object; otherwise get returns null and the
        // put throws NullPointerException.
        versions.get("version").put("emo_theme_v", ThemePreferences.getString("home_autoskin_version", "0"));
    }
}
