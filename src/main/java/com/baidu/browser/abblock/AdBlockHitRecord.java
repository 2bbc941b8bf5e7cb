/*
 * Holds one ad-block hit: an id, a timestamp, a WebView hit-test result, a host and a URL, with
 * setters, getters and a text form. Each of these methods first checks the static interceptor $ic.
 * When that interceptor is set and gives a non-null result, getters return that result and setters
 * skip their write. Otherwise they read or write the field directly.
 */
package com.baidu.browser.abblock;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.WebView;

public class AdBlockHitRecord {

    /**
     * Shared by all instances; while it is null every method simply runs its own body.
     */
    public static Interceptable $ic;

    /**
     * Public, so a direct write here does not pass through the interceptor check that setId makes.
     */
    public long id;

    public long timestamp;

    public WebView.HitTestResult hitTestResult;

    public String mHost;

    public String mUrl;

    /**
     * @param id the id to set
     */
    public void setId(long id) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Only slot 0 is filled, and the long is autoboxed to a Long before it is handed to
            // invokeCommon.
            Object[] args = new Object[2];
            args[0] = id;
            // A non-null result means the interceptor handled the call, so the field keeps its old
            // value.
            if (interceptable.invokeCommon(7175, this, args) != null) {
                return;
            }
        }
        this.id = id;
    }

    /**
     * @return the timestamp
     */
    public long getTimestamp() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(7172, this);
            // A non-null result supplies the timestamp through its longValue field in place of the
            // stored one.
            if (result != null) {
                return result.longValue;
            }
        }
        return timestamp;
    }

    /**
     * @param timestamp the timestamp to set
     */
    public void setTimestamp(long timestamp) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[2];
            args[0] = timestamp;
            if (interceptable.invokeCommon(7177, this, args) != null) {
                return;
            }
        }
        this.timestamp = timestamp;
    }

    /**
     * @return the mHost
     */
    public String getHost() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(7171, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return mHost;
    }

    /**
     * @param mHost the mHost to set
     */
    public void setHost(String mHost) {
        Interceptable interceptable = $ic;
        // invokeL takes the single reference argument directly, with no array as in the primitive
        // setters.
        if (interceptable != null && interceptable.invokeL(7176, this, mHost) != null) {
            return;
        }
        this.mHost = mHost;
    }

    /**
     * @return the mUrl
     */
    public String getUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(7173, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return mUrl;
    }

    /**
     * @param mUrl the mUrl to set
     */
    public void setUrl(String mUrl) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7178, this, mUrl) != null) {
            return;
        }
        this.mUrl = mUrl;
    }

    /**
     * @return the hitTestResult
     */
    public WebView.HitTestResult getHitTestResult() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(7174, this);
            if (result != null) {
                // The interceptor's object result is cast to the declared return type.
                return (WebView.HitTestResult) result.objValue;
            }
        }
        return hitTestResult;
    }

    /**
     * @param hitTestResult the hitTestResult to set
     */
    public void setHitTestResult(WebView.HitTestResult hitTestResult) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7170, this, hitTestResult) != null) {
            return;
        }
        this.hitTestResult = hitTestResult;
    }

    @Override
    public String toString() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(7179, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // For id 3, timestamp 1000, a null host and URL "a", this gives "mID :3 mTimestamp :1000
        // mHost :null mUrl :a", and hitTestResult is left out.
        StringBuilder builder = new StringBuilder();
        builder.append("mID :").append(id).
                append(" mTimestamp :").append(timestamp).
                append(" mHost :").append(mHost).
                append(" mUrl :").append(mUrl);
        return builder.toString();
    }

}
