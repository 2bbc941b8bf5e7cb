/*
 * Holds one tab bubble's data parsed from a JSON object and checks whether it can be displayed; it
 * also serves as a parsed command result through CommandParser.FunctionCodeSource.
 */
package com.baidu.searchbox.home.tabs.bubble;

import android.text.TextUtils;

import com.baidu.searchbox.feed.util.FeedUtil;
import com.baidu.searchbox.net.CommandParser;

import org.json.JSONObject;

public class BubbleInfo implements CommandParser.FunctionCodeSource {

    public int index;
    public CharSequence text;
    public String version;
    public String ext;
    public boolean clickDismiss = true;
    public boolean showDirectly = false;

    /**
     * Usable means a non-negative tab index and non-empty text; null data is unusable.
     */
    public static boolean isValid(BubbleInfo data){
        return data != null && data.index >= 0 && !TextUtils.isEmpty(data.text);
    }
    public static BubbleInfo fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        BubbleInfo bubble = new BubbleInfo();
        bubble.index = FeedUtil.parseIntSafe(jsonObject.optString("tag"));

        Object textClass = jsonObject.opt("text");


        // Only a CharSequence value, such as a JSON string, is kept. A number or object under
        // "text" leaves text null, so isValid rejects the bubble.
        if (textClass != null && textClass instanceof CharSequence) {
            bubble.text = (CharSequence) textClass;
        }

        bubble.version = jsonObject.optString("version");

        bubble.ext = jsonObject.optString("ext");

        // Missing flags fall back to the field defaults: dismiss on click, and not shown directly.
        bubble.clickDismiss = jsonObject.optBoolean("clk_dismiss",true);

        bubble.showDirectly = jsonObject.optBoolean("show_directly", false);

        return bubble;

    }
}
