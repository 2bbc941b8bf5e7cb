/*
 * Reads the response stream into a string and hands it to PictureParser.parse, which produces the
 * PictureResult that PictureResponseHandler receives. Any exception while reading or parsing,
 * including malformed JSON or a missing data.203 block, is caught and becomes a null result.
 * PictureNetwork.DEBUG only decides whether the failure is logged.
 */
package com.baidu.searchbox.lockscreen.pictures.data;

import android.util.Log;

import com.baidu.searchbox.net.request.ResponseParser;
import com.baidu.searchbox.lockscreen.pictures.model.PictureResult;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.InputStream;

public final class PictureResponseParser implements ResponseParser {
    public static Interceptable $ic;

    @Override
    public Object parse(Object obj) {
        // Expects an InputStream. Any other type fails the cast here, outside the try block, so
        // that failure is not turned into null.
        return parseStream((InputStream) obj);
    }

    public PictureResult parseStream(InputStream inputStream) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(29905, this, inputStream)) != null) {
            return (PictureResult) invokeL.objValue;
        }
        try {
            return PictureParser.parse(Utility.getStringFromInput(inputStream));
        } catch (Exception e) {
            if (PictureNetwork.DEBUG) {
                Log.d("PicturesLog", "parse response error");
                e.printStackTrace();
                return null;
            }
            return null;
        }
    }
}
