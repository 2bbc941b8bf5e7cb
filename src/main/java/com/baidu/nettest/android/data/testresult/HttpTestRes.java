/*
 * Collects the runs of one http target, each a OneTestRes. toJson writes them after the TestRes
 * fields as "url" plus a "runs" array, in the order the runs were added.
 */
package com.baidu.nettest.android.data.testresult;

import com.baidu.nettest.android.data.targetinfo.HttpTargetInfo;
import com.baidu.nettest.android.data.targetinfo.OneTestRes;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The runs of an http target. */
public class HttpTestRes extends TestRes {
    private String url;
    /**
     * WholeTargetInfo.executeCommand appends one entry per run, failed runs included.
     */
    private final List<OneTestRes> results = new ArrayList<OneTestRes>();

    public void setUrl(String url) {
        this.url = url;
    }

    public void addOneRes(OneTestRes oneRes) {
        results.add(oneRes);
    }

    @Override
    public String getTestType() {
        return HttpTargetInfo.HTTP_TEST_TYPE;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("url", url);
        JSONArray runs = new JSONArray();
        for (OneTestRes oneRes : results) {
            runs.put(oneRes.toJson());
        }
        json.put("runs", runs);
        return json;
    }
}
