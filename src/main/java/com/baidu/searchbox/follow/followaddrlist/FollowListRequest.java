/*
 * Syncs the signed-in user's follow list with the server incrementally. requestFollowList reads
 * the uid, the last sync time, the top bar sign and the locally stored rows, describes them in a
 * JSON body, gzips it and posts it asynchronously. FollowListResponseCallback then calls back
 * through the static accessors into applySyncResult, which writes the server's changes into the
 * per-uid tables and account config. mUid is shared state between the two: requestFollowList
 * assigns it first, and the callback later reads it to open the same account's storage.
 */
package com.baidu.searchbox.follow.followaddrlist;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.account.AccountUtils;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.follow.followaddrlist.db.AddrSyncInfo;
import com.baidu.searchbox.follow.followaddrlist.db.DbControl;
import com.baidu.searchbox.follow.followaddrlist.db.FollowAddrItem;
import com.baidu.searchbox.follow.followaddrlist.db.TopBarDao;
import com.baidu.searchbox.follow.followaddrlist.db.TopBarItem;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.http.callback.ResponseCallback;
import com.baidu.searchbox.net.SearchBoxCookieManager;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.util.io.GzipUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FollowListRequest {
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    /**
     * Uid of the account for the latest request; a second request started before the first returns
     * overwrites it.
     */
    public String mUid;

    public interface FollowListCallback {
        void onSuccess(List<TopBarItem> groups, List<FollowAddrItem> followItems);
        void onFailure();
        void onNetError();
    }

    // Accessors used by the response callback.
    public static String getUid(FollowListRequest request) {
        return request.mUid;
    }

    /**
     * Static bridge that lets the response callback run the private applySyncResult.
     */
    public static void applySyncResultOf(FollowListRequest request, TopBarDao dao, DbControl addrDb, AddrSyncInfo syncInfo) {
        request.applySyncResult(dao, addrDb, syncInfo);
    }

    /**
     * Body shape, for example with sign "s", one top bar item id "a" and one address item id "x"
     * with data sign "d" and click time 5: {"last_sync_time":...,
     * "topbar":{"last":{"a":badge},"sign":"s"}, "item":{"x":["d",5]}}.
     */
    private String buildPostData(String lastSyncTime, String topbarSign, List<TopBarItem> topBarItems, List<FollowAddrItem> addrItems) {
        JSONObject jsonRoot = new JSONObject();
        JSONObject jsonTopBar;
        JSONObject jsonItem;
        try {
            jsonRoot.put("last_sync_time", lastSyncTime);
            // The topbar block is sent only when a stored sign exists and the address list is
            // non-null; otherwise the body carries no topbar key.
            if ((!TextUtils.isEmpty(topbarSign)) && (addrItems != null)) {
                jsonTopBar = new JSONObject();
                JSONObject jsonTopLast = new JSONObject();
                if (addrItems != null) {
                    for (TopBarItem topBarItem : topBarItems) {
                        jsonTopLast.put(topBarItem.getId(), topBarItem.getBadge());
                    }
                }
                jsonTopBar.put("last", jsonTopLast);
                jsonTopBar.put("sign", topbarSign);
                jsonRoot.put("topbar", jsonTopBar);
            }
            // "item" is always present, as an empty object when there are no address items.
            jsonItem = new JSONObject();
            if (addrItems != null) {
                for (FollowAddrItem addrItem : addrItems) {
                    JSONArray jsonEntryArray = new JSONArray();
                    jsonEntryArray.put(addrItem.getDataSign());
                    jsonEntryArray.put(addrItem.getLastClickTime());
                    jsonItem.put(addrItem.getId(), jsonEntryArray);
                }
            }
            jsonRoot.put("item", jsonItem);
        } catch (JSONException e) {
            Log.e("FollowListRequest", "buildPostData", e);
        }
        return jsonRoot.toString();
    }

    /**
     * applyResult starts at 1 and drops to 0 if the top bar replace or the change-set apply fails;
     * last_sync_time advances only when both succeeded, so after a failed write the next request
     * sends the older time again.
     */
    private void applySyncResult(TopBarDao dao, DbControl addrDb, AddrSyncInfo syncInfo) {
        int applyResult = 1;
        AddrSyncInfo.SignedItems signedItems = syncInfo.getSignedItems();
        if (null != signedItems) {
            List<TopBarItem> items = signedItems.getItems();
            // The top bar table is replaced and its sign stored only when at least 3 items come
            // back; a shorter or missing list leaves the old groups and sign in place.
            if ((null != items) && (items.size() >= 3)) {
                boolean flag = dao.replaceAll(items);
                if (flag)
                    AccountUtils.AccountConfigManager.getInstance(null, mUid, 0).putString("topbar_sign", signedItems.getSign());
                else
                    applyResult = 0;
            }
        }
        AddrSyncInfo.ChangeSet changeSet = syncInfo.getChangeSet();
        // follow_num is written when the change set is absent or applied successfully; only a
        // failed apply skips it.
        if ((null != changeSet) && (!addrDb.applyChangeSet(syncInfo.getToken(), changeSet.getUpdateList(), changeSet.getDeleteList()))) {
            applyResult = 0;
        } else {
            AccountUtils.AccountConfigManager.getInstance(null, mUid, 0).putInt("follow_num", syncInfo.getCount());
        }
        if (applyResult != 0)
            AccountUtils.AccountConfigManager.getInstance(null, mUid, 0).putString("last_sync_time", "" + syncInfo.getTimestamp());
    }

    public void requestFollowList(Context context, FollowListCallback callback) {
        // The uid is read first because every config lookup and table below is keyed on it.
        mUid = BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext()).getSession("BoxAccount_uid");
        String lastSyncTime = AccountUtils.AccountConfigManager.getInstance(null, mUid, 0).getString("last_sync_time", "0");
        // A missing sign reads as null, which later keeps the topbar block out of the body.
        String topBarSign = AccountUtils.AccountConfigManager.getInstance(null, mUid, 0).getString("topbar_sign", null);
        List<TopBarItem> topBarItems = new TopBarDao(AppContextHolder.getAppContext(), mUid).getTopBarItems();
        List<FollowAddrItem> addrItems = new DbControl(AppContextHolder.getAppContext(), mUid).getAddrItems();
        ResponseCallback<AddrSyncInfo> responseCallback = new FollowListResponseCallback(this, callback);
        if (NetworkUtils.isNetworkConnected(context)) {
            String url = UrlProcessor.getInstance(context).processUrl(AppConfig.getFollowListUrl());
            String postData = buildPostData(lastSyncTime, topBarSign, topBarItems, addrItems);
            // The body is gzip-compressed to match the Content-Encoding header set on the request.
            byte[] content = GzipUtils.compress(postData.getBytes());
            HttpManager.getDefault(AppContextHolder.getAppContext()).postByteRequest()
                    .url(url).addHeader("Content-Encoding", "gzip")
                    .content(content).cookieManager(new SearchBoxCookieManager(true, false)).build()
                    .executeAsync(responseCallback);
        } else {
            // Offline, no request is sent and the net error is delivered on the UI thread; with a
            // null callback nothing happens at all.
            if (callback != null) {
                Utility.runOnUiThread(new NetErrorNotifier(this, callback));
            }
        }
    }
}
