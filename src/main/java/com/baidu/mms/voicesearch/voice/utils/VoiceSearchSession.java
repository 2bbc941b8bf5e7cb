/*
 * Keeps shared search state in a single process-wide instance: the query, a serial number cut from
 * a source string, a token, the page index and count, extra string parameters, location, a
 * third-party result callback and an enabled flag. Callers fetch the instance through getInstance
 * and then read or write it through plain setters and getters, so values stay from one use to the
 * next until something overwrites them. Every method first hands the call to the static $ic hook,
 * and when that hook returns a non-null result the method uses it and skips its own body.
 */
package com.baidu.mms.voicesearch.voice.utils;

import android.text.TextUtils;

import com.baidu.mms.voicesearch.api.IVoiceSearchCallback;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.location.LocationInfo;
import com.baidu.mms.voicesearch.voice.requests.RequestConfig;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;

public class VoiceSearchSession {
    /**
     * Hook checked at the start of every method; while it is null each method runs its own body. A
     * non-null result from it becomes the getter's return value, and for setters any non-null
     * result cancels the assignment.
     */
    public static Interceptable $ic = null;
    /**
     * Created lazily by getInstance; the constructor is private, so this class makes no other
     * instance.
     */
    public static VoiceSearchSession instance = null;
    public LocationInfo locationInfo;
    public int pageCount;
    public int pageIndex;
    /**
     * Starts as an empty map; setParams swaps in the caller's map object rather than copying its
     * entries.
     */
    public HashMap<String, String> params;
    public String query;
    /**
     * setSn writes the part of its argument after "&sn=" here, not the raw argument.
     */
    public String sn;
    public IVoiceSearchCallback.IThirdPartSearchCallBack thirdPartCallback;
    public String token;

    /**
     * String fields start as empty strings and counters at zero, so getters return non-null text
     * before any setter runs; locationInfo and thirdPartCallback stay null until set.
     */
    private VoiceSearchSession() {
        this.sn = "";
        this.params = new HashMap<>();
        this.token = "";
        this.pageIndex = 0;
        this.pageCount = 0;
        this.enabled = false;
        this.query = "";
    }

    /**
     * Returns everything after the first "&sn=", not just up to the next '&'. Example:
     * "q=1&sn=ab&x=2" finds the marker at 3, begins at 7 and yields "ab&x=2". A null or empty
     * source yields "". So do a missing marker, a marker at the very end, and a leading "sn=" with
     * no '&' before it.
     */
    private String extractSn(String source) {
        String tempSn;
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(29889, this, source);
            if (invokeL != null) {
                return (String) invokeL.objValue;
            }
        }
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        try {
            if (TextUtils.isEmpty(source)) {
                return "";
            }
            int tempSnIndex = source.indexOf("&sn=");
            if (tempSnIndex == -1) {
                return "";
            }
            // Skips the four characters of "&sn="; when that lands exactly at the string's length
            // there is nothing left to take.
            int beginIndex = tempSnIndex + 4;
            if (beginIndex >= 0 && beginIndex < source.length()) {
                tempSn = source.substring(beginIndex);
            } else {
                tempSn = "";
            }
            return tempSn;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Double-checked creation: the unlocked test avoids locking once the instance exists. The
     * second test inside the lock stops two threads that both saw null from each making an
     * instance.
     */
    public static VoiceSearchSession getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(29895, null);
            if (invokeV != null) {
                return (VoiceSearchSession) invokeV.objValue;
            }
        }
        if (instance == null) {
            synchronized (VoiceSearchSession.class) {
                if (instance == null) {
                    instance = new VoiceSearchSession();
                }
            }
        }
        return instance;
    }

    public void setPageIndex(int pageIndex) {
        Interceptable interceptable = $ic;
        // Setters assign only when the hook is absent or declines by returning null.
        if (interceptable == null || interceptable.invokeI(29878, this, pageIndex) == null) {
            this.pageIndex = pageIndex;
        }
    }

    public void setThirdPartCallback(IVoiceSearchCallback.IThirdPartSearchCallBack thirdPartCallback) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(29879, this, thirdPartCallback) == null) {
            this.thirdPartCallback = thirdPartCallback;
        }
    }

    public void setLocationInfo(LocationInfo info) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(29880, this, info) == null) {
            this.locationInfo = info;
        }
    }

    public void setQuery(String query) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(29881, this, query) == null) {
            this.query = query;
        }
    }

    public void setParams(HashMap<String, String> params) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(29882, this, params) == null) {
            this.params = params;
        }
    }

    /**
     * Reads the shared RequestConfig.voiceUrl on every call instead of caching it, mapping null or
     * empty to "".
     */
    public String getVoiceUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(29884, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return TextUtils.isEmpty(RequestConfig.voiceUrl) ? "" : RequestConfig.voiceUrl;
    }

    public void setPageCount(int pageCount) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(29885, this, pageCount) == null) {
            this.pageCount = pageCount;
        }
    }

    /**
     * Set to false in the constructor; after that only setEnabled or a direct write to this public
     * field changes it.
     */
    public boolean enabled;

    /**
     * The source goes through extractSn, so getSn later returns the extracted tail, or "" when no
     * "&sn=" is found.
     */
    public void setSn(String source) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(29886, this, source) == null) {
            this.sn = extractSn(source);
        }
    }

    public String getQuery() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(29887, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return this.query;
    }

    public void setToken(String token) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(29888, this, token) == null) {
            this.token = token;
        }
    }

    public String getSn() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(29890, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return this.sn;
    }

    public String getToken() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(29891, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return this.token;
    }

    public int getPageIndex() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(29892, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return this.pageIndex;
    }

    public int getPageCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(29893, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return this.pageCount;
    }

    public boolean isEnabled() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(29894, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        return this.enabled;
    }

    public void setEnabled(boolean inEnabled) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(29883, this, inEnabled) == null) {
            this.enabled = inEnabled;
        }
    }

    public IVoiceSearchCallback.IThirdPartSearchCallBack getThirdPartCallback() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(29896, this);
            if (invokeV != null) {
                return (IVoiceSearchCallback.IThirdPartSearchCallBack) invokeV.objValue;
            }
        }
        return this.thirdPartCallback;
    }

    /**
     * Returns the held map itself, so entries a caller adds are seen by every later getParams call
     * on the shared instance.
     */
    public HashMap<String, String> getParams() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(29897, this);
            if (invokeV != null) {
                return (HashMap) invokeV.objValue;
            }
        }
        return this.params;
    }

    public LocationInfo getLocationInfo() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(29898, this);
            if (invokeV != null) {
                return (LocationInfo) invokeV.objValue;
            }
        }
        return this.locationInfo;
    }
}
