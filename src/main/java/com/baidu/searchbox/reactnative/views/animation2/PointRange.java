/*
 * Holds the optional start and end points of a two-axis animated value, each parsed by PointValue
 * from the "from" and "to" objects of the given JSON; an absent or JSON-null end stays null. The
 * getters ask the static $ic interceptor first and return the field only when it gives no answer.
 */
package com.baidu.searchbox.reactnative.views.animation2;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class PointRange{
    public static Interceptable $ic;
    public PointValue from;
    public PointValue to;

    public PointRange(JSONObject jsonObject) throws JSONException {
        if(JsonHelper.hasNonNull(jsonObject, "from")) {
            // A value here that is not an object, such as a number, makes getJSONObject throw
            // JSONException out of the constructor.
            from = new PointValue(jsonObject.getJSONObject("from"));
        }

        if(JsonHelper.hasNonNull(jsonObject, "to")) {
            to = new PointValue(jsonObject.getJSONObject("to"));
        }
    }

    public PointRange(){
    }

    public PointValue getFrom() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(41287, this);
            if (result != null) {
                return (PointValue) result.objValue;
            }
        }
        return from;
    }

    public PointValue getTo() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(41288, this);
            if (result != null) {
                return (PointValue) result.objValue;
            }
        }
        return to;
    }
}
