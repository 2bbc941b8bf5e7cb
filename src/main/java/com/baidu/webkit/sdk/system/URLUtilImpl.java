/*
 * Implements the SDK URL helper contract by forwarding each call to the platform's
 * android.webkit.URLUtil. Every method first asks the shared static $ic hook, passing its own
 * fixed id and the call's arguments, and returns the hook's result whenever one comes back; only
 * otherwise does it run the platform code. Two platform methods that cannot be called directly,
 * URL-encoding verification and Content-Disposition parsing, are looked up once by reflection when
 * the class loads. Failures in those lookups or calls become a false or empty-string result rather
 * than an exception.
 */
package com.baidu.webkit.sdk.system;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.URLUtil;

import java.lang.reflect.Method;

public final class URLUtilImpl extends URLUtil {
    // Runtime patch hook; a non-null result replaces the default behaviour.
    public static Interceptable $ic;
    // Hidden android.webkit.URLUtil methods, reached through reflection.
    public static Method mVerifyURLEncoding = null;
    public static Method mParseContentDisposition = null;
    static {
        try {
            mVerifyURLEncoding = android.webkit.URLUtil.class.getDeclaredMethod(
                "verifyURLEncoding", new Class[]{String.class});
            // For a non-public method, setAccessible is what lets the later invoke calls reach it;
            // without it those calls would throw IllegalAccessException, which the callers would
            // swallow into their fallback values.
            mVerifyURLEncoding.setAccessible(true);
            mParseContentDisposition = android.webkit.URLUtil.class.getDeclaredMethod(
                "parseContentDisposition", new Class[]{String.class});
            mParseContentDisposition.setAccessible(true);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    @Override
    protected boolean isValidUrlImpl(String url) {
        // The hook is read once into a local, so the null check and the call use the same object
        // even if $ic is reassigned meanwhile.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // invokeL carries the receiver plus one object argument; the number is this method's
            // own id, and every override in this class passes a different one. A null result means
            // the hook declined, so control falls through to the platform call.
            InterceptResult result = interceptable.invokeL(22271, this, url);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return android.webkit.URLUtil.isValidUrl(url);
    };

    @Override
    protected boolean isAssetUrlImpl(String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(22262, this, url);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return android.webkit.URLUtil.isAssetUrl(url);
    };

    @Override
    protected boolean isCookielessProxyUrImpll(String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(22264, this, url);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return android.webkit.URLUtil.isCookielessProxyUrl(url);
    };

    @Override
    protected boolean isDataUrlImpl(String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(22265, this, url);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return android.webkit.URLUtil.isDataUrl(url);
    };

    @Override
    protected boolean isJavaScriptUrlImpl(String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(22269, this, url);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return android.webkit.URLUtil.isJavaScriptUrl(url);
    };

    @Override
    protected boolean isAboutUrlImpl(String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(22261, this, url);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return android.webkit.URLUtil.isAboutUrl(url);
    };

    @Override
    protected boolean isHttpUrlImpl(String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(22267, this, url);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return android.webkit.URLUtil.isHttpUrl(url);
    };

    @Override
    protected boolean isHttpsUrlImpl(String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(22268, this, url);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return android.webkit.URLUtil.isHttpsUrl(url);
    };

    @Override
    protected boolean isNetworkUrlImpl(String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(22270, this, url);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return android.webkit.URLUtil.isNetworkUrl(url);
    };

    @Override
    protected boolean isFileUrlImpl(String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(22266, this, url);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return android.webkit.URLUtil.isFileUrl(url);
    };

    @Override
    protected boolean isContentUrlImpl(String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(22263, this, url);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return android.webkit.URLUtil.isContentUrl(url);
    };

    @Override
    protected String composeSearchUrlImpl(String inQuery,
            String template, String queryPlaceHolder) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // invokeLLL takes three object arguments in parameter order, so a hook sees inQuery,
            // template and queryPlaceHolder by position.
            InterceptResult result = interceptable.invokeLLL(22257, this, inQuery, template, queryPlaceHolder);
            if (result != null) {
                // objValue is cast to String, so a hook that returns any other type makes this
                // line throw ClassCastException.
                return (String) result.objValue;
            }
        }
        return android.webkit.URLUtil.composeSearchUrl(
                inQuery, template, queryPlaceHolder);
    };

    @Override
    protected String guessUrlImpl(String inUrl) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(22260, this, inUrl);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return android.webkit.URLUtil.guessUrl(inUrl);
    };

    @Override
    protected String guessFileNameImpl(String url,
            String contentDisposition, String mimeType) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(22259, this, url, contentDisposition, mimeType);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return android.webkit.URLUtil.guessFileName(url, contentDisposition, mimeType);
    };

    @Override
    protected String stripAnchorImpl(String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(22273, this, url);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return android.webkit.URLUtil.stripAnchor(url);
    };

    @Override
    protected boolean verifyURLEncodingImpl(String url) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(22274, this, url);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Starts at false. If the static lookup left mVerifyURLEncoding null, invoke throws
        // NullPointerException, which the catch below also turns into false.
        boolean ret = false;
        try {
            // The target is static, so the receiver is null. A null return would fail when unboxed
            // on the next line and end up as false; an exception thrown inside the platform method
            // arrives wrapped in InvocationTargetException and is handled the same way.
            Boolean hr = (Boolean) mVerifyURLEncoding.invoke(null, url);
            ret = hr.booleanValue();
        } catch (Exception e) {
            ret = false;
            e.printStackTrace();
        }
        return ret;
    };

    @Override
    protected String parseContentDispositionImpl(String contentDisposition) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(22272, this, contentDisposition);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Any failure, including a missing reflective handle, yields an empty string, while a null
        // returned by the platform method itself is passed through unchanged.
        String ret = "";
        try {
            ret = (String) mParseContentDisposition.invoke(null, contentDisposition);
        } catch (Exception e) {
            ret = "";
            e.printStackTrace();
        }
        return ret;
    };

    @Override
    protected byte[] decodeImpl(byte[] url) throws IllegalArgumentException {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // invokeCommon takes its arguments as an Object array; the byte array goes in the
            // first slot.
            Object[] args = new Object[2];
            args[0] = url;
            InterceptResult result = interceptable.invokeCommon(22258, this, args);
            if (result != null) {
                return (byte[]) result.objValue;
            }
        }
        // Unlike the reflective helpers, an IllegalArgumentException from the platform decode is
        // not caught here and reaches the caller, as the throws clause declares.
        return android.webkit.URLUtil.decode(url);
    };
}
