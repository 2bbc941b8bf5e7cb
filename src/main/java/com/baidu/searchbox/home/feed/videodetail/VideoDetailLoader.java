/*
 * Builds and sends video detail requests and tracks their state. load sends the first page only
 * while loading is false; FirstPageCallback then clears the flag and stores the parsed model in
 * result. loadMore asks for the next related page only when the base model has a detail, is not at
 * relateEnd and no page request is in flight; MorePageCallback then clears requesting and may
 * restore hasMore. Both requests share the same base query and a JSON data parameter built from
 * vid, pd, a cached IMEI and an optional page number.
 */
package com.baidu.searchbox.home.feed.videodetail;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.common.util.DeviceId;
import com.baidu.searchbox.feed.FeedState;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoDetailLoader {
    /**
     * Shared by every loader; "0" marks that no IMEI has been obtained yet, so getIMEI keeps
     * trying to fetch one.
     */
    public static String cachedImei = "0";
    public final String mTabId;
    public String mVid;
    public String pageDesc;
    public VideoDetailModel result;
    /**
     * Blocks overlapping first-page requests; it is set in load and cleared by FirstPageCallback.
     */
    public boolean loading;
    public boolean requesting;
    public boolean hasMore = false;

    public interface LoadCallback {
        void onDataLoaded(VideoDetailModel result, int errno);
    }

    /**
     * Static accessors let FirstPageCallback read and write result and loading.
     */
    public static VideoDetailModel getResult(VideoDetailLoader loader) {
        return loader.result;
    }

    public static VideoDetailModel setResult(VideoDetailLoader loader, VideoDetailModel result) {
        loader.result = result;
        return result;
    }

    public static boolean setLoading(VideoDetailLoader loader, boolean loading) {
        loader.loading = loading;
        return loading;
    }

    public VideoDetailLoader(String vid, String pd) {
        this.mTabId = "";
        this.result = new VideoDetailModel();
        setVid(vid);
        setPageDesc(pd);
        reset();
    }

    public void setVid(String vid) {
        if (TextUtils.isEmpty(vid)) {
            this.mVid = "";
        } else {
            this.mVid = vid;
        }
    }

    public void setPageDesc(String pd) {
        if (TextUtils.isEmpty(pd)) {
            this.pageDesc = "";
        } else {
            this.pageDesc = pd;
        }
    }

    public void load(final Context context, final LoadCallback callback) {
        // When callback is null the flag is still set but no request goes out, so later load calls
        // are ignored until reset.
        if (!this.loading) {
            this.loading = true;
            if (callback != null) {
                Map<String, String> baseParams = buildBaseParams();
                Map<String, String> params = buildParams(context, this.mVid, this.pageDesc);
                VideoDetailUbcUtils.addEvent("receiveData");
                VideoRelateApi.requestRelate(baseParams, params, new FirstPageCallback(this, callback));
            }
        }
    }

    public void loadMore(final Context context, final VideoDetailModel baseResult, final LoadCallback callback, final VideoDetailFeedAdapter adapter, final boolean silent) {
        if (context != null && baseResult != null && baseResult.detail != null && !baseResult.relateEnd && !this.requesting) {
            this.requesting = true;
            // hasMore is cleared while the page is in flight, and the adapter is refreshed only
            // after that, so it sees the cleared value.
            this.hasMore = false;
            if (adapter != null) {
                adapter.refreshAdapters();
            }
            // The page number is the base model's itemCount plus one; for example, itemCount 2
            // asks for page 3, and MorePageCallback bumps itemCount on each successful response.
            VideoRelateApi.requestRelateNext(buildBaseParams(), buildPageParams(context, this.mVid, this.pageDesc, baseResult.itemCount + 1), new MorePageCallback(this, baseResult, silent, callback));
        }
    }

    private Map<String, String> buildBaseParams() {
        Map<String, String> params = new HashMap<>();
        params.put("refresh", "1");
        if (FeedState.getFeedContext().isWebpSupported()) {
            params.put("imgtype", "webp");
        }
        params.put("android_id", FeedState.getFeedContext().getAndroidId());
        return params;
    }

    private Map<String, String> buildParams(Context context, String vid, String pd) {
        // Page -1 keeps page out of the JSON, which is what sets the first request apart from
        // later pages.
        return buildPageParams(context, vid, pd, -1);
    }

    private Map<String, String> buildPageParams(Context context, String vid, String pd, int page) {
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject obj = new JSONObject();
            obj.put("vid", vid);
            if (!TextUtils.isEmpty(pd)) {
                obj.put("pd", pd);
            }
            obj.put("imei", getIMEI(context));
            if (page >= 0) {
                obj.put("page", "" + page);
            }
            params.put("data", obj.toString());
        } catch (JSONException e) {
            // On a JSON error the data parameter is sent empty, and the request still goes out.
            params.put("data", "");
        }
        return params;
    }

    public VideoDetailModel getCurrentResult() {
        return this.result;
    }

    private String getIMEI(Context context) {
        // Fetches only when the cache is empty or "0" and a context is given; an empty result is
        // stored as "0", so the next call tries again.
        if ((TextUtils.isEmpty(cachedImei) || "0".equals(cachedImei)) && context != null) {
            cachedImei = DeviceId.getIMEI(context);
            if (TextUtils.isEmpty(cachedImei)) {
                cachedImei = "0";
            }
        }
        return cachedImei;
    }

    /**
     * Clears all three flags; the constructor calls it, and calling it again lets a blocked load
     * or loadMore proceed.
     */
    public void reset() {
        this.loading = false;
        this.requesting = false;
        this.hasMore = false;
    }
}
