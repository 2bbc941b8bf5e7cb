/*
 * Reads preset.json from the presetbundles directory on external storage and parses its items
 * array. Each item whose RN version range contains the running RN version has any local copy of
 * its bundle removed, and a fresh record is handed to PresetBundleInstaller. installPresets reads
 * and then parses, and its result reflects only whether the JSON parsed, not whether any bundle
 * installed.
 */
package com.baidu.searchbox.developer;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.reactnative.RNVersion;
import com.baidu.searchbox.reactnative.bundles.data.BundleRecord;
import com.baidu.searchbox.reactnative.bundles.model.BundleModelManager;
import com.baidu.searchbox.reactnative.bundles.model.RNUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 读取sdcard/presetbundles目录下的preset.json，并安装其中列出的预置rn包
 */
public class PresetBundleLoader {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    /**
     * PresetBundleInstaller also uses this as the root that zip names must stay inside.
     */
    public static final String PRESET_DIR =
            Environment.getExternalStorageDirectory().getPath() + File.separator + "presetbundles";
    /**
     * Lazily created shared instance; the loader keeps no other state.
     */
    public static PresetBundleLoader sInstance;

    public static PresetBundleLoader getInstance() {
        // The outer check skips locking once the instance is set, and the inner check stops two
        // threads that both saw null from creating two instances.
        if (sInstance == null) {
            synchronized (PresetBundleLoader.class) {
                if (sInstance == null) {
                    sInstance = new PresetBundleLoader();
                }
            }
        }
        return sInstance;
    }

    public boolean installPresets() {
        return parsePresetJson(readPresetJson());
    }

    /**
     * 解析preset.json中items数组的每一项，json格式错误时返回false
     */
    private boolean parsePresetJson(String json) {
        boolean result = true;
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(json);
            JSONArray items = jsonObj.optJSONArray("items");
            // A missing or empty items array still yields true, and entries that are not objects
            // are skipped.
            if (items != null && items.length() != 0) {
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.optJSONObject(i);
                    if (item != null) {
                        parsePresetItem(item);
                    }
                }
            }
        } catch (JSONException e) {
            // Empty input from readPresetJson, for example from a missing file, makes new
            // JSONObject("") throw, so installPresets returns false.
            result = false;
        }

        return result;
    }

    private void parsePresetItem(JSONObject jsonObj){
        String bundleId = jsonObj.optString("bundleId");

        if(DEBUG) {
            Log.d("DebugBundleTask","parse to PresetTask. BundleId:"+bundleId);
        }

        String version = jsonObj.optString("version");
        String zipFileName = jsonObj.optString("zip_file_name");
        String minRnVer = jsonObj.optString("min_rnver");
        String maxRnVer = jsonObj.optString("max_rnver");

        // Items without bundleId are skipped; version and zip_file_name are not checked here and
        // become "" when absent.
        if(TextUtils.isEmpty(bundleId)){
            return ;
        }

        // Missing bounds default to the widest range, so an item with neither min_rnver nor
        // max_rnver installs on any RN version.
        if(TextUtils.isEmpty(minRnVer)){
            minRnVer = "0.0.0.0";
        }
        if(TextUtils.isEmpty(maxRnVer)){
            maxRnVer = "255.255.255.255";
        }


        if(RNUtils.isBetweenMinAndMax(RNVersion.version, minRnVer, maxRnVer) ) {
            BundleRecord localBundle = BundleModelManager.getInstance()
                    .getBundle(bundleId);
            BundleRecord newBundle = new BundleRecord();
            newBundle.version = version;
            newBundle.lastVersion = "";
            newBundle.updateVersion = "0";
            newBundle.bundleId = bundleId;

            // The old local bundle is removed before the install starts, whatever the install's
            // outcome.
            if (localBundle != null) {
                BundleModelManager.getInstance().removeBundle(localBundle);
            }
            PresetBundleInstaller installer = new PresetBundleInstaller();
            installer.install(zipFileName, newBundle);
        }
    }

    private String readPresetJson(){
        BufferedReader inputReader = null;
        String content = "";
        try{
            inputReader = new BufferedReader(new InputStreamReader(new FileInputStream(PRESET_DIR + File.separator + "preset.json")));
            String line = "";
            StringBuilder sb = new StringBuilder();
            // Lines are joined without separators, which is harmless between JSON tokens.
            while((line = inputReader.readLine()) != null){
                sb.append(line);
            }
            // Content is set only after a full read, so any read error returns "" rather than
            // partial text.
            content = sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if(inputReader != null){
                try{
                    inputReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return content;
    }
}
