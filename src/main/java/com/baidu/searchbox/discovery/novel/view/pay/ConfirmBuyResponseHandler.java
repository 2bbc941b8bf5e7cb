/*
 * Turns the outcome of the confirm-buy network request into events on the pay manager's callback.
 * Each failure path (a null result, no response, a network exception, or a status that cannot be
 * parsed) ends in onBuyFailed, and a parsed status goes to onConfirmStatus. The callback is looked
 * up from the manager again at every use, and when it is null the event is silently dropped.
 */
package com.baidu.searchbox.discovery.novel.view.pay;

import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter;
import com.baidu.searchbox.story.data.BuyResult;

import java.util.List;

public class ConfirmBuyResponseHandler extends ResponseCallbackAdapter {

    /**
     * Owning manager, used only to look up its current callback.
     */
    public final NovelPayManager manager;

    public ConfirmBuyResponseHandler(NovelPayManager manager) {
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
            final Object response) {
        // The response is cast to BuyResult with no check, so the request must deliver that type.
        handleConfirmResponse(statusCode, headers, (BuyResult) response);
    }

    public void handleConfirmResponse(int statusCode, List headers,
            BuyResult confirmBuyResultInfo) {
        if (confirmBuyResultInfo == null) {
            NovelLog.d("NovelPayManager", "doConfirmBuyTask():handleResponse():onBuyFailed");
            // A null callback means no listener, so the failure is logged but not reported.
            if (NovelPayManager.getCallback(manager) != null) {
                NovelPayManager.getCallback(manager).onBuyFailed();
            }
        } else {
            // A non-numeric or null status is reported through onBuyFailed.
            try {
                if (NovelPayManager.getCallback(manager) != null) {
                    NovelLog.d("NovelPayManager", "doConfirmBuyTask"
                            + "():handleNoResponse():confirmBuyResultInfo.mStatus= "
                            + confirmBuyResultInfo.mStatus);
                    // The status string is parsed here, for example "1" becomes
                    // onConfirmStatus(1).
                    NovelPayManager.getCallback(manager).onConfirmStatus(
                            Integer.valueOf(confirmBuyResultInfo.mStatus));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                if (NovelPayManager.getCallback(manager) != null) {
                    NovelPayManager.getCallback(manager).onBuyFailed();
                }
            }
        }
    }

    /**
     * The status code and headers are not passed on; any empty response counts as a failed
     * purchase.
     */
    @Override
    public void handleNoResponse(int statusCode, List headers) {
        NovelLog.d("NovelPayManager", "doConfirmBuyTask():handleNoResponse():onBuyFailed");
        if (NovelPayManager.getCallback(manager) != null) {
            NovelPayManager.getCallback(manager).onBuyFailed();
        }
    }

    @Override
    public void handleNetException(int errorCode) {
        NovelLog.d("NovelPayManager", "doConfirmBuyTask():handleNetException():onBuyFailed");
        if (NovelPayManager.getCallback(manager) != null) {
            NovelPayManager.getCallback(manager).onBuyFailed();
        }
    }
}
