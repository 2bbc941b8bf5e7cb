/*
 * Loads the current user's FollowInfo. getCacheAddressListInfo reads the last cached copy from the
 * account config. fetchAddressListInfo posts a request, and AddressInfoResponseCallback handles
 * the response and refreshes that cache. mUid is set at fetch time and read back by the callback
 * through getUid, so a response is cached under the user who started the request. With no network,
 * the callback gets onOffline on the UI thread instead.
 */
package com.baidu.searchbox.follow;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.account.AccountConfigManager;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.net.SearchBoxCookieManager;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressListInfoManager {
    public static Interceptable $ic;
    private static final String ADDRESS_LIST_INFO = "address_list_info";
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    private static final String TAG = "AddressListInfoManager";
    /**
     * Set on every fetchAddressListInfo call and read by the response callback; null until the
     * first fetch.
     */
    public String mUid;

    public interface FollowInfoCallback {
        void onOffline();

        void onSuccess(FollowInfo followInfo);

        void onFailure();
    }

    /**
     * Static accessor that lets AddressInfoResponseCallback read mUid.
     */
    public static String getUid(AddressListInfoManager manager) {
        return manager.mUid;
    }

    public FollowInfo getCacheAddressListInfo() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(16854, this);
            if (result != null) {
                return (FollowInfo) result.objValue;
            }
        }
        FollowInfo info = null;
        // Reads under the current session uid, so after an account switch it finds the new user's
        // cache or none.
        String json = AccountConfigManager.getInstance(null, BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext()).getSession("BoxAccount_uid"), 0).getString(ADDRESS_LIST_INFO, null);
        // Returns null when nothing is cached, when the JSON is malformed, or when fromJson
        // rejects a missing or negative count.
        if (!TextUtils.isEmpty(json)) {
            try {
                info = FollowInfo.fromJson(new JSONObject(json));
            } catch (JSONException e) {
                if (DEBUG) {
                    Log.e(TAG, "getCacheAddressListInfo JSONException cacheInfoJson:" + json);
                }
            }
        }
        return info;
    }

    /**
     * Requests the info from the server; when offline, notifies the callback on the UI thread instead.
     */
    public void fetchAddressListInfo(Context context, FollowInfoCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(16852, this, context, callback) == null) {
            // Stored before the request is built because the response callback uses it to choose
            // where to cache.
            this.mUid = BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext()).getSession("BoxAccount_uid");
            AddressInfoResponseCallback responseCallback = new AddressInfoResponseCallback(this, callback);
            if (NetworkUtils.isNetworkConnected(context)) {
                String url = UrlProcessor.getInstance(context).processUrl(AppConfig.getAddressListInfoUrl());
                HttpManager.getDefault(AppContextHolder.getAppContext()).postRequest().url(url).cookieManager(new SearchBoxCookieManager(true, false)).build().executeAsyncOnUIBack(responseCallback);
            } else if (callback != null) {
                // Offline calls touch neither the network nor the cache; the callback hears only
                // onOffline, and a null callback means nothing happens.
                Utility.runOnUiThread(new CacheCallbackRunnable(this, callback));
            }
        }
    }
}
