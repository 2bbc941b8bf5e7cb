/*
 * Connects the HTTP client's callback to LockScreenDataManager. parseResponse turns a successful
 * response body into a LockScreenCardGroup. onSuccess and onFail then clear the manager's fetching
 * flag and pass the result or the error to the caller's FetchCallback. The refresh state given at
 * construction is handed back unchanged in onLoaded.
 */
package com.baidu.searchbox.lockscreen.data;

import android.util.Log;

import com.baidu.searchbox.http.callback.ResponseCallback;
import com.baidu.searchbox.lockscreen.model.LockScreenCardGroup;
import com.baidu.searchbox.lockscreen.parser.LockScreenFlowParser;

import okhttp3.Response;

public class LockScreenFetchCallback extends ResponseCallback {

    public final LockScreenDataManager dataManager;
    public final String refreshState;
    public final LockScreenDataManager.FetchCallback callback;


    public LockScreenFetchCallback(LockScreenDataManager dataManager, LockScreenDataManager.FetchCallback callback, String refreshState) {
        this.dataManager = dataManager;
        this.callback = callback;
        this.refreshState = refreshState;
    }

    @Override
    public void onSuccess(Object resp, int id) {
        deliverResult((LockScreenCardGroup) resp, id);
    }

    @Override
    public Object parseResponse(Response response, int id)
            throws Exception {
        return parseLockScreen(response, id);
    }

    public LockScreenCardGroup parseLockScreen(Response response, int id) throws Exception {
        if (LockScreenDataManager.DEBUG)
            Log.d("LockScreenDataManager", "Fetching lockscreen: parse response, step 3。 response：" + response);

        // A response outside the 2xx range yields null rather than an exception.
        if (!response.isSuccessful()) return null;

        LockScreenFlowParser lockScreenFlowParser = new LockScreenFlowParser();
        // A missing body is parsed as an empty string.
        String body = response.body() == null ? "" : response.body().string();
        if (LockScreenDataManager.DEBUG) {
            Log.d("LockScreenDataManager", body);
        }
        LockScreenCardGroup cardGroup = lockScreenFlowParser.parse(body);
        return cardGroup;
    }

    public void deliverResult(LockScreenCardGroup lockScreenGroup, int id) {

        // The flag is cleared before notifying, so a fetch started from within onLoaded is not
        // rejected.
        LockScreenDataManager.setFetching(dataManager, false);

        // The cards are stored through the manager before the caller sees them.
        LockScreenDataManager.saveItemsList(dataManager, lockScreenGroup.cards);

        callback.onLoaded(lockScreenGroup, refreshState, id);

        if (LockScreenDataManager.DEBUG)
            Log.d("LockScreenDataManager", "Fetching lockscreen: refresh done, step 4");
    }

    @Override
    public void onFail(Exception e) {
        // The flag is reset on failure too; otherwise every later fetchLockScreen call would
        // return early.
        LockScreenDataManager.setFetching(dataManager, false);
        callback.onError();
        if (LockScreenDataManager.DEBUG && e != null) {
            e.printStackTrace();
            Log.d("LockScreenDataManager", "onFail: get lockscreen flow");
        }
    }

}
