/*
 * Receives the server's order for a recharge and passes its params to the wallet's polymer pay,
 * with a PayResultHandler bound to this order to receive the outcome. A failed request shows a
 * network-unavailable toast.
 */
package com.baidu.searchbox.comic;

import android.util.Log;

import com.baidu.searchbox.R;
import com.baidu.searchbox.comic.model.ComicOrderParams;
import com.baidu.searchbox.comic.network.RequestCallback;
import com.baidu.searchbox.comic.utils.ComicHelper;
import com.baidu.searchbox.wallet.WalletManager;

/** request comic order callback */
public class RechargeOrderCallback implements RequestCallback {
    public final ComicRechargeActivity activity;

    public RechargeOrderCallback(ComicRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object body, int requestType) {
        startPay((ComicOrderParams) body, requestType);
    }

    /**
     * A null order is ignored, so no payment starts and no message is shown.
     */
    public void startPay(ComicOrderParams order, int requestType) {
        if (order != null) {
            // Each payment gets its own handler carrying this order, so the result is matched to
            // the order that was paid.
            WalletManager.getInstance(activity).doPolymerPay(activity,
                new PayResultHandler(RechargeOrderCallback.this, order),
                order.getParams());
        }
    }

    @Override
    public void onError(int requestType) {
        if (ComicRechargeActivity.DEBUG) {
            Log.e("ComicRecharge", "request fail: " + requestType);
        }
        ComicHelper.showToastLong(activity, R.string.comic_net_unavailable);
    }
}
