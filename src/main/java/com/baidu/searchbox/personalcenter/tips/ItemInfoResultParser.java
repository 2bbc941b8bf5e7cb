/*
 * Turns the raw response stream into a PersonalResultData. The stream is read to text and wrapped
 * by ApiResponse, and its data object is split into a GroupData and a TipsData. Either half is
 * null when its part is absent, while a response without data yields null as a whole. Tips are
 * built one per key of the body object, in the object's key order, skipping keys whose value is
 * not an object.
 */
package com.baidu.searchbox.personalcenter.tips;

import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.request.ResponseParser;
import com.baidu.searchbox.util.Utility;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Reads the personal center answer. Its data holds the groups as cached ("g_t" and "groups") and
 * the tips ("tips": "version" and "body", one entry per item key).
 */
public class ItemInfoResultParser implements ResponseParser<InputStream, PersonalResultData> {

    @Override
    public PersonalResultData parse(InputStream input) {
        // A null or dataless response returns null, not an empty result, so callers must tell that
        // apart from a result whose two parts are null.
        ApiResponse response = ApiResponse.parse(Utility.streamToString(input));
        if (response == null || response.getData() == null) {
            return null;
        }
        JSONObject data = response.getData();
        GroupData groupData = null;
        // Groups count only when "groups" is an array. "g_t" then becomes the version, or an empty
        // string when it is missing.
        JSONArray groups = data.optJSONArray("groups");
        if (groups != null) {
            groupData = new GroupData(data.optString("g_t"), groups);
        }
        TipsData tipsData = null;
        JSONObject tips = data.optJSONObject("tips");
        // A tips object without a body object is dropped entirely, version included.
        if (tips != null && tips.optJSONObject("body") != null) {
            JSONObject body = tips.optJSONObject("body");
            List<TipItem> items = new ArrayList<>();
            Iterator<String> keys = body.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject item = body.optJSONObject(key);
                if (item == null) {
                    continue;
                }
                TipItem tip = new TipItem();
                tip.setKey(key);
                // Missing times read as 0 and missing texts as empty strings, so each tip's fields
                // are non-null.
                tip.setStartTime(item.optLong("start_time"));
                tip.setEndTime(item.optLong("end_time"));
                tip.setType(item.optString("t_t"));
                tip.setText(item.optString("t_c"));
                tip.setPosition(item.optString("position"));
                tip.setColor(item.optString("color"));
                items.add(tip);
            }
            // An empty body still gives a TipsData, holding the version and an empty list.
            tipsData = new TipsData();
            tipsData.setVersion(tips.optString("version"));
            tipsData.setTips(items);
        }
        return new PersonalResultData(groupData, tipsData);
    }
}
