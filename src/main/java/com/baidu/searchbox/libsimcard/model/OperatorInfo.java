/*
 * Carries an operator's product, carrier name, tips map, state, open id and user key, built either
 * with defaults or from a JSON object through fromJson. Missing JSON fields fall back to the same
 * defaults the constructor sets, and fromJson returns a non-null object even for null or malformed
 * input.
 */
package com.baidu.searchbox.libsimcard.model;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Info of flow product
 *
 */
public class OperatorInfo {
    public static final String TAG = OperatorInfo.class.getSimpleName();

    public String product;
    public String isp;
    public Map<String, String> tips;
    public String state;
    public String openId;
    public String userKey;

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getIsp() {
        return isp;
    }

    public void setIsp(String isp) {
        this.isp = isp;
    }

    public Map<String, String> getTips() {
        return tips;
    }

    public void setTips(Map<String, String> tips) {
        this.tips = tips;
    }

    public String getUserKey() {
        return userKey;
    }

    /**
     * userKey and tips are left null here, unlike reset, which sets userKey to an empty string.
     */
    public OperatorInfo() {
        product = "0";
        isp = "UNKNOWN";
        state = "";
        openId = "";
    }

    public void reset() {
        product = "0";
        isp = "UNKNOWN";
        state = "";
        openId = "";
        userKey = "";
    }

    public static OperatorInfo fromJson(JSONObject jsonObject) {
        OperatorInfo OperatorInfo = new OperatorInfo();
        // A null input yields the defaults plus an empty userKey, through reset.
        if (null == jsonObject) {
            OperatorInfo.reset();
        } else {
            try {
                OperatorInfo.product = jsonObject.optString("product", "0");
                OperatorInfo.isp = jsonObject.optString("isp", "UNKNOWN");
                OperatorInfo.state = jsonObject.optString("state", "");
                OperatorInfo.openId = jsonObject.optString("openid", "");
                OperatorInfo.userKey = jsonObject.optString("userkey", "");
                JSONObject tipsJsonObject = jsonObject.optJSONObject("tipsconf");
                // tips stays null when tipsconf is absent; each tips value is read with optString,
                // so non-string values are converted to strings.
                if (null != tipsJsonObject) {
                    OperatorInfo.tips = new HashMap<String, String>();
                    Iterator keys = tipsJsonObject.keys();
                    String key = null;
                    while (keys.hasNext()) {
                        key = (String) keys.next();
                        OperatorInfo.tips.put(key, tipsJsonObject.optString(key));
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
        return OperatorInfo;
    }

    @Override
    public String toString() {
        // A null tips map prints as [].
        return "product = " + product + ",isp = " + isp + ",tips = "
                + (null != tips ? tips.toString() : "[]")
                + ",userkey = " + userKey;
    }
}
