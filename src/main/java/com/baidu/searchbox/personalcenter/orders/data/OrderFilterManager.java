package com.baidu.searchbox.personalcenter.orders.data;

import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.personalcenter.orders.model.OrderFilter;
import com.baidu.searchbox.ui.common.data.DataNetRequest.DataCallback;
import com.baidu.searchbox.ui.common.data.NetRequest;
import com.baidu.searchbox.ui.common.data.RequestDispatcher;
import com.baidu.searchbox.ui.common.data.RequestParams;
import com.baidu.searchbox.util.PreferenceUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The order center's filter conditions (categories with their items). The last answer of the
 * "trade"/"orderfilter" request is kept in preferences; a request names the version held, and a
 * newer filter replaces the kept one.
 */
public final class OrderFilterManager {
    private static final String PREF_KEY_FILTER = "new_order_center_filter_data";
    private static volatile OrderFilterManager instance = null;

    private OrderFilterManager() {
    }

    public static OrderFilterManager getInstance() {
        if (instance == null) {
            synchronized (OrderFilterManager.class) {
                if (instance == null) {
                    instance = new OrderFilterManager();
                }
            }
        }
        return instance;
    }

    /**
     * The kept filter, or an empty one (version 0, no categories) when none was kept.
     */
    public OrderFilter getFilterInfos() {
        OrderFilter filter = null;
        String content = PreferenceUtils2.getString(PREF_KEY_FILTER, "");
        if (!TextUtils.isEmpty(content)) {
            try {
                filter = OrderFilter.fromJson(new JSONObject(content));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return filter != null ? filter : new OrderFilter();
    }

    /**
     * Asks the server for the filter newer than version; the listener hears the new filter
     * (kept first) or the failure, on the UI thread.
     */
    public void requestFilterData(int version, OrderFilterListener listener) {
        FilterRequest params = new FilterRequest(version, listener);
        new RequestDispatcher(AppContextHolder.getAppContext()).runOrdersRequestAsync(params, new FilterCallback());
    }

    public interface OrderFilterListener {
        void onLoaded(OrderFilter data);

        void onError(NetRequest.Status status);
    }

    private static class FilterCallback implements DataCallback {
        @Override
        public void onData(RequestParams params, JSONObject data) {
            OrderFilterListener listener = (OrderFilterListener) params.getData();
            OrderFilter filter = OrderFilter.fromJson(data);
            if (filter != null) {
                PreferenceUtils2.setString(PREF_KEY_FILTER, data.toString());
            }
            if (listener != null) {
                listener.onLoaded(filter);
            }
        }

        @Override
        public void onStatus(RequestParams params, NetRequest.Status status) {
            OrderFilterListener listener = (OrderFilterListener) params.getData();
            if (listener != null) {
                listener.onError(status);
            }
        }
    }

    private static class FilterRequest implements RequestParams<OrderFilterListener> {
        private final List<ParamPair<?>> params = new ArrayList<ParamPair<?>>();
        private final OrderFilterListener listener;

        FilterRequest(int version, OrderFilterListener listener) {
            this.listener = listener;
            JSONObject requestJson = new JSONObject();
            try {
                requestJson.put("version", version);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            params.add(new ParamPair<String>("data", requestJson.toString()));
        }

        @Override
        public List<ParamPair<?>> getParamList() {
            return params;
        }

        @Override
        public String getActionName() {
            return "trade";
        }

        @Override
        public String getActionType() {
            return "orderfilter";
        }

        @Override
        public String getExtraParam() {
            return null;
        }

        @Override
        public boolean needsProcessUrl() {
            return true;
        }

        @Override
        public boolean allowsCache() {
            return false;
        }

        @Override
        public boolean forcesNetwork() {
            return true;
        }

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public int getTimeOut() {
            return 15000;
        }

        @Override
        public OrderFilterListener getData() {
            return listener;
        }
    }
}
