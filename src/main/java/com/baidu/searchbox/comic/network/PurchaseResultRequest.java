/*
 * Queries the outcome of a purchase order by its order ID. buildParams sends order_id, and
 * parsePurchaseResult reads the "purchaseresult" object of the response into a PurchaseResult.
 * That object holds the request status and the order status.
 */
package com.baidu.searchbox.comic.network;

import android.content.Context;

import com.baidu.searchbox.config.AppConfig;

import org.json.JSONObject;

public class PurchaseResultRequest extends ComicRequest<PurchaseResultRequest.PurchaseResult> {

    public String mOrderId;

    public PurchaseResultRequest(Context context, String orderId) {
        super(context);
        this.mOrderId = orderId;
    }

    @Override
    public void execute(RequestCallback callback) {
        super.execute(callback);
    }

    @Override
    protected PurchaseResult parseBody(String body) {
        return parsePurchaseResult(body);
    }

    protected PurchaseResult parsePurchaseResult(String body) {
        // Null when the response has no "purchaseresult" object; otherwise a PurchaseResult whose
        // fields may still be empty strings.
        PurchaseResult purchaseResult = null;
        JSONObject jsonObject = parseObject(body, "purchaseresult");

        if (null != jsonObject) {
            purchaseResult = new PurchaseResult();
            purchaseResult.parseJson(jsonObject);
        }

        return purchaseResult;
    }

    @Override
    public String getServerUrl() {
        return AppConfig.Comic.getPurchaseResultUrl();
    }

    @Override
    public String buildParams() {
        return buildJson("order_id", mOrderId);
    }

    /**
     * Plain holder whose two fields stay null until parseJson is called.
     */
    public static class PurchaseResult {
        public String status;
        public String orderStatus;

        public void parseJson(JSONObject jsonObject) {
            // Missing keys give empty strings, so after parseJson neither field is null.
            this.status = jsonObject.optString("status", "");
            this.orderStatus = jsonObject.optString("order_status", "");
        }

        public String getOrderStatus() {
            return orderStatus;
        }
    }
}
