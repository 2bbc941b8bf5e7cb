/*
 * Builds the request body for one page of the order list. buildParams checks the category with
 * OrderManager and records it. It then writes a JSON body holding the category, the time of the
 * last order already loaded, and an optional filter object. That body becomes the single "data"
 * parameter returned by getParamList. getData returns the listener set through setListener.
 * hasMore is only stored here and read back, changing solely through setHasMore.
 */
package com.baidu.searchbox.personalcenter.orders.data;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.personalcenter.orders.model.OrderItem;
import com.baidu.searchbox.ui.common.data.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderListRequestParams implements RequestParams {
    public String actionName = "trade";
    public String actionType = "orderlist";
    /**
     * Updated only when buildParams receives a category that OrderManager accepts.
     */
    public int mCategory;
    public boolean hasMore;
    public List<ParamPair<?>> params = new ArrayList<ParamPair<?>>();
    public OrderManager.OrderLoadListener listener = null;
    
    /**
     * An invalid category changes nothing, so mCategory and params keep their earlier values.
     */
    public void buildParams(int category, OrderItem lastOrder, String filter) {
        String orderTime;
        if (OrderManager.getInstance().isValidCategory(category)) {
            mCategory = category;
            try {
                JSONObject requestJson = new JSONObject();
                requestJson.put("category", category);
                // With no last order, or one whose time is empty, the body omits "order_time" and
                // carries only the category and any filter.
                if (lastOrder != null) {
                    orderTime = lastOrder.getOrderTime();
                    if (!TextUtils.isEmpty(orderTime)) {
                        requestJson.put("order_time", orderTime);
                    }
                }
                // The filter string is parsed as a JSON object and nested, not added as text. A
                // string that is not a JSON object throws here, before params.clear.
                if (!TextUtils.isEmpty(filter)) {
                    requestJson.put("filter", new JSONObject(filter));
                }
                //These params serve every request, should clear all the old data. 
                params.clear();
                params.add(new ParamPair<String>("data", requestJson.toString()));
                
            } catch (Exception e) {
                if (AppContextHolder.DEBUG) {
                    Log.e("OrderDataTask", "Request Data error.");
                }
            }
        }
    }

    @Override
    public boolean needsProcessUrl() {
        return true;
    }

    @Override
    public boolean allowsCache() {
        return true;
    }

    @Override
    public boolean forcesNetwork() {
        return false;
    }
    
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String getExtraParam() {
        return null;
    }

    @Override
    public List<ParamPair<?>> getParamList() {
        return params;
    }

    @Override
    public Object getData() {
        return getListener();
    }
    
    public OrderManager.OrderLoadListener getListener() {
        return listener;
    }
    
    public void setListener(OrderManager.OrderLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public int getTimeOut() {
        return 15000;
    }

    @Override
    public String getActionType() {
        return actionType;
    }

    @Override
    public String getActionName() {
        return actionName;
    }
    
    public int getCategory() {
        return mCategory;
    }

    public boolean isHasMore() {
        return hasMore;
    }
    
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

}
