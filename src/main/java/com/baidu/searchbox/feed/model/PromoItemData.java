package com.baidu.searchbox.feed.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The item data of a promotion card and of the bad weather alert card: the news fields plus
 * the promotion texts, the weather texts and the colours ("#rrggbb") of the weather lines.
 */
public class PromoItemData extends FeedItemDataNews {
    public String image;
    public String subtitle;
    public String description;
    public String actionText;
    public String iconUrl;
    public String city;
    public String detail;
    public String sendTime;
    public String cityTitle;
    public String detailTitle;
    public String conditionText;
    public String sendTimeTitle;

    @Override
    public FeedItemData createFromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        super.createFromJson(json);
        image = json.optString("image");
        subtitle = json.optString("subtitle");
        description = json.optString("description");
        actionText = json.optString("action_text");
        iconUrl = json.optString("icon_url");
        city = json.optString("city");
        detail = json.optString("detail");
        sendTime = json.optString("send_time");
        cityTitle = json.optString("city_color");
        detailTitle = json.optString("detail_color");
        conditionText = json.optString("condition_color");
        sendTimeTitle = json.optString("send_time_color");
        return this;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.put("image", image);
            json.put("subtitle", subtitle);
            json.put("description", description);
            json.put("action_text", actionText);
            json.put("icon_url", iconUrl);
            json.put("city", city);
            json.put("detail", detail);
            json.put("send_time", sendTime);
            json.put("city_color", cityTitle);
            json.put("detail_color", detailTitle);
            json.put("condition_color", conditionText);
            json.put("send_time_color", sendTimeTitle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
