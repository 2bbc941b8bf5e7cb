/*
 * Throttles card-list network requests and routes their responses to the caller's callback.
 * requestTickets sends a TicketCardRequest through RequestDispatcher when forced, or when more
 * than 15 minutes of elapsedRealtime have passed since the last send, and then stamps the send
 * time. Calls inside that window are dropped without invoking the callback. The inner listener
 * reports failures through onError and parsed lists through onResult. For requests built with null
 * TicketData, it also asks TicketDataCache to persist the raw response.
 */
package com.baidu.searchbox.personalcenter.tickets.cache;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.personalcenter.tickets.model.TicketData;
import com.baidu.searchbox.personalcenter.tickets.model.TicketList;
import com.baidu.searchbox.ui.common.data.DataNetRequest;
import com.baidu.searchbox.ui.common.data.NetRequest;
import com.baidu.searchbox.ui.common.data.RequestDispatcher;
import com.baidu.searchbox.ui.common.data.RequestParams;

import org.json.JSONObject;

public final class TicketDataManager {

    public static final boolean DEBUG = AppContextHolder.DEBUG;

    public static volatile TicketDataManager instance = null;

    /**
     * onError receives the dispatcher's failure status. onResult receives the parsed list and
     * whether this request's response is also handed to the cache.
     */
    public interface TicketCallback {
        void onError(NetRequest.Status status);

        void onResult(TicketList tickets, boolean isForceRefresh);
    }

    public Context mContext;
    /**
     * Holds the SystemClock.elapsedRealtime reading, in ms, at the last send, and is 0 until then.
     * The first unforced call therefore goes out only if the device has been up for more than 15
     * minutes.
     */
    public long lastRequestTime;

    private TicketDataManager() {
        mContext = AppContextHolder.getAppContext();
        lastRequestTime = 0;

    }

    /**
     * Lazily creates the single instance. The inner null check under the lock keeps two racing
     * first callers from each building one.
     */
    public static TicketDataManager getInstance() {

        if (instance == null) {
            synchronized (CouponDataManager.class) {
                if (instance == null) {
                    instance = new TicketDataManager();
                }
            }
        }
        return instance;
    }

    public void requestTickets(TicketData requestData, TicketCallback callback, boolean forceRefresh) {
        if (forceRefresh || shouldRefresh()) {
            TicketCardRequest request = new TicketCardRequest();
            request.buildParams(requestData);
            // The request's flag is true exactly when requestData is null, and only such responses
            // are later saved to TicketDataCache.
            request.setForceRefresh(requestData == null);
            request.setCallback(callback);
            new RequestDispatcher(mContext).runOrdersRequestAsync(request, new TicketResponseListener());
            // The time is stamped at send time rather than on success, so a failed request still
            // blocks unforced retries for 15 minutes.
            updateRequestTime();
        }
    }

    private void updateRequestTime() {
        lastRequestTime = SystemClock.elapsedRealtime();
    }

    private class TicketResponseListener implements DataNetRequest.DataCallback {

        @Override
        public void onStatus(RequestParams data, NetRequest.Status status) {
            if (data != null) {
                // The callback comes back through getData. If it is null, the failure status is
                // dropped.
                TicketCallback cb = (TicketCallback) data.getData();
                if (cb != null) {
                    cb.onError(status);
                }
            }
        }

        @Override
        public void onData(RequestParams data, JSONObject response) {
            if (data != null && response != null) {
                TicketList list = TicketList.parseJsonObject(response);
                // Casts back to TicketCardRequest, the type requestTickets passes to the
                // dispatcher, to read the callback and the cache flag.
                TicketCardRequest couponRequest = (TicketCardRequest) data;
                TicketCallback cb = couponRequest.getCallback();
                boolean isReleaseMem = couponRequest.isForceRefresh();
                if (cb != null) {
                    cb.onResult(list, isReleaseMem);
                    // Saving happens only when a callback is present. The cache itself further
                    // skips empty text and lists whose errCode is not "200".
                    if (isReleaseMem) {
                        TicketDataCache.getInstance().saveTicket(response.toString(), list);
                    }
                }
            } else {
                if (DEBUG) {
                    Log.d("TicketDataManager", "some error has occured in request ticket data");
                }
            }
        }

    }

    private boolean shouldRefresh() {
        // Example: a last send at 1,000,000 ms and a current time of 1,900,001 ms give 900,001 >
        // 900,000 (1000 * 60 * 15), so a new request is due. An interval of exactly 900,000 is not
        // enough.
        long interval = SystemClock.elapsedRealtime() - lastRequestTime;
        // 距离上一次请求大于15分钟，需要发送请求更新数据
        if (interval > 1000 * 60 * 15) {
            return true;
        } else {
            return false;
        }
    }
}
