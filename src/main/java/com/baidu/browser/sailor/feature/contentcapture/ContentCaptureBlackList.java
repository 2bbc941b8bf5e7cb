/*
 * Keeps the server-side content-capture blacklist as a lazily created singleton that
 * BaseResourceLoader downloads. onNetComplete parses the JSON body into a domain list and swaps it
 * into memory under lock. saveBlackList then writes the body to a cache file, reports its
 * fingerprint to the sailor client and stores a timestamp in the database. isBlackListed treats a
 * list that has not loaded as blocking everything and starts a reload. Once a list exists, it
 * matches URLs by substring and requests a reload when the stored timestamp is at least a day old.
 * isCacheValid loads the cached file into memory as it checks.
 */
package com.baidu.browser.sailor.feature.contentcapture;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.net.BdNet;
import com.baidu.browser.net.BdNetTask;
import com.baidu.browser.sailor.BdSailor;
import com.baidu.browser.sailor.BdSailorClient;
import com.baidu.browser.sailor.platform.db.SailorDbHelper;
import com.baidu.browser.sailor.util.AsyncExecutor;
import com.baidu.browser.sailor.util.BaseResourceLoader;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContentCaptureBlackList extends BaseResourceLoader {
    /**
     * When set, each method first offers its call here; a non-null result replaces that method's
     * own result, or for a void method skips its body.
     */
    public static Interceptable $ic;

    /**
     * Volatile so that the unlocked first check in getInstance sees an instance only after it is
     * fully built.
     */
    public static volatile ContentCaptureBlackList instance = null;
    public static final Object lock = new Object();	//控制对黑名单读写顺序
    /**
     * Null means no list has loaded yet, which isBlackListed and matchesBlackList both treat as a
     * match. Each parse replaces the whole reference rather than editing the list.
     */
    public List<String> blackList = null;
    /**
     * Static and shared by the whole process. Zero means the timestamp has not been read yet, so
     * isUpdateDue then reads it from the database.
     */
    public static long lastUpdateTime = 0;

    public static final String TAG = ContentCaptureBlackList.class.getSimpleName();

    private ContentCaptureBlackList() {
    }

    public static ContentCaptureBlackList getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11750, null);
            if (result != null) {
                return (ContentCaptureBlackList) result.objValue;
            }
        }
        // Double-checked creation: only the first caller that reaches the locked block builds the
        // instance.
        if (instance == null) {
            synchronized (ContentCaptureBlackList.class) {
                if (instance == null) {
                    instance = new ContentCaptureBlackList();
                }
            }
        }
        return instance;
    }

    @Override
    public void onNetError(BdNet net, BdNetTask extra, BdNet.NetError errno,
            int responseCode) {
        // Apart from this hook the body is empty, so a failed download leaves the list, cache file
        // and timestamp unchanged.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = net;
            args[1] = extra;
            args[2] = errno;
            args[3] = responseCode;
            if (interceptable.invokeCommon(11751, this, args) != null) {
                return;
            }
        }
    }

    @Override
    public void onNetComplete(BdNet net, BdNetTask extra, String body) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(11752, this, net, extra, body) == null) {
            //解析黑名单包
            try {
                // parseBlackList throws on a malformed body, so the current list, cache and
                // timestamp are then left as they are.
                BlackListData data = parseBlackList(body);
                BdLog.d(TAG, data.toString());
                // The swap happens under lock so that matchesBlackList's null check never runs in
                // the middle of a replacement.
                synchronized (lock) {
                    if (blackList == null) {
                        blackList = new ArrayList<String>();
                    }
                    blackList = data.domains;
                }
                // The file, fingerprint and timestamp are written only after the in-memory list
                // has been replaced.
                saveBlackList(data.fingerprint, body);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 判断传入的URL是否在黑名单中,被匹配或者在首次加载更新的过程中都会被拦截
     * @param url
     * @return
     */
    public boolean isBlackListed(String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(11754, this, url);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Example: before any load, blackList is null, so every URL is reported as blacklisted and
        // each call starts another reload. After a load, a reload starts only once a day has
        // passed, and the current list answers in the meantime.
        boolean bUrlInBlackList = false;
        if (blackList == null) {
            bUrlInBlackList = true;
            refreshBlackList();
        } else {
            //如果正在更新过程中，则仍然用本地旧名单来匹配，
            if (isUpdateDue()) {
                refreshBlackList();
            }
            bUrlInBlackList = matchesBlackList(url);
        }

        return bUrlInBlackList;
    }

    /**
     * 判断传入的URL是否在黑名单中
     * @param url
     * @return
     */
    public boolean matchesBlackList(String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(11756, this, url);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // A null or empty URL never matches, even when no list has loaded.
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        synchronized (lock) {
            if (blackList == null) {
                return true;
            }
        }

        if (blackList != null && blackList.size() != 0) {
            for (String s : blackList) {
                if (url.contains(s)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Does nothing for an empty body. Otherwise it replaces the cache file, reports the
     * fingerprint under the content_capture_blacklist key, and records the current time in memory
     * and in the database.
     */
    private void saveBlackList(String fingerPrint, String data) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(11753, this, fingerPrint, data) == null) {
            Log.i(TAG, "saveWhiteBlackListData : version:" + fingerPrint);
            Log.i(TAG, "JSONString : " + data);
            //将包内容写入文件
            if (!TextUtils.isEmpty(data)) {
                String fileName = "contentcapture_blacklist.dat";
                // The old file is deleted first, so the cache holds only the newest body.
                getContext().deleteFile(fileName);
                com.baidu.browser.core.util.FileUtils.writeFile(getContext(), data.getBytes(), fileName);
                BdSailor.getInstance().getSailorClient()
                .updateFingerprint("content_capture_blacklist", fingerPrint);
                //添加下载记录
                lastUpdateTime = System.currentTimeMillis();
                // A database failure is only printed, and lastUpdateTime has already been set in
                // memory, so this process still waits a day.
                try {
                    SailorDbHelper dbHelper = SailorDbHelper.getInstance(BdSailor.getInstance().getAppContext());
                    dbHelper.open();
                    dbHelper.putLong("contentcapture_blacklist_lifestamp", lastUpdateTime);
                    dbHelper.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                BdLog.d(TAG, "add time stamp when update cache");
            }
        }
    }

    /**
     * A null string gives an empty domain list and a null fingerprint. A parse error is wrapped in
     * a RuntimeException, which onNetComplete and loadCachedBlackList catch.
     */
    private BlackListData parseBlackList(String string) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(11758, this, string);
            if (result != null) {
                return (BlackListData) result.objValue;
            }
        }

        BlackListData blackListData = new BlackListData();
        blackListData.domains = new ArrayList<String>();
        // Expected shape is {"fingerprint": ..., "data": [{"domain": ...}]}, and each array
        // element is read as a string and parsed again. A missing fingerprint stays null, and an
        // error part way is thrown to the caller.
        if (string != null) {
            try {
                JSONObject dataJson = new JSONObject(string);
                if (dataJson.has("fingerprint")) {
                    blackListData.fingerprint = dataJson.getString("fingerprint");
                }
                if (dataJson.has("data")) {
                    JSONArray items = dataJson.optJSONArray("data");
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = new JSONObject(items.getString(i));
                        String domain = item.get("domain").toString();
                        blackListData.domains.add(domain);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        }

        return blackListData;
    }

    /**
     * Result of one parse: the fingerprint passed to the client and the domains that become
     * blackList.
     */
    private static class BlackListData {
        public static Interceptable $ic;
        public String fingerprint;
        public ArrayList<String> domains;

        private BlackListData() {
        }
    }

    /**
     * 刷新黑名单
     */
    private void refreshBlackList() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(11765, this) == null) {
            reload();
        }
    }

    private boolean isUpdateDue() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11766, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // When no timestamp is stored, the default is the current time, so a first run counts as
        // fresh and waits a full day.
        if (lastUpdateTime == 0) {
            try {
                SailorDbHelper dbHelper = SailorDbHelper.getInstance(BdSailor.getInstance().getAppContext());
                dbHelper.open();
                lastUpdateTime = dbHelper.getLong("contentcapture_blacklist_lifestamp"
                        , System.currentTimeMillis());
                dbHelper.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 一天更新一次
        if (System.currentTimeMillis() - lastUpdateTime >= 86400000L) {
            BdLog.d(TAG, "need update white list");
            return true;
        }
        BdLog.d(TAG, "no need to update white list");
        return false;
    }

    /**
     * Returns true whenever a cache file was read and parsed, even if it parsed to an empty list.
     */
    private boolean loadCachedBlackList() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11767, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        boolean isLoaded = false;
        try {
            // Reads the same file that saveBlackList writes. A parse failure is caught below,
            // which leaves blackList unchanged and returns false.
            byte[] cache = com.baidu.browser.core.util.FileUtils.readFile(getContext(), "contentcapture_blacklist.dat");
            if (cache == null) {
                BdLog.d(TAG, "there is no whitelist cache, will download it");
            } else {
                BdLog.d(TAG, "there is whitelist cache, will parse it");
                BlackListData data = parseBlackList(new String(cache));
                synchronized (lock) {
                    if (blackList == null) {
                        blackList = new ArrayList<String>();
                    }
                    blackList = data.domains;
                    isLoaded = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isLoaded;
    }

    @Override
    public boolean isCacheValid() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11757, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        boolean needUpdate = true;
        if (BdSailor.getInstance().getSailorClient() != null) {
            needUpdate = BdSailor.getInstance().getSailorClient().isNeedUpdate("content_capture_blacklist");
        }
        boolean isCacheExsit = loadCachedBlackList();
        return !isCacheExsit || needUpdate;
    }

    @Override
    protected String getDownloadUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11759, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Empty when there is no client. Otherwise it is the client's URL for the key that
        // hasServerBlackList checks, passed through getProcessedUrl.
        BdSailorClient sailorClient = BdSailor.getInstance().getSailorClient();
        return sailorClient != null ? sailorClient.getProcessedUrl(
                BdSailor.getInstance().getSailorClient().getUrl("33_19")) : "";
    }

    @Override
    protected String getCacheKey() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11760, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // No cache key is supplied, and getCachedLastModified likewise returns null.
        return null;
    }

    @Override
    protected String getCacheFile() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11761, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Same file name that saveBlackList and loadCachedBlackList use directly.
        return "contentcapture_blacklist.dat";
    }

    @Override
    public String getCachedLastModified() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11763, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return null;
    }

    /**
     * 判断黑名单url是否存在
     * @return true 存在，false不存在，使用本地黑名单
     */
    public boolean hasServerBlackList() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11762, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // True only when a client exists and it returns a non-null URL for the download key. A
        // configured URL alone is enough, even if nothing has been downloaded yet.
        if (BdSailor.getInstance().getSailorClient() != null
                && BdSailor.getInstance().getSailorClient().getUrl("33_19") != null) {
            BdLog.d(TAG, "black list server exist, will use server black list");
            return true;
        } else {
            return false;
        }
    }
}
