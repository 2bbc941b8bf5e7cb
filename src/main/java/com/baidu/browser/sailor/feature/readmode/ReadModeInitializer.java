/*
 * One-time setup that loads the site rule list and hands it to ReadModeDataManager. getInstance
 * creates a single shared instance on first use; init records the feature, reads sl.dat through
 * ReadModeFiles, parses it into rules, stores them with setSiteRules and then calls refresh. The
 * initialized flag keeps later init calls from repeating the work.
 */
package com.baidu.browser.sailor.feature.readmode;

import android.content.Context;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.encrypt.BdEncryptor;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReadModeInitializer {
    public static Interceptable $ic;

    public static ReadModeInitializer instance;

    /**
     * Set once setup has run, even when no rules were loaded, so a failed load is not retried by
     * later init calls.
     */
    public boolean initialized = false;

    public BdReadModeFeature feature;

    private ReadModeInitializer() {
    }

    public static ReadModeInitializer getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(12543, null);
            if (result != null) {
                return (ReadModeInitializer) result.objValue;
            }
        }
        if (instance == null) {
            instance = new ReadModeInitializer();
        }
        return instance;
    }

    /**
     * Returns null when sl.dat is empty, its data field is empty, or the JSON cannot be parsed;
     * otherwise it returns the rules from ReadModeFiles.parseSiteRules.
     */
    private Map<String, ReadModeRule> loadSiteRules(Context aContext) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(12544, this, aContext);
            if (result != null) {
                return (Map<String, ReadModeRule>) result.objValue;
            }
        }
        Map<String, ReadModeRule> siteRules = null;

        String siteJson = null;

        ReadModeLog.log("BdReadModeInitTask init site list json");

        boolean isDataHasModify = false;

        siteJson = ReadModeFiles.readDataFile(aContext, "sl.dat");
        if (siteJson != null && siteJson.length() > 0) {
            // Only files starting with "last_modify" carry GZIP-encrypted data
            if (!siteJson.startsWith("{\"last_modify\":")) {
                // Without the prefix the data field is read directly as a plain JSON array; with
                // it, data is a string that BdEncryptor.decrypGZIP decodes before parsing.
                isDataHasModify = true;
            }

            try {
                JSONObject json = new JSONObject(siteJson);
                String data = json.getString("data");
                if (data != null && data.length() > 0) {
                    JSONArray jsonArray = null;
                    if (!isDataHasModify) {
                        data = BdEncryptor.decrypGZIP(data);
                        jsonArray = new JSONArray(data);
                    } else {
                        jsonArray = json.getJSONArray("data");
                    }
                    siteRules = ReadModeFiles.parseSiteRules(jsonArray);
                }
            } catch (JSONException e) {
                // Any parse failure, including one thrown from parseSiteRules, is logged here and
                // leaves siteRules null.
                BdLog.w("BdReadModeInit", "init exception");
                e.printStackTrace();
            }
        }
        return siteRules;
    }

    /**
     * Does nothing for a null feature or after a completed setup; the feature is stored even when
     * ReadModeFiles.isReady reports true, in which case initialized stays false and a later call
     * tries again.
     */
    public void init(BdReadModeFeature feature) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(12545, this, feature) != null) {
            return;
        }
        if (!initialized) {
            if (feature != null) {
                this.feature = feature;
                ReadModeLog.log("BdReadModeInit init called mContext:" + feature);
                if (!ReadModeFiles.isReady(feature.getContext())) {
                    Map<String, ReadModeRule> siteRules = loadSiteRules(feature.getContext());
                    if (siteRules != null) {
                        ReadModeDataManager dataman = ReadModeDataManager.getInstance();
                        dataman.setSiteRules(siteRules);
                        dataman.refresh();
                    }
                    initialized = true;
                }
            }
        }
    }

}
