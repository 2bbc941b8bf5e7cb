/*
 * Receives the result of one coupon and card tips request and reports back to the manager that
 * started it. Every outcome calls filterNetTaskAfterResponse with the task this callback was built
 * for, which frees the in-flight slot. Only a non-null response whose task is still current
 * records the request time, stores the update times and counts, and posts badge changes.
 */
package com.baidu.searchbox.personalcenter.tickets.newtips;

import android.util.Log;

import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.newtips.message.NewTipsChangeSourceMessage;
import com.baidu.searchbox.newtips.type.NewTipsSourceID;

import java.util.List;

public class RefreshCouponTipsCallback extends ResponseCallback2.ResponseCallbackAdapter<NewTipsInfo> {

    /**
     * Compared by identity against the manager's current slot, so a response meant for an older
     * task can be recognised.
     */
    final CouponCardNewTipsNetTask netTask;
    final CouponCardNewTipManager manager;

    public RefreshCouponTipsCallback(CouponCardNewTipManager manager, CouponCardNewTipsNetTask netTask) {
        this.manager = manager;
        this.netTask = netTask;
    }

    @Override
    public void handleResponse(int statusCode, List<ParamPair<String>> headerList, NewTipsInfo response) {
        handleCouponTipsResponse(statusCode, headerList, response);
    }

    @Override
    public void handleNetException(int errorCode) {
        super.handleNetException(errorCode);
        if (CouponCardNewTipManager.DEBUG) {
            Log.i("CouponCardNewTipManager",
                    "refreshCouponTipsText#handleErrorCode: errorCode=" + errorCode);
        }

        // Frees the slot so a later refresh can retry; a stale task leaves the current slot
        // untouched.
        if (manager.filterNetTaskAfterResponse(netTask)) {
            return;
        }

    }

    @Override
    public void handleNoResponse(int statusCode, List<ParamPair<String>> headerList) {
        super.handleNoResponse(statusCode, headerList);

        if (CouponCardNewTipManager.DEBUG) {
            Log.i("CouponCardNewTipManager",
                    "refreshCouponTipsText#handleErrorCode: errorCode=" + statusCode);
        }

        if (manager.filterNetTaskAfterResponse(netTask)) {
            return;
        }

    }

    public void handleCouponTipsResponse(int statusCode, List<ParamPair<String>> headerList,
            NewTipsInfo response) {
        super.handleResponse(statusCode, headerList, response);

        if (response == null) {
            // The slot is still freed, but the last request time stays unchanged, so a later
            // checked refresh is judged by the previous time.
            manager.filterNetTaskAfterResponse(netTask);
            return;
        }

        if (manager.filterNetTaskAfterResponse(netTask)) {
            return;
        }

        // The time is taken when the response is accepted, so the interval counts from the last
        // successful fetch.
        manager.setLastRequestTime( System.currentTimeMillis());


        // Both update times are stored even when the new counts are zero.
        NewTipsPrefs.setCardLastUpdateTime(response.getCardLastUpdateTime());
        NewTipsPrefs.setCouponLastUpdateTime(response
                .getCouponLastUpdateTime());
        // A count of zero or less leaves the stored count alone and posts no change for that
        // section.
        if (response.getCardNewCount() > 0) {
            NewTipsPrefs.saveCardNewCount(response.getCardNewCount());
            NewTipsChangeSourceMessage.postSourceChange(NewTipsSourceID.MyCard);
        }
        if (response.getCouponNewCount() > 0) {
            NewTipsPrefs
                    .saveCouponNewCount(response.getCouponNewCount());
            NewTipsChangeSourceMessage.postSourceChange(NewTipsSourceID.MyCoupon);
        }
    }
}
