/*
 * Keeps one shared set of recommended words based on search history, held in memory and in the
 * private file "historyrecommend". Building the single instance loads that file into cache.
 * requestRecommend records the query as the latest one and starts a RecommendRequestThread. That
 * thread gzips and Base64-encodes recent click-log entries and sends them. RecommendResponseParser
 * turns the answer into a StringListMessage, which RecommendResponseCallback stores through
 * saveRecommend, or it calls clearCache on failure. Most methods first ask the static $ic
 * interceptor, and a non-null answer from it replaces the method's own work.
 */
package com.baidu.searchbox.frame.data;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.baidu.searchbox.PageUtility;
import com.baidu.searchbox.database.HistoryControl;
import com.baidu.searchbox.database.PrivateModeControl;
import com.baidu.searchbox.database.SuggestionItem;
import com.baidu.searchbox.database.WebShortcut;
import com.baidu.searchbox.frame.proto.SearchFrameProto;
import com.baidu.searchbox.net.request.NetTaskResult;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.Requester;
import com.baidu.searchbox.net.request.RequestInfo;
import com.baidu.searchbox.net.request.RequestOperation;
import com.baidu.searchbox.util.Base64Util;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 此类用于获取网络推荐逻辑处理
 */
public final class HistoryRecommendManager {
    /**
     * When set, each method passes its own id and arguments here before running; a non-null result
     * is returned in place of the method body.
     */
    public static Interceptable $ic;
    /**
     * Current recommendation read by getCache. The constructor writes it on load,
     * RecommendResponseCallback writes it on a fresh answer, and clearCache sets it to null, so it
     * is volatile for reads across threads.
     */
    public volatile WebShortcut cache;
    /**
     * Query of the most recent request; a response whose thread query differs from this is
     * dropped, so only the newest request updates the cache.
     */
    public volatile String query;
    public Context mAppContext;
    public static HistoryRecommendManager instance;

    private HistoryRecommendManager(Context context) {
        // Keeping the application context means the long-lived singleton does not keep a
        // shorter-lived context reachable.
        mAppContext = context.getApplicationContext();
        // Runs on the caller's thread, so the first getInstance call reads and parses the cache
        // file synchronously; a missing or unreadable file leaves cache null.
        loadCacheFromDisk();
    }

    /**
     * 此方法是单例模式
     */
    public static HistoryRecommendManager getInstance(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(18004, null, context);
            if (result != null) {
                return (HistoryRecommendManager) result.objValue;
            }
        }
        // Created lazily on first call; the second null check inside the class lock keeps two
        // racing callers from building two instances. Only the first call's context is used.
        if (instance == null) {
            synchronized (HistoryRecommendManager.class) {
                if (instance == null) {
                    instance = new HistoryRecommendManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 初始化推荐缓存数据
     */
    private void loadCacheFromDisk() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(17997, this) != null) {
            return;
        }
        SearchFrameProto.StringListMessage result = readFromDisk(mAppContext);
        if (result != null) {
            this.cache = WebShortcut.fromSearchResult(result);
        }
    }

    public void requestRecommend(String query) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(18006, this, query) != null) {
            return;
        }
        // 推荐功能关闭时，不发起网络推荐的请求
        if (!isEnabled()) {
            return;
        }
        // Nothing is recorded or sent while PrivateModeControl reports the no-history mode; query
        // then keeps its earlier value.
        if (!PrivateModeControl.isNoHistory(mAppContext)) {
            // Set before the thread starts, so the callback of any older request, comparing
            // against this field, sees itself as stale.
            this.query = query;
            RecommendRequestThread requestThread = new RecommendRequestThread(query);
            requestThread.start();
        }
    }

    private String getHistoryPayload() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(17992, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        Cursor cursor = HistoryControl.getInstance(mAppContext).queryClickLogs(6);
        JSONArray jsonArray = new JSONArray();
        try {
            // An absent or empty cursor yields "", which run treats as nothing to send; the
            // finally block still closes the cursor on this early return.
            if (cursor == null || !cursor.moveToFirst() || cursor.getCount() <= 0) {
                return "";
            }
            int queryColumn = cursor.getColumnIndex(HistoryControl.ClickLog.query.name());
            int hittimeColumn = cursor.getColumnIndex(HistoryControl.ClickLog.hit_time.name());
            // Each row becomes one object, e.g. query "weather" hit at 1500 gives
            // {"word":"weather","time":1500}, appended in cursor order.
            do {
                JSONObject jsonObject = new JSONObject();
                String query = cursor.getString(queryColumn);
                long time = cursor.getLong(hittimeColumn);

                jsonObject.put("word", query);
                jsonObject.put("time", time);
                jsonArray.put(jsonObject);

            } while (cursor.moveToNext());
        } catch (Exception e) {
            // Any failure while reading rows also yields "", so no partial list is sent.
            return "";
        } finally {
            Utility.closeSafely(cursor);
        }

        // The JSON array text is gzipped and then Base64-encoded; a null gzip result gives ""
        // rather than an encoding of nothing.
        byte[] gzipData = Utility.getPrivateGZIP(jsonArray.toString());
        return gzipData == null ? "" : Base64Util.encodeToString(gzipData, 2);
    }

    public boolean isEnabled() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(17998, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Without an interceptor answer this is false, and requestRecommend then returns before
        // recording the query or starting a thread.
        return false;
    }

    public SuggestionItem getCache() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(17999, this);
            if (result != null) {
                return (SuggestionItem) result.objValue;
            }
        }
        // Returns the in-memory value only; the file is not reread, so this stays null until a
        // load or a response fills it.
        return cache;
    }

    private void writeCache(SearchFrameProto.StringListMessage result, Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(17995, this, result, context) != null) {
            return;
        }
        // Null input, or a message whose bytes are null or empty, leaves the existing file
        // untouched.
        if (result == null || context == null) {
            return;
        }
        byte[] data = result.toByteArray();
        if (data == null || data.length <= 0) {
            return;
        }
        // Writes to the same "historyrecommend" file that readFromDisk opens, so a later
        // construction of the manager can load it.
        Utility.cache(context, "historyrecommend", data, Context.MODE_PRIVATE);
    }

    /**
     * 供网络回调写入推荐缓存
     */
    public static void saveRecommend(HistoryRecommendManager manager, SearchFrameProto.StringListMessage result, Context context) {
        // Static bridge so RecommendResponseCallback, outside this class, can reach the private
        // writeCache.
        manager.writeCache(result, context);
    }

    private SearchFrameProto.StringListMessage readFromDisk(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(18005, this, context);
            if (interceptResult != null) {
                return (SearchFrameProto.StringListMessage) interceptResult.objValue;
            }
        }
        SearchFrameProto.StringListMessage result = null;
        FileInputStream stream = null;
        System.currentTimeMillis();
        try {
            // A missing file, as on first run or after clearCache, and any parse error both end
            // with a null result, which leaves cache unset.
            stream = context.openFileInput("historyrecommend");
            result = SearchFrameProto.StringListMessage.parseFrom(stream);
        } catch (FileNotFoundException ex) {
            // do nothing
        } catch (Exception e) {
            //Tolerate any error
        } finally {
            Utility.closeSafely(stream);
        }

        System.currentTimeMillis();
        return result;
    }


    public void clearCache() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(18000, this) != null) {
            return;
        }
        // Clears memory before deleting the file; failures from deleteFile are swallowed, so the
        // call does not throw when there is no file.
        cache = null;
        deleteCacheFile();
    }

    private void deleteCacheFile() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(18001, this) != null) {
            return;
        }
        try {
            mAppContext.deleteFile("historyrecommend");
        } catch (Exception e) {
            // Do nothing
        }
    }

    /**
     * Inner thread bound to the manager that created it; each request gets its own thread, which
     * keeps the query it was started with in mQuery.
     */
    class RecommendRequestThread extends Thread {
        public static Interceptable $ic;
        public String mQuery;

        public RecommendRequestThread(String query) {
            this.mQuery = query;
            setName("request_history_recommand_thread");
        }

        /**
         * 供回调访问所属的管理器
         */
        HistoryRecommendManager getManager() {
            // Gives RecommendResponseCallback the outer manager, whose query it compares and whose
            // cache it updates.
            return HistoryRecommendManager.this;
        }

        @Override
        public void run() {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeV(17988, this) != null) {
                return;
            }
            // Runs at background priority while it reads the database and waits on the network.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            String payload = HistoryRecommendManager.this.getHistoryPayload();
            // With no click logs or a failed read nothing is sent, and the cache keeps its old
            // value.
            if (!TextUtils.isEmpty(payload)) {
                List<ParamPair<?>> params = new ArrayList<ParamPair<?>>();
                // The encoded history is the only parameter, named "data"; the reply is parsed by
                // RecommendResponseParser and delivered to a RecommendResponseCallback holding
                // this thread.
                params.add(new ParamPair<String>("data", payload));

                String url = UrlProcessor.getInstance(HistoryRecommendManager.this.mAppContext).processUrl(PageUtility.AppConfig.getHistoryRecommendUrl());
                RequestInfo requestInfo = new RequestInfo(url, (byte) 2, 5 * 1000);
                RecommendResponseCallback callback = new RecommendResponseCallback(this);
                NetTaskResult<SearchFrameProto.StringListMessage> task = new NetTaskResult<SearchFrameProto.StringListMessage>(requestInfo, callback);
                Requester<SearchFrameProto.StringListMessage> requester = new Requester<SearchFrameProto.StringListMessage>(HistoryRecommendManager.this.mAppContext);
                requester.setListener(new RequestOperation("0105", null));
                requester.send(requestInfo, params, new RecommendResponseParser(), task);

            }
        }
    }
}
