/*
 * Turns a network response into a FriendListResult. parse casts the raw entity to an InputStream,
 * reads it as a string and parses it as an UP_AND_GET friend list. Any exception while reading or
 * parsing yields null instead of propagating, so callers must treat null as failure.
 */
package com.baidu.searchbox.sociality;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.net.request.ResponseParser;
import com.baidu.searchbox.sociality.data.FriendListResult;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.InputStream;

public final class BasicResponseParser implements ResponseParser {
    public static Interceptable $ic;

    @Override
    public Object parse(Object entityContent) {
        // The entity must be an InputStream; any other type throws ClassCastException here,
        // outside the try block.
        InputStream stream = (InputStream) entityContent;
        return parseResponse(stream);
    }

    public FriendListResult parseResponse(InputStream stream) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(45781, this, stream);
            if (invokeL != null) {
                return (FriendListResult) invokeL.objValue;
            }
        }
        FriendListResult result = null;
        try {
            String response = Utility.getStringFromInput(stream);
            result = FriendListResult.parse(response,
                    com.baidu.searchbox.sociality.SocialityHttpMethodUtils.Type.UP_AND_GET);
            // The raw response is logged only when debug is on, and only after parsing has not
            // thrown.
            if (SocialityHttpMethodUtils.DEBUG) Log.d(SocialityHttpMethodUtils.TAG, "response: " + response);
        } catch (Exception e) {
            if (SocialityHttpMethodUtils.DEBUG) e.printStackTrace();
            result = null;
        }
        return result;
    }

}
