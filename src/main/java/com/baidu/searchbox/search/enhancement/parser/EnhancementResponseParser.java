/*
 * Reads the whole response stream as text and builds an EnhancementDataList from it. Blocks are
 * added in a fixed order: menu container, recommend-word data, then subscribe data. Blocks missing
 * from "data" are skipped. An accepted answer therefore gives a list, possibly empty, while null
 * means the answer failed.
 */
package com.baidu.searchbox.search.enhancement.parser;

import android.text.TextUtils;

import com.baidu.searchbox.search.enhancement.data.ArrayEnhancementData;
import com.baidu.searchbox.search.enhancement.data.EnhancementContainer;
import com.baidu.searchbox.search.enhancement.data.EnhancementDataList;
import com.baidu.searchbox.search.enhancement.data.RecommendGuideData;
import com.baidu.searchbox.search.enhancement.data.SubscribeEnhancementData;
import com.baidu.searchbox.net.request.ResponseParser;
import com.baidu.searchbox.util.Utility;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the dig service's answer. A body that is not JSON, or whose "errno" is not 0, gives null.
 * Each block of "data" becomes one item of the list:
 * <ul>
 * <li>"res_rec": the page's action menu, {"items": [...], "valid_period": seconds};</li>
 * <li>"guide_recommend": recommend words, {"suglist": [...], "title", "display_start",
 * "display_end", "timeout", "cache_time"}, missing numbers being -1 (not sent);</li>
 * <li>"subscribe": the site's subscription, {"appid", "title", "type", "subscribed", "flag",
 * "paid"}.</li>
 * </ul>
 */
public class EnhancementResponseParser implements ResponseParser<InputStream, EnhancementDataList> {

    @Override
    public EnhancementDataList parse(InputStream input) {
        String body = Utility.streamToString(input);
        // An empty body counts as a failed answer, not as an empty list.
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        try {
            JSONObject root = new JSONObject(body);
            // A missing errno defaults to -1, so an answer without one is rejected just like one
            // with a nonzero code.
            if (root.optInt("errno", -1) != 0) {
                return null;
            }
            EnhancementDataList list = new EnhancementDataList();
            JSONObject data = root.optJSONObject("data");
            // An accepted answer with no "data" object gives an empty list, not null, so callers
            // can tell "nothing to add" from failure.
            if (data == null) {
                return list;
            }
            JSONObject menu = data.optJSONObject("res_rec");
            if (menu != null) {
                ArrayEnhancementData arrayData = new ArrayEnhancementData();
                // A missing "items" array is set as null, and saveEnhancementData then stores
                // nothing for this menu.
                arrayData.setItems(menu.optJSONArray("items"));
                // optLong gives 0 when the field is absent, which EnhancementStorage reads as a
                // menu that never expires.
                arrayData.setValidPeriod(menu.optLong("valid_period"));
                EnhancementContainer container = new EnhancementContainer();
                container.setContent(menu.toString());
                container.setArrayData(arrayData);
                list.addData(container);
            }
            JSONObject guide = data.optJSONObject("guide_recommend");
            if (guide != null) {
                RecommendGuideData guideData = new RecommendGuideData();
                guideData.setJson(guide);
                guideData.setDisplayStart(guide.optLong("display_start", -1));
                guideData.setDisplayEnd(guide.optLong("display_end", -1));
                guideData.setTimeout(guide.optLong("timeout", -1));
                guideData.setCacheTime(guide.optLong("cache_time", -1));
                list.addData(guideData);
            }
            JSONObject subscribe = data.optJSONObject("subscribe");
            if (subscribe != null) {
                SubscribeEnhancementData subscribeData = new SubscribeEnhancementData();
                subscribeData.setAppId(subscribe.optString("appid"));
                subscribeData.setTitle(subscribe.optString("title"));
                // Absent fields come out as 0 or "" through optInt and optString, never as null.
                subscribeData.setSubscribeType(subscribe.optInt("type"));
                subscribeData.setSubscribed(subscribe.optInt("subscribed"));
                subscribeData.setFlag(subscribe.optInt("flag"));
                subscribeData.setPaid(subscribe.optLong("paid"));
                list.addData(subscribeData);
            }
            return list;
        } catch (JSONException e) {
            return null;
        }
    }
}
