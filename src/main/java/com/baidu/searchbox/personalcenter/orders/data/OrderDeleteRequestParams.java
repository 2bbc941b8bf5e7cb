/*
 * Carries a request to delete one order. buildParams wraps the item's delete URL in a JSON object
 * under "del_url" and stores it as the only "data" parameter. getParamList hands that parameter to
 * the request layer along with the fixed action name "trade" and type "orderdel". The
 * DeleteOrdersCallback set through setDeleteInfo is what getData returns.
 */
package com.baidu.searchbox.personalcenter.orders.data;

import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.personalcenter.orders.model.OrderItem;
import com.baidu.searchbox.ui.common.data.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDeleteRequestParams implements RequestParams {
    public String actionName = "trade";
    public String actionType = "orderdel";
    public List<ParamPair<?>> params = new ArrayList<ParamPair<?>>();
    public OrderManager.DeleteOrdersCallback deleteInfo;

    
    /**
     * Clearing before adding keeps exactly one "data" pair however often this runs. A null item
     * skips everything, so any pair from an earlier call stays in place.
     */
    public void buildParams(OrderItem item) {
        try {
            if (item != null) {
                JSONObject body = new JSONObject();
                body.put("del_url", item.getDeleteUrl());
                
                // clear params
                params.clear();
                params.add(new ParamPair<String>("data", body.toString()));
            }
        } catch (JSONException e) {
            // If put throws, the clear never happens and the previous params remain.
            e.printStackTrace();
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
        return getDeleteInfo();
    }

    @Override
    public int getTimeOut() {
        // Same fixed value as the order-list request.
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

    public OrderManager.DeleteOrdersCallback getDeleteInfo() {
        return deleteInfo;
    }

    public void setDeleteInfo(OrderManager.DeleteOrdersCallback deleteInfo) {
        this.deleteInfo = deleteInfo;
    }

}
