/*
 * Receives the parsed skin-center response for SkinCenterDataManager.requestUpdate and sets the
 * manager's status from it. Network errors and missing responses mark the update failed. A
 * response body's version is compared numerically with the stored one, and only a newer version is
 * stored and its data written to the cache.
 */
package com.baidu.searchbox.theme.skin.utils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.theme.skin.utils.SkinDataParser.SkinFullData;
import com.baidu.searchbox.theme.strategy2.ThemePreferences;

import java.util.List;

public class SkinDataResponseHandler extends ResponseCallback2.ResponseCallbackAdapter<SkinFullData> {
    public final SkinCenterDataManager manager;

    public SkinDataResponseHandler(SkinCenterDataManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleResponse(int statusCode, List<ParamPair<String>> headers,
                               SkinFullData body) {
        // Kept as a separate public method so the version logic can be called directly.
        processResponse(statusCode, headers, body);
    }

    @Override
    public void handleNetException(int statusCode) {
        SkinCenterDataManager.setStatus(manager, SkinCenterDataManager.STATUS_FAILED);
    }

    @Override
    public void handleNoResponse(int statusCode, List<ParamPair<String>> headers) {
        SkinCenterDataManager.setStatus(manager, SkinCenterDataManager.STATUS_FAILED); }

    public void processResponse(int statusCode, List<ParamPair<String>> headers,
                                SkinFullData body) {

        // A null parsed body counts as no change, not a failure.
        if (body == null) {
            SkinCenterDataManager.setStatus(manager, SkinCenterDataManager.STATUS_UNCHANGED);
        } else {

            // Holding the class lock makes reading, comparing and storing the version one step
            // with respect to buildVersionParams and other handlers.
            synchronized (SkinCenterDataManager.class) {
                boolean updated = false;
                long cacheV;
                long newestV;
                try {
                    // Both sides are parsed as long, so "10" correctly ranks above "9" where a
                    // string comparison would not; a non-numeric value on either side marks the
                    // update failed.
                    cacheV = Long.parseLong(ThemePreferences.getString(
                             "pref_skin_center_data_version", "0"));

                    // 根据response，本地皮肤数据的版本可能已经更新
                    newestV = Long.parseLong(body.getVersion());
                } catch (NumberFormatException e) {
                    SkinCenterDataManager.setStatus(manager, SkinCenterDataManager.STATUS_FAILED);
                    return;
                }
                // Cached "3" and server "5" gives an update; "5" against "5", or a server version
                // lower than the cached one, leaves the data unchanged.
                if (cacheV < newestV) {
                    updated = true;
                }
                // 保存数据
                if (updated) {
                    // The version string is stored exactly as received before the new lists are
                    // written to cache.
                    ThemePreferences.setString("pref_skin_center_data_version",
                            body.getVersion());
                    manager.saveToCache(body.getList(), body.getCategories());
                    SkinCenterDataManager.setStatus(manager, SkinCenterDataManager.STATUS_UPDATED);

                } else {
                    SkinCenterDataManager.setStatus(manager, SkinCenterDataManager.STATUS_UNCHANGED);
                }

                if (SkinCenterDataManager.DEBUG) {
                    Log.d("SkinDataManager", "SkinFullData: version=" + body.getVersion()
                            + " data=" + body.getList());
                }
            }
        }
    }
}
