/*
 * Mutable record for one skin: descriptive strings, JSON objects for bg, logo, sbox and camera,
 * and two enums tracking image loading and applying. Callers fill it through setters or public
 * fields and serialize it with toJSONObject, which writes only the descriptive strings and the
 * JSON fields.
 */
package com.baidu.searchbox.theme.skin.utils;

import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import org.json.JSONException;
import org.json.JSONObject;

public class SkinDataItem {
    public String abc;
    public JSONObject bg;
    public JSONObject camera;
    public String categoryId;
    public String id;
    public String layerColor;
    public JSONObject logo;
    public JSONObject sbox;
    /**
     * Optional text fields start as null, which leaves their keys out of toJSONObject's output.
     */
    public String author = null;
    public String time = null;
    public String thumbnail = null;
    public String sum = null;
    public String packet = null;
    public String defaultFlag = "0";
    /**
     * Starts as "1", so isNeedLogin returns true until setNeedLogin supplies another value.
     */
    public String needLogin = "1";
    /**
     * These are runtime state only: neither status, nor reserved, is written by toJSONObject, so
     * the JSON output carries no load or apply state.
     */
    public ImageStatus imageStatus = ImageStatus.NOTLOAD;
    public ApplyStatus applyStatus = ApplyStatus.NOTAPPLY;
    public String reserved = null;

    /**
     * Apply state kept on the item: not applied, applying, or applied.
     */
    public enum ApplyStatus {
        NOTAPPLY,
        APPLYING,
        APPLIED
    }

    /**
     * Whether the skin's image has been fetched: not yet, loaded, or failed.
     */
    public enum ImageStatus {
        NOTLOAD,
        LOADED,
        LOADFAIL
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAbc() {
        return this.abc;
    }

    public void setAbc(String abc) {
        this.abc = abc;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getThumbnail() {
        return this.thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getSum() {
        return this.sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getPacket() {
        return this.packet;
    }

    public void setPacket(String packet) {
        this.packet = packet;
    }

    public String getLayerColor() {
        return this.layerColor;
    }

    public void setLayerColor(String layerColor) {
        this.layerColor = layerColor;
    }

    public JSONObject getBg() {
        return this.bg;
    }

    public void setBg(JSONObject bg) {
        this.bg = bg;
    }

    public JSONObject getLogo() {
        return this.logo;
    }

    public void setLogo(JSONObject logo) {
        this.logo = logo;
    }

    public JSONObject getSbox() {
        return this.sbox;
    }

    public void setCamera(JSONObject camera) {
        this.camera = camera;
    }

    public JSONObject getCamera() {
        return this.camera;
    }

    public void setSbox(JSONObject sbox) {
        this.sbox = sbox;
    }

    public void setImageStatus(ImageStatus imageStatus) {
        this.imageStatus = imageStatus;
    }

    public ApplyStatus getApplyStatus() {
        return this.applyStatus;
    }

    public void setApplyStatus(ApplyStatus applyStatus) {
        this.applyStatus = applyStatus;
    }

    public void setNeedLogin(String needLogin) {
        this.needLogin = needLogin;
    }

    /**
     * TextUtils.equals is null-safe, so a null needLogin reads as false. Only the exact string "1"
     * counts; for example, "true" gives false.
     */
    public boolean isNeedLogin() {
        return TextUtils.equals(this.needLogin, "1");
    }

    public String getCategoryId() {
        return this.categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Several keys differ from the field names: categoryId is written as category_id, layerColor
     * as layer_color and needLogin as needlogin. Null fields drop their key under Android's
     * org.json. On a JSONException the error is logged only in debug builds, and the partly filled
     * object is returned.
     */
    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", this.id);
            json.put("author", this.author);
            json.put("abc", this.abc);
            json.put("time", this.time);
            json.put("thumbnail", this.thumbnail);
            json.put("category_id", this.categoryId);
            json.put("sum", this.sum);
            json.put("packet", this.packet);
            json.put("needlogin", this.needLogin);
            json.put("layer_color", this.layerColor);
            json.put("bg", this.bg);
            json.put("logo", this.logo);
            json.put("sbox", this.sbox);
            json.put("camera", this.camera);
        } catch (JSONException e) {
            if (AppContextHolder.GLOBAL_DEBUG) {
                Log.e("SkinDataItem", e.getMessage());
            }
        }
        return json;
    }
}
