/*
 * Holds the browser's page traffic rules: a size limit for a page document, one for its resources,
 * per-MIME-type size limits and two domain allow lists, all starting from built-in defaults.
 * getInstance lazily creates one shared object, and fetchConfig starts a PageTrafficConfigLoader
 * for it. ConfigDownloadTask sends a conditional GET, buffers the body as it arrives and, on a 200
 * response, saves it to a local file and passes it to parseConfig, which overwrites the limits and
 * adds to the lists. The Last-Modified and Etag values from each response are kept in
 * SharedPreferences and sent back with the next request. Nearly every method first offers its call
 * to a static Interceptable hook and returns the hook's result instead of running its own body
 * when that result is non-null.
 */
package com.baidu.browser.sailor.feature.traffic;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.browser.core.util.FileUtils;
import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.net.BdNet;
import com.baidu.browser.net.BdNetListener;
import com.baidu.browser.net.BdNetTask;
import com.baidu.browser.sailor.BdSailor;
import com.baidu.browser.sailor.util.AsyncExecutor;
import com.baidu.browser.sailor.util.BdZeusUtil;
import com.baidu.browser.sailor.util.CloudSettingsState;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * After construction, only parseConfig changes these fields within this class; the query methods
 * only read them.
 */
public class PageTrafficConfig {
    /**
     * Static hook checked at the top of most methods; while it is null, or returns null for a
     * call, each method runs its own body.
     */
    public static Interceptable $ic;

    /* The Singleton object */
    public static PageTrafficConfig instance;

    /* Application context */
    public Context context;

    /* Document traffic limit */
    public long pageLimit;

    /* Resource traffic limit */
    public long resourceLimit;

    /* Top domain matcher */
    public Matcher domainMatcher;

    /* Domain white list */
    public HashSet<String> whiteDomains;

    /* Malicious white domain list */
    public HashSet<String> malWhiteDomains;

    /* Version for rule */
    public String version;

    /* Restricted types */
    public Hashtable<String, BlockedTypeRule> blockTypes;

    /**
     * Rule for MIME type
     */
    public class BlockedTypeRule {
        public static Interceptable $ic;

        public String mimeType;
        public long sizeLimit;

        /**
         * parseConfig builds one of these for each block_type entry and stores it in blockTypes
         * under its mimeType.
         */
        public BlockedTypeRule(String mime, long size) {
            this.mimeType = mime;
            this.sizeLimit = size;
        }

        /**
         * Returns the size value taken from the entry's "size" key, with no default, because
         * parseConfig requires that key.
         */
        public long getSizeLimit() {
            InterceptResult invokeV;
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                invokeV = interceptable.invokeV(11996, this);
                if (invokeV != null) {
                    return invokeV.longValue;
                }
            }
            return this.sizeLimit;
        }
    }

    /**
     * Describes the config request and implements BdNetListener; of its callbacks, only
     * onNetReceiveData and onNetTaskComplete do work of their own, onNetRedirect returns false,
     * and the rest only consult the hook.
     */
    class ConfigDownloadTask extends BdNetTask implements BdNetListener {
        public static Interceptable $ic;

        /**
         * Null until the first data chunk arrives, then collects the whole response body across
         * onNetReceiveData calls until resetBuffer drops it.
         */
        public ByteArrayOutputStream responseBuffer;

        /**
         * Builds the config request. A non-empty url from CloudSettingsState wins; otherwise the
         * default url is processed. Any exception falls back to the unprocessed default url.
         */
        public ConfigDownloadTask() {

            try {
                CloudSettingsState.init();
                String url = CloudSettingsState.getTrafficConfigUrl();
                if (TextUtils.isEmpty(url)) {
                    BdSailor sailor = BdSailor.getInstance();
                    url = BdZeusUtil.processUrl(
                            "https://traffic-config.example/traffic/page_traffic_config.json?",
                            sailor.getAppContext());
                }
                this.setUrl(url);
            } catch (Exception e) {
                this.setUrl("https://traffic-config.example/traffic/page_traffic_config.json?");
            }

            // max-age=0 asks any cache along the way to revalidate, so a stale copy is not
            // returned in place of the current config.
            this.setMethod(BdNet.HttpMethod.METHOD_GET);
            this.addHeaders("Cache-Control", "max-age=0");

            // Validators are sent only when a saved config file exists; without one, a 304 reply
            // would leave nothing on disk to fall back on.
            if (configFileExists()) {
                String last_modified = readLastModified();
                if (!TextUtils.isEmpty(last_modified)) {
                    this.addHeaders("If-Modified-Since", last_modified);
                }

                String etag = readEtag();
                if (!TextUtils.isEmpty(etag)) {
                    this.addHeaders("If-None-Match", etag);
                }
            }
        }

        /**
         * Empties and closes the buffer, then clears the field, so the next download starts from a
         * new buffer instead of appending to old bytes.
         */
        public void resetBuffer() {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeV(11998, this) == null) {
                if (responseBuffer != null) {
                    try {
                        responseBuffer.reset();
                        responseBuffer.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                responseBuffer = null;
            }
        }

        /**
         * Does nothing beyond the hook check; completion work is done in onNetTaskComplete.
         */
        @Override
        public void onNetDownloadComplete(BdNet net) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(12000, this, net) == null) {
            }
        }

        @Override
        public void onNetDownloadError(BdNet net, BdNetTask task,
                BdNet.NetError error, int code) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                if (interceptable.invokeCommon(12001, this, new Object[] { net, task, error,
                        Integer.valueOf(code), null }) != null) {
                    return;
                }
            }
        }

        @Override
        public void onNetReceiveData(BdNet net, BdNetTask task,
                byte[] data, int size) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                if (interceptable.invokeCommon(12002, this, new Object[] { net, task, data,
                        Integer.valueOf(size), null }) != null) {
                    return;
                }
            }
            // The buffer is created lazily on the first chunk, so a response with no body leaves
            // it null, and onNetTaskComplete then skips saving.
            if (responseBuffer == null) {
                responseBuffer = new ByteArrayOutputStream();
            }
            // A chunk with a size of zero or less is ignored; otherwise exactly size bytes from
            // the start of data are appended.
            if (size > 0) {
                responseBuffer.write(data, 0, size);
            }
        }

        @Override
        public void onNetReceiveHeaders(BdNet net, BdNetTask task) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeLL(12003, this, net, task) == null) {
            }
        }

        @Override
        public boolean onNetRedirect(BdNet net, BdNetTask task, int codes) {
            InterceptResult invokeLLI;
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                invokeLLI = interceptable.invokeLLI(12004, this, net, task, codes);
                if (invokeLLI != null) {
                    return invokeLLI.booleanValue;
                }
            }
            // Unless the hook says otherwise, a redirect is reported as not handled here.
            return false;
        }

        @Override
        public void onNetResponseCode(BdNet net, BdNetTask task, int code) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeLLI(12005, this, net, task, code) == null) {
            }
        }

        @Override
        public void onNetStateChanged(BdNet net, BdNetTask task,
                BdNet.NetState state, int code) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                if (interceptable.invokeCommon(12006, this, new Object[] { net, task, state,
                        Integer.valueOf(code), null }) != null) {
                    return;
                }
            }
        }

        @Override
        public void onNetTaskComplete(BdNet net, BdNetTask task) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeLL(12007, this, net, task) == null) {
                // Only tasks of this type are processed; completions of any other task are
                // ignored.
                if (task instanceof ConfigDownloadTask) {
                    // Validators are stored before the status check, so a 304 reply still
                    // refreshes them; a missing header yields null, which the write methods
                    // ignore, keeping the earlier stored value.
                    String lastModified = task.getConnection().getHeaderField("Last-Modified");
                    writeLastModified(lastModified);

                    String etag = task.getConnection().getHeaderField("Etag");
                    writeEtag(etag);
                    try {
                        // Only a 200 reply with a non-empty body replaces the config; a 304 or any
                        // other status leaves both the saved file and the in-memory rules
                        // unchanged.
                        if (task.getConnection().getResponseCode() == 200) {
                            if (responseBuffer != null) {
                                responseBuffer.flush();
                                byte[] content = responseBuffer.toByteArray();
                                if (content != null && content.length > 0) {
                                    // The raw bytes are written before parsing, so the file is
                                    // already saved even if parseConfig then throws.
                                    FileUtils.writeFile(context, content,
                                            "sailor_page_traffic_config.json");
                                    // The body is decoded as UTF-8 before being handed to
                                    // parseConfig.
                                    String jsonContent = new String(content, "UTF-8");
                                    parseConfig(jsonContent);
                                }
                            }
                        }

                        // Reached for every status code as long as nothing above threw.
                        resetBuffer();
                    } catch (JSONException e) {
                        BdLog.i(e);
                    } catch (IOException e) {
                        BdLog.i(e);
                    }
                }
            }
        }

        @Override
        public void onNetTaskStart(BdNet net, BdNetTask task) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeLL(12008, this, net, task) == null) {
            }
        }

        @Override
        public void onNetUploadComplete(BdNet net, BdNetTask task) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeLL(12009, this, net, task) == null) {
            }
        }

        @Override
        public void onNetUploadData(BdNet net, BdNetTask task,
                int sent, int total) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                if (interceptable.invokeCommon(12010, this, new Object[] { net, task,
                        Integer.valueOf(sent), Integer.valueOf(total), null }) != null) {
                    return;
                }
            }
        }
    }

    /**
     * Defaults until a config is parsed: resourceLimit is 1048576 (1024 × 1024) and pageLimit is
     * 10485760, ten times that; version stays null.
     */
    private PageTrafficConfig() {
        this.context = BdSailor.getInstance().getAppContext();
        this.resourceLimit = 1048576L;
        this.pageLimit = 10485760L;
        // The default pattern matches a trailing ".com"; the Matcher is created on empty input and
        // reset to each host by indexOfTopDomain.
        this.domainMatcher = Pattern.compile("\\.(com)+$")
                .matcher("");
        this.whiteDomains = new HashSet<String>();
        // The built-in domain is normalized with the same call used for config entries and
        // lookups, so the set comparisons line up.
        String defaultDomain = AsyncExecutor.normalizeDomain("portal.example", false);
        this.whiteDomains.add(defaultDomain);

        this.malWhiteDomains = new HashSet<String>();
        this.malWhiteDomains.add(defaultDomain);

        // Stays empty until a parsed config supplies block_type entries.
        this.blockTypes = new Hashtable<String, BlockedTypeRule>();
    }

    /**
     * The first call creates the instance, and later calls return the same object.
     */
    public static PageTrafficConfig getInstance() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            invokeV = interceptable.invokeV(12014, null);
            if (invokeV != null) {
                return (PageTrafficConfig) invokeV.objValue;
            }
        }
        if (null == instance) {
            instance = new PageTrafficConfig();
        }

        return instance;
    }

    /**
     * These static helpers forward to the private member of the given instance, for callers
     * outside this class.
     */
    public static void accessParseConfig(PageTrafficConfig config, String jsonString) throws JSONException {
        config.parseConfig(jsonString);
    }

    public static boolean accessConfigFileExists(PageTrafficConfig config) {
        return config.configFileExists();
    }

    public static Context accessContext(PageTrafficConfig config) {
        return config.context;
    }

    public static void accessWriteLastModified(PageTrafficConfig config, String lastModified) {
        config.writeLastModified(lastModified);
    }

    public static String accessReadLastModified(PageTrafficConfig config) {
        return config.readLastModified();
    }

    public static void accessWriteEtag(PageTrafficConfig config, String etag) {
        config.writeEtag(etag);
    }

    public static String accessReadEtag(PageTrafficConfig config) {
        return config.readEtag();
    }

    /*
     * The following methods store and read the Last-Modified and Etag values that are sent back
     * with the next config request.
     */
    private void writeLastModified(String lastModified) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(12028, this, lastModified) == null) {
            // A null value is skipped, so the previously stored Last-Modified stays in place.
            if (lastModified != null) {
                String fileName = "pref_page_traffic";
                SharedPreferences settings = context.getSharedPreferences(
                        fileName, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("Last-Modified", lastModified);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background.
                editor.apply();
            }
        }
    }

    /**
     * Returns null when no value has ever been stored; the task constructor then adds no
     * If-Modified-Since header.
     */
    private String readLastModified() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            invokeV = interceptable.invokeV(12029, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }

        String lastModified = null;
        String fileName = "pref_page_traffic";
        SharedPreferences settings = context.getSharedPreferences(
                fileName, Context.MODE_PRIVATE);
        if (settings != null) {
            lastModified = settings.getString("Last-Modified", null);
        }

        return lastModified;
    }

    private void writeEtag(String etag) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(12030, this, etag) == null) {
            // As with Last-Modified, a null Etag is not stored and the earlier value is kept.
            if (etag != null) {
                String fileName = "pref_page_traffic";
                SharedPreferences settings = context.getSharedPreferences(
                        fileName, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("Etag", etag);
                editor.apply();
            }
        }
    }

    /**
     * Returns null if nothing was stored, in which case no If-None-Match header is sent.
     */
    private String readEtag() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            invokeV = interceptable.invokeV(12031, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }

        String etag = null;
        String fileName = "pref_page_traffic";
        SharedPreferences settings = context.getSharedPreferences(
                fileName, Context.MODE_PRIVATE);
        if (settings != null) {
            etag = settings.getString("Etag", null);
        }

        return etag;
    }

    /**
     * Scalar values are replaced on every parse, and an absent key resets them to their defaults;
     * list entries are only ever added, never removed.
     */
    private void parseConfig(String jsonString) throws JSONException {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(12032, this, jsonString) == null) {
            JSONObject jsonObject = new JSONObject(jsonString);

            // Get rule version
            version = jsonObject.optString(
                    "version",
                    "1.0");

            // Get page traffic size limit.
            pageLimit = jsonObject.optLong(
                    "page_traffic_size",
                    10485760L);

            // Get resource traffic size limit.
            resourceLimit = jsonObject.optLong(
                    "res_traffic_size",
                    1048576L);

            // Get top domain pattern.
            String topDomain = jsonObject
                    .optString("top_domain_pattern");
            // An empty or absent pattern keeps the current matcher; an invalid one makes
            // Pattern.compile throw PatternSyntaxException.
            if (!TextUtils.isEmpty(topDomain)) {
                domainMatcher = Pattern.compile(topDomain).matcher("");
            }

            /*
             * Get white domain list.
             */
            JSONArray whiteJSONArray = jsonObject
                    .optJSONArray("white_domains");
            // Entries accumulate across parses on top of the built-in domain, each normalized the
            // same way as the lookups in isWhiteDomain.
            if (whiteJSONArray != null) {
                int white_length = whiteJSONArray.length();
                for (int i = 0; i < white_length; i++) {
                    String domain = whiteJSONArray.getString(i);
                    domain = AsyncExecutor.normalizeDomain(domain, false);
                    whiteDomains.add(domain);
                }
            }

            /*
             * Get malicious res white domain list
             */
            JSONArray malWhiteArray = jsonObject
                    .optJSONArray("mal_white_domains");
            // Built the same way as the white list, but used only by isMalWhiteDomain.
            if (malWhiteArray != null) {
                int length = malWhiteArray.length();
                for (int i = 0; i < length; ++i) {
                    String domain = malWhiteArray.getString(i);
                    domain = AsyncExecutor.normalizeDomain(domain, false);
                    malWhiteDomains.add(domain);
                }
            }

            // Get restricted MIME type list.
            JSONArray blockedTypes = jsonObject
                    .optJSONArray("block_type");
            if (null != blockedTypes) {
                int jsonLen = blockedTypes.length();
                for (int i = 0; i < jsonLen; ++i) {
                    JSONObject blockType = blockedTypes.getJSONObject(i);
                    // "mime" and "size" are required: if either is missing, getString or getLong
                    // throws JSONException out of this method, while the version, limits and lists
                    // assigned above keep their new values.
                    String mime = blockType.getString("mime");
                    long size = blockType.getLong("size");
                    BlockedTypeRule mtbr = new BlockedTypeRule(mime, size);
                    // When a MIME type appears twice, the later entry replaces the earlier one.
                    blockTypes.put(mime, mtbr);
                }
            }
        }
    }

    /**
     * Returns where the first match of the top-domain pattern starts, or -1 if there is none; with
     * the default pattern, "news.site.com" gives 9, the index of ".com".
     */
    private int indexOfTopDomain(String urlOrHost) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            invokeL = interceptable.invokeL(12033, this, urlOrHost);
            if (invokeL != null) {
                return invokeL.intValue;
            }
        }

        int index = -1;
        if (domainMatcher != null) {
            domainMatcher.reset(urlOrHost);
            if (domainMatcher.find()) {
                index = domainMatcher.start();
            }
        }

        return index;
    }

    private boolean configFileExists() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            invokeV = interceptable.invokeV(12034, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }

        // Uses the same file name that onNetTaskComplete passes to FileUtils.writeFile.
        String filePath = context.getFilesDir().getAbsolutePath()
                + File.separator + "sailor_page_traffic_config.json";
        File file = new File(filePath);
        return file != null && file.exists();
    }

    /* Normalize the url to top domain. */
    private String normalizeHost(String url) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            invokeL = interceptable.invokeL(12035, this, url);
            if (invokeL != null) {
                return (String) invokeL.objValue;
            }
        }

        // Stays empty when the host has no top-domain match or nothing precedes it, so callers
        // treat an empty result as "not listed".
        String ret = "";
        try {
            Uri mUri = Uri.parse(url);
            String host = mUri.getHost();
            int index = indexOfTopDomain(host);

            // Keeps only the last label before the match, for example "news.site.com": index 9,
            // prefix "news.site", parts ["news","site"], result "site.com".
            if (index >= 0) {
                String prefix = host.substring(0, index);
                if (!TextUtils.isEmpty(prefix)) {
                    String[] parts = prefix.split("\\.");
                    if (parts.length > 1) {
                        ret = parts[parts.length - 1]
                                + host.substring(index);
                    } else {
                        // A single-label prefix is kept whole, so "site.com" gives "site.com".
                        ret = prefix + host.substring(index);
                    }
                }
            }
        } catch (Exception e) {
            // A parse failure, or any other exception such as one caused by a URL without a host,
            // is logged and yields the empty result.
            BdLog.w("BdPageTrafficConfig", e.getMessage());
        }

        return ret;
    }

    /** Check if the url is in the white list. */
    public boolean isWhiteDomain(String url) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            invokeL = interceptable.invokeL(12017, this, url);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }

        boolean isWhite = false;
        // The URL is first reduced to its last label plus top domain, then normalized the same way
        // as the stored entries before the set lookup.
        String domain = normalizeHost(url);
        if (!TextUtils.isEmpty(domain)) {
            domain = AsyncExecutor.normalizeDomain(domain, false);
            isWhite = whiteDomains.contains(domain);
        }

        return isWhite;
    }

    /** Fetch configuration file. */
    public void fetchConfig() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(12019, this) == null) {
            // A new loader is created and started on every call; this method does not wait for it.
            PageTrafficConfigLoader loader = new PageTrafficConfigLoader(
                    this, context);
            loader.start();
        }
    }

    /* Check if the url is in the malicious res white domain list. */
    public boolean isMalWhiteDomain(String url) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            invokeL = interceptable.invokeL(12021, this, url);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }

        boolean isWhite = false;
        // Uses the same reduction and normalization as isWhiteDomain, but checks the
        // malicious-resource list.
        String domain = normalizeHost(url);
        if (!TextUtils.isEmpty(domain)) {
            domain = AsyncExecutor.normalizeDomain(domain, false);
            isWhite = malWhiteDomains.contains(domain);
        }

        return isWhite;
    }

    /* Return page traffic size limit. */
    public long getPageLimit() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            invokeV = interceptable.invokeV(12022, this);
            if (invokeV != null) {
                return invokeV.longValue;
            }
        }
        // Holds 10485760 until a parsed config supplies page_traffic_size.
        return pageLimit;
    }

    /* Return the blocked type rule object. */
    public BlockedTypeRule getBlockType(String MIME) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            invokeL = interceptable.invokeL(12023, this, MIME);
            if (invokeL != null) {
                return (BlockedTypeRule) invokeL.objValue;
            }
        }

        BlockedTypeRule rule = null;
        // The empty check keeps a null MIME type away from Hashtable.get, which rejects null keys;
        // unknown or empty types return null.
        if (blockTypes != null && !TextUtils.isEmpty(MIME)) {
            rule = blockTypes.get(MIME);
        }
        return rule;
    }

    /* Return resource traffic size limit. */
    public long getResourceLimit() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            invokeV = interceptable.invokeV(12026, this);
            if (invokeV != null) {
                return invokeV.longValue;
            }
        }
        // Holds 1048576 until a parsed config supplies res_traffic_size.
        return resourceLimit;
    }
}
