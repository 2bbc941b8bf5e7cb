/*
 * Fills an AdBlockRules instance from a JSON rules file and refreshes a cached copy of that file
 * over the network. loadRules reads the cache file in the app's files directory if it exists,
 * otherwise the bundled asset, and passes the text to parseRules. startUpdate builds conditional
 * request headers from the Last-Modified and Etag values kept in shared preferences and starts a
 * BdNet download. The listener callbacks then store the new validators, stream the body into a
 * temp file through the shared cacheStream field, and on completion move a non-empty temp file
 * over the cache file. The downloaded rules take effect only at the next loadRules call, and every
 * method except the constructor first consults the static interceptor $ic and skips its own body
 * when that returns a non-null result.
 */
package com.baidu.browser.sailor.feature.adblock;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.net.BdNet;
import com.baidu.browser.net.BdNetListener;
import com.baidu.browser.net.BdNetTask;
import com.baidu.browser.sailor.BdSailor;
import com.baidu.browser.sailor.util.BdZeusUtil;
import com.baidu.browser.sailor.util.ConfigStore;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 负责从网络或本地读取并解析规则文件、启动增量更新任务。
 */
public class AdblockRulesLoader implements BdNetListener {
    /**
     * When set, each method passes its call here with a fixed id and uses the returned result in
     * place of running its own body; when null, the methods run as written.
     */
    public static Interceptable $ic;
    /**
     * Taken once at construction from BdSailor's application context and used to resolve the files
     * directory, open the bundled asset and reach shared preferences.
     */
    public Context context;

    /**
     * Creates a fresh AdBlockRules for parseRules to fill; nothing is read from disk until
     * loadRules is called.
     */
    public AdblockRulesLoader() {
        this.context = BdSailor.getInstance().getAppContext();
        this.rules = new AdBlockRules();
    }

    /**
     * parseRules only calls add and set methods on this object and never resets it, so a second
     * loadRules on the same loader feeds the same entries in again on top of the first.
     */
    public AdBlockRules rules;

    /**
     * Returns the live instance that loadRules fills rather than a snapshot, so rules parsed later
     * are visible through it.
     */
    public AdBlockRules getRules() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(11415, this);
            if (invokeV != null) {
                return (AdBlockRules) invokeV.objValue;
            }
        }
        return rules;
    }

    /**
     * Walks the object under "data" and forwards each section to AdBlockRules; every section is
     * optional because the opt lookups give null for absent or wrong-typed keys. Entries are added
     * as they are read, so a JSONException partway through (for example a domainlist item that
     * lacks "domain") leaves the earlier sections applied. Example:
     * {"data":{"whitelist":["a.com"],"stats":{"rules":["b.com"]}}} adds one whitelist rule, sets
     * stats type -1 and adds one counted domain.
     */
    private void parseRules(String jsonStr) throws JSONException {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(11416, this, jsonStr) != null) {
            return;
        }
        JSONArray jsonArray;
        String topDomainPattern = null;
        String topLevelDomain = null;
        int type = -1;

        // Text that is not a JSON object throws here, which loadRules catches and logs; a missing
        // or non-object "data" ends the parse with nothing added.
        JSONObject jsonObject = new JSONObject(jsonStr).optJSONObject("data");
        if (jsonObject == null)
            return;

        // 白名单
        jsonArray = jsonObject.optJSONArray("whitelist");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                topLevelDomain = jsonArray.getString(i);
                rules.addWhiteListRule(topLevelDomain);
            }
        }

        // 黑名单
        JSONObject blackList = jsonObject.optJSONObject("blacklist");
        if (blackList != null) {
            // optString returns an empty string rather than null when the key is missing, so
            // setDomainPattern is called for any blacklist object that exists.
            topDomainPattern = blackList.optString("top_level_domains_pattern");
            rules.setDomainPattern(topDomainPattern);
            jsonArray = blackList.optJSONArray("domains");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    topLevelDomain = jsonArray.getString(i);
                    rules.addBlackDomain(topLevelDomain);
                }
            }
        }

        // 排除规则
        jsonArray = jsonObject.optJSONArray("rules_exclude_patterns");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                topLevelDomain = jsonArray.getString(i);
                rules.addExcludedRule(topLevelDomain);
            }
        }

        // 域名对应的规则列表
        jsonArray = jsonObject.optJSONArray("domainlist");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each domainlist item must be an object carrying a "domain" string; if its
                // "rules" array is missing, an empty list is still registered for that domain.
                JSONObject jsonObj = jsonArray.getJSONObject(i);
                topLevelDomain = jsonObj.getString("domain");
                JSONArray ruleArray = jsonObj.optJSONArray("rules");
                ArrayList<String> ruleList = new ArrayList<>();
                if (ruleArray != null) {
                    for (int j = 0; j < ruleArray.length(); j++) {
                        String rule = ruleArray.getString(j);
                        ruleList.add(rule);
                    }
                }
                rules.addDomainRules(topLevelDomain, ruleList);
            }
        }

        // 会被劫持的域名列表
        jsonArray = jsonObject.optJSONArray("hijacklist");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                topLevelDomain = jsonArray.getString(i);
                rules.addHijackRule(topLevelDomain);
            }
        }

        // 强制拦截的规则
        jsonArray = jsonObject.optJSONArray("forced");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                topLevelDomain = jsonArray.getString(i);
                rules.addForcedRule(topLevelDomain);
            }
        }

        // 默认拦截的规则
        jsonArray = jsonObject.optJSONArray("default");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                topLevelDomain = jsonArray.getString(i);
                rules.addDefaultRule(topLevelDomain);
            }
        }

        // 计量规则
        JSONObject statsObject = jsonObject.optJSONObject("stats");
        if (statsObject != null) {
            // type falls back to -1 when the key is absent or not numeric, and setStatsType is
            // called with it whenever a "stats" object exists.
            type = statsObject.optInt("type", -1);
            rules.setStatsType(type);
            jsonArray = statsObject.optJSONArray("rules");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    topLevelDomain = jsonArray.getString(i);
                    rules.addCountedDomain(topLevelDomain);
                }
            }
        }
    }

    /**
     * 用临时文件替换目标文件
     */
    private void moveFile(String oldPath, String newPath) {
        // Deletes the target first and then renames the temp file onto it, so the rename does not
        // depend on File.renameTo replacing an existing file; the rename's boolean result is not
        // checked.
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(11417, this, oldPath, newPath) == null) {
            deleteFile(newPath);
            File oldFile = new File(oldPath);
            File newFile = new File(newPath);
            oldFile.renameTo(newFile);
        }
    }

    /**
     * Removes only a regular file; a directory or a missing path is left alone.
     */
    private void deleteFile(String filePath) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(11422, this, filePath) == null) {
            File file = new File(filePath);
            if (file.isFile() && file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * True only for an existing regular file, so a directory at the cache path makes loadRules
     * fall back to the asset.
     */
    private boolean fileExists(String filePath) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(11420, this, filePath);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        File file = new File(filePath);
        return file.isFile() && file.exists();
    }

    /**
     * Builds a fresh BdNet and task for the rules URL, appending "?" before BdZeusUtil.processUrl
     * rewrites it, then starts the task, attaches the headers and opens the temp-file stream that
     * the data callbacks write into. Any exception during setup is printed and swallowed, so
     * startUpdate gets no failure signal.
     */
    private void sendRequest(Map<String, String> requestHeaders) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(11418, this, requestHeaders) == null) {
            BdNet net = new BdNet(BdSailor.getInstance().getAppContext());
            // Registering this object routes the download events to the onNet callbacks below.
            net.setEventListener(this);
            try {
                request = new BdNetTask();
                request.setNet(net);
                String url = getRulesUrl();
                url = BdZeusUtil.processUrl(url + "?", BdSailor.getInstance().getAppContext());

                BdLog.v(TAG, "[jdoe-adblock] rules request url: " + url);
                request.setUrl(url);
                net.startTask(request, false);
                if (requestHeaders != null) {
                    request.setHeaders(requestHeaders);
                }
                // The body goes to the temp file, not the cache file, so an unfinished download
                // never alters the file that loadRules reads.
                openCacheStream();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 启动增量更新
     */
    public void startUpdate() {
        // Returns at once when updating is disabled in ConfigStore. Cache-Control max-age=0 is
        // always sent, and validators are added only when a cache file exists. Example: with a
        // cache file and a stored Etag but no stored Last-Modified, the request carries
        // Cache-Control and If-None-Match only.
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(11419, this) == null) {
            if (ConfigStore.isAdblockUpdateDisabled())
                return;

            String filePath = getCacheFilePath();
            Hashtable<String, String> requestHeaders = new Hashtable<String, String>();
            requestHeaders.put("Cache-Control", "max-age=0");
            boolean cacheFileExists = new File(filePath).exists();
            if (cacheFileExists) {
                String lastModified = getLastModified();
                BdLog.d(TAG, "[jdoe] update rules modified: " + lastModified);
                // Hashtable rejects null values with a NullPointerException, so each validator is
                // added only when one was stored.
                if (lastModified != null) {
                    requestHeaders.put("If-Modified-Since", lastModified);
                }
                String etag = getEtag();
                BdLog.d(TAG, "[jdoe] update rules etag: " + etag);
                if (etag != null) {
                    requestHeaders.put("If-None-Match", etag);
                }
            }
            sendRequest(requestHeaders);
        }
    }

    /**
     * 加载规则文件，优先使用缓存文件，否则使用 assets 中的预置文件
     */
    public void loadRules() {
        // Prefers the cache file written by earlier updates and opens the bundled asset only when
        // no cache file is present. The whole source is read into memory in 100 KB chunks, decoded
        // as UTF-8 and parsed. I/O and JSON errors are logged, and rules keeps whatever was added
        // before the failure.
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(11421, this) == null) {
            String filePath = getCacheFilePath();
            InputStream input = null;
            ByteArrayOutputStream output = null;
            try {
                if (fileExists(filePath)) {
                    input = new FileInputStream(filePath);
                    BdLog.v(TAG, "[jdoe-adblock] load rules from cache file: " + filePath);
                } else {
                    input = context.getAssets().open("adblock/adblock_rules.json");
                    BdLog.v(TAG, "[jdoe-adblock] load rules from assets file: " + "adblock_rules.json");
                }

                if (input != null) {
                    output = new ByteArrayOutputStream();
                    byte[] buf = new byte[100 * 1024];
                    int len = 0;
                    while ((len = input.read(buf)) > 0) {
                        output.write(buf, 0, len);
                    }
                    output.flush();
                    // Decoding waits until every byte is collected, so a multi-byte UTF-8
                    // character split across two 100 KB reads is still decoded correctly.
                    String jsonStr = new String(output.toByteArray(), "UTF-8");
                    parseRules(jsonStr);
                }
            } catch (IOException e) {
                BdLog.w(TAG, "[jdoe-adblock] loading rules file failed: " + e.getMessage());
            } catch (JSONException e) {
                BdLog.w(TAG, "[jdoe-adblock] loading rules file failed: " + e.getMessage());
            } finally {
                // Runs whether parsing succeeded or failed, so neither stream is left open.
                try {
                    if (output != null) {
                        output.close();
                    }
                    if (input != null) {
                        input.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The task created by the most recent sendRequest; each update replaces it.
     */
    public BdNetTask request;
    /**
     * Stream to the temp file, opened by openCacheStream and reset to null by the completion and
     * error callbacks after closing. The data, error and completion callbacks use it without a
     * null check, so they expect sendRequest to have opened it first.
     */
    public FileOutputStream cacheStream;

    /**
     * Does no work of its own; the temp file is finalised in onNetTaskComplete.
     */
    @Override
    public void onNetDownloadComplete(BdNet net) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(11431, this, net);
            if (invokeL != null) {
                return;
            }
        }
    }

    /**
     * Closes the partial temp stream and then deletes the file at the cache path, so the next
     * loadRules reads the bundled asset. The temp file stays on disk until the next
     * openCacheStream truncates it.
     */
    @Override
    public void onNetDownloadError(BdNet net, BdNetTask request, BdNet.NetError error, int errMsg) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon = interceptable.invokeCommon(11432, this, new Object[] { net, request, error, Integer.valueOf(errMsg), null });
            if (invokeCommon != null) {
                return;
            }
        }
        try {
            cacheStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            cacheStream = null;
            String filePath = getCacheFilePath();
            deleteFile(filePath);
        }
    }

    /**
     * Appends each chunk to the temp file as it arrives, using only the first len bytes of data; a
     * write failure is printed and the download carries on.
     */
    @Override
    public void onNetReceiveData(BdNet net, BdNetTask request, byte[] data, int len) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon = interceptable.invokeCommon(11433, this, new Object[] { net, request, data, Integer.valueOf(len), null });
            if (invokeCommon != null) {
                return;
            }
        }
        try {
            cacheStream.write(data, 0, len);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the response validators for the next startUpdate. Both save methods ignore null, so a
     * response missing one of these headers keeps the value stored earlier.
     */
    @Override
    public void onNetReceiveHeaders(BdNet net, BdNetTask request) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(11434, this, net, request);
            if (invokeLL != null) {
                return;
            }
        }
        try {
            String lastModified = request.getConnection().getHeaderField("Last-Modified");
            saveLastModified(lastModified);
            String etag = request.getConnection().getHeaderField("Etag");
            saveEtag(etag);
        } catch (Exception e) {
            BdLog.w(TAG, "[jdoe-adblock] failed on receive header when updating adblock rules file: " + e.getMessage());
        } catch (Throwable e) {
            BdLog.w(TAG, "[jdoe-adblock] failed on receive header when updating adblock rules file: " + e.getMessage());
        }

    }

    /**
     * Answers false for any redirect code; what BdNet does with that value is decided there.
     */
    @Override
    public boolean onNetRedirect(BdNet net, BdNetTask request, int code) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLLI = interceptable.invokeLLI(11435, this, net, request, code);
            if (invokeLLI != null) {
                return invokeLLI.booleanValue;
            }
        }
        return false;
    }

    /**
     * The status code is not examined here, so a 304 reply is told apart from a 200 only by its
     * empty body in onNetTaskComplete.
     */
    @Override
    public void onNetResponseCode(BdNet net, BdNetTask request, int code) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLLI = interceptable.invokeLLI(11436, this, net, request, code);
            if (invokeLLI != null) {
                return;
            }
        }
    }

    @Override
    public void onNetStateChanged(BdNet net, BdNetTask request, BdNet.NetState netState, int errMsg) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon = interceptable.invokeCommon(11437, this, new Object[] { net, request, netState, Integer.valueOf(errMsg), null });
            if (invokeCommon != null) {
                return;
            }
        }
    }

    /**
     * Flushes the temp file and promotes it over the cache file only when it holds data, then
     * closes and clears the stream whether or not the move happened. The new file is not parsed
     * here; it takes effect at the next loadRules.
     */
    @Override
    public void onNetTaskComplete(BdNet net, BdNetTask request) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(11438, this, net, request);
            if (invokeLL != null) {
                return;
            }
        }
        try {
            cacheStream.flush();

            String filePath = getCacheFilePath();
            String tempPath = getTempFilePath();
            File tempFile = new File(tempPath);
            // A 304 Not Modified reply has no body, which leaves the temp file at 0 bytes and
            // skips the move, so the existing cache is kept; a 12000-byte body replaces it.
            if (tempFile.length() > 0)
                moveFile(tempPath, filePath);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                cacheStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                cacheStream = null;
            }
        }
    }

    /**
     * Nothing to do when the task starts, because sendRequest has already opened the temp stream.
     */
    @Override
    public void onNetTaskStart(BdNet net, BdNetTask request) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(11439, this, net, request);
            if (invokeLL != null) {
                return;
            }
        }
    }

    @Override
    public void onNetUploadComplete(BdNet net, BdNetTask request) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(11440, this, net, request);
            if (invokeLL != null) {
                return;
            }
        }
    }

    @Override
    public void onNetUploadData(BdNet net, BdNetTask request, int totalBytes, int sentBytes) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon = interceptable.invokeCommon(11441, this, new Object[] { net, request, Integer.valueOf(totalBytes), Integer.valueOf(sentBytes), null });
            if (invokeCommon != null) {
                return;
            }
        }
    }

    private static final String TAG = "BdAdblockRulesLoader";
    /**
     * The cache and temp files share the files directory, so the rename in moveFile stays within
     * one directory.
     */
    private static final String CACHE_FILENAME = "adblock_rules.json";
    private static final String TEMP_FILENAME = CACHE_FILENAME + ".tmp";
    /**
     * Used only when ConfigStore supplies no rules URL.
     */
    private static final String DEFAULT_RULES_URL_SEARCHBOX = "https://rules.vendor.example/adblock/"
            + "adblock_rules_searchbox_v2.json";

    /**
     * Preference file holding the validators from the last response; its keys match the HTTP
     * header names.
     */
    private static final String PREF_NAME = "pref_adblock_rules_loader";
    private static final String PREF_KEY_LAST_MODIFIED = "Last-Modified";
    private static final String PREF_KEY_ETAG = "Etag";

    /**
     * A configured URL overrides the default, and a null or empty value falls back to it.
     */
    private String getRulesUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(11423, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        String rulesUrl = ConfigStore.getAdblockRulesUrl();
        if (TextUtils.isEmpty(rulesUrl)) {
            rulesUrl = DEFAULT_RULES_URL_SEARCHBOX;
        }
        return rulesUrl;
    }

    /**
     * Resolves to <filesDir>/adblock_rules.json inside the app's private files directory.
     */
    private String getCacheFilePath() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(11427, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        String filesDir = context.getFilesDir().getAbsolutePath();
        String filePath = filesDir + File.separator + CACHE_FILENAME;
        return filePath;
    }

    /**
     * Resolves to <filesDir>/adblock_rules.json.tmp, next to the cache file.
     */
    private String getTempFilePath() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(11428, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        String filesDir = context.getFilesDir().getAbsolutePath();
        String filePath = filesDir + File.separator + TEMP_FILENAME;
        return filePath;
    }

    /**
     * Closes any stream left from an earlier request before reopening. Opening with append set to
     * false truncates the temp file, so a new body never follows old bytes. If the file cannot be
     * opened, the error is printed and cacheStream stays null.
     */
    private void openCacheStream() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(11425, this) == null) {
            if (cacheStream != null) {
                try {
                    cacheStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                cacheStream = null;
            }
            String filePath = getTempFilePath();
            try {
                cacheStream = new FileOutputStream(filePath, false);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null when nothing was stored, and startUpdate then sends no If-Modified-Since
     * header.
     */
    private String getLastModified() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(11429, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        if (prefs != null)
            return prefs.getString(PREF_KEY_LAST_MODIFIED, null);
        return null;
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background.
     */
    private void saveLastModified(String lastModified) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(11424, this, lastModified) == null) {
            if (lastModified != null) {
                SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(PREF_KEY_LAST_MODIFIED, lastModified);
                editor.apply();
            }
        }
    }

    /**
     * Returns null when nothing was stored, and startUpdate then sends no If-None-Match header.
     */
    private String getEtag() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(11430, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        if (prefs != null)
            return prefs.getString(PREF_KEY_ETAG, null);
        return null;
    }

    /**
     * The Etag is stored exactly as received and echoed back unchanged by startUpdate.
     */
    private void saveEtag(String etag) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(11426, this, etag) == null) {
            if (etag != null) {
                SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(PREF_KEY_ETAG, etag);
                editor.apply();
            }
        }
    }
}
