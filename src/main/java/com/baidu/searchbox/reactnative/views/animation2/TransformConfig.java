/*
 * Parses a single transform state rather than a range: a translate point, a rotate number, a scale
 * point and an opacity number, each optional. Where AnimationConfig holds from and to ranges, this
 * class holds one value per property and reuses PointValue for the two-axis ones. Absent or
 * JSON-null keys leave their field null, and the getters return the $ic interceptor's answer when
 * it gives one, else the field.
 */
package com.baidu.searchbox.reactnative.views.animation2;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class TransformConfig {
    public static Interceptable $ic;
    public PointValue translate;
    /**
     * Boxed Float so that an unset rotate stays null rather than 0.
     */
    public Float rotate;
    public PointValue scale;
    public Float opacity;

    public TransformConfig() {
    }

    /**
     * For {"rotate":45,"scale":{"x":2}} rotate is 45.0, scale has x 2.0 and y null, and translate
     * and opacity stay null. A wrong type, such as a non-numeric string under "opacity", makes the
     * constructor throw JSONException.
     */
    public TransformConfig(JSONObject jsonObject) throws JSONException {
        if (JsonHelper.hasNonNull(jsonObject, "translate")) {
            translate = new PointValue(jsonObject.getJSONObject("translate"));
        }

        if (JsonHelper.hasNonNull(jsonObject, "rotate")) {
            rotate = (float) jsonObject.getDouble("rotate");
        }

        if (JsonHelper.hasNonNull(jsonObject, "scale")) {
            scale = new PointValue(jsonObject.getJSONObject("scale"));
        }

        if (JsonHelper.hasNonNull(jsonObject, "opacity")) {
            // Narrowed from double to float like the other numbers; there is no range check, so a
            // value outside 0 to 1 is kept as given.
            opacity = (float)jsonObject.getDouble("opacity");
        }
    }

    public PointValue getTranslate() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(41266, this);
            if (result != null) {
                return (PointValue) result.objValue;
            }
        }
        return translate;
    }

    public Float getRotate() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(41267, this);
            if (result != null) {
                return (Float) result.objValue;
            }
        }
        return rotate;
    }

    public PointValue getScale() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(41268, this);
            if (result != null) {
                return (PointValue) result.objValue;
            }
        }
        return scale;
    }

    public Float getOpacity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(41269, this);
            if (result != null) {
                return (Float) result.objValue;
            }
        }
        return opacity;
    }
}
