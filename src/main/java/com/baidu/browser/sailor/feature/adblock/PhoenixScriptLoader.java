/*
 * Downloads the phoenix patch script from a remote address, keeps it in a local file and hands its
 * text to the base loader's listener. onNetComplete saves the Last-Modified header under the cache
 * key, then picks a source. A 304 re-reads the local file, a body overwrites it, and a null body
 * leads to writeFile and the listener each being called with null. On a network error it falls
 * back to whatever script is already stored. Every method first offers its call to the static $ic
 * interceptor, and any non-null answer from it replaces the method's own body.
 */
package com.baidu.browser.sailor.feature.adblock;

import com.baidu.browser.core.util.FileUtils;
import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.net.BdNet;
import com.baidu.browser.net.BdNetTask;
import com.baidu.browser.sailor.BdSailor;
import com.baidu.browser.sailor.util.BaseResourceLoader;
import com.baidu.browser.sailor.util.BdZeusUtil;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.IOException;

/**
 * 使用phoenix优化补丁脚本更新器
 * **/
public class PhoenixScriptLoader extends BaseResourceLoader {

    /**
     * Stays null unless assigned elsewhere; while null, every method runs its own logic.
     */
    public static Interceptable $ic = null;

    /**
     * Base address ending in a query separator, which getDownloadUrl passes to
     * BdZeusUtil.processUrl.
     */
    public static String remoteUrl = "https://browserkernel.example/adblock/phoenix_opt.dat?";

    /**
     * Key under which saveCache stores the Last-Modified value; getCacheKey returns it.
     */
    public static String lastModifiedKey = "bd_phoenix_resource_last_modified";

    protected PhoenixScriptLoader() {
    }

    @Override
    public void onNetError(BdNet net, BdNetTask req, BdNet.NetError error, int responseCode) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = net;
            args[1] = req;
            args[2] = error;
            args[3] = Integer.valueOf(responseCode);
            if (interceptable.invokeCommon(11469, this, args) != null) {
                return;
            }
        }

        BdLog.d("BdPhoenixJsManager", PhoenixScriptLoader.class.getSimpleName() + "resource update error");
        // Reads the same file name that getCacheFile returns, so a failed update still delivers
        // the last stored script. If no file exists, the listener is not called.
        byte[] cache = FileUtils.readFile(getContext(), "sailor_phoenix_script.dat");
        if (cache != null) {
            if (getListener() != null) {
                getListener().onResourceReady(new String(cache));
            }
        }
    }

    @Override
    public void onNetComplete(BdNet net, BdNetTask req, String resultData) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(11470, this, net, req, resultData) != null) {
            return;
        }

        // Saved before the status is checked, so a 304 also records the header.
        String lastModify = req.getConnection().getHeaderField("Last-Modified");
        if (lastModify != null) {
            saveCache(lastModify);
        }

        String file = getCacheFile();
        try {
            // 304时使用本地缓存
            if (req.getConnection().getResponseCode() == 304) {
                BdLog.d("BdPhoenixJsManager", PhoenixScriptLoader.class.getSimpleName() + "resource not modified");
                // On 304 the script comes from the file written by an earlier full download.
                byte[] cache = FileUtils.readFile(getContext(), file);
                if (cache != null) {
                    if (getListener() != null) {
                        getListener().onResourceReady(new String(cache));
                    }
                } else {
                    // No local copy exists to match the value saved above, so saveCache is called
                    // with null in its place.
                    saveCache(null);
                }
            } else if (resultData != null) {
                // A fresh body overwrites the stored script before the listener receives the same
                // text.
                FileUtils.writeFile(getContext(), resultData.getBytes(), file);
                if (getListener() != null) {
                    getListener().onResourceReady(resultData);
                }
            } else {
                // For a non-304 response without a body, writeFile receives null and the listener
                // is called with null.
                FileUtils.writeFile(getContext(), null, file);
                if (getListener() != null) {
                    getListener().onResourceReady(null);
                }
            }

        } catch (IOException e) {
            // A failed read or write is only logged, and the listener is not called.
            BdLog.i(e);
        }
    }

    @Override
    public boolean isCacheValid() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11474, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Reports the cache as valid unless the interceptor answers otherwise.
        return true;
    }

    @Override
    protected String getDownloadUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11475, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        String url;
        try {
            url = BdZeusUtil.processUrl(remoteUrl,
                    BdSailor.getInstance().getAppContext());
        } catch (Exception e) {
            // If URL processing throws, the raw remoteUrl is used as the download address.
            url = remoteUrl;
        }
        return url;
    }

    @Override
    protected String getCacheKey() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11476, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return lastModifiedKey;
    }

    @Override
    protected String getCacheFile() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(11477, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Must match the name read directly in onNetError, or the error fallback would find no
        // script.
        return "sailor_phoenix_script.dat";
    }
}
