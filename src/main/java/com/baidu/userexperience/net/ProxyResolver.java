/*
 * Reports the HTTP proxy host and port the system would use for a request, choosing the platform
 * API by SDK level. Below API 16 it asks the context-based Proxy.getHost/getPort, and from API 17
 * on it reads the default proxy. On API 16 exactly, it calls a Proxy.getProxy(Context, String)
 * method that is looked up by reflection once, when the class loads. SignedHttpClient uses the two
 * getters as a pair and uses a proxy only when both give a usable value.
 */
package com.baidu.userexperience.net;

import android.content.Context;
import android.net.Proxy;
import android.os.Build;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;

public class ProxyResolver {

    public static Interceptable $ic;
    /**
     * Null when the lookup found no such method; the API 16 branch then reports no proxy.
     */
    public static Method proxyGetMethod;

    static {
        // getMethod finds only public methods; because this runs in the static initializer, the
        // lookup happens once per class load.
        try {
            proxyGetMethod = Proxy.class.getMethod("getProxy", new Class[]{Context.class, String.class});
        } catch (NoSuchMethodException e) {
            proxyGetMethod = null;
        }
    }

    public static String getProxyHost(Context context, String requestUrl) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(19630, null, context, requestUrl);
            if (invokeLL != null) {
                return (String) invokeLL.objValue;
            }
        }
        String host = null;
        // The two SDK checks leave only API 16 (JELLY_BEAN) for the reflective path below.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return Proxy.getHost(context);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return Proxy.getDefaultHost();
        }
        // API 16: resolve the proxy for this URL through the reflected getProxy method
        if (proxyGetMethod != null) {
            try {
                // The receiver is null because getProxy is static; the result may be null or
                // Proxy.NO_PROXY.
                Object proxyObject = proxyGetMethod.invoke(null, new Object[]{context, requestUrl});
                java.net.Proxy p = (java.net.Proxy) proxyObject;
                if (proxyObject != null && p != java.net.Proxy.NO_PROXY) {
                    // Only a real proxy gets a host; for NO_PROXY or null, host stays null and
                    // null is returned.
                    host = ((InetSocketAddress) p.address()).getHostName();
                }
                return host;
            } catch (IllegalAccessException e) {
                // A failed reflective call is reported the same way as no proxy, with a null host.
                return null;
            } catch (InvocationTargetException e2) {
                return null;
            }
        } else {
            return null;
        }
    }

    public static int getProxyPort(Context context, String requestUrl) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(19631, null, context, requestUrl);
            if (invokeLL != null) {
                return invokeLL.intValue;
            }
        }
        // -1 marks "no proxy", which is the value SignedHttpClient.openConnection checks for.
        int port = -1;
        // Same SDK split as getProxyHost, so host and port come from the same source on each
        // platform.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return Proxy.getPort(context);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return Proxy.getDefaultPort();
        }
        // API 16: resolve the proxy for this URL through the reflected getProxy method
        if (proxyGetMethod != null) {
            try {
                Object proxyObject = proxyGetMethod.invoke(null, new Object[]{context, requestUrl});
                java.net.Proxy p = (java.net.Proxy) proxyObject;
                if (proxyObject != null && p != java.net.Proxy.NO_PROXY) {
                    // The port is read from the same proxy address that getProxyHost takes its
                    // host from.
                    port = ((InetSocketAddress) p.address()).getPort();
                }
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e2) {
            }
        }
        // On API 16 this is still -1 when the method is missing, the call fails, or no proxy
        // applies.
        return port;
    }
}
