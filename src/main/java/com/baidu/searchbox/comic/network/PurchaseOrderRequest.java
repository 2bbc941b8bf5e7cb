/*
 * Creates a purchase order for one product and returns the payment parameters the server sends
 * back. The product ID given at construction is the only request field. parsePurchaseOrder takes
 * the "purchaseorder" object from the response and wraps its nested "param" object in a
 * ComicOrderParams.
 */
package com.baidu.searchbox.comic.network;

import android.content.Context;

import com.baidu.searchbox.comic.model.ComicOrderParams;
import com.baidu.searchbox.config.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseOrderRequest extends ComicRequest<ComicOrderParams> {

    /**
     * Sent as product_id by buildParams.
     */
    public String productId;

    public PurchaseOrderRequest(String productId, Context context) {
        super(context);
        this.productId = productId;
    }

    @Override
    public void execute(RequestCallback callback) {
        super.execute(callback);
    }

    @Override
    protected ComicOrderParams parseBody(String body) {
        return parsePurchaseOrder(body);
    }

    protected ComicOrderParams parsePurchaseOrder(String body) {
        // Null is returned in two cases: when the "purchaseorder" object is missing, and when it
        // lacks a "param" object. In the second case getJSONObject throws and the exception is
        // only logged.
        ComicOrderParams comicOrderParams = null;
        JSONObject jsonObject = parseObject(body, "purchaseorder");

        if (null != jsonObject) {
            try {
                JSONObject param = jsonObject.getJSONObject("param");

                comicOrderParams = new ComicOrderParams(param);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return comicOrderParams;
    }

    @Override
    public String getServerUrl() {
        return AppConfig.Comic.getPurchaseOrderUrl();
    }

    @Override
    public String buildParams() {
        return buildJson("product_id", productId);
    }

}
