/*
 * Keeps a sampling frequency for each id, parsed from a JSON array saved in shared preferences,
 * and uses it to decide whether a report for that id is sent. reportVmgdb passes a frequency check
 * and then a validity check. reportParams skips the frequency check. Both then queue a
 * DomesticUpdateTask on a thread pool that is created on first use. Each task adds its parameters
 * as encoded query fields to the configured service URL and sends a GET, or a POST with a form
 * field data when head parameters are given. freqMap and countMap are concurrent maps shared by
 * all callers: setServiceKey reloads freqMap, and countMap counts calls per id.
 */
package com.baidu.searchbox.domestic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.common.util.APIUtils;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.net.ConfigRequestBase;
import com.baidu.searchbox.net.DataflowHttpClient;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton reached through getInstance, since the constructor is private and loads
 * the saved frequencies only once.
 */
public final class DomesticServiceManager {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;

    /**
     * Assigned only inside getInstance while the class lock is held.
     */
    public static DomesticServiceManager instance;

    /**
     * Sampling frequency per id. An id that is absent reads as 0, which makes checkSwitch turn
     * reportVmgdb off for it.
     */
    public ConcurrentHashMap<String, Integer> freqMap = new ConcurrentHashMap<String, Integer>();
    /**
     * Calls seen per id, incremented only for ids whose frequency is above 1. setServiceKey does
     * not reset it, so counts carry on after new frequencies are loaded.
     */
    public ConcurrentHashMap<String, Integer> countMap = new ConcurrentHashMap<String, Integer>();
    /**
     * Null until the first submitUpdate builds it under the instance lock.
     */
    public ThreadPoolExecutor mThreadPool;

    /**
     * Locks on the class for every call, so concurrent first calls cannot build two instances.
     */
    public static DomesticServiceManager getInstance() {
        synchronized (DomesticServiceManager.class) {
            if (instance == null) {
                instance = new DomesticServiceManager();
            }
            return instance;
        }
    }

    private DomesticServiceManager() {
        Context appContext = AppContextHolder.getAppContext();
        // A missing or empty saved value makes parseServiceKeys return null and leaves freqMap
        // empty. Malformed JSON throws before putAll, so freqMap also stays empty in that case.
        SharedPreferences pref = appContext.getSharedPreferences("settings_preference", Context.MODE_PRIVATE);
        String infoStr = pref.getString("domestic_service_key", null);
        ConcurrentHashMap<String, Integer> keyMap = null;
        try {
            keyMap = parseServiceKeys(infoStr);
            if (keyMap != null && keyMap.size() != 0) {
                freqMap.putAll(keyMap);
            } else {
                freqMap.clear();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces all frequencies with those in info and saves info for the next start. The clear
     * runs only after parsing succeeds, so malformed JSON leaves both the old map and the saved
     * string untouched. Null or empty info clears the map and is still written.
     */
    public void setServiceKey(String info) {
        ConcurrentHashMap<String, Integer> keyMap = null;
        try {
            keyMap = parseServiceKeys(info);
            freqMap.clear();
            if (keyMap != null && keyMap.size() > 0) {
                freqMap.putAll(keyMap);
            }
            Context appContext = AppContextHolder.getAppContext();
            SharedPreferences pref = appContext.getSharedPreferences("settings_preference", Context.MODE_PRIVATE);
            SharedPreferences.Editor prefEditor = pref.edit();
            prefEditor.putString("domestic_service_key", info);
            // commit writes synchronously on the calling thread, and its boolean result is
            // ignored.
            prefEditor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects a JSON array of objects. For example, [{"id":"a","freq":3},{"id":"b","freq":0}]
     * yields a→3 and b→1: a missing freq defaults to 1 and values below 1 are raised to 1. An item
     * that is not an object, or whose id is missing or empty, throws and aborts the whole parse. A
     * repeated id keeps its later freq.
     */
    private ConcurrentHashMap<String, Integer> parseServiceKeys(String info) throws JSONException {
        if (TextUtils.isEmpty(info)) {
            return null;
        }
        int freq;
        JSONArray infoArray = new JSONArray(info);
        ConcurrentHashMap<String, Integer> keyMap = new ConcurrentHashMap<String, Integer>();
        String idStr;
        int len = infoArray.length();
        for (int i = 0; i != len; ++i) {
            JSONObject item = infoArray.getJSONObject(i);
            idStr = item.getString("id");
            freq = item.optInt("freq", 1);
            if (freq < 1) {
                freq = 1;
            }
            if (TextUtils.isEmpty(idStr)) {
                throw new JSONException("id not exist");
            }
            keyMap.put(idStr, freq);
        }
        return keyMap;
    }

    private int getSwitchFreq(String id) {
        Integer freq = freqMap.get(id);
        return freq == null ? 0 : freq;
    }

    private int getCallCount(String id) {
        Integer count = countMap.get(id);
        return count == null ? 0 : count;
    }

    private void setCallCount(String id, int count) {
        countMap.put(id, count);
    }

    // enabled only on every freq-th call for the given id
    private boolean checkSwitch(String id, boolean enable) {
        // Trace with freq 3: successive calls see counts 0,1,2,3,4 and return true, false, false,
        // true, false, so the first call for an id always passes. With freq 1, every call passes
        // and countMap is not touched. The id must be non-null, because ConcurrentHashMap.get
        // rejects null keys.
        int freq = getSwitchFreq(id);
        if (freq < 1) {
            enable = false;
        } else {
            if (freq == 1) {
                enable = true;
            } else {
                if (DEBUG) {
                    Log.d("DomesticServiceManager", "current switch info:"+freq);
                }
                int count = getCallCount(id);
                if (count % freq == 0) {
                    enable = true;
                } else {
                    enable = false;
                }
                setCallCount(id, count+1);
            }
        }

        return enable;
    }

    /**
     * Returns null if either argument is empty. An existing vmgdb value is kept and the new one is
     * joined after an underscore: a URL carrying vmgdb=a plus vmgdb b gives vmgdb=a_b, and a URL
     * without the field gives vmgdb=b. The field is removed through Utility.deleteParam and then
     * added back with the joined value.
     */
    public String appendVmgdb(String url, String vmgdb) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(vmgdb)) {
            return null;
        }
        String appendValue = vmgdb;
        String vmgdbStr = Utility.getUrlField(url, "vmgdb");
        if (!TextUtils.isEmpty(vmgdbStr)) {
            appendValue = vmgdbStr + "_" + vmgdb;
        }
        Set<String> keySet = new HashSet<String>();
        keySet.add("vmgdb");
        String deleteParam = Utility.deleteParam(url, keySet);
        String newUrl = Utility.addParam(deleteParam, "vmgdb", appendValue);
        return newUrl;
    }

    /**
     * Null for an empty url; otherwise whatever Utility.getUrlField returns for vmgdb.
     */
    public String getVmgdbField(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return Utility.getUrlField(url, "vmgdb");
    }

    /**
     * Uses the map's vmgdb entry only as the id for validation and sends the whole map as query
     * parameters. It does not go through checkSwitch, so frequency settings never throttle it.
     */
    public void reportParams(Map<String, String> params) {
        if (params == null) {
            return;
        }
        String id = params.get("vmgdb");
        if (!isValid(id, params, null)) {
            return;
        }
        submitUpdate(params, null);
    }

    /**
     * checkSwitch runs before isValid and advances the call count even when isValid then rejects
     * the id, so rejected calls still use up sampling slots. Only the id goes into the query;
     * headParams become the POST body.
     */
    public void reportVmgdb(String id, JSONObject headParams) {
        if (!checkSwitch(id, true)) {
            return;
        }
        if (!isValid(id, null, headParams)) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("vmgdb", id);
        submitUpdate(params, headParams);
    }

    /**
     * Lazy creation and execute both hold the instance lock, so only one pool is ever built. The
     * queue is unbounded, so tasks beyond the three core threads wait in it rather than starting
     * extra threads. On Gingerbread and later, idle core threads also end after 60 seconds.
     */
    @SuppressLint("NewApi")
    private void submitUpdate(Map<String, String> paramMap, JSONObject jsonObject) {
        synchronized (this) {
            if (mThreadPool == null) {
                VmgThreadFactory threadFactory = new VmgThreadFactory(this);
                mThreadPool = new ThreadPoolExecutor(3, 5, 60, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>(),
                        threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
                if (APIUtils.hasGingerbread()) {
                    mThreadPool.allowCoreThreadTimeOut(true);
                }
            }
            DomesticUpdateTask task = new DomesticUpdateTask(paramMap, jsonObject);
            mThreadPool.execute(task);
        }
    }

    /**
     * Holds the map and JSON object by reference and reads them later on a pool thread, so changes
     * a caller makes after submitting show up in what is sent.
     */
    static class DomesticUpdateTask implements Runnable {
        public Map<String, String> paramMap;
        public JSONObject jsonObject;

        public DomesticUpdateTask(Map<String, String> paramMap, JSONObject json) {
            this.paramMap = paramMap;
            this.jsonObject = json;;
        }

        @Override
        public void run() {
            // Lowers the pool thread to background priority before the network call, so reports
            // compete less with foreground work.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            doUpdate(AppContextHolder.getAppContext(), paramMap, jsonObject);
        }

        /**
         * Returns true only on HTTP 200, and run discards the result. Another status, a protocol
         * or I/O failure, or an empty service URL yields false with at most a debug log, and
         * nothing is retried.
         */
        private boolean doUpdate(Context context, Map<String, String> paramMap, JSONObject jsonObj) {
            boolean result = false;
            if (paramMap == null) {
                if (DEBUG) {
                    Log.d("DomesticServiceManager", "doUpdate paramMap == null");
                }
                return result;
            }
            DataflowHttpClient httpClient = new DataflowHttpClient(context);
            String url = AppConfig.getDomesticServiceUrl();
            String resultUrl = getUrlWithParams(context, url, paramMap);
            if (!TextUtils.isEmpty(resultUrl)) {
                resultUrl = UrlProcessor.getInstance(context).processUrl(resultUrl);
                HttpUriRequest httpRequest = null;
                // A non-empty object selects POST, with the whole object serialized into the
                // single form field data and encoded as UTF-8. A null or empty object falls back
                // to GET with only the query parameters.
                if (jsonObj != null && jsonObj.length() > 0) {
                    HttpPost httpPost = new HttpPost(resultUrl);
                    List<NameValuePair> pairs = new ArrayList<NameValuePair>();
                    pairs.add(new BasicNameValuePair("data", jsonObj.toString()));
                    UrlEncodedFormEntity entity = null;
                    try {
                        entity = new UrlEncodedFormEntity(pairs, "utf-8");
                        entity.setContentType("application/x-www-form-urlencoded");
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    }
                    httpPost.setEntity(entity);
                    httpRequest = httpPost;
                } else {
                    httpRequest = new HttpGet(resultUrl);
                }
                try {
                    HttpResponse response = httpClient.executeSafely(httpRequest);
                    int responseCode = response.getStatusLine().getStatusCode();
                    if (responseCode == HttpStatus.SC_OK) {
                        if (DEBUG) {
                            Log.d("DomesticServiceManager", "doUpdate SC_OK");
                        }
                        final HttpEntity httpEntity = response.getEntity();
                        if (httpEntity != null) {
                            if (DEBUG) {
                                Log.d("DomesticServiceManager", "doUpdate httpEntity not null");
                            }
                        }
                        result = true;
                    }
                    
                } catch (ClientProtocolException e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                    // Aborting releases the connection held by the failed request before the
                    // client is closed in finally.
                    if (httpRequest != null) {
                        httpRequest.abort();
                    }
                } catch (IOException e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                    if (httpRequest != null) {
                        httpRequest.abort();
                    }
                } finally {
                    if (httpClient != null) {
                        httpClient.close();
                    }
                }
            } else {
                if (DEBUG) {
                    Log.d("DomesticServiceManager", "url is empty");
                }
            }

            return result;
        }

        /**
         * Each key and value is URL-encoded as UTF-8 before Utility.addParam, and a null or empty
         * value is sent as an empty string. For example, {vmgdb: "a b"} adds vmgdb=a+b. Parameters
         * are added in the map's iteration order. Returns null when the configured URL is empty,
         * which doUpdate treats as nothing to send.
         */
        private String getUrlWithParams(Context context, String url, Map<String, String> paramMap) {
            String resultUrl = null;
            if (TextUtils.isEmpty(url)) {
                if (DEBUG) {
                    Log.d("DomesticServiceManager", "getUrlWithParams url is empty!");
                }
                return resultUrl;
            }
            resultUrl = url;
            if (paramMap != null) {
                Set<String> keySet = paramMap.keySet();
                for (String key : keySet) {
                    String value = paramMap.get(key);
                    if (TextUtils.isEmpty(value)) {
                        value = "";
                    }
                    resultUrl = Utility.addParam(resultUrl, DomesticServiceManager.encodeParam(key),
                            DomesticServiceManager.encodeParam(value));
                }
            }

            if (DEBUG) {
                Log.d("DomesticServiceManager", "getUrlWithParams resultUrl: "+resultUrl);
            }
            return resultUrl;
        }
    }

    /**
     * UTF-8 is a charset every Java platform must support, so the catch path, which returns the
     * input unencoded, is not expected to run.
     */
    private static String encodeParam(String param) {
        try {
            param = URLEncoder.encode(param, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * Stores id under the gmvblacklist key through ConfigRequestBase; isBlacklisted reads the same
     * key.
     */
    public static void addToBlacklist(String id) {
        Context context = AppContextHolder.getAppContext();
        ConfigRequestBase.putString(context, "gmvblacklist", id);
    }

    /**
     * True only for a non-empty id that is not blacklisted. A null or empty id instead logs a
     * statistics event. Its text is headParams as JSON when that object is non-empty; otherwise it
     * is the map's values joined with no separator, so {a:"x", b:"y"} gives "xy" in map order.
     * With neither, the text is empty.
     */
    private boolean isValid(String id, Map<String, String> paramMap, JSONObject headParams) {
        boolean result = false;
        if (id == null || id.isEmpty()) {
            String statisticLog = "";
            if (headParams != null && headParams.length() > 0) {
                statisticLog = headParams.toString();
            } else if (paramMap != null) {
                Set<String> keySet = paramMap.keySet();
                Iterator<String> iterator = keySet.iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    statisticLog += paramMap.get(key);
                }
            }
            StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "019001", statisticLog);
        } else {
            if (!isBlacklisted(id)) {
                result = true;
            }
        }
        return result;
    }

    /**
     * A substring test on the stored text that looks for the id wrapped in double quotes. For
     * example, id abc matches a stored ["abc","def"] but not ["abcd"]. When the key is absent, the
     * empty default matches nothing.
     */
    private boolean isBlacklisted(String id) {
        Context context = AppContextHolder.getAppContext();
        String blacklist = ConfigRequestBase.getString(context, "gmvblacklist", "");
        if (blacklist.contains("\""+id+"\"")) {
            return true;
        }
        return false;
    }
}
