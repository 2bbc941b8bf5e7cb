/*
 * HTTP callback for the follow-list post. It parses the body into AddrSyncInfo, has the owning
 * request apply it to the per-uid tables, then reads back the merged groups and items and posts
 * them to the UI thread. A null parse result takes the same path as a failed request.
 */
package com.baidu.searchbox.follow.followaddrlist;

import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.follow.followaddrlist.db.AddrSyncInfo;
import com.baidu.searchbox.follow.followaddrlist.db.DbControl;
import com.baidu.searchbox.follow.followaddrlist.db.FollowAddrItem;
import com.baidu.searchbox.follow.followaddrlist.db.TopBarDao;
import com.baidu.searchbox.follow.followaddrlist.db.TopBarItem;
import com.baidu.searchbox.http.callback.ResponseCallback;
import com.baidu.searchbox.util.Utility;

import java.util.List;

import okhttp3.Response;

public class FollowListResponseCallback extends ResponseCallback<AddrSyncInfo> {
    public final FollowListRequest request;
    public final FollowListRequest.FollowListCallback callback;

    public FollowListResponseCallback(FollowListRequest request, FollowListRequest.FollowListCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public AddrSyncInfo parseResponse(Response response, int statusCode) throws Exception {
        AddrSyncInfo addrSyncInfo = null;
        // A missing body yields null, which onSuccess routes to onFail.
        if (response.body() != null) {
            FollowListDataParser followListDataParser = new FollowListDataParser();
            addrSyncInfo = followListDataParser.parseResponse(response.body().string());
        }
        return addrSyncInfo;
    }

    @Override
    public void onSuccess(AddrSyncInfo syncInfo, int statusCode) {
        if (FollowListRequest.DEBUG) {
            Log.i("FollowListRequest", "httpResponse onSuccess");
        }
        if (syncInfo == null) {
            onFail(null);
            return;
        }
        // Both stores are opened with the uid the request recorded, so the sync lands in the same
        // account it was read from.
        TopBarDao topBarDao = new TopBarDao(AppContextHolder.getAppContext(), FollowListRequest.getUid(this.request));
        DbControl addrDb = new DbControl(AppContextHolder.getAppContext(), FollowListRequest.getUid(this.request));
        FollowListRequest.applySyncResultOf(this.request, topBarDao, addrDb, syncInfo);
        // Reading back after the apply hands the UI the full merged local state rather than only
        // the server's delta.
        List<TopBarItem> groups = topBarDao.getTopBarItems();
        List<FollowAddrItem> followItems = addrDb.getAllAddrItems();
        // With a null callback the sync is still written to the tables; only the UI notification
        // is skipped.
        if (callback != null) {
            Utility.runOnUiThread(new GroupsSuccessNotifier(this, groups, followItems));
        }
    }

    @Override
    public void onFail(Exception e) {
        if (FollowListRequest.DEBUG) {
            Log.i("FollowListRequest", "httpResponse onFail");
        }
        if (this.callback != null) {
            // The failure is posted to the UI thread, since the view handlers touch views.
            Utility.runOnUiThread(new FailureNotifier(this));
        }
    }
}
