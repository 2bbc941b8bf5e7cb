/*
 * Holds one parsed reply for a single music item: status, code and message strings, plus a data
 * object whose only field is the stream url that MusicConverter copies into a Song. Gson fills the
 * outer fields from keys matching their names and the inner url from streaming_vedio_url. Each
 * getter and setter first offers the call to its class's static $ic hook. It touches the field
 * only when the hook is unset or returns null.
 */
package com.baidu.searchbox.echoshow.dueros.dcsmanager.music;

import com.baidu.searchbox.NoProGuard;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.google.gson.annotations.SerializedName;

public class MusicItemResponse implements NoProGuard {
    /**
     * Static hook shared by all instances of this class. While it is null, the accessors below
     * just read or write their fields.
     */
    public static Interceptable $ic;
    public String code;
    public Music data;
    public String message;
    public String status;

    public String getStatus() {
        Interceptable interceptable = $ic;
        // A non-null hook result replaces the field value. Otherwise the stored status is
        // returned, which is null if the reply had no status key.
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(8798, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return status;
    }

    public void setStatus(String status) {
        Interceptable interceptable = $ic;
        // The write is skipped when the hook returns a non-null result, so the field keeps its
        // previous value.
        if (interceptable == null || interceptable.invokeL(8802, this, status) == null) {
            this.status = status;
        }
    }

    public String getCode() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(8795, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return code;
    }

    public void setCode(String code) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(8799, this, code) == null) {
            this.code = code;
        }
    }

    public String getMessage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(8797, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return message;
    }

    public void setMessage(String message) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(8801, this, message) == null) {
            this.message = message;
        }
    }

    public Music getData() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The hook's objValue is cast to Music, so a value of another type throws
            // ClassCastException here.
            InterceptResult result = interceptable.invokeV(8796, this);
            if (result != null) {
                return (Music) result.objValue;
            }
        }
        return data;
    }

    public void setData(Music data) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(8800, this, data) == null) {
            this.data = data;
        }
    }

    public static class Music implements NoProGuard {
        /**
         * Separate static hook from the outer class's $ic, so setting one does not change how the
         * other class's accessors behave.
         */
        public static Interceptable $ic;
        /**
         * Gson reads this field from the streaming_vedio_url key. MusicConverter uses it for both
         * onlineUrl and mFileLink.
         */
        @SerializedName("streaming_vedio_url")
        public String streamingVedioUrl;

        public String getStreamingVedioUrl() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeV(33135, this);
                if (result != null) {
                    return (String) result.objValue;
                }
            }
            return streamingVedioUrl;
        }

        public void setStreamingVedioUrl(String streamingVedioUrl) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(33136, this, streamingVedioUrl) == null) {
                this.streamingVedioUrl = streamingVedioUrl;
            }
        }
    }
}
