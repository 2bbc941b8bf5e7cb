/*
 * Fetches recharge product data and turns the "beanproduct" object of the response into a
 * RechargeInfo, which fills itself through parseJson. The request sends no parameters and uses the
 * URL from AppConfig.Comic.
 */
package com.baidu.searchbox.comic.network;

import android.content.Context;

import com.baidu.searchbox.comic.model.RechargeInfo;
import com.baidu.searchbox.config.AppConfig;

import org.json.JSONObject;

public class BeanProductRequest extends ComicRequest<RechargeInfo> {

    public BeanProductRequest(Context context) {
        super(context);
    }

    @Override
    public void execute(RequestCallback callback) {
        super.execute(callback);
    }

    @Override
    protected RechargeInfo parseBody(String body) {
        return parseBeanProduct(body);
    }

    protected RechargeInfo parseBeanProduct(String body) {
        // Null is returned when parseObject finds no "beanproduct" object, so callers must handle
        // a null result.
        RechargeInfo rechargeInfo = null;
        JSONObject jsonObject = parseObject(body, "beanproduct");

        if (null != jsonObject) {
            rechargeInfo = new RechargeInfo();
            rechargeInfo.parseJson(jsonObject);
        }

        return rechargeInfo;
    }

    @Override
    public String getServerUrl() {
        return AppConfig.Comic.getBeanProductUrl();
    }

    @Override
    public String buildParams() {
        return "";
    }
}
