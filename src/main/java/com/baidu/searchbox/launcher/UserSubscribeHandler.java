/*
 * Sends follow and unfollow requests for a subscription item and, on success, keeps the locally
 * cached follow list in step with the reply. subscribe() builds a SubscribeResult marked as failed
 * and dispatches an asynchronous request with command "108", whose callback object receives this
 * handler. parseResponse() reads the first item of the "108" reply, and updateLocalCache() edits
 * the cached JSON and writes it back through FollowCacheFile. The cache is read from the file into
 * memory the first time a reply is parsed and then kept in the process-wide singleton.
 */
package com.baidu.searchbox.launcher;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.home.feed.follow.FollowCacheFile;
import com.baidu.searchbox.ui.common.data.RequestDispatcher;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注/取消关注请求封装, 以及请求成功后对本地列表缓存的处理
 */
public class UserSubscribeHandler {

    private static final boolean DEBUG = AppContextHolder.DEBUG;
    /**
     * Created on the first getInstance call; the context given then is kept and contexts from
     * later calls are ignored.
     */
    private static UserSubscribeHandler instance;
    private Context mContext;
    /**
     * In-memory copy of the follow cache file, holding an "items" array; null until a reply is
     * parsed and the file yields valid JSON.
     */
    private JSONObject cachedData;
    // cache status
    public enum CacheStatus{
        DEFAULT,
        SUCCESS,
        FAIL,
        HAS_CACHE,
        NO_CACHE
    }
    protected CacheStatus cacheStatus = CacheStatus.DEFAULT;
    protected List<Object> pendingCallbacks = new ArrayList<>();
    private String toastText = "";

    /**
     * Exposes the private parser to any caller holding the handler; parsing may also rewrite the
     * cache file.
     */
    public static SubscribeResult parseResult(UserSubscribeHandler handler, JSONObject response) {
        return handler.parseResponse(response);
    }

    public static String getToastText(UserSubscribeHandler handler) {
        return handler.toastText;
    }

    public static String setToastText(UserSubscribeHandler handler, String text) {
        handler.toastText = text;
        return text;
    }

    /**
     * A null context falls back to the application context, so cache reads and writes always have
     * one.
     */
    private UserSubscribeHandler(Context context) {
        mContext = context;
        if(mContext==null){
            mContext = AppContextHolder.getAppContext();
        }
    }

    public static UserSubscribeHandler getInstance(Context context){
        // Locking on the class keeps concurrent first calls from creating two instances.
        synchronized (UserSubscribeHandler.class){
            if(instance==null){
                instance=new UserSubscribeHandler(context);
            }
            return instance;
        }
    }

    // 发起关注/取消关注请求
    public void subscribe(SubscribeInfo subInfo, ResultCallback callback){
        // A null request returns without ever calling the callback.
        if(subInfo==null){
            return;
        }
        // Prefilled with the requested id and action and marked failed, then handed to the
        // callback object together with the caller's callback.
        SubscribeResult result = new SubscribeResult();
        result.subId = subInfo.subId;
        result.action = subInfo.action;
        result.success = false;
        // send request
        sendSubscribeRequest(subInfo, callback, result);
    }

    private void sendSubscribeRequest(SubscribeInfo subInfo, ResultCallback callback,
                                          SubscribeResult result) {

        // Uses the application context regardless of the context the singleton was built with.
        RequestDispatcher dispatcher = new RequestDispatcher(AppContextHolder.getAppContext());
        SubscribeRequest request = new SubscribeRequest();
        request.setActionCmd("108");
        request.setSubscribeInfo(subInfo);
        dispatcher.runFeedRequestAsync(request, new SubscribeCallback(this, callback, result));
    }

    private SubscribeResult parseResponse(JSONObject response){
        SubscribeResult result = new SubscribeResult();
        result.success = false;
        if(response!=null){
            // If the file is missing or not valid JSON, cachedData stays null, the cache updates
            // below are skipped, and the read is tried again on the next reply.
            if (cachedData == null) {
                String cache = FollowCacheFile.readFollowCache(mContext);
                if (cache != null) {
                    try {
                        cachedData = new JSONObject(cache);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The reply is keyed by the command "108", and only the first entry of its items array
            // is read.
            JSONObject body = response.optJSONObject("108");
            if (body != null) {
                JSONArray subjectArray = body.optJSONArray("items");
                if(subjectArray != null && subjectArray.length()>0){
                    JSONObject obj = subjectArray.optJSONObject(0);
                    if (DEBUG) {
                        Log.i("UserSubscribeHandler", "current process target ==> " + obj);
                    }
                    result.subId = obj.optString("sub_id");
                    result.action = obj.optString("op_type");
                    // Success only when errno is the string "0"; a missing errno reads as "" and
                    // counts as failure.
                    result.success = TextUtils.equals("0",obj.optString("errno"));
                    result.msg = obj.optString("error");
                    if(result.success){
                        // A successful reply whose op_type is neither "add" nor "cancel" leaves
                        // the cache untouched.
                        if(TextUtils.equals("add", result.action)){
                            updateLocalCache(true, obj);
                        }else if(TextUtils.equals("cancel", result.action)){
                            updateLocalCache(false, obj);
                        }
                    }
                }
            }
        }
        return result;
    }
    // 对cachedData进行更新，缓存订阅列表和清除取消订阅项
    private void updateLocalCache(boolean subscribe, JSONObject info){
        if (cachedData == null) {
            return;
        }
        String subId = info.optString("sub_id");
        if(subscribe){
            // add new one to the top
            info.remove("op_type");
            info.remove("errno");
            info.remove("error");
            JSONArray lstItem = cachedData.optJSONArray("items");
            JSONArray newsData = new JSONArray();

            try {
                // The new item goes first and the old items are appended after it in their old
                // order.
                newsData.put(0, info);
                if (lstItem != null && lstItem.length() > 0) {
                    int len = newsData.length();
                    for(int i=0;i<lstItem.length();i++){
                        JSONObject obj = lstItem.optJSONObject(i);
                        if(obj!=null){
                            // An older entry with the same id is skipped, so items [A, B] with B
                            // added become [B, A]; entries that are not JSON objects are dropped
                            // too.
                            if(TextUtils.equals(obj.optString("sub_id"),subId)){
                                // duplicated
                                continue;
                            }
                            newsData.put(len, lstItem.get(i));
                            len++;
                        }
                    }
                }
                cachedData.remove("items");
                cachedData.put("items", newsData);
                if (DEBUG) {
                    Log.i("UserSubscribeHandler", "list with one more added ==> " + newsData
                            .toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Written even after a JSONException, with whatever state cachedData reached.
            FollowCacheFile.writeFollowCache(mContext,cachedData.toString());
        }else{
            JSONArray lstItem = cachedData.optJSONArray("items");
            JSONArray newsData = new JSONArray();
            boolean removed = false;
            // Cancel path: copy every object entry except those whose sub_id matches.
            if (lstItem != null) {
                int len = lstItem.length();
                if(len>0){
                    for(int i=0;i<len;i++){
                        JSONObject obj = lstItem.optJSONObject(i);
                        if(obj!=null){
                            if(TextUtils.equals(obj.optString("sub_id"),subId)){
                                removed = true;
                                continue;
                            }
                            newsData.put(obj);
                        }
                    }
                }
            }
            // The file is rewritten only when a matching id was found; otherwise the cached list,
            // including any non-object entries, stays as it was.
            if(removed){
                cachedData.remove("items");
                try {
                    cachedData.put("items",newsData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (DEBUG) {
                    Log.i("UserSubscribeHandler", "list with one more removed ==> " + newsData
                            .toString());
                }
                FollowCacheFile.writeFollowCache(mContext,cachedData.toString());
            }
        }
    }

    /**
     * SubscribeInfo is a non-static inner class, so it needs an enclosing handler; this creates
     * one bound to this instance.
     */
    public SubscribeInfo obtainSubscribeInfo(){
        return new SubscribeInfo();
    }

    public interface ResultCallback{
        void onResult(SubscribeResult result);
    }

    // 请求结果
    public class SubscribeResult{
        public String subId;
        public String action;
        public String msg;
        public boolean success;
    }

    public class SubscribeInfo{
        // id of subscribed item
        public String subId;
        // action to subscribed item
        public String action;
        // where the request is from
        public String source;
    }

}
