/*
 * Installs the React Native bundles shipped in the app's assets and listed in
 * reactnative/preset/preset.json. loadPresetIfNeeded first prunes installed bundles whose manifest
 * is missing or whose RN range excludes the running version. Both load methods then read the JSON,
 * and parsePresetJson passes each item to parsePresetItem. An item goes to a BundleInstallTask
 * when it is new, when the installed copy no longer fits the RN version, or when it has a higher
 * version. Its PresetTaskCallback later writes the item's version and RN range into the bundle
 * manifest. savePresetInfo is called only after the JSON parses.
 */
package com.baidu.searchbox.reactnative.bundles.preset;

import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.reactnative.RNVersion;
import com.baidu.searchbox.reactnative.bundles.data.BundleManifest;
import com.baidu.searchbox.reactnative.bundles.data.BundleRecord;
import com.baidu.searchbox.reactnative.bundles.model.BundleModelManager;
import com.baidu.searchbox.reactnative.bundles.db.RNDBControl;
import com.baidu.searchbox.reactnative.bundles.model.RNUtils;
import com.facebook.react.RNRuntime;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PresetBundleTask {

    public static final boolean DEBUG = RNRuntime.GLOBAL_DEBUG;

    /**
     * Lazily created shared instance. getInstance checks for null again inside the class lock, so
     * two racing first callers end up with one object.
     */
    public static PresetBundleTask instance;

    private PresetBundleTask() {

    }

    public static PresetBundleTask getInstance() {
        if (instance == null) {
            synchronized (PresetBundleTask.class) {
                if (instance == null) {
                    instance = new PresetBundleTask();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true without touching anything when RNUtils.needPreset() is false. Otherwise it
     * prunes stale bundles first, so a bundle that no longer fits the RN version is removed even
     * when the preset list has no replacement for it.
     */
    public boolean loadPresetIfNeeded() {
        boolean isSuccess = true;
        if (RNUtils.needPreset()) {
            removeInvalidBundles();
            String presetJson = readPresetJson();
            isSuccess = parsePresetJson(presetJson);
            if (isSuccess) {
                RNUtils.savePresetInfo();
            } else {
                if (DEBUG) {
                    Log.d("BundleTask", "parse preset json fail");
                }
            }
        }
        return isSuccess;
    }

    /**
     * Unconditional variant: it installs presets without the needPreset gate and without pruning
     * installed bundles.
     */
    public boolean loadPresetBundles() {
        boolean isSuccess;
        String presetJson = readPresetJson();
        isSuccess = parsePresetJson(presetJson);
        if (isSuccess) {
            RNUtils.savePresetInfo();
        } else {
            if (DEBUG) {
                Log.d("BundleTask", "parse preset json fail");
            }
        }
        return isSuccess;
    }


    /**
     * Keeps a database record only when its manifest exists and RNVersion.version lies within
     * rnMinVer..rnMaxVer; removeBundle is called for every other record.
     */
    private void removeInvalidBundles() {
        for (BundleRecord tableBundle : RNDBControl.getInstance().getAllBundleRecords()) {
            BundleManifest tableBundleMenifest =
                    BundleModelManager.getInstance()
                            .getBundleManifest(tableBundle.bundleId, tableBundle.version);
            if (tableBundleMenifest != null &&
                    RNUtils.isBetweenMinAndMax(
                            RNVersion.version,
                            tableBundleMenifest.rnMinVer,
                            tableBundleMenifest.rnMaxVer)) {
                continue;
            }
            BundleModelManager.getInstance().removeBundle(tableBundle);
        }
    }

    /**
     * Returns false only when the text is not a JSON object. A missing or empty items array, or
     * entries that are not objects, still count as success.
     */
    private boolean parsePresetJson(String presetJson) {
        try {
            JSONObject jsonResult = new JSONObject(presetJson);
            JSONArray itemArray = jsonResult.optJSONArray("items");
            if (itemArray != null && itemArray.length() != 0) {
                for (int i = 0; i < itemArray.length(); i++) {
                    JSONObject itemObject = itemArray.optJSONObject(i);
                    if (itemObject != null) {
                        parsePresetItem(itemObject);
                    }
                }
            }
        } catch (JSONException e) {
            return false;
        }
        return true;
    }

    /**
     * Example: a stored bundle at 1.0 has a manifest that accepts the current RN version, and the
     * preset item is at 1.2. The item is installed with lastVersion 1.0 only if
     * compareVersionLongFormat ranks 1.2 above 1.0; otherwise nothing happens.
     */
    private void parsePresetItem(JSONObject itemObject) {
        String bundleId = itemObject.optString("bundleId");
        if (DEBUG) {
            Log.d("BundleTask", "parse to PresetTask. BundleId:" + bundleId);
        }
        String bundleVersion = itemObject.optString("version");
        String bundleFile = itemObject.optString("zip_file_name");
        String rnMan = itemObject.optString("min_rnver");
        String rnMax = itemObject.optString("max_rnver");

        if (TextUtils.isEmpty(bundleId)) {
            return;
        }
        // Missing limits are replaced by these fixed bounds before the range check, and these
        // replaced values are what the callback later stores in the manifest.
        if (TextUtils.isEmpty(rnMan)) {
            rnMan = "0.0.0.0";
        }
        if (TextUtils.isEmpty(rnMax)) {
            rnMax = "255.255.255.255";
        }

        if (!RNUtils.isBetweenMinAndMax(RNVersion.version, rnMan, rnMax)) {
            return;
        }

        BundleRecord tableBundle = BundleModelManager.getInstance().getBundle(bundleId);
        // Fresh record for the preset copy: lastVersion stays empty unless an installed older
        // version is being replaced, and updateVersion is reset to 0.
        BundleRecord modelBundle = new BundleRecord();
        modelBundle.version = bundleVersion;
        modelBundle.lastVersion = "";
        modelBundle.updateVersion = "0";
        modelBundle.bundleId = bundleId;

        BundleInstallTask task = new BundleInstallTask();
        // The callback is attached before the branches below, so it goes unused when no install is
        // started.
        task.setCallback(new PresetTaskCallback(this, bundleId, bundleVersion, rnMan, rnMax));
        if (tableBundle == null) {
            task.startInstall(bundleFile, modelBundle);
            return;
        }

        BundleManifest tableBundleMenifest =
                BundleModelManager.getInstance().getBundleManifest(bundleId, tableBundle.version);
        if (tableBundleMenifest != null &&
                RNUtils.isBetweenMinAndMax(RNVersion.version, tableBundleMenifest.rnMinVer, tableBundleMenifest.rnMaxVer)) {
            if (RNUtils.compareVersionLongFormat(bundleVersion, tableBundle.version) > 0) {
                modelBundle.lastVersion = tableBundle.version;
                task.startInstall(bundleFile, modelBundle);
            }
        } else {
            // The installed copy has no manifest or its RN range excludes the running version, so
            // it is removed and the preset is installed whatever the version order.
            BundleModelManager.getInstance().removeBundle(tableBundle);
            task.startInstall(bundleFile, modelBundle);
        }
    }

    /**
     * Static bridge that lets PresetTaskCallback reach the private updateBundleConfig on the given
     * task.
     */
    public static void applyBundleConfig(
            PresetBundleTask task, String bundleId, String version, String rnMinVer, String rnMaxVer) {
        task.updateBundleConfig(bundleId, version, rnMinVer, rnMaxVer);
    }

    /**
     * Writes the manifest only when one of the four fields differs, so a matching manifest is not
     * rewritten; if no manifest exists for bundleId and version, nothing happens.
     */
    private void updateBundleConfig(
            String bundleId, String version, String rnMinVer, String rnMaxVer) {
        BundleManifest bundleManifest =
                BundleModelManager.getInstance().getBundleManifest(bundleId, version);
        if (bundleManifest != null) {
            if (!TextUtils.equals(bundleManifest.bundleId, bundleId) ||
                    !TextUtils.equals(bundleManifest.version, version) ||
                    !TextUtils.equals(bundleManifest.rnMinVer, rnMinVer) ||
                    !TextUtils.equals(bundleManifest.rnMaxVer, rnMaxVer)) {
                bundleManifest.bundleId = bundleId;
                bundleManifest.version = version;
                bundleManifest.rnMinVer = rnMinVer;
                bundleManifest.rnMaxVer = rnMaxVer;
                BundleModelManager.getInstance().updateBundleManifest(bundleManifest);
            }
        }
    }

    /**
     * readLine drops line breaks, which JSON does not need between tokens. On an IOException the
     * trace is printed and the initial value is returned, leaving the outcome to parsePresetJson.
     */
    private String readPresetJson() {
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        AssetManager assetManager = RNRuntime.getAppContext().getAssets();
        String jsonString = "";
        try {
            inputStream = assetManager.open(
                    "reactnative/preset" +
                            File.separator + "preset.json");
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line = null;
            StringBuilder sb = new StringBuilder();
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
            jsonString = sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonString;
    }
}
