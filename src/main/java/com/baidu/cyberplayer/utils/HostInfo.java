/*
 * Splits an http or https URL into host and port when constructed, and exposes them, with the
 * original URL, through getters that the $ic hook may override. Parsing happens once, in the
 * constructor; the fields are public and are not parsed again if they are changed later.
 */
package com.baidu.cyberplayer.utils;

import android.net.Uri;

import com.baidu.cyberplayer.core.PlayerConfig;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class HostInfo
{
    // Hotfix hook; when set, it may take over a method's work.
    public static Interceptable $ic;
    /**
     * host and hostName stay null and port stays 0 when the URL is rejected.
     */
    public String host = null;
    public String hostName = null;
    public String tag = "IPAddressInfo";
    public String url = null;
    public int port = 0;

    public HostInfo(String aUrl)
    {
        this.url = aUrl;
        // The -1 status from parseUrl is discarded, so a rejected URL shows only through the null
        // host.
        parseUrl(aUrl);
    }

    private int parseUrl(String aUrl)
    {
        Interceptable interceptable = $ic;
        if (interceptable != null)
        {
            InterceptResult result = interceptable.invokeL(16885, this, aUrl);
            if (result != null)
                return result.intValue;
        }
        int ret = 0;
        if ((!aUrl.startsWith("http://") ) && (!aUrl.startsWith("https://")) )
        {
            ret = -1;
        }
        else
        {
            Uri myuri = Uri.parse(aUrl);
            this.host = myuri.getHost();
            this.hostName = this.host;
            PlayerConfig.logInfo(this.tag, "host name:" + this.host);
            // getPort returns -1 when the URL has no port, and the fallback below applies to https
            // URLs as well.
            int aport = myuri.getPort();
            // Without an explicit port, 80 is assumed
            this.port = aport < 0 ? 80 : aport;
            // This logs the raw value, so -1 appears here even when port was set to 80.
            PlayerConfig.logInfo(this.tag, "server port:" + aport);
        }
        return ret;
    }

    public String getUrl()
    {
        Interceptable interceptable = $ic;
        if (interceptable != null)
        {
            InterceptResult result = interceptable.invokeV(16886, this);
            if (result != null)
                return (String) result.objValue;
        }
        return this.url;
    }

    public String getHost()
    {
        Interceptable interceptable = $ic;
        if (interceptable != null)
        {
            InterceptResult result = interceptable.invokeV(16887, this);
            if (result != null)
                return (String) result.objValue;
        }
        return this.host;
    }

    public String getHostName()
    {
        Interceptable interceptable = $ic;
        if (interceptable != null)
        {
            InterceptResult result = interceptable.invokeV(16888, this);
            if (result != null)
                return (String) result.objValue;
        }
        return this.hostName;
    }

    public int getPort()
    {
        Interceptable interceptable = $ic;
        if (interceptable != null)
        {
            InterceptResult result = interceptable.invokeV(16884, this);
            if (result != null)
                return result.intValue;
        }
        return this.port;
    }
}
