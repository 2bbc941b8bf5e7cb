/*
 * Handles a plugin call's result for the ModelDownloader reached through the FetchModelsTask
 * holder. A successful, non-empty parse fills the downloader's model list and starts using models;
 * every other outcome posts dialog state 2.
 */
package com.baidu.searchbox.feed.tts.content;

import com.baidu.searchbox.R;
import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class ModelLoadCallback implements InvokeCallback {
    public static Interceptable $ic;
    public final FetchModelsTask holder;

    public ModelLoadCallback(FetchModelsTask taskHolder) {
        this.holder = taskHolder;
    }

    @Override // com.baidu.searchbox.plugin.api.InvokeCallback
    public void onResult(int error, String result) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(14914, this, error, result) == null) {
            // Error code 0 counts as success; any other code also shows the server-model
            // load-failed toast.
            if (error == 0) {
                Map remoteVersionCodes = this.holder.downloader.helper.parseModelResult(result);
                // A null or empty map from parseModelResult leads to dialog state 2 with no toast.
                if (remoteVersionCodes != null && remoteVersionCodes.size() > 0) {
                    this.holder.downloader.modelNames = new ArrayList();
                    // The map's values, not its keys, become the model names, in the map's
                    // iteration order; the new list replaces any earlier one.
                    for (String key : (Set<String>) remoteVersionCodes.keySet()) {
                        this.holder.downloader.modelNames.add((String) remoteVersionCodes.get(key));
                    }
                    // Set before startUseModel so the count matches the new list, e.g. a map with
                    // three entries gives 3.
                    this.holder.downloader.totalCount = this.holder.downloader.modelNames.size();
                    this.holder.downloader.startUseModel();
                    return;
                }
                this.holder.downloader.postDialogState(2);
                return;
            }
            this.holder.downloader.postDialogState(2);
            this.holder.downloader.helper.showToast(R.string.feed_tts_load_server_model_failed_text);
        }
    }
}
