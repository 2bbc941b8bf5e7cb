/*
 * Parses one animation description from a JSON object into optional parts: an id, translate and
 * scale ranges of points, rotate and opacity ranges of floats, plus a duration, an interpolator
 * name and a delay. The JSON constructor checks each key with JsonHelper.hasNonNull, so an absent
 * or JSON-null key leaves its field at the Java default instead of throwing. Nested objects are
 * handed to PointRange and FloatRange, which parse their own from and to ends the same way. Each
 * getter first asks the static $ic interceptor and returns its answer when it gives one, otherwise
 * the field.
 */
package com.baidu.searchbox.reactnative.views.animation2;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class AnimationConfig {
    /**
     * Static and shared by all instances; when set, each getter passes it a fixed code and the
     * receiver, and a non-null InterceptResult replaces the field's value.
     */
    public static Interceptable $ic;
    public String animationId;
    public PointRange translate;
    public FloatRange rotate;
    public PointRange scale;
    public FloatRange opacity;
    /**
     * Stays 0 when the JSON has no usable "duration" key; it is read through getDuration, whose
     * name differs from this field's.
     */
    public long mDuration;
    public String interpolator;
    public long delay;

    public PointRange getTranslate() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A null result falls through to the field, so an installed interceptor can answer
            // some calls and leave others alone.
            InterceptResult result = interceptable.invokeV(41272, this);
            if (result != null) {
                return (PointRange) result.objValue;
            }
        }
        return translate;
    }

    public FloatRange getRotate() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(41273, this);
            if (result != null) {
                return (FloatRange) result.objValue;
            }
        }
        return rotate;
    }

    public PointRange getScale() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(41274, this);
            if (result != null) {
                return (PointRange) result.objValue;
            }
        }
        return scale;
    }

    public FloatRange getOpacity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(41275, this);
            if (result != null) {
                return (FloatRange) result.objValue;
            }
        }
        return opacity;
    }

    public long getDuration() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(41279, this);
            if (result != null) {
                return result.longValue;
            }
        }
        return mDuration;
    }

    public String getInterpolator() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(41276, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return interpolator;
    }

    public long getDelay() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(41277, this);
            if (result != null) {
                return result.longValue;
            }
        }
        return delay;
    }

    public AnimationConfig() {
    }

    /**
     * Every key is optional: for {"duration":300,"rotate":{"to":90}} mDuration is 300, rotate has
     * from null and to 90, delay stays 0, and translate, scale, opacity, animationId and
     * interpolator stay null. A key holding the wrong type still throws JSONException, for example
     * "translate":5 fails in getJSONObject, and then no object is returned.
     */
    public AnimationConfig(JSONObject jsonObject) throws JSONException {
        // The JSON key is "animId", not the field's name.
        if (JsonHelper.hasNonNull(jsonObject, "animId")) {
            animationId = jsonObject.getString("animId");
        }

        if (JsonHelper.hasNonNull(jsonObject, "translate")) {
            translate = new PointRange(jsonObject.getJSONObject("translate"));
        }

        if (JsonHelper.hasNonNull(jsonObject, "rotate")) {
            rotate = new FloatRange(jsonObject.getJSONObject("rotate"));
        }

        if (JsonHelper.hasNonNull(jsonObject, "scale")) {
            scale = new PointRange(jsonObject.getJSONObject("scale"));
        }

        if (JsonHelper.hasNonNull(jsonObject, "opacity")) {
            opacity = new FloatRange(jsonObject.getJSONObject("opacity"));
        }


        if(JsonHelper.hasNonNull(jsonObject, "duration")){
            // org.json's getLong also accepts a numeric string and truncates a fractional number,
            // so 300.7 gives 300.
            mDuration = jsonObject.getLong("duration");
        }

        if(JsonHelper.hasNonNull(jsonObject, "interpolator")){
            interpolator = jsonObject.getString("interpolator");
        }

        if(JsonHelper.hasNonNull(jsonObject, "delay")){
            delay = jsonObject.getLong("delay");
        }
    }

    public String getAnimationId() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(41278, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return animationId;
    }
}
