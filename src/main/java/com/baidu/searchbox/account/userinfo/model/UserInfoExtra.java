/*
 * Pairs a ProvinceCityManager region with a JSONObject. Both are set and read through plain
 * accessors, with no copying or validation.
 */
package com.baidu.searchbox.account.userinfo.model;

import com.baidu.searchbox.account.userinfo.ProvinceCityManager;

import org.json.JSONObject;

public class UserInfoExtra {

    public ProvinceCityManager.Region data;
    /**
     * Stored by reference, so later changes to the JSONObject also show through getRawJson.
     */
    public JSONObject rawJson;

    public void setData(ProvinceCityManager.Region data) {
        this.data = data;
    }

    public ProvinceCityManager.Region getData() {
        return this.data;
    }
    
    public void setRawJson(JSONObject json) {
        this.rawJson = json;
    }
    
    public JSONObject getRawJson() {
        return this.rawJson;
    }
}
