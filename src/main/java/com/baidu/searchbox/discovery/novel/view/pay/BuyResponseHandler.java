/*
 * Handles the first step of a purchase: the reply to the buy request started by
 * NovelPayManager.doPayTask. A reply with status "1" moves on to the confirm step through
 * NovelPayManager.startConfirmBuyTask. A null reply, any other status, no response or a network
 * error ends in onBuyFailed on the manager's callback. Each callback use is guarded, so a manager
 * with no callback set drops the failure silently.
 */
package com.baidu.searchbox.discovery.novel.view.pay;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter;
import com.baidu.searchbox.story.data.BuyResultInfo;

import java.util.List;

public class BuyResponseHandler extends ResponseCallbackAdapter {

    public final NovelPayManager manager;

    public BuyResponseHandler(NovelPayManager manager) {
        this.manager = manager;
    }

    /**
     * handleResponse
     *
     * @param statusCode statusCode
     * @param headers headers
     * @param response response
     */
    @Override
    public void handleResponse(int statusCode, List headers,
            Object response) {
        // The parsed result is expected to be a BuyResultInfo. A null response passes the cast and
        // is treated as a failure in handleBuyResponse.
        BuyResultInfo buyResultInfo = (BuyResultInfo) response;
        handleBuyResponse(statusCode, headers, buyResultInfo);
    }

    /**
     * An empty reply gets the same failure path as a null parsed reply, so the UI restores itself
     * either way.
     */
    @Override
    public void handleNoResponse(int statusCode, List headers) {
        NovelLog.d("NovelPayManager", "doPayTask():handleNoResponse():onBuyFailed");
        if (NovelPayManager.getCallback(manager) != null) {
            NovelPayManager.getCallback(manager).onBuyFailed();
        }
    }

    @Override
    public void handleNetException(int errorCode) {
        NovelLog.d("NovelPayManager", "doPayTask():handleNetException():onBuyFailed");
        if (NovelPayManager.getCallback(manager) != null) {
            NovelPayManager.getCallback(manager).onBuyFailed();
        }
    }

    /**
     * handleBuyResponse
     *
     * @param statusCode statusCode
     * @param headers headers
     * @param buyResultInfo buyResultInfo
     */
    public void handleBuyResponse(int statusCode, List headers,
            BuyResultInfo buyResultInfo) {
        if (buyResultInfo == null) {
            NovelLog.d("NovelPayManager", "doPayTask():handleResponse():onBuyFailed");
            if (NovelPayManager.getCallback(manager) != null) {
                NovelPayManager.getCallback(manager).onBuyFailed();
            }
            return;
        }
        // TextUtils.equals treats a null mStatus as unequal, so a missing status counts as
        // failure. Example: "1" starts the confirm task, while "0" or null calls onBuyFailed.
        if (TextUtils.equals("1", buyResultInfo.mStatus)) {
            NovelLog.d("NovelPayManager", "doPayTask():handleResponse():BuyResultInfo.status="
                    + buyResultInfo.mStatus);
            NovelPayManager.startConfirmBuyTask(manager, buyResultInfo);
        } else {
            if (NovelPayManager.getCallback(manager) != null) {
                NovelPayManager.getCallback(manager).onBuyFailed();
            }
        }
    }
}
