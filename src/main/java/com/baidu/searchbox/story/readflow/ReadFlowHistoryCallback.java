/*
 * Receives the result of the read-time activity request started by
 * ReadFlowManager.fetchReadFlowHistory and copies it into that manager: the history object, a
 * server token from lastUpdateTime, the exchanged read time and a map from each act's readtime to
 * its adopted value. When saveToDb is set it also asks ReadFlowRecorder to upload the read sum.
 * Network failures and empty responses are only logged and leave the manager unchanged.
 */
package com.baidu.searchbox.story.readflow;

import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.net.request.ResponseCallback2.ResponseCallbackAdapter;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReadFlowHistoryCallback extends ResponseCallbackAdapter {
    public final ReadFlowManager manager;
    public final boolean saveToDb;

    public ReadFlowHistoryCallback(ReadFlowManager manager, boolean saveToDb) {
        this.manager = manager;
        this.saveToDb = saveToDb;
    }

    @Override
    public void handleResponse(int statusCode, List headers, Object responseObject) {
       // The response object must be a ReadTimeActInfo; any other type makes this cast throw
       // ClassCastException.
       onHistoryResponse(statusCode, headers, (ReadTimeActInfo) responseObject);
    }

    @Override
    public void handleNetException(int statusCode) {
        NovelLog.d("ReadFlowManager", "startFetchReadFlowHistory()" + ":handleNetException()");
    }

    @Override
    public void handleNoResponse(int statusCode, List headers) {
        NovelLog.d("ReadFlowManager", "startFetchReadFlowHistory()" + ":handleNoResponse()");
    }

    public void onHistoryResponse(int statusCode, List headers, ReadTimeActInfo result) {
        if (result != null) {
            NovelLog.d("ReadFlowManager", "startFetchReadFlowHistory()" + ":handleResponse()");
            // History and token are stored before the try block, so they are kept even when
            // reading the acts below fails.
            ReadFlowManager.setReadFlowHistory(manager, result);
            ReadFlowManager.setServerToken(manager, result.lastUpdateTime);
            // upload the read sum when requested
            if (saveToDb) {
                ReadFlowRecorder.getInstance().uploadReadSum(true, ReadFlowManager.getReadFlowHistory(manager).syncThreshold);
            }
            try {
                // newUserOnly becomes true only when today's day-of-week value equals 7;
                // getValidReadFlow later uses it to decide whether to refetch.
                boolean isLast = CalendarUtils.getDayOfWeek(ReadFlowManager.getDateFormat(manager).parse(CalendarUtils.getFormattedNow())) == 7;
                ReadFlowManager.setNewUserOnly(manager, isLast);
                ReadFlowManager.setExchangedReadTime(manager, result.maxExchangedReadTime);
                JSONArray acts = result.acts;
                // A new map sized to the act count replaces the old one, so entries from an
                // earlier fetch are dropped; a null acts array throws here and keeps the old map.
                ReadFlowManager.setReadtimeAdopted(manager, new HashMap<Integer, Integer>(acts.length()));
                JSONObject obj = null;
                for (int i = 0; i < acts.length(); i++) {
                    obj = acts.getJSONObject(i);
                    // A repeated readtime key keeps the last adopted value; an act missing either
                    // key throws and leaves the map partly filled.
                    ReadFlowManager.getReadtimeAdopted(manager).put(obj.getInt("readtime"), obj.getInt("adopted"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
