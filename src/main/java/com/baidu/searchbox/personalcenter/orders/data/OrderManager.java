/*
 * Drives the order center's network calls and its "new orders" tip. loadOrders and deleteOrders
 * send requests through RequestDispatcher, and the answers come back in LoadCallback and
 * DeleteCallback, which recover the listener or callback carried inside the request params;
 * LoadCallback also writes first pages to OrderCache. The news tip is throttled: refreshNews and
 * refreshNewsNow fire requestNews only when forced or when isRefreshDue finds 15 minutes have
 * passed. parseNewTips stores the server flag, version and time in preferences, which isNew,
 * clearNewFlag and clearCache then read or reset.
 */
package com.baidu.searchbox.personalcenter.orders.data;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.NetTaskResult;
import com.baidu.searchbox.net.request.RequestInfo;
import com.baidu.searchbox.net.request.Requester;
import com.baidu.searchbox.net.request.ResponseParser;
import com.baidu.searchbox.personalcenter.orders.model.OrderItem;
import com.baidu.searchbox.personalcenter.orders.model.OrderList;
import com.baidu.searchbox.ui.common.data.DataNetRequest.DataCallback;
import com.baidu.searchbox.ui.common.data.NetRequest;
import com.baidu.searchbox.ui.common.data.RequestDispatcher;
import com.baidu.searchbox.ui.common.data.RequestParams;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class OrderManager {
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    private static volatile OrderManager instance = null;
    private Context mContext = null;

    private OrderManager() {
        this.mContext = AppContextHolder.getAppContext();
    }

    /**
     * Uses the same double-checked locking as OrderCache, guarded by the volatile instance field.
     */
    public static OrderManager getInstance() {
        if (instance == null) {
            synchronized (OrderManager.class) {
                if (instance == null) {
                    instance = new OrderManager();
                }
            }
        }
        return instance;
    }


    /**
     * The order center has three tabs, so a valid category is 0, 1 or 2.
     */
    public boolean isValidCategory(int category) {
        return category >= 0 && category <= 2;
    }

    /**
     * Drops the shared instance when the order center closes; the next getInstance makes a new one.
     */
    public void release() {
        // Locks the same monitor as getInstance so the reset cannot interleave with creation.
        // References callers already hold keep pointing at the old instance.
        synchronized (OrderManager.class) {
            instance = null;
        }
    }

    public boolean isCacheType(int page) {
        // Accepts the same 0 to 2 range as isValidCategory; OrderCache uses it to decide which
        // categories are saved and loaded.
        return page == 0 || page == 1 || page == 2;
    }

    public void loadOrders(OrderItem order, int page, String orderId,  final OrderLoadListener listener) {


        // A null order marks a first-page request, so hasMore is set to true here; LoadCallback
        // later relies on that flag to decide whether to cache.
        final OrderListRequestParams requestParams = new OrderListRequestParams();
        requestParams.buildParams(page,order, orderId);
        requestParams.setHasMore(null == order);
        requestParams.setListener(listener);

        DataCallback callback = new LoadCallback();

        // A new dispatcher and a stateless callback are made for each call. All per-request state
        // travels in requestParams, so concurrent loads do not share anything here.
        new RequestDispatcher(mContext).runOrdersRequestAsync(requestParams, callback);
    }

    public void deleteOrders(final OrderItem order, final DeleteOrdersCallback callback) {
        OrderDeleteRequestParams requestParams = new OrderDeleteRequestParams();
        requestParams.buildParams(order);
        // The callback is stored in the params and read back in DeleteCallback through getData.
        requestParams.setDeleteInfo(callback);

        DataCallback dataCallback = new DeleteCallback();

        new RequestDispatcher(mContext).runOrdersRequestAsync(requestParams, dataCallback);
    }

    public void refreshNews(final boolean forceRequest) {

        // Runs OrderRefreshTask through a TaskManager on a work thread, whereas refreshNewsNow
        // calls requestNews on the caller's own thread.
        if (forceRequest || isRefreshDue()) {
            TaskManager taskManager = new TaskManager("OrderDataManager");
            Task viewShowTask = new OrderRefreshTask(this, Task.RunningStatus.WORK_THREAD, forceRequest);
            taskManager.addTask(viewShowTask).execute();
        } else {
            if (DEBUG) {
                Log.d("OrderDataManager", "OrderNews: interval MUST over 15 minute || forceRequest = " + forceRequest);
            }
        }
    }

    public void refreshNewsNow(final boolean forceRequest) {
        if (forceRequest || isRefreshDue()) {
            if (DEBUG) {
                Log.d("OrderDataManager", "OrderNews: Request order news ... forceRequest = " + forceRequest );
            }
            requestNews();
        } else {
            if (DEBUG) {
                Log.d("OrderDataManager", "OrderNews: interval MUST over 15 minute || forceRequest = " + forceRequest);
            }
        }
    }

    public void clearCache() {
        if (DEBUG) {
            Log.d("OrderDataManager", "OrderNews: Clear all cache when login or logout");
        }
        OrderCache.getInstance().clear();
        // A zero start time makes isRefreshDue measure from device boot, so the next refresh goes
        // through once the device has been up for more than 15 minutes. Version "0" matches the
        // default that buildVersionParam sends when none is stored.
        PreferenceUtils2.setLong("new_order_center_new_tips_start_time", 0L);
        PreferenceUtils2.setString("new_order_center_new_tips_version", "0");
        PreferenceUtils2.setString("new_order_center_new_tips_is_new", "0");
        OrderNewsObservable.getInstance().setHasRead(mContext, true);
        OrderNewsObservable.getInstance().setHasOrderRead(mContext, true);
    }

    public void clearNewFlag() {
        if (DEBUG) {
            Log.d("OrderDataManager", "OrderNews: Clear News flag");
        }
        PreferenceUtils2.setString("new_order_center_new_tips_is_new", "0");
        OrderNewsObservable.getInstance().setHasRead(mContext, true);
        OrderNewsObservable.getInstance().setHasOrderRead(mContext, true);
    }

    /**
     * Returns early when logged out. Otherwise it authenticates with the BDUSS session as a
     * cookie, posts a form field "data" holding {"version":"<stored version>"}, and lets
     * NewsResponseParser reduce the body to the dataset JSON string before handing it to
     * OrderResponseCallback.
     */
    void requestNews() {
        if (!BoxAccountManagerFactory.getBoxAccountManager(mContext).isLogin()) {
            if (DEBUG) {
                Log.d("OrderDataManager", "OrderNews: Has NOT login, cancle request");
            }
            return;
        }
        String sessionId = BoxAccountManagerFactory.getBoxAccountManager(mContext).getSession("BoxAccount_bduss");
        String baseUrl = UrlProcessor.getInstance(AppContextHolder.getAppContext()).processUrl(AppConfig.getOrderNewsUrl());
        String url = baseUrl;
        RequestInfo request = new RequestInfo(url, (byte) 2);
        request.addHeader("Cookie", "BDUSS=" + sessionId);

        Requester requester = new Requester<String>(AppContextHolder.getAppContext());
        List<ParamPair> params = new ArrayList<ParamPair>();
        String postString = buildVersionParam();
        params.add(new ParamPair<String>("data", postString));

        OrderResponseCallback callback = new OrderResponseCallback(this);
        NetTaskResult result = new NetTaskResult(request, callback);
        requester.send(request, params, new NewsResponseParser(), result);
    }

    public boolean isNew() {
        // Only the exact string "1" counts as new; any other stored value, including the default
        // "0", yields false.
        String isnew = PreferenceUtils2.getString("new_order_center_new_tips_is_new", "0");
        return isnew.equals("1");
    }

    public void setNew(boolean flag) {
        PreferenceUtils2.setString("new_order_center_new_tips_is_new", flag ? "1" : "0");
    }


    /**
     * Times come from elapsedRealtime, which restarts at boot, so a time stored before a reboot
     * can exceed now and a negative difference counts as due. For example, a start of 1,000,000 ms
     * and now 1,500,000 gives 500,000, below 900,000, so it is not due; now 2,000,000 gives
     * 1,000,000, which is due.
     */
    private boolean isRefreshDue() {
        long startTime = PreferenceUtils2.getLong("new_order_center_new_tips_start_time", 0);
        long endTime = SystemClock.elapsedRealtime();
        long passedTime = endTime - startTime;
        return passedTime < 0 || passedTime > (15 * 60 * 1000L);
    }

    /**
     * Stores the news flag and version from the server response.
     */
    void parseNewTips(String result) {
        // getString throws when either key is missing, and the exception is caught so nothing is
        // stored. The values are stored only when both are non-empty, and saving the current time
        // restarts the 15-minute window.
        try {
            JSONObject objectTips = new JSONObject(result);
            String isnew = objectTips.getString("isnew");  //1为有 0 无
            String version = objectTips.getString("version");
            if (TextUtils.isEmpty(isnew) || TextUtils.isEmpty(version)) {
                return;
            }
            PreferenceUtils2.setLong("new_order_center_new_tips_start_time", SystemClock.elapsedRealtime());
            PreferenceUtils2.setString("new_order_center_new_tips_version", version);
            PreferenceUtils2.setString("new_order_center_new_tips_is_new", isnew);
            if (DEBUG) {
                Log.i("OrderDataManager", "OrderNews: get data from server, has new data = " + isnew);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the last stored version, or "0" if none is stored.
     */
    private String buildVersionParam() {
        JSONObject object = new JSONObject();
        try {
            object.put("version", PreferenceUtils2.getString("new_order_center_new_tips_version", "0"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }


    /**
     * Reports success only when orderdel.dataset.code equals "2000" and passes any other code
     * through. Null data or a missing path in the response is reported as "-1".
     */
    private class DeleteCallback implements DataCallback {
        @Override
        public void onData(RequestParams params, JSONObject data) {
            DeleteOrdersCallback callback;
            if (params != null && (callback = (DeleteOrdersCallback) params.getData()) != null) {
                if (data == null) {
                    callback.onDeleteError("-1");
                    return;
                }
                try {
                    String code = data.getJSONObject("orderdel").getJSONObject("dataset").getString("code");
                    if (TextUtils.equals("2000", code)) {
                        callback.onDeleteSuccess();
                    } else {
                        callback.onDeleteError(code);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onDeleteError("-1");
                }
            }
        }

        @Override
        public void onStatus(RequestParams params, NetRequest.Status status) {
            if (params != null) {
                DeleteOrdersCallback callback = (DeleteOrdersCallback) params.getData();
                if (callback != null) {
                    // A network failure is reported as the status enum's position written as text,
                    // for example ordinal 2 becomes "2", the same string form used for server
                    // codes.
                    callback.onDeleteError("" + status.ordinal());
                }
            }
        }
    }

    private class LoadCallback implements DataCallback {

        @Override
        public void onData(RequestParams params, JSONObject data) {
            if (params == null || data == null) {
                return;
            }

            OrderList result = OrderList.fromJson(data);

            OrderListRequestParams odr=(OrderListRequestParams)params;
            result.setPage(odr.getCategory());
            OrderLoadListener listener=odr.getListener();
            int page=odr.getCategory();
            // hasMore comes from the request (order was null in loadOrders), not from the
            // response. It is passed to the listener as is and also gates caching, and nothing is
            // cached when there is no listener.
            boolean hasMore=odr.isHasMore();
            if (null != listener) {
                listener.onOrdersLoaded(result, hasMore);
                // 只加载第一页才进行缓存
                if (hasMore) {
                    OrderCache.getInstance().saveOrderData(page, data.toString());
                }
            }
        }

        @Override
        public void onStatus(RequestParams params, NetRequest.Status status) {
            if (params != null) {
                // onData casts params to OrderListRequestParams, whereas this reads the listener from
                // getData().
                OrderLoadListener listener = (OrderLoadListener) params.getData();
                if (listener != null) {
                    listener.onOrdersLoadFailed(status);
                }
            }
        }
    }

    /**
     * Reduces the raw response stream to the JSON text found at data.trade.ordernew.dataset. It
     * returns null when the stream is null, the body is not JSON, or any level of that path is
     * missing.
     */
    class NewsResponseParser implements ResponseParser {

        @Override
        public Object parse(Object response) {

            return readResponse((InputStream) response);
        }


        public String readResponse(InputStream inStream) {
            if (inStream != null) {
                String body = Utility.streamToString(inStream);
                return extractDataset(body);
            }
            return null;
        }


        private String extractDataset(String json) {

            JSONObject objectAll = null;
            JSONObject object = null;
            String dataset = null;
            try {
                objectAll = new JSONObject(json);
                object = objectAll.getJSONObject("data").getJSONObject("trade")
                        .getJSONObject("ordernew").getJSONObject("dataset");
                dataset = object.toString();

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return dataset;
        }

    }

    public interface OrderLoadListener {
        public void onOrdersLoaded(OrderList orders, boolean hasmore);

        public void onOrdersLoadFailed(NetRequest.Status status);
    }

    public interface DeleteOrdersCallback {
        public void onDeleteSuccess();

        public void onDeleteError(String status);
    }
}
