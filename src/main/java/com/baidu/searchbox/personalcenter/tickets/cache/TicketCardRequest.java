/*
 * Describes the card-list request ("trade"/"cardlist") that TicketDataManager hands to
 * RequestDispatcher, and carries the caller's callback through the network round trip. The
 * dispatcher reads the action name, action type, parameters and timeout from this object. The
 * response listener later gets the same object back. It reads the callback through getData or
 * getCallback, and uses the forceRefresh flag to decide whether the response also goes to the disk
 * cache.
 */
package com.baidu.searchbox.personalcenter.tickets.cache;

import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.personalcenter.tickets.model.TicketData;
import com.baidu.searchbox.ui.common.data.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

// 请求参数类，
public class TicketCardRequest implements RequestParams {

    public String actionName = "trade";
    public String actionType = "cardlist";
    public List<ParamPair<?>> params = new ArrayList<ParamPair<?>>();
    public TicketDataManager.TicketCallback callback = null;
    public boolean forceRefresh;

    /**
     * Clears params first, so repeated calls leave a single "data" pair rather than piling them
     * up. The pair's value is the string form of a newly built JSONObject.
     */
    public void buildParams(TicketData data) {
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
        // The timeout is in milliseconds: 15 * 1000 = 15000, or 15 seconds.
        return 15 * 1000;
    }

    /**
     * Hands the callback out as opaque data, so the listener's status path can cast it back to
     * TicketDataManager.TicketCallback.
     */
    @Override
    public Object getData() {
        return getCallback();
    }

    public TicketDataManager.TicketCallback getCallback() {
        return callback;
    }

    public void setCallback(TicketDataManager.TicketCallback callback) {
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
     *      the forceRefresh flag to set
     */
    public void setForceRefresh(boolean releaseMem) {
        // TicketDataManager sets this to true exactly when the request was built with null
        // TicketData, and only then does the listener save the response to TicketDataCache.
        this.forceRefresh = releaseMem;
    }

}
