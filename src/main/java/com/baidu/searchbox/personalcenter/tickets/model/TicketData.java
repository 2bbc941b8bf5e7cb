/*
 * Holds one card of the card list. parseJsonObject fills it from a list entry, and it is then only
 * read through its getters. Each string field falls back to an empty string when its key is
 * missing. Each text field is null when its object is missing, because TextWithColors.parse turns
 * a null object into null. Code that draws a card must check the four TextWithColor getters for
 * null, but not the string ones.
 */
package com.baidu.searchbox.personalcenter.tickets.model;

import org.json.JSONObject;

/**
 * One card of the card list: its shop logo, texts (title, source, type, info) each with its
 * colour, the card's colours, and the action a tap runs.
 */
public class TicketData {
    private String logoUrl;
    private String backgroundColor;
    private String middleBackgroundColor;
    private TextWithColor title;
    private TextWithColor source;
    private TextWithColor type;
    private TextWithColor info;
    private String typeFillColor;
    private String typeStrokeColor;
    private String action;

    /** The card of one list entry, or null when the entry is null. */
    public static TicketData parseJsonObject(JSONObject json) {
        // A null entry yields null instead of a card, so callers of this method must expect null.
        if (json == null) {
            return null;
        }
        TicketData data = new TicketData();
        data.logoUrl = json.optString("logo");
        data.backgroundColor = json.optString("bg_color");
        data.middleBackgroundColor = json.optString("middle_bg_color");
        data.title = TextWithColors.parse(json.optJSONObject("title"));
        data.source = TextWithColors.parse(json.optJSONObject("source"));
        data.type = TextWithColors.parse(json.optJSONObject("type"));
        data.info = TextWithColors.parse(json.optJSONObject("info"));
        // The type label's fill and stroke colours are kept as the server's raw strings, with no
        // parsing or check here.
        data.typeFillColor = json.optString("type_fill_color");
        data.typeStrokeColor = json.optString("type_stroke_color");
        data.action = json.optString("action");
        return data;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getMiddleBackgroundColor() {
        return middleBackgroundColor;
    }

    public TextWithColor getTitle() {
        return title;
    }

    public TextWithColor getSource() {
        return source;
    }

    public TextWithColor getType() {
        return type;
    }

    public TextWithColor getInfo() {
        return info;
    }

    public String getTypeFillColor() {
        return typeFillColor;
    }

    public String getTypeStrokeColor() {
        return typeStrokeColor;
    }

    public String getAction() {
        return action;
    }
}
