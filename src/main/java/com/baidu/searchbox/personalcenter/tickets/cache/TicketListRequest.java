/*
 * Describes the coupon-list request ("trade"/"quanlist") and holds a
 * CouponDataManager.CouponCallback and a forceRefresh flag that travel with the request until the
 * response arrives. It matches TicketCardRequest field for field and differs only in action type
 * and callback type. A dispatcher reading it sees the same fixed settings: URL processing on,
 * caching allowed, no forced network, enabled, and a 15-second timeout.
 */
package com.baidu.searchbox.personalcenter.tickets.cache;

import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.personalcenter.tickets.model.CouponCardData;
import com.baidu.searchbox.ui.common.data.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 封装请求参数
 *
 */
public class TicketListRequest implements RequestParams {

    public String actionName = "trade";
    public String actionType = "quanlist";
    public List<ParamPair<?>> params = new ArrayList<ParamPair<?>>();
    public CouponDataManager.CouponCallback callback = null;
    public boolean forceRefresh;

    /**
     * Resets params and then adds one "data" pair holding the text of a freshly created
     * JSONObject, so repeated calls never accumulate pairs.
     */
    public void buildParams(CouponCardData data) {
        JSONObject jsonData = new JSONObject();
        params.clear();
        params.add(new ParamPair<String>("data", jsonData.toString()));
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
    public String getActionName() {
        return actionName;
    }

    @Override
    public String getActionType() {
        return actionType;
    }

    @Override
    public int getTimeOut() {
        // The timeout is in milliseconds: 15 * 1000 = 15000.
        return 15 * 1000;
    }

    @Override
    public Object getData() {
        // Exposes the coupon callback as opaque data, so a generic status handler can cast it back
        // without knowing this class.
        return getCallback();
    }

    public CouponDataManager.CouponCallback getCallback() {
        return callback;
    }

    public void setCallback(CouponDataManager.CouponCallback callback) {
        this.callback = callback;
    }

    /**
     * @return the forceRefresh flag
     */
    public boolean isForceRefresh() {
        return forceRefresh;
    }

    /**
     * @param releaseMem
     *            the forceRefresh flag to set
     */
    public void setForceRefresh(boolean releaseMem) {
        // Plain storage for the flag. This class never reads it itself, only the party handling
        // the response does.
        this.forceRefresh = releaseMem;
    }

}
