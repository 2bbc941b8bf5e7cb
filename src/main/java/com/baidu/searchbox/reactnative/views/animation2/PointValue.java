/*
 * Holds an optional x and y pair read from a JSON object; each coordinate is set only when its key
 * has a non-null value, so {"x":2} gives x 2.0 and y null. It serves as each end of a PointRange
 * and as the translate and scale values of TransformConfig.
 */
package com.baidu.searchbox.reactnative.views.animation2;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class PointValue {
    public static Interceptable $ic;
    public Float x;
    public Float y;

    public PointValue() {
    }

    public PointValue(JSONObject jsonObject) throws JSONException {
        if (JsonHelper.hasNonNull(jsonObject, "x")) {
            // getDouble also accepts a numeric string such as "2.5"; any other value throws
            // JSONException.
            x = (float) jsonObject.getDouble("x");
        }

        if (JsonHelper.hasNonNull(jsonObject, "y")) {
            // Checked separately from x, so a point may carry one axis only.
            y = (float) jsonObject.getDouble("y");
        }
    }

    public Float getX() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(41283, this);
            if (result != null) {
                return (Float) result.objValue;
            }
        }
        return x;
    }

    public Float getY() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(41284, this);
            if (result != null) {
                return (Float) result.objValue;
            }
        }
        return y;
    }
}
