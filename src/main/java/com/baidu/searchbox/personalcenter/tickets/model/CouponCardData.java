/*
 * Holds one coupon card read from an entry of the coupon answer. CouponData calls fromJson once
 * for each object in its list, and the getters only read the fields afterwards. String fields come
 * from optString, so a missing key gives an empty string rather than null. A missing text object
 * leaves its TextWithColor null, and a missing "values" object leaves values null.
 */
package com.baidu.searchbox.personalcenter.tickets.model;

import org.json.JSONObject;

/**
 * One coupon of the coupon list: shop logo, texts (title, name, active time, state, guide) each
 * with its colour, the state icon, the value columns (col1..col3), the card colour and the action
 * a tap runs.
 */
public class CouponCardData {
    private String logoUrl;
    private TextWithColor title;
    private TextWithColor name;
    private TextWithColor active;
    private TextWithColor state;
    private TextWithColor guideInfo;
    private String stateIconUrl;
    private JSONObject values;
    private String backgroundColor;
    private String action;

    /**
     * This is package-private, so only this package builds cards. It reads json without a null
     * check, so the entry must not be null. Keys map to fields as logo, title, name, active,
     * state, guide_info, state_icon, values, bg_color and action.
     */
    static CouponCardData fromJson(JSONObject json) {
        CouponCardData card = new CouponCardData();
        card.logoUrl = json.optString("logo");
        card.title = TextWithColors.parse(json.optJSONObject("title"));
        card.name = TextWithColors.parse(json.optJSONObject("name"));
        card.active = TextWithColors.parse(json.optJSONObject("active"));
        card.state = TextWithColors.parse(json.optJSONObject("state"));
        card.guideInfo = TextWithColors.parse(json.optJSONObject("guide_info"));
        card.stateIconUrl = json.optString("state_icon");
        // The value columns stay as the raw JSON object, and nothing here checks which columns it
        // holds.
        card.values = json.optJSONObject("values");
        card.backgroundColor = json.optString("bg_color");
        card.action = json.optString("action");
        return card;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public TextWithColor getTitle() {
        return title;
    }

    public TextWithColor getName() {
        return name;
    }

    public TextWithColor getActive() {
        return active;
    }

    public TextWithColor getState() {
        return state;
    }

    public TextWithColor getGuideInfo() {
        return guideInfo;
    }

    public String getStateIconUrl() {
        return stateIconUrl;
    }

    public JSONObject getValues() {
        return values;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getAction() {
        return action;
    }
}
