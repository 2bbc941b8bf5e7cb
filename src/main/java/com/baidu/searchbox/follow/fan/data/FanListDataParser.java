/*
 * Turns a fan list response body into a FanListResult, or into null when it cannot. The body is
 * first read as a generic API response, and only an error code of 0 with a data object goes on to
 * field parsing. Any JSONException raised by a required field discards the whole result, so one
 * malformed fan makes the page null rather than partial.
 */
package com.baidu.searchbox.follow.fan.data;

import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.net.ApiResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FanListDataParser {

    public static final boolean DEBUG = AppContextHolder.DEBUG;

    public FanListResult parse(String result) {

        if (DEBUG) {
            Log.i("FanListDataParser", "parseResponse result: " + result);
        }

        // Stays null for an unparsable body, a nonzero error code or a missing data object.
        FanListResult data = null;

        ApiResponse apiResponse = ApiResponse.parse(result);

        if (apiResponse != null) {

            if (apiResponse.getErrorCode() == 0) {

                JSONObject dataObj = apiResponse.getDataObject();

                if (dataObj != null) {
                    data = parseFanListData(dataObj);
                }
            }
        }

        return data;
    }

    private FanListResult parseFanListData(JSONObject data) {
        FanListResult fanListResult = new FanListResult();

        try {
            // The page fields sit in a nested object under this key; if that object is missing,
            // the result is null.
            JSONObject ext = data.getJSONObject("213");

            fanListResult.limit = ext.optInt("limit");
            fanListResult.pageNumber = ext.optInt("pn");

            // This field is required, unlike limit and pn, which default to 0 when absent.
            fanListResult.fansNum = ext.getInt("fans_num");

            // A missing has_more counts as more pages; only a value other than 1 ends paging, so 0
            // gives false.
            fanListResult.hasMore = (ext.optInt("has_more", 1) == 1);
            fanListResult.toast = ext.optString("toast");

            // This array is required; if it is missing, the result is null.
            JSONArray fansList = ext.getJSONArray("fans_list");

            // An empty array leaves fans null rather than making it an empty list.
            if (fansList != null && fansList.length() > 0) {

                fanListResult.fans = new ArrayList<>();

                for (int i = 0; i < fansList.length(); i++) {

                    JSONObject fanJson = fansList.getJSONObject(i);

                    FanItem fanItem = new FanItem();

                    fanItem.type = fanJson.getString("type");
                    fanItem.thirdId = fanJson.getString("third_id");
                    fanItem.userKey = fanJson.getString("uk");

                    fanItem.displayName = fanJson.getString("display_name");
                    fanItem.remark = fanJson.getString("remark");
                    // avatar is the one optional fan field; every other field throws when missing.
                    fanItem.avatar = fanJson.optString("avatar");
                    fanItem.vipType = fanJson.getString("vip_type");

                    fanItem.relation = fanJson.getString("relation");
                    fanItem.time = fanJson.getString("time");
                    fanItem.sign = fanJson.getString("sign");

                    fanListResult.fans.add(fanItem);
                }
            }

        } catch (JSONException ex) {
            if (DEBUG) {
                Log.e("FanListDataParser", "parseFanListData", ex);
            }
            fanListResult = null;
        }

        return fanListResult;
    }

}
