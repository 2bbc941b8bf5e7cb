/*
 * Requests the offline size of one book and turns the server's first dataset entry into an
 * OfflineSizeInfo. The request body holds subType "size", the gid given at construction and the
 * cid set beforehand, and is sent as the single "data" parameter. Because getResponseParser
 * returns this object, parse delegates to parseResult.
 */
package com.baidu.searchbox.story.task;

import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.NavigationResponse;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.story.data.DownloadProgress;
import com.baidu.searchbox.story.data.OfflineSizeInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OfflineSizeTask extends NovelBaseTask<DownloadProgress> implements ResultParser{
    public final long gid;
    /**
     * Empty until setCid is called; buildPostData reads it only when parameters are built, so
     * setCid must come first to have any effect.
     */
    public String cid = "";

    @Override
    public Object parse(ApiResponse response, NavigationResponse content) {
        return parseResult(response, content);
    }

    public OfflineSizeTask(long gid) {
        super("offline");
        this.gid = gid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public DownloadProgress parseResult(ApiResponse response, NavigationResponse content) {
        OfflineSizeInfo info = null;
        if (response == null || content == null) {
            return null;
        }
        List<JSONObject> dataset = content.getDataset();
        // Only the first entry is read; an empty or missing dataset, or a null first entry, gives
        // null.
        if (dataset != null && dataset.size() > 0) {
            JSONObject obj = dataset.get(0);
            if (DEBUG) {
                Log.v("NovelOfflineSizeTask", "NovelOfflineSizeTask parseData json:" + obj);
            }
            if (obj != null) {
                // Missing fields fall back to status 100, sizes 0 and free "1", so a reply without
                // "free" counts as free; any other value, such as "0", gives false.
                int statusCode = obj.optInt("status_code", 100);
                long totalSize = obj.optLong("totalsize", 0);
                long offlineSize = obj.optLong("size", 0);
                String downloadFree = obj.optString("free", "1");
                boolean mFree = TextUtils.equals(downloadFree, "1");
                info = new OfflineSizeInfo(totalSize, offlineSize, statusCode, mFree);
            }
        }
        return info;
    }

    private String buildPostData() {
        JSONObject postDataJson = new JSONObject();
        try {
            postDataJson.put("subType", "size");
            postDataJson.put("gid", gid);
            postDataJson.put("cid", cid);
        } catch (JSONException e) {
            // On a JSON error the trace is only printed, and the keys already put are still sent.
            e.printStackTrace();
        }
        if (DEBUG) {
            Log.d("NovelOfflineSizeTask", "post data: " + postDataJson.toString());
        }

        // For gid 42 with no cid set, this holds subType "size", gid 42 and cid "".
        return postDataJson.toString();
    }

    @Override
    protected List<ParamPair<?>> buildParams() {
        List<ParamPair<?>> params = new ArrayList<ParamPair<?>>(1);
        params.add(new ParamPair<String>("data", buildPostData()));
        return params;
    }

    @Override
    protected ResultParser<DownloadProgress> getResponseParser() {
        return this;
    }
}
