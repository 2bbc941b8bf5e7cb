/*
 * Fetches a monitoring configuration from a remote URL and hands it to a listener as a JSON
 * string. When the remote copy is unchanged it replays a cached file, and on a network error it
 * sends a built-in default. On a completed request it stores the Last-Modified header through
 * saveCache. It then replays the cached file on a 304, or writes the new body to the cache file
 * and forwards it. Every method first consults the static $ic hook, and skips its own body when
 * the hook returns a non-null result.
 */
package com.baidu.browser.sailor.platform.monitor;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.core.util.FileUtils;
import com.baidu.browser.net.BdNet;
import com.baidu.browser.net.BdNetTask;
import com.baidu.browser.sailor.BdSailor;
import com.baidu.browser.sailor.util.BaseResourceLoader;
import com.baidu.browser.sailor.util.BdZeusUtil;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.IOException;

public class MonitorConfigLoader extends BaseResourceLoader {
    /**
     * Static hook shared by every instance; while it is null, each method runs its own body.
     */
    public static Interceptable $ic;

    /**
     * Name that getCacheKey reports for the stored Last-Modified value; it is a non-final static,
     * so other code can reassign it.
     */
    public static String LAST_MODIFIED_KEY = "bd_sailormonitor_resource_last_modified";
    /**
     * Ends in '?'; getDownloadUrl passes it through BdZeusUtil.processUrl and uses it unchanged if
     * that call throws.
     */
    public static String CONFIG_URL = "https://browserkernel.example/sailor/monitorconfig?";

    @Override
    public void onNetError(BdNet net, BdNetTask request, BdNet.NetError error, int type) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] params = new Object[5];
            params[0] = net;
            params[1] = request;
            params[2] = error;
            params[3] = type;
            if (interceptable.invokeCommon(13754, this, params) != null) {
                return;
            }
        }
        // The default is pushed on every error, whatever the error kind or type, so a registered
        // listener still gets a configuration; without a listener only the log line happens.
        BdLog.d("config_dev", MonitorConfigLoader.class.getSimpleName() + "resource update error");
        if(getListener() != null) {
            // Default configuration: a JSON object with three keys whose values are strings
            // holding JSON arrays of URL regular expressions, so each value must be parsed again
            // as JSON to get its pattern list.
            getListener().onResourceReady("{\n" +
                "    \"fc\":\"[\\\"^(http|https):\\/\\/[^\\/]*\\.baidu\\.com/baidu\\.php?([\\/][^\\/]*)*\\\"]\",\n" +
                "    \"pz\":\n" +
                "    \"[\\\"^(http|https):\\/\\/bzclk\\.baidu\\.com/adrc\\.php?([\\/][^\\/]*)*\\\",\n" +
                "    \\\"^https:\\/\\/sp0\\.baidu\\.com/([^\\/]*)*/adrc\\.php?([\\/][^\\/]*)*\\\"]\",\n" +
                "    \"searchbox_feed_ad\":\n" +
                "        \"[\\\"^(http|https):\\/\\/[^\\/]*\\.baidu\\.com/baidu\\.php?([\\/][^\\/]*)*\\\",\n" +
                "    \\\"^(http|https):\\/\\/afd.baidu\\.com/afd/*\\\"]\"\n" +
                "}");
        }
    }

    @Override
    public void onNetComplete(BdNet net, BdNetTask request, String s) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(13755, this, net, request, s) != null) {
            return;
        }
        // The header is saved before the response code is read, whether this response turns out to
        // be a 304 or a fresh body.
        String lastModified = request.getConnection().getHeaderField("Last-Modified");
        if (lastModified != null) {
            saveCache(lastModified);
        }
        String cacheFile = getCacheFile();
        try {
            int code = request.getConnection().getResponseCode();
            // An HTTP 304 says the resource is unchanged, so the body in s is ignored and the
            // cached file is replayed instead.
            if (code == 304) {
                BdLog.d("monitor_dev", MonitorConfigLoader.class.getSimpleName() + "resource not modified");
                byte[] cache = FileUtils.readFile(getContext(), cacheFile);
                if (cache != null) {
                    if(getListener() != null) {
                        getListener().onResourceReady(new String(cache));
                    }
                } else {
                    // With no cached file to replay, nothing reaches the listener and saveCache
                    // receives null in place of a header value.
                    saveCache(null);
                }
            } else {
                // Any status other than 304, error codes included, writes s to the cache file and
                // forwards it; a null body leaves the old cache file untouched and calls no
                // listener.
                if (s != null) {
                    FileUtils.writeFile(getContext(), s.getBytes(), cacheFile);
                    if(getListener() != null) {
                        getListener().onResourceReady(new String(s));
                    }
                }
            }
        } catch (IOException e) {
            // An IOException from reading the status or writing the file is only logged, and the
            // listener is not called.
            BdLog.i(e);
        }
    }

    @Override
    public boolean isCacheValid() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(13759, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Without the hook the cache is reported valid in every case.
        return true;
    }

    @Override
    protected String getDownloadUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(13760, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String url;
        try {
            // Any exception from processUrl, not only a checked one, falls back to the bare
            // CONFIG_URL.
            url = BdZeusUtil.processUrl(CONFIG_URL, BdSailor.getInstance().getAppContext());
        } catch (Exception e) {
            url = CONFIG_URL;
        }
        return url;
    }

    @Override
    protected String getCacheKey() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(13761, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return LAST_MODIFIED_KEY;
    }

    @Override
    protected String getCacheFile() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(13762, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Plain file name, passed to FileUtils.readFile and writeFile together with getContext()
        // in onNetComplete.
        return "sailor_monitor_config.dat";
    }
}
