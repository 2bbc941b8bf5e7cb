/*
 * Posts a room operation through repository.postStarRequest and emits one ApiResult with errCode 0
 * or 2, followed by onCompleted. The body is {"data":{...}} carrying the app id, the account uid,
 * msg_id, roomid, mcast_id, operation, source_type "0" and a timestamp in seconds, all as strings.
 * Success requires a response error code of 0 and an "error_code" of 0 inside the data object
 * under key "214".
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

public class RoomOperationSubscribe implements rx.Observable.OnSubscribe<ApiResult> {
    
    public final LiveStarRepositoryImpl repository;
    public final long msgId;
    public final String roomId;
    public final long mcastId;
    /**
     * operation is sent as a decimal string in the "operation" field; this class does not check
     * its value.
     */
    public final int operation;
    
    public RoomOperationSubscribe(LiveStarRepositoryImpl repository,
                                  long msgId,
                                  String roomId,
                                  long mcastId,
                                  int operation) {
        this.repository = repository;
        this.msgId = msgId;
        this.roomId = roomId;
        this.mcastId = mcastId;
        this.operation = operation;
    }
    
    @Override
    public void call(rx.Subscriber<? super ApiResult> o) {
        ApiResult result = new ApiResult();
        result.errCode = 2;
        
        String operationUrl = AppConfig.LiveShow.getRoomOperationUrl();
        operationUrl = UrlProcessor.getInstance(AppContextHolder.getAppContext()).processUrl(operationUrl);
        
        JSONObject innerData = new JSONObject();
        
        String uid = Utility.getAccountUid(AppContextHolder.getAppContext());
        // Seconds since the epoch; for example, 12345678 ms becomes 12345.
        long timestamp = System.currentTimeMillis() / 1000;
        
        try {
            innerData.put("appid", "YOUR_APP_ID");
            innerData.put("req_uid", uid);
            innerData.put("msg_id", msgId + "");
            innerData.put("roomid", roomId);
            innerData.put("mcast_id", mcastId + "");
            innerData.put("operation", operation + "");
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
        // A null response or a nonzero error code skips straight to emitting the default errCode
        // 2.
        if (response != null && response.getErrorCode() == 0) {
            JSONObject jsonData = response.getData();
            if (jsonData != null) {
                JSONObject operationjsonData = jsonData.optJSONObject("214");
                // -1 stands for a missing "214" object or a missing "error_code", so both fail. An
                // object like {"214":{"error_code":3}} also fails, because only 0 sets success.
                int errNum = -1;
                if (operationjsonData != null) {
                    errNum = operationjsonData.optInt("error_code", -1);
                }
                if (errNum == 0) {
                    result.errCode = 0;
                }
            }
        }
        // Exactly one ApiResult is emitted on every path, then onCompleted.
        o.onNext(result);
        o.onCompleted();
    }
}
