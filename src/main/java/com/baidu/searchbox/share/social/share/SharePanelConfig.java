/*
 * Reads share panel settings stored as JSON text in preferences; isScreenShotShown and getShowTime
 * parse the screenshot configuration again on each call.
 */
package com.baidu.searchbox.share.social.share;

import com.baidu.searchbox.util.PreferenceUtils2;

import org.json.JSONObject;

public class SharePanelConfig {

    public static String getPanelIconList() {
        return PreferenceUtils2.getString("pref_share_panel_icon_list", "");
    }

    public static String getScreenShotConf() {
        return PreferenceUtils2.getString("pref_share_panel_screen_shot_conf", "");
    }

    public static boolean isScreenShotShown() {
        // Defaults to shown: only a show value of "0" hides it, and a missing key or unparsable
        // text leaves it true.
        boolean isShown = true;
        String strConf = getScreenShotConf();
        try {
            JSONObject jsonObject = new JSONObject(strConf);
            String showOrHide = jsonObject.optString("show");
            if ("0".equals(showOrHide)) { //0为不显示
                isShown = false;
            } else {
                isShown = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isShown;
    }

    public static String getShowTime() {
        String strConf = getScreenShotConf();
        // Stays null if the text fails to parse; a parsed object without show_time yields an empty
        // string.
        String showTime = null;
        try {
            JSONObject jsonObject = new JSONObject(strConf);
            showTime = jsonObject.optString("show_time");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return showTime;
    }

}
