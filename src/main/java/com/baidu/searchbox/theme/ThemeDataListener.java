/*
 * Handles the theme part of a config request. It adds the locally stored theme version to the
 * outgoing version parameters and parses each returned item's attributes into a ThemeDataEntity,
 * keeping the item's element text by md5. After the response arrives, it either applies each new
 * theme or removes the local one. parseData fills themeTexts, which executeCommand later reads, so
 * every item has to be parsed before executeCommand runs. On the apply path, the new version is
 * recorded only when ThemeFetchCallback reports success.
 */
package com.baidu.searchbox.theme;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.net.ConfigRequestBase;
import com.baidu.searchbox.net.CommandParser.FunctionCodeSource;
import com.baidu.searchbox.net.CommandParser.NetCommandResult;
import com.baidu.searchbox.net.CommandParser.NetResponse;
import com.baidu.searchbox.theme.strategy2.ThemePreferences;
import com.baidu.searchbox.theme.upgrade.ThemeUpgradeManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ThemeDataListener implements ConfigRequestBase.ConfigParserCallback {

    public static final boolean DEBUG = AppContextHolder.DEBUG & true;
    // 解析时暂存的条目文本
    public HashMap<String, String> themeTexts = new HashMap<String, String>();

    @Override
    public void addPostData(Context context, String format,
                                  List<NameValuePair> arrayList,
                                  HashMap<String, JSONObject> commonParams) throws JSONException {

        String newThemeVersion;
        // While an upgrade is pending, the stored version is reset to "0" before it is sent.
        // executeCommand then skips its update path and calls performUpgrade instead.
        boolean needUpgrade = ThemeUpgradeManager.needsUpgrade();

        if (needUpgrade) {
            ThemePreferences.setString("new_theme_version", "0");
            newThemeVersion = "0";
        } else {
            newThemeVersion = ThemePreferences.getString("new_theme_version", "0");
        }
        // commonParams must already hold a "version" object; otherwise get returns null and put
        // throws NullPointerException.
        JSONObject versionJson = commonParams.get("version");
        versionJson.put("home_logo_v", newThemeVersion);
        if (DEBUG) {
            Log.v("ThemeDataListener", "ThemeDataListener request params:" + versionJson);
        }
    }

    @Override
    public FunctionCodeSource parseData(Context context, String item,
                                        XmlPullParser xpp
    ) throws XmlPullParserException, IOException {
        // Every parsed item is typed "operate". executeCommand deletes this same type when the
        // server list is empty.
        ThemeDataEntity dataEntity = new ThemeDataEntity("operate");
        // A missing or non-numeric starttime throws before endtime is read, so both stay unset.
        // The exception is logged and the remaining attributes are still parsed.
        try {
            dataEntity.setStartTime(Long.parseLong(xpp.getAttributeValue(null, "starttime")));

            dataEntity.setEndTime(Long.parseLong(xpp.getAttributeValue(null, "endtime")));

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        dataEntity.setTitle(xpp.getAttributeValue(null, "title"));
        String sCount = xpp.getAttributeValue(null, "strong");
        // Status is overwritten only when "strong" is present and non-empty.
        if (!TextUtils.isEmpty(sCount)) {
            dataEntity.setStatus(sCount);
        }
        dataEntity.setMd5(xpp.getAttributeValue(null, "sum"));

        dataEntity.setDownloadUrl(xpp.getAttributeValue(null, "packet"));

        dataEntity.visibleFlag = xpp.getAttributeValue(null, "realtj");
        dataEntity.backgroundName = xpp.getAttributeValue(null, "key");
        dataEntity.setEnabledFlag(xpp.getAttributeValue(null, "is_classic"));

        // The element text is keyed by md5 ("sum") so executeCommand can match it back. Items that
        // share an md5 overwrite each other. nextText also moves the parser past the end tag.
        themeTexts.put(dataEntity.getMd5(), xpp.nextText());

        return dataEntity;
    }


    @Override
    public boolean executeCommand(Context context, NetResponse response) {

        // A null response, a pending upgrade, or a missing command result all end in
        // performUpgrade instead of a theme update.
        if (response != null && !ThemeUpgradeManager.needsUpgrade()) {
            NetCommandResult netCommandResult = response.getCommandResult();
            if (netCommandResult != null) {
              String newThemeVersion = netCommandResult.getVersion();
              ArrayList<FunctionCodeSource> list = netCommandResult.getItems();

              //检查是否需要更新
              String oldThemeVersion = ThemePreferences.getString("new_theme_version", "0");

              // When the server version equals the stored one, nothing runs, not even
              // performUpgrade.
              if (!TextUtils.equals(newThemeVersion, oldThemeVersion)) {
                  if (list != null && list.size() != 0) {
                      for (FunctionCodeSource item : list) {
                          if (item instanceof ThemeDataEntity) {
                              ThemeDataEntity data = (ThemeDataEntity) item;
                              data.setVersion(newThemeVersion);
                              // Fills the rest of the entity from the text parseData stored under
                              // its md5. An md5 that was not seen during parsing looks up null.
                              data.loadFromJson(themeTexts.get(data.getMd5()));
                              downloadTheme(data, newThemeVersion, data.isActive());
                              // These two calls run once per entity, right after each
                              // applyThemeWithCallback call, regardless of whether that apply
                              // later succeeds.
                              ThemeUpgradeManager.clearOldCurrentThemeData2();
                              ThemeUpgradeManager.resetThemeVersion();
                          }
                      }
                  } else {//这种情况，后台配置的是空的值，那么就删除本地的，恢复到默认。
                      // An empty list removes the local "operate" theme for the old version and
                      // stores the new version at once. The apply path, by contrast, stores it
                      // only on success.
                      ThemeDataManager.getInstance().deleteTheme("operate", oldThemeVersion);
                      // 更新版本号为当前版本号
                      ThemePreferences.setString("new_theme_version", newThemeVersion);
                      ThemeUpgradeManager.performUpgrade();
                  }
              }
            } else {
                ThemeUpgradeManager.performUpgrade();
            }

        } else {
            ThemeUpgradeManager.performUpgrade();
        }

        return false;
    }

    /**
     * hasValidSkin comes from isActive() and becomes the callback's classic flag. key is the
     * entity version, which executeCommand has just set to latestVersion.
     */
    private void downloadTheme(ThemeDataEntity themeDataEntity, String latestVersion, boolean hasValidSkin) {

        String key = themeDataEntity.getVersion();
        ThemeDataManager.getInstance().applyThemeWithCallback(themeDataEntity,
                new ThemeFetchCallback(this, key, hasValidSkin,
                        latestVersion));
    }
}
