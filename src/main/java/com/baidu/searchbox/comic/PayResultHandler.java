/*
 * Receives the wallet's third-party payment result for one order. Status 0 stores the order id on
 * the activity, shows the recharging loading view and starts an order check. Status 2 shows a
 * failure toast and logs a cancel, status 1 does nothing, and any other status logs a failure.
 */
package com.baidu.searchbox.comic;

import android.util.Log;

import com.baidu.android.ext.widget.LoadingViewUtils;
import com.baidu.searchbox.R;
import com.baidu.searchbox.comic.model.ComicOrderParams;
import com.baidu.searchbox.comic.utils.ComicHelper;
import com.baidu.searchbox.wallet.WalletManager;

/** start third party pay result handler */
public class PayResultHandler implements WalletManager.ThirdPayCallback {

    /**
     * Gives access to the activity through the callback that started this payment.
     */
    public final RechargeOrderCallback rechargeCallback;
    public final ComicOrderParams order;

    public PayResultHandler(RechargeOrderCallback callback, ComicOrderParams order) {
        this.rechargeCallback = callback;
        this.order = order;
    }

    @Override
    public void onPayResult(int statusCode, String result) {
        if (ComicRechargeActivity.DEBUG) {
            Log.e("ComicRecharge", "result from wallet status " + statusCode
                + "; params:" + result);
        }
        if (statusCode == 0) {
            // add into recharge flow
            ComicRechargeActivity.setOrderId(rechargeCallback.activity, order.getOrderId());
            // The loading view stays up until RechargeSuccessTask removes it once the order is
            // confirmed.
            LoadingViewUtils.showLoadingView(rechargeCallback.activity,
                ComicRechargeActivity.getRootLayout(rechargeCallback.activity),
                rechargeCallback.activity.getResources().getString(R.string.comic_recharging));
            ComicRechargeActivity.checkOrder(rechargeCallback.activity);
        } else if (statusCode == 2) {
            ComicHelper.showToastLong(rechargeCallback.activity, R.string.comic_recharge_fail);
            rechargeCallback.activity.logClick("cancel");
        } else if (statusCode != 1) {
            rechargeCallback.activity.logClick("fail");
        }
    }
}
