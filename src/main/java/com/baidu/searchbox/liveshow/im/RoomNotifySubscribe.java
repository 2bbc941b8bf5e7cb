/*
 * Sends a room notification through repository.postStarRequest and emits one ApiResult with
 * errCode 0 or 2, followed by onCompleted. The body is {"data":{...}} with the app id, the account
 * uid, msg_id, roomid, mcast_id, source_type "0" and a timestamp in seconds; all numeric fields
 * are sent as strings. Success requires a response error code of 0 and, under key "215" of the
 * data, an "error_code" of 0.
 */
package com.baidu.searchbox.liveshow.im;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.liveshow.model.ApiResult;
import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomNotifySubscribe implements rx.Observable.OnSubscribe<ApiResult> {
    
    public final LiveStarRepositoryImpl repository;
    public final long msgId;
    public final String roomId;
    public final long mcastId;

    public RoomNotifySubscribe(LiveStarRepositoryImpl repository,
                               long msgId,
                               String roomId,
                               long mcastId) {
        this.repository = repository;
        this.msgId = msgId;
        this.roomId = roomId;
        this.mcastId = mcastId;
    }

    @Override
    public void call(rx.Subscriber<? super ApiResult> o) {
        ApiResult result = new ApiResult();
        result.errCode = 2;

        String operationUrl = AppConfig.LiveShow.getRoomNotifyUrl();
        operationUrl = UrlProcessor.getInstance(AppContextHolder.getAppContext()).processUrl(operationUrl);

        JSONObject innerData = new JSONObject();

        String uid = Utility.getAccountUid(AppContextHolder.getAppContext());
        // Dividing by 1000 gives seconds; for example, 12345678 ms becomes 12345.
        long timestamp = System.currentTimeMillis() / 1000;

        try {
            innerData.put("appid", "YOUR_APP_ID");
            innerData.put("req_uid", uid);
            // Appending "" turns the long into a decimal string, so 42 becomes "42".
            innerData.put("msg_id", msgId + "");
            innerData.put("roomid", roomId);
            innerData.put("mcast_id", mcastId + "");
            innerData.put("source_type", "0");
            innerData.put("timestamp", timestamp + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject operationData = new JSONObject();
        try {
            operationData.put("data", innerData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiResponse response = repository.postStarRequest(operationUrl, operationData);
        // A null response or a nonzero error code leaves errCode at 2.
        if (response != null && response.getErrorCode() == 0) {
            JSONObject jsonData = response.getData();
            if (jsonData != null) {
                JSONObject operationjsonData = jsonData.optJSONObject("215");
                // -1 covers both a missing "215" object and a missing "error_code", so either case
                // fails; for example, {"215":{}} yields -1 and errCode 2.
                int errNum = -1;
                if (operationjsonData != null) {
                    errNum = operationjsonData.optInt("error_code", -1);
                }
                if (errNum == 0) {
                    result.errCode = 0;
                }
            }
        }
        o.onNext(result);
        o.onCompleted();
    }
}
