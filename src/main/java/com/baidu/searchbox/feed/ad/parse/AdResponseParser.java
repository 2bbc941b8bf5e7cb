/*
 * Turns the ad fetch response into a FeedAdResponse. parse stores the listener, then parseStream
 * reads the whole stream as text and walks down through data, the "207" floor and its items array,
 * building each entry with parseItemObject. parseItemObject fills an AdItem from the opt* fields
 * and runs AdItemValidator on it. It then either returns the item, or reports the reason to the
 * listener and returns null. parseAdItem reuses the same item parsing on a single JSON string with
 * no listener, for callers that carry an ad as text.
 */
package com.baidu.searchbox.feed.ad.parse;

import android.text.TextUtils;

import com.baidu.searchbox.common.util.FileUtils2;
import com.baidu.searchbox.feed.ad.model.AdItem;
import com.baidu.searchbox.feed.ad.model.AdItemValidator;
import com.baidu.searchbox.feed.ad.model.FeedAdResponse;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拉取广告JSON数据解析
 */
public class AdResponseParser {
    public static Interceptable $ic = null;
    /**
     * Kept on the instance between calls; parse overwrites it each time, and parseStream passes it
     * on to parseItemObject.
     */
    public RejectListener listener;

    /**
     * @return 如果没有items数据或解析失败，就返回null，否则返回对象
     */
    public FeedAdResponse parse(InputStream in, RejectListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(10772, this, in, listener);
            if (result != null) {
                return (FeedAdResponse) result.objValue;
            }
        }
        this.listener = listener;
        return parseStream(in);
    }

    private FeedAdResponse parseStream(InputStream in) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(10774, this, in);
            if (result != null) {
                return (FeedAdResponse) result.objValue;
            }
        }
        // 如果没有items数据或解析失败，就返回null
        FeedAdResponse ret = null;
        // A null text skips parsing and returns null; an empty or malformed text reaches the
        // JSONException handler, which also returns null.
        String jsonText = FileUtils2.streamToString(in);
        if (jsonText != null) {
            ret = new FeedAdResponse();
            try {
                JSONObject resObj = new JSONObject(jsonText);
                ret.errno = resObj.optString("errno");
                ret.timestamp = resObj.optString("timestamp");
                JSONObject dataObj = resObj.optJSONObject("data");
                // ret already holds errno and timestamp but is thrown away: any missing level
                // returns null rather than a partial response.
                if (dataObj == null) {
                    return null;
                }
                JSONObject floorObj = dataObj.optJSONObject("207");
                if (floorObj == null) {
                    return null;
                }
                JSONArray itemsArr = floorObj.optJSONArray("items");
                if (itemsArr == null || itemsArr.length() == 0) {
                    return null;
                }
                List<AdItem> items = new ArrayList<>();

                for (int i = 0; i < itemsArr.length(); i++) {
                    // getJSONObject throws if an entry is not an object, which drops the whole
                    // response through the catch, not just that entry.
                    JSONObject itemObj = itemsArr.getJSONObject(i);
                    AdItem item = parseItemObject(itemObj, listener);
                    // Rejected items are skipped, so items may end up empty while the response
                    // itself is still returned.
                    if (item == null) {
                        continue;
                    }
                    items.add(item);
                }
                ret.items = items;
                if (!ret.items.isEmpty()) {
                    // itemsJson is the unfiltered items array text, including entries that failed
                    // validation; it stays null when none passed.
                    ret.itemsJson = floorObj.optString("items");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ret = null;
            }
        }
        return ret;
    }

    public static AdItem parseAdItem(String jsonText) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(10773, null, jsonText);
            if (result != null) {
                return (AdItem) result.objValue;
            }
        }
        AdItem item = null;
        if (!TextUtils.isEmpty(jsonText)) {
            try {
                // With a null listener, rejections here are silent; invalid or malformed input
                // gives null.
                item = parseItemObject(new JSONObject(jsonText), null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return item;
    }

    private static AdItem parseItemObject(JSONObject itemObj, RejectListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(10771, null, itemObj, listener);
            if (result != null) {
                return (AdItem) result.objValue;
            }
        }
        AdItem ret = null;
        if (itemObj != null) {
            AdItem item = new AdItem();
            item.id = itemObj.optString("id");
            item.image = itemObj.optString("image");
            // A missing duration becomes -1 rather than 0; absent string fields become "" through
            // optString, so the validator's emptiness checks see "" rather than null.
            item.duration = itemObj.optInt("duration", -1);
            item.closeText = itemObj.optString("close_text");
            item.cmd = itemObj.optString("cmd");

            JSONObject buttonObj = itemObj.optJSONObject("button");
            // The button stays null when absent, and the validator then treats its cmd as null.
            if (buttonObj != null) {
                AdItem.AdButton button = new AdItem.AdButton();
                button.cmd = buttonObj.optString("cmd");
                button.text = buttonObj.optString("text");
                item.button = button;
            }
            item.feedFloorType = itemObj.optString("feed_floor_type");
            item.ext = itemObj.optString("ext");
            item.adExt = itemObj.optString("ad_ext");

            int reason = AdItemValidator.validate(item);
            // Example: an item with image "" gets reason 1, is reported to the listener if one is
            // set, and is not returned.
            if (reason == 0) {
                ret = item;
            } else if (listener != null) {
                listener.onItemRejected(reason, item);
            }
        }
        return ret;
    }

    public interface RejectListener {
        /**
         * 当收到返回广告信息，但广告资源不全或有问题时，通知调用方
         *
         * @param reason 被剔除的原因
         * @param item   被剔除的广告
         */
        void onItemRejected(int reason, AdItem item);
    }
}
