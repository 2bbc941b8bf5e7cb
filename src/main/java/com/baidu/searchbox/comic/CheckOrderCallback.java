/*
 * Handles the server reply to an order status check during recharge: a confirmed order hands off
 * to RechargeSuccessTask on the UI thread, while a still pending status asks the activity to
 * schedule another check. A request failure is only logged, and only when DEBUG is set.
 */
package com.baidu.searchbox.comic;

import android.util.Log;

import com.baidu.searchbox.comic.network.PurchaseResultRequest;
import com.baidu.searchbox.comic.network.RequestCallback;
import com.baidu.searchbox.util.Utility;

/**
 * 检查订单请求回调
 */
public class CheckOrderCallback implements RequestCallback {

    /**
     * The recharge page this check belongs to; RechargeSuccessTask reads it back through this
     * callback.
     */
    public final ComicRechargeActivity activity;

    public CheckOrderCallback(ComicRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object body, int request) {
        // The body is cast without a check, so it must be a PurchaseResult or null.
        onOrderChecked((PurchaseResultRequest.PurchaseResult) body, request);
    }

    public void onOrderChecked(PurchaseResultRequest.PurchaseResult result, int request) {
        if (result != null) {
            String orderStatus = result.getOrderStatus();
            if (ComicRechargeActivity.DEBUG) {
                Log.e("ComicRecharge", " check order response:: " + orderStatus);
            }
            // Status "1" takes the success path and "0" or "2" schedule a retry; a null result or
            // any other status ends here with no further check.
            if ("1".equals(orderStatus)) {
                // recharge pay succeeded, finish page if setting auto close,
                // otherwise finish loading state and request products again
                Utility.runOnUiThread(new RechargeSuccessTask(CheckOrderCallback.this));
            } else if ("2".equals(orderStatus) || "0".equals(orderStatus)) {
                // not confirmed yet, schedule retry
                ComicRechargeActivity.smartSchedule(activity);
            }
        }
    }

    @Override
    public void onError(int code) {
        if (ComicRechargeActivity.DEBUG) {
            Log.e("ComicRecharge", "result from server fail " + code);
        }
    }
}
