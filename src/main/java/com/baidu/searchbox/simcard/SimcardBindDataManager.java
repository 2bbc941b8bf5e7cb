/*
 * Keeps one shared copy of a SIM-card binding prompt's settings (image URLs, command, button text
 * and color, and a show limit) in preferences, plus an in-memory bitmap cache keyed by URL.
 * saveBindData parses a JSON string, writes each field and resets the shown counter, then marks
 * the cached Bundle dirty. getBindData rebuilds the Bundle from preferences when needed, and the
 * getters and checks read through it. recordShow raises the shown counter, which isBindAvailable
 * and isMaxCountReached compare against the stored limit.
 */
package com.baidu.searchbox.simcard;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.PageUtility;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.baidu.searchbox.util.TimeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SimcardBindDataManager {
    public static final String TAG = SimcardBindDataManager.class.getSimpleName();
    public static final boolean DEBUG = PageUtility.AppConfig.isDebug();

    /**
     * Set by saveBindData and not cleared in this class, so after the first save every getBindData
     * call rebuilds the Bundle from preferences.
     */
    public boolean dataDirty;
    public Bundle bindData;
    /**
     * Filled only through cacheImage, so every entry has a non-empty URL key and a non-null
     * bitmap.
     */
    public Map<String, Bitmap> imageCache = new HashMap<>(1);

    /**
     * The holder class is loaded on the first getInstance call, so the single instance is created
     * lazily, and the JVM's class initialisation makes that creation happen once.
     */
    private static final class InstanceHolder {
        public static SimcardBindDataManager instance = new SimcardBindDataManager();
    }

    public static SimcardBindDataManager getInstance() {
        return InstanceHolder.instance;
    }

    private SimcardBindDataManager() {
    }

    /**
     * Returns false if any of the four strings is empty, if no color was ever saved (the -1
     * default), or if the shown counter has reached the limit.
     */
    public boolean isBindAvailable() {
        getBindData();
        if(TextUtils.isEmpty(bindData.getString("image"))
                ||TextUtils.isEmpty(bindData.getString("no_kernel_image"))
                ||TextUtils.isEmpty(bindData.getString("cmd"))
                ||TextUtils.isEmpty(bindData.getString("button_word"))
                ||bindData.getInt("button_color")==-1
                ||PreferenceUtils2.getInt("simcard_bind_key_cur_count", 0) >= bindData.getInt("count")){
            return false;
        }
        return true;
    }


    /**
     * Returns false, with nothing written, for an empty id or data, malformed JSON, or a count or
     * color that does not parse.
     */
    public boolean saveBindData(String id, String data) {

        if(TextUtils.isEmpty(id) || TextUtils.isEmpty(data)){
            return false;
        }
        try {
            if (DEBUG) Log.d(TAG, " simcard bind json content  " + data);
            JSONObject json = new JSONObject(data);

            // Both numbers are parsed before any preference is written, so a NumberFormatException
            // leaves the earlier saved data untouched.
            int maxCount = Integer.valueOf(json.optString("count", String.valueOf(3)));
            String colorStr = json.optString("button_color", "cb9e4c");
            // The color is read as hex with no alpha byte, so the default "cb9e4c" becomes
            // 0xcb9e4c, which is 13344332.
            int color = Integer.valueOf(colorStr, 16);

            //save bind's data to inner

            PreferenceUtils2.setString("simcard_bind_key_image_url", json.optString("image", ""));
            PreferenceUtils2.setString("simcard_bind_key_no_kernel_image_url", json.optString("no_kernel_image", ""));
            PreferenceUtils2.setString("simcard_bind_key_cmd", json.optString("cmd", ""));
            PreferenceUtils2.setInt("simcard_bind_key_max_count", maxCount);
            PreferenceUtils2.setString("simcard_bind_key_button_word", json.optString("button_word", ""));
            PreferenceUtils2.setInt("simcard_bind_key_button_color", color);

            // A fresh save starts the show count again from zero.
            PreferenceUtils2.setInt("simcard_bind_key_cur_count", 0);
            dataDirty = true;
            return true;
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }

        if (DEBUG) Log.d(TAG, " simcard saveDataToCache failed!!!");
        return false;
    }

    public Bundle getBindData() {
        if(bindData == null || dataDirty) {
            bindData = new Bundle();
            bindData.putString("image", PreferenceUtils2.getString("simcard_bind_key_image_url", ""));
            bindData.putString("no_kernel_image", PreferenceUtils2.getString("simcard_bind_key_no_kernel_image_url", ""));
            bindData.putString("cmd", PreferenceUtils2.getString("simcard_bind_key_cmd", ""));
            // The limit falls back to 3 and the color to -1 when nothing was saved. The -1 is what
            // isBindAvailable treats as missing.
            bindData.putInt("count", PreferenceUtils2.getInt("simcard_bind_key_max_count", 3));
            bindData.putString("button_word", PreferenceUtils2.getString("simcard_bind_key_button_word", ""));
            bindData.putInt("button_color", PreferenceUtils2.getInt("simcard_bind_key_button_color", -1));
        }
        return bindData;
    }

    public String getImageUrl() {
        Bundle bundle = getBindData();
        return bundle.getString("image", "");
    }
    
    public String getNoKernelImageUrl() {
        Bundle bundle = getBindData();
        return bundle.getString("no_kernel_image", "");
    }



    /**
     * The counter is not reset for a new day here. That only happens in recordShow, so a count
     * from an earlier day still counts until the next show.
     */
    public boolean isMaxCountReached() {
        int curCount = PreferenceUtils2.getInt("simcard_bind_key_cur_count", 0);
        if(curCount >= getBindData().getInt("count")){
            return true;
        }else{
            return false;
        }
    }

    public void cacheImage(String url, Bitmap bitmapFromStream) {
        if(bitmapFromStream!=null && !TextUtils.isEmpty(url)){
            imageCache.put(url, bitmapFromStream);
        }
    }

    public Bitmap getCachedImage(String url) {
        return imageCache.get(url);
    }

    public void clearImageCache() {
        imageCache.clear();
    }
    
    /**
     * Example: with a limit of 3, three shows on one day give a count of 3 and isMaxCountReached
     * turns true. The first show on a later day sets it back to 1.
     */
    public boolean recordShow(){
        long current = System.currentTimeMillis();
        // the show count keeps growing within one day and starts again at 1 otherwise
        if(TimeUtils.isSameDay(PreferenceUtils2.getLong("simcard_bind_key_last_show_time", current), current)) {
            PreferenceUtils2.setInt("simcard_bind_key_cur_count", PreferenceUtils2.getInt("simcard_bind_key_cur_count", 0)+1);
        } else {
            PreferenceUtils2.setInt("simcard_bind_key_cur_count", 1);
        }
        PreferenceUtils2.setLong("simcard_bind_key_last_show_time", current);
        return true;
    }
}
