package com.baidu.searchbox.personalcenter.tickets.model;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The coupon list answer: {"couponlist": {"err_code", "dataset": {"list": [...]}}}; "200" is a
 * good answer.
 */
public class CouponData {
    private String statusCode;
    private final List<CouponCardData> couponList = new ArrayList<CouponCardData>();

    /** The answer in json, or null without a coupon list. */
    public static CouponData fromJson(JSONObject json) {
        JSONObject listJson = json == null ? null : json.optJSONObject("couponlist");
        if (listJson == null) {
            return null;
        }
        CouponData data = new CouponData();
        data.statusCode = listJson.optString("err_code");
        JSONObject dataset = listJson.optJSONObject("dataset");
        JSONArray list = dataset == null ? null : dataset.optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null) {
                data.couponList.add(CouponCardData.fromJson(item));
            }
        }
        return data;
    }

    /** The answer stored as text, or null when it is empty or not JSON. */
    public static CouponData parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return fromJson(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }

    public String getStatusCode() {
        return statusCode;
    }

    public List<CouponCardData> getCouponList() {
        return couponList;
    }
}
