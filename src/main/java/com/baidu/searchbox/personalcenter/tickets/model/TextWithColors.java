package com.baidu.searchbox.personalcenter.tickets.model;

import org.json.JSONObject;

/**
 * Reads a {"text", "color"} object of the card lists.
 */
final class TextWithColors {
    private TextWithColors() {
    }

    static TextWithColor parse(JSONObject json) {
        return json == null ? null : new TextWithColor(json.optString("text"), json.optString("color"));
    }
}
