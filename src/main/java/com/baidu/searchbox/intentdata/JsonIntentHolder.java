package com.baidu.searchbox.intentdata;

import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同时存放JSONObject和Intent的数据类
 */
public class JsonIntentHolder {

    /**
     * 存放JSONObject数据对象，可能直接为null。
     */
    public JSONObject jsonData;

    /**
     * 存放intent数据对象，可能直接为null。
     */
    public Intent mIntent;

    public JsonIntentHolder(){

    }

    public JsonIntentHolder(JSONObject mData, Intent intent) {
        this.jsonData = mData;
        this.mIntent = intent;
    }

    /**
     * Empty or null data, or text that fails to parse as JSON, leaves jsonData null; the intent is
     * stored in every case.
     */
    public JsonIntentHolder(String data,Intent intent){
        if(!TextUtils.isEmpty(data)){
            try {
                jsonData = new JSONObject(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mIntent = intent;
    }
}
