/*
 * Turns a feed response string into a FeedModelGroup by reading errno and timestamp, then walking
 * data, the key given by dataKeys.getViewType(), itemlist and items, building one FeedBaseModel
 * per entry through parseItem. Each model goes through FeedAdValidator: status 0 keeps it,
 * anything else drops it and, for ad items, sends it to ADRequester's discard log. The itemlist's
 * policies and feed_conf objects fill the group's header and refresh config. Set channelId before
 * parsing, since it is stamped on each parsed model and, when non-empty, turns a null response, an
 * empty item list, dropped items or a JSON error into a ReliabilityStatsManager report.
 */
package com.baidu.searchbox.feed.parser;

import android.text.TextUtils;

import com.baidu.searchbox.feed.model.FeedBaseItem;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedConfig;
import com.baidu.searchbox.feed.model.FeedItemDataNews;
import com.baidu.searchbox.feed.model.FeedModelGroup;
import com.baidu.searchbox.feed.model.FeedTimeLineConfig;
import com.baidu.searchbox.feed.model.ViewTypeProvider;
import com.baidu.searchbox.feed.net.ADRequester;
import com.baidu.searchbox.feed.report.ReliabilityStatsManager;
import com.baidu.searchbox.feed.report.ReportEvent;
import com.baidu.searchbox.feed.util.FeedUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedModelGroupParser {

	
    /**
     * Its getViewType() gives the key under data that holds this feed's content; the no-arg
     * constructor uses a FeedBaseItem.
     */
    public ViewTypeProvider dataKeys;
    public String channelId;
    /**
     * Copied, along with channelId, onto each model parseItem creates.
     */
    public String sourceType = "feed";

    public FeedModelGroupParser(){
        dataKeys = new FeedBaseItem();
    }

    public FeedModelGroupParser(ViewTypeProvider dataKeys){
        this.dataKeys = dataKeys;
    }
	
	/**
	 * Returns null only for a null response; otherwise a group whose fields are filled as far as
	 * parsing got.
	 */
	public FeedModelGroup parseResponse(String response) {
        FeedModelGroup feedModelGroup = parseResponseBody(response);
        return feedModelGroup;
    }
	
	private FeedModelGroup parseResponseBody(String response) {
        FeedModelGroup modelGroup = null;
        // A null response yields no group, while an empty string still creates a group and then
        // fails in JSONObject parsing.
        if (response == null) {
            if (!TextUtils.isEmpty(channelId)) {
                ReportEvent event = new ReportEvent();
                event.type = 7;
                event.description = "ResponseStringEmpty";
                ReliabilityStatsManager.getStats(channelId).addException(event).setFrom("feedflow").submitLastException("333");
            }
            return modelGroup;
        } else {
            modelGroup = new FeedModelGroup();
        }

        try {
            JSONObject object = new JSONObject(response);
            modelGroup.errorCode = object.optString("errno");
            modelGroup.timestamp = object.optString("timestamp");

            JSONObject dataObject = object.optJSONObject("data");
            // Each missing level on the path returns the group with only errorCode and timestamp
            // set, leaving items, header and refreshConfig unset.
            if (dataObject == null) {
                return modelGroup;
            }
            JSONObject contentObj = dataObject.optJSONObject(dataKeys.getViewType());
            if (contentObj == null) {
                return modelGroup;
            }
            JSONObject listObj = contentObj.optJSONObject("itemlist");
            if (listObj == null) {
                return modelGroup;
            }
            JSONArray uishowArray= listObj.optJSONArray("items");
            if (uishowArray == null) {
                return modelGroup;
            }
            List<FeedBaseModel> models = new ArrayList<FeedBaseModel>();
            int len = uishowArray.length();
            JSONArray invalidItems = new JSONArray();
            for (int i = 0; i < len; ++i) {
                // A non-object entry throws JSONException here, abandoning the whole list: items
                // stays unset and the catch block reports the error.
                JSONObject modelObj = uishowArray.getJSONObject(i);
                FeedBaseModel model = parseItem(modelObj);

                // Only status 0 keeps an item; rejected items keep their raw JSON in invalidItems
                // for the report below.
                int status = FeedAdValidator.getInstance().validateItem(model);
                if (status == 0) {
                    // 预加载第一条的图片
                    if (i < 1) {
                        preloadImages(model);
                    }
                    models.add(model);
                } else {
                    if (FeedAdValidator.isAdItem(model)) {
                        ADRequester.sendDiscardLog(model, status);
                    }
                    invalidItems.put(modelObj);
                }
            }
            modelGroup.items = new ArrayList<>(models);
            // The empty check uses the raw array length, not the kept models, so a list whose
            // items were all rejected is reported through the invalid-items branch instead.
            if ((!TextUtils.isEmpty(channelId)) && (len == 0)) {
                JSONObject jsonData = new JSONObject();
                try {
                    jsonData.put("raw", response);
                } catch (JSONException e1) {
                }
                ReportEvent event = new ReportEvent();
                event.type = 5;
                event.description = "ModelListEmpty";
                event.message = jsonData.toString();
                ReliabilityStatsManager.getStats(channelId).addException(event).setFrom("feedflow").submitLastException("333");
            } else if ((!TextUtils.isEmpty(channelId)) && (invalidItems.length() > 0)) {
                // dataCore redundant fields filter need to be reported
                ReportEvent event = new ReportEvent();
                event.type = 19;
                event.description = "DataCoreFieldLost";
                event.message = invalidItems.toString();
                ReliabilityStatsManager.getStats(channelId).addException(event).setFrom("feedflow").submitLastException("333");
            }

            // Reached only when the whole path exists and every entry parsed, so header and
            // refreshConfig stay unset after any early return or exception.
            modelGroup.header = FeedConfig.parse(listObj.optJSONObject("policies"));
            modelGroup.refreshConfig = FeedTimeLineConfig.fromJson(listObj.optJSONObject("feed_conf"));
        } catch (JSONException e) {
            if (!TextUtils.isEmpty(channelId)) {
                JSONObject jsonData = new JSONObject();
                try {
                    jsonData.put("info", e.getMessage());
                    jsonData.put("raw", response);
                } catch (JSONException e1) {
                }
                ReportEvent event = new ReportEvent();
                event.type = 1;
                event.description = "JSONException";
                event.message = jsonData.toString();
                ReliabilityStatsManager.getStats(channelId).addException(event).setFrom("feedflow").submitLastException("333");
            }
        }
        return modelGroup;
    }

	/**
	 * Tags a non-null model from FeedBaseModel.fromJson with this parser's sourceType and
	 * channelId.
	 */
	public FeedBaseModel parseItem(JSONObject json) {
        FeedBaseModel model = FeedBaseModel.fromJson(json);
        if (model != null) {
            model.sourceType = sourceType;
            model.channelId = channelId;
        }
        return model;
    }

    /**
     * 预加载条目中的图片
     */
    private void preloadImages(FeedBaseModel model) {
        // Only FeedItemDataNews items have images prefetched; a null images list prefetches
        // nothing.
        if (model != null && (model.itemData instanceof FeedItemDataNews)) {
            List<FeedItemDataNews.Image> imgs = ((FeedItemDataNews) model.itemData).images;
            int count = (imgs == null) ? 0 : imgs.size();
            for (int i = 0; i < count; ++i) {
                FeedItemDataNews.Image img = imgs.get(i);
                FeedUtil.prefetchImage(img.image);
            }
        }
    }
}
