/*
 * Holds one parsed reply for a music list request: status, code and message strings, plus a
 * MusicList payload with the page data. Each accessor routes through the class's static $ic hook
 * before touching its field. A set hook can therefore override reads or suppress writes.
 */
package com.baidu.searchbox.echoshow.dueros.dcsmanager.music;

import com.baidu.searchbox.NoProGuard;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class MusicListResponse implements NoProGuard {
    /**
     * Hook shared by all instances, kept apart from MusicItemResponse's own $ic.
     */
    public static Interceptable $ic;
    public String code;
    /**
     * Null when the reply carries no data key. Reading the track list through it without a check
     * would then throw NullPointerException.
     */
    public MusicList data;
    public String message;
    public String status;

    public String getStatus() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Returns the hook's value when one is produced, otherwise the stored status.
            InterceptResult result = interceptable.invokeV(8819, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return status;
    }

    public void setStatus(String status) {
        Interceptable interceptable = $ic;
        // Only a null hook result, or no hook at all, lets the new value be stored.
        if (interceptable == null || interceptable.invokeL(8823, this, status) == null) {
            this.status = status;
        }
    }

    public String getCode() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(8816, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return code;
    }

    public void setCode(String code) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(8820, this, code) == null) {
            this.code = code;
        }
    }

    public String getMessage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(8818, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return message;
    }

    public void setMessage(String message) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(8822, this, message) == null) {
            this.message = message;
        }
    }

    public MusicList getData() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The hook's objValue is cast to MusicList, so a value of any other type throws
            // ClassCastException here.
            InterceptResult result = interceptable.invokeV(8817, this);
            if (result != null) {
                return (MusicList) result.objValue;
            }
        }
        return data;
    }

    public void setData(MusicList data) {
        Interceptable interceptable = $ic;
        // A non-null hook result means the previous payload stays in place.
        if (interceptable == null || interceptable.invokeL(8821, this, data) == null) {
            this.data = data;
        }
    }
}
