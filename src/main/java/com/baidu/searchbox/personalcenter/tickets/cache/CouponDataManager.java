/*
 * Fetches coupon data from the network for callers and throttles automatic requests.
 * requestCoupons sends a TicketListRequest through a RequestDispatcher and records the request
 * time. CouponResponseListener turns the JSON reply into CouponData and passes it, or the failure
 * status, to the caller's CouponCallback. Replies to requests flagged as force refresh are also
 * handed to CouponDataCache for storage on disk.
 */
package com.baidu.searchbox.personalcenter.tickets.cache;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.personalcenter.tickets.model.CouponCardData;
import com.baidu.searchbox.personalcenter.tickets.model.CouponData;
import com.baidu.searchbox.ui.common.data.DataNetRequest;
import com.baidu.searchbox.ui.common.data.NetRequest;
import com.baidu.searchbox.ui.common.data.RequestDispatcher;
import com.baidu.searchbox.ui.common.data.RequestParams;

import org.json.JSONObject;

/**
 * Description: 获取数据和缓存数据
 */
public final class CouponDataManager {

    public static final boolean DEBUG = AppContextHolder.DEBUG;

    public static volatile CouponDataManager instance = null;

    public Context mContext = AppContextHolder.getAppContext();

    /**
     * Time of the last dispatched request in elapsedRealtime milliseconds. It starts at 0, so the
     * first automatic request goes out once the device has been up for more than 15 minutes.
     */
    public long lastRequestTime = 0;

    private CouponDataManager() {
    }

    public static CouponDataManager getInstance() {
        if (instance == null) {
            synchronized (CouponDataManager.class) {
                if (instance == null) {
                    instance = new CouponDataManager();
                }
            }
        }

        return instance;
    }

    /**
     * Description: 请求网络数据
     */
    public void requestCoupons(CouponCardData cardData, CouponDataManager.CouponCallback callback, boolean isForceRefresh) {
        // A forced call always sends a request; otherwise a request goes out only when
        // shouldRefresh allows it, and skipped calls never reach the callback.
        if (isForceRefresh || shouldRefresh()) {
            final TicketListRequest request = new TicketListRequest();
            request.buildParams(cardData);
            // The request's force-refresh flag means "no card data was given", not the
            // isForceRefresh argument. Only such requests have their replies cached.
            request.setForceRefresh(cardData == null);
            request.setCallback(callback);
            final RequestDispatcher requestDispatcher = new RequestDispatcher(mContext);
            requestDispatcher.runOrdersRequestAsync(request, new CouponResponseListener());
            // The time is recorded when the request is sent, not when it succeeds, so a failed
            // request still holds back automatic refreshes.
            updateLastRequestTime();
        }
    }

    private boolean shouldRefresh() {
        // For example, with the last request at 1,000,000 ms and now at 1,500,000 ms, the gap of
        // 500,000 is not above 900,000, so no refresh happens.
        long now = SystemClock.elapsedRealtime();
        // Refresh automatically at most once every 15 minutes
        return now - lastRequestTime > 900000L;
    }

    private void updateLastRequestTime() {
        this.lastRequestTime = SystemClock.elapsedRealtime();
    }


    public interface CouponCallback {
        void onCouponLoaded(CouponData data, boolean isForceRefresh);
        void onCouponError(NetRequest.Status status);
    }

    private class CouponResponseListener implements DataNetRequest.DataCallback {

        @Override
        public void onStatus(RequestParams request, NetRequest.Status status) {
            if (request != null) {
                // The failure path reads the callback from the request's data object rather than
                // from TicketListRequest.getCallback.
                CouponCallback callback = (CouponCallback) request.getData();
                if (callback != null) {
                    callback.onCouponError(status);
                }
            }
        }

        @Override
        public void onData(RequestParams request, JSONObject data) {
            if (request != null && data != null) {
                CouponData couponData = CouponData.fromJson(data);

                TicketListRequest r = ((TicketListRequest) request);
                CouponCallback callback = r.getCallback();
                final boolean isForceRefresh = r.isForceRefresh();
                if (callback != null) {
                    // The callback runs before caching. The cache write only happens when a
                    // callback is present, and it saves the raw JSON text, not the parsed object.
                    callback.onCouponLoaded(couponData, isForceRefresh);
                    if (isForceRefresh) {
                        final CouponDataCache cache = CouponDataCache.getInstance();
                        cache.saveCouponAsync(data.toString(), couponData);
                    }
                }

            } else {
                if (DEBUG) {
                    Log.d("CouponDataManager", "some error in request coupon data");
                }
            }

        }
    }
}
