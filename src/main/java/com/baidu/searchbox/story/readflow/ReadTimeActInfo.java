/*
 * Holds read-time activity settings parsed from a response's novel.readtimeacts object; fromJson
 * returns null when the response or either nested object is missing.
 */
package com.baidu.searchbox.story.readflow;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReadTimeActInfo {

    public int weekReadTime;
    public int maxExchangedReadTime;
    public String floatingCongratBg;
    public String floatingCarnivalBg;
    public String defaultImg;
    public String defaultImgNight;
    public JSONArray acts;
    public JSONObject cmd;
    /**
     * Passed with each coupon click to ReadFlowRecorder.uploadReadSum.
     */
    public int syncThreshold;
    public String lastUpdateTime;
    /**
     * ReadFlowCouponView checks only whether this is null before asking the manager whether every
     * activity is adopted.
     */
    public String exchangedReadTime;

    public static ReadTimeActInfo fromJson(final JSONObject response){
       if (response == null)return null;
       JSONObject prefer = response.optJSONObject("novel");
       if (prefer != null){
           prefer = prefer.optJSONObject("readtimeacts");
           if (prefer != null){
               ReadTimeActInfo item = new ReadTimeActInfo();
               try {
                   // The opt getters do not throw on missing keys: absent ints become 0, absent
                   // strings become empty, and absent acts or cmd become null, which callers must
                   // handle.
                   item.weekReadTime = prefer.optInt("week_readtime");
                   item.maxExchangedReadTime = prefer.optInt("max_exchanged_readtime");
                   item.floatingCongratBg = prefer.optString("floating_congrat_bg");
                   item.floatingCarnivalBg = prefer.optString("floating_carnival_bg");
                   item.defaultImg = prefer.optString("default_img");
                   item.defaultImgNight = prefer.optString("default_img_night");
                   item.acts = prefer.optJSONArray("acts");
                   item.cmd = prefer.optJSONObject("cmd");
                   item.syncThreshold = prefer.optInt("sync_threshold");
                   item.lastUpdateTime = prefer.optString("last_update_time");
                   item.exchangedReadTime = prefer.optString("exchanged_readtime");
               } catch (Exception e) {
                   Log.e("parse readflow error", e.getMessage());
               }
               return item;
           }
           return null;
       }
       return null;
    }
}
