/*
 * Takes the network result for the personal center and feeds it into PersonalItemInfoManager.
 * handleResponse casts the payload and passes it to applyResponse, which sends the group data and
 * then the tips data to the manager. Network errors and empty responses fall through to the
 * adapter's default handling.
 */
package com.baidu.searchbox.personalcenter;

import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter;
import com.baidu.searchbox.personalcenter.tips.PersonalResultData;

import java.util.List;

public class ItemResponseHandler extends ResponseCallbackAdapter<Object> {
    public final PersonalItemInfoManager itemManager;

    public ItemResponseHandler(PersonalItemInfoManager manager) {
        this.itemManager = manager;
    }

    @Override
    public void handleResponse(int statusCode, List<ParamPair<String>> header, Object data) {
        // The cast assumes the request's parser yields PersonalResultData; any other non-null
        // payload type throws ClassCastException here.
        applyResponse(statusCode, header, (PersonalResultData) data);
    }

    @Override
    public void handleNetException(int errorCode) {
        super.handleNetException(errorCode);
    }

    @Override
    public void handleNoResponse(int statusCode, List<ParamPair<String>> header) {
        super.handleNoResponse(statusCode, header);
    }

    public void applyResponse(int statusCode, List<ParamPair<String>> header, PersonalResultData data) {
        super.handleResponse(statusCode, header, data);
        // A null result still reaches the adapter's handleResponse above but leaves the manager
        // untouched.
        if (data != null) {
            this.itemManager.applyPersonalData(data.getGroupData());
            this.itemManager.applyNewTips(data.getTipsData());
        }
    }
}
