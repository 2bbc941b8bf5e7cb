/*
 * Fetches the wallet QR list and keeps a copy in a cache file named "wallet_qr_list".
 * requestQrList starts a WalletQrListTask with the stored version and passes results to a
 * WalletQrListResponseCallback bound to this grabber. cacheQrList writes a list as JSON text, and
 * loadCachedQrList rebuilds one from that file, tagging it with the stored version. The version
 * bookkeeping lives in WalletQrListTask's static helpers.
 */
package com.baidu.searchbox.wallet.data;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONArray;
import org.json.JSONException;

public class WalletQrListGrabber {
    public static Interceptable $ic = null;
    public static final boolean DEBUG = (true & AppContextHolder.GLOBAL_DEBUG);
    public Context mContext;

    public static Context getContext(WalletQrListGrabber walletQrListGrabber) {
        return walletQrListGrabber.mContext;
    }

    public WalletQrListGrabber(Context context) {
        this.mContext = context;
    }

    public void requestQrList() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(16053, this) == null) {
            // While the version-changed flag is unset, the saved version is reset to 0 and the
            // flag is set, so that request asks with version 0; later calls keep the stored
            // version.
            if (!WalletQrListTask.isVersionChanged(this.mContext)) {
                WalletQrListTask.saveVersion(this.mContext, 0);
                WalletQrListTask.setVersionChanged(this.mContext, true);
            }
            int savedVersion = WalletQrListTask.getSavedVersion(this.mContext);
            WalletQrListTask walletQrListTask = new WalletQrListTask(savedVersion);
            walletQrListTask.setCallback(new WalletQrListResponseCallback(this));
            walletQrListTask.execute();
        }
    }

    public boolean cacheQrList(WalletQrList walletQrList) {
        InterceptResult invokeL;
        boolean z = false;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(16051, this, walletQrList)) != null) {
            return invokeL.booleanValue;
        }
        // A null list, or one whose JSON form is null, is not cached and returns false.
        if (walletQrList == null || walletQrList.toJsonArray() == null) {
            return false;
        }
        JSONArray jSONArray = walletQrList.toJsonArray();
        // an existing cache file has to be deleted before writing the new list
        if ((!Utility.isCacheFileExist(this.mContext, "wallet_qr_list") || Utility.deleteCache(this.mContext, "wallet_qr_list")) && jSONArray != null) {
            // If deletion fails, the old file stays, nothing is written and false is returned.
            z = Utility.cache(this.mContext, "wallet_qr_list", jSONArray.toString(), 0);
        }
        return z;
    }

    public WalletQrList loadCachedQrList() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(16054, this)) != null) {
            return (WalletQrList) invokeV.objValue;
        }
        String readCacheData = Utility.readCacheData(this.mContext, "wallet_qr_list");
        WalletQrList walletQrList = null;
        // An empty or missing cache gives null without logging.
        if (!TextUtils.isEmpty(readCacheData)) {
            try {
                JSONArray jSONArray = new JSONArray(readCacheData);
                // The version is taken from WalletQrListTask's saved value, not from the cached
                // text.
                walletQrList = new WalletQrList(WalletQrListTask.getSavedVersion(this.mContext));
                walletQrList.fromJsonArray(jSONArray);
            } catch (JSONException e) {
                // When the cache text is not a JSON array, the constructor throws and null is
                // returned.
                e.printStackTrace();
            }
            if (DEBUG) {
                Log.d("WalletQrListGrabber", "get wallet qr list success, list = " + (walletQrList != null ? walletQrList.toString() : "wallet qr list is null"));
            }
        }
        return walletQrList;
    }
}
