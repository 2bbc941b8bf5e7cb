/*
 * Fetches catalog data for a book by posting gid, plus cid when mLastCid is non-empty, and parses
 * the first dataset entry with CatalogResult.fromJson. mLastCid is read when buildPostData runs,
 * so setLastCid must be called before the params are built. The task shares the name "offline"
 * with OfflineSizeTask but sends no subType.
 */
package com.baidu.searchbox.story.task;

import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.NavigationResponse;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.story.data.CatalogResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OfflineTask extends NovelBaseTask<CatalogResult> implements ResultParser{
    public final long gid;
    /**
     * Public and mutable, and read only when the request body is built.
     */
    public String mLastCid;

    @Override
    public Object parse(ApiResponse response, NavigationResponse content) {
        return parseResult(response, content);
    }

    public void setLastCid(String cid) {
        this.mLastCid = cid;
    }

    public OfflineTask(long gid) {
        super("offline");
        this.gid = gid;
    }

    public CatalogResult parseResult(ApiResponse response, NavigationResponse content) {
        CatalogResult catalogResult = null;
        if (response == null || content == null) {
            return null;
        }
        List<JSONObject> dataset = content.getDataset();
        // Only the first entry is used; an empty or null dataset returns null.
        if (dataset != null && dataset.size() > 0) {
            catalogResult = CatalogResult.fromJson(dataset.get(0));
        }
        return catalogResult;
    }

    private String buildPostData() {
        JSONObject postDataJson = new JSONObject();
        try {
            postDataJson.put("gid", gid);
            // A null or empty value leaves cid out altogether; for example gid 42 with no last cid
            // posts {"gid":42}.
            if (!TextUtils.isEmpty(mLastCid)) {
                postDataJson.put("cid", mLastCid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (DEBUG) {
            Log.d("NovelOfflineTask", "post data: " + postDataJson.toString());
        }

        return postDataJson.toString();
    }

    @Override
    protected List<ParamPair<?>> buildParams() {
        List<ParamPair<?>> params = new ArrayList<ParamPair<?>>(1);
        params.add(new ParamPair<String>("data", buildPostData()));
        return params;
    }

    @Override
    protected ResultParser<CatalogResult> getResponseParser() {
        return this;
    }
}
