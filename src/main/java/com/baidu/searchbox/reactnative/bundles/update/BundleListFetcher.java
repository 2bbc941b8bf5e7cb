/*
 * Requests bundle update data from the dynamic download service, either the whole RN bundle list
 * or one named bundle, and feeds each returned task into parseUpdateTask. Both requests reply
 * through listener objects that call deliverResult. Single-bundle and full-list responses are
 * therefore parsed the same way, as a JSON array of task objects.
 */
package com.baidu.searchbox.reactnative.bundles.update;

import com.baidu.android.common.logging.Log;
import com.baidu.dynamic.download.db.InstallFileType;
import com.baidu.dynamic.download.network.fetch.FetchNetDataCallbackImpl;
import com.baidu.searchbox.plugins.aps.download.callback.DynaDLNetInit;
import com.baidu.searchbox.rn.ability.OnTalosBundleUpdateFetcher;
import com.baidu.searchbox.reactnative.bundles.data.BundleRecord;
import com.baidu.searchbox.reactnative.bundles.model.BundleModelManager;
import com.facebook.react.RNRuntime;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BundleListFetcher extends BundleUpdateTask implements OnTalosBundleUpdateFetcher {
    public static final boolean DEBUG = RNRuntime.GLOBAL_DEBUG;
    public FetchNetDataCallbackImpl.ResultCallback singleBundleListener = new SingleBundleFetchListener(this);
    public FetchNetDataCallbackImpl.ResultCallback bundleListListener = new BundleListFetchListener(this);

    private void handleBundleList(int id, String bundleList) {
        if (DEBUG) {
            Log.d("BundleUpdateItemRequester", "bundle list data is: " + bundleList + ", status is: " + id);
        }
        // Only status 0 is parsed. Any other status, or a response that is not a JSON array,
        // leaves every bundle untouched, and array entries that are not objects are skipped.
        if (id == 0) {
            try {
                JSONArray jSONArrayTaskList = new JSONArray(bundleList);
                int taskLength = jSONArrayTaskList.length();
                if (taskLength != 0) {
                    for (int i = 0; i < taskLength; i++) {
                        JSONObject jSONObjectTask = jSONArrayTaskList.optJSONObject(i);
                        if (jSONObjectTask != null) {
                            parseUpdateTask(jSONObjectTask);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void updateBundleList() {
        DynaDLNetInit dynaNetInit = new DynaDLNetInit(RNRuntime.getAppContext(), true);
        dynaNetInit.fetchNetData(InstallFileType.RN_BUNDLE, this.bundleListListener);
    }

    @Override
    public void updateBundle(String bundleName) {
        DynaDLNetInit dynaNetInit = new DynaDLNetInit(RNRuntime.getAppContext(), true);
        dynaNetInit.fetchSingleNetData(InstallFileType.RN_BUNDLE, buildUpdateParams(bundleName), this.singleBundleListener);
    }

    /**
     * Builds a one-element array shaped like [{"package_name":"x","update_v":"3"}] from the stored
     * record's bundle id and update version.
     */
    public String buildUpdateParams(String bundleName) {
        JSONArray paramsArray = new JSONArray();
        BundleRecord record = BundleModelManager.getInstance().getBundle(bundleName);
        JSONObject params = new JSONObject();
        try {
            params.put("package_name", record.bundleId);
            params.put("update_v", record.updateVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        paramsArray.put(params);
        return paramsArray.toString();
    }

    /**
     * Static entry that both listener classes use to reach the private handler.
     */
    public static void deliverResult(BundleListFetcher bundleListFetcher, int id, String receivedBundleList) {
        bundleListFetcher.handleBundleList(id, receivedBundleList);
    }
}
