/*
 * Reads a response stream into a string and parses it as a MyLikeListResult. Any exception while
 * reading or parsing leaves the result null, which callers such as SimpleResultCallback treat as a
 * failed request.
 */
package com.baidu.searchbox.sociality;

import com.baidu.searchbox.net.request.ResponseParser;
import com.baidu.searchbox.sociality.data.MyLikeListResult;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.InputStream;

public final class CommonResponseParser implements ResponseParser {
    public static Interceptable $ic;

    @Override
    public Object parse(Object entityContent) {
        // The entity must be an InputStream, or the cast throws before any parsing.
        InputStream stream = (InputStream) entityContent;
        return parseResponse(stream);
    }

    public MyLikeListResult parseResponse(InputStream stream) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(45784, this, stream);
            if (invokeL != null) {
                return (MyLikeListResult) invokeL.objValue;
            }
        }
        MyLikeListResult result = null;
        try {
            String response = Utility.getStringFromInput(stream);
            result = MyLikeListResult.parseMyLikeList(response);
        } catch (Exception e) {
            // The stack trace prints only in debug mode, and the method returns null either way.
            if (SocialityHttpMethodUtils.DEBUG) e.printStackTrace();
        }
        return result;
    }

}
