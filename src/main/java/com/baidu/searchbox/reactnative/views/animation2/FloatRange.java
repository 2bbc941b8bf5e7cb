/*
 * Holds the optional start and end of a single-number animated value, read from the "from" and
 * "to" keys of a JSON object; a missing or JSON-null key leaves that end null.
 */
package com.baidu.searchbox.reactnative.views.animation2;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class FloatRange{
    public static Interceptable $ic;
    /**
     * Boxed so that null can mean not given, which a primitive 0 could not show.
     */
    public Float from;
    public Float to;

    public FloatRange(JSONObject jsonObject) throws JSONException {
        if(JsonHelper.hasNonNull(jsonObject, "from")) {
            // The double is narrowed to float before boxing, so 0.1 is stored as the nearest float
            // value.
            from = (float) jsonObject.getDouble("from");
        }

        if(JsonHelper.hasNonNull(jsonObject, "to")) {
            to = (float) jsonObject.getDouble("to");
        }
    }

    public FloatRange(){

    }

    public Float getFrom() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(41291, this);
            if (result != null) {
                return (Float) result.objValue;
            }
        }
        return from;
    }

    public Float getTo() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(41292, this);
            if (result != null) {
                return (Float) result.objValue;
            }
        }
        return to;
    }
}
