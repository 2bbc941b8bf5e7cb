/*
 * Turns Talos launch, library-load and bundle-install outcomes into string maps and sends each map
 * to UBC under its own event id. The launch report turns its failure tag into a fixed value word
 * and adds the bundle's page name.
 */
package com.baidu.searchbox.resourceids2;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.reactnative.bundles.model.BundleModelManager;
import com.baidu.searchbox.rn.ability.OnTalosStatisticsUpdateListener;
import com.baidu.ubc.UBC;
import com.facebook.react.RNRuntime;

import java.util.LinkedHashMap;
import java.util.Map;

public class TalosStatisticsReporter implements OnTalosStatisticsUpdateListener {

    @Override
    public void onTalosLaunchStatusUpload(String id, String source, String tag,
                                          boolean isSuccess) {
        // LinkedHashMap keeps the keys in insertion order in the uploaded event.
        Map<String, String> data = new LinkedHashMap();
        data.put("type", id);
        data.put("from", source);
        // On success a non-empty tag is still sent, as errorcode.
        if (isSuccess) {
            data.put("value", "success");
            if (!TextUtils.isEmpty(tag)) {
                data.put("errorcode", tag);
            }
        } else if (TextUtils.equals(tag, "Under_KitKat")) {
            data.put("value", "underKitKat");
        } else if (TextUtils.equals(tag, "SwitchFail")) {
            data.put("value", "switchFail");
        } else if (TextUtils.equals(tag, "Auto_Retry")) {
            data.put("value", "autoRetry");
        }else {
            data.put("value", "bundleFail");
            data.put("errorcode", tag);
        }
        data.put("page", BundleModelManager.getInstance().getPageName(id));
        UBC.onEvent("151", data);
        // Debug builds also log the id and tag.
        if (RNRuntime.GLOBAL_DEBUG) {
            Log.i("TalosStatistics",
                    id + " Bundle状态检查: " + tag);
        }
    }

    @Override
    public void onTalosSoLoadStatusUpload(String from) {
        Map<String, String> data = new LinkedHashMap();
        data.put("type", from);
        UBC.onEvent("288", data);
    }

    @Override
    public void onTalosBundleInstallStatusUpload(String type, String from, boolean installResult, boolean isDownload, String tag) {
        Map<String, String> data = new LinkedHashMap();
        data.put("type", type);
        data.put("page", from);
        if(isDownload){
            data.put("from", "download");
        }else{
            data.put("from", "preset");
        }
        // errorcode is added only on failure.
        if (installResult) {
            data.put("value", "success");
        } else {
            data.put("value", "fail");
            data.put("errorcode", tag);
        }
        UBC.onEvent("152", data);
    }

}
