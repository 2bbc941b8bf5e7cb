/*
 * Value holder for one rise-number entry: a value fixed at construction, plus mutable color,
 * start, end and percentage fields. Each accessor first offers the call to the static $ic hook.
 * The accessor reads or writes the field itself only when $ic is null or returns null; otherwise a
 * non-null InterceptResult supplies the getter's result.
 */
package com.baidu.searchbox.ui.clearcache;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class RiseNumberValue {
    public static Interceptable $ic;
    /**
     * Color as an int; 0 until setColor is called.
     */
    public int color;
    public float end;
    /**
     * Percentage has no getter here and starts at the float default 0.0. It changes only through
     * setPercentage or by writing the public field directly.
     */
    public float percentage;
    public float start;
    public float value;

    /**
     * Only value comes from the caller. Color, start and end are set to 0 explicitly, and
     * percentage keeps its default.
     */
    public RiseNumberValue(float value) {
        this.color = 0;
        this.start = 0.0f;
        this.end = 0.0f;
        this.value = value;
    }

    public float getValue() {
        InterceptResult result;
        Interceptable interceptable = $ic;
        return (interceptable == null || (result = interceptable.invokeV(7461, this)) == null) ? this.value : result.floatValue;
    }

    public void setPercentage(float percentage) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(7465, this, new Object[]{Float.valueOf(percentage), null}) == null) {
            this.percentage = percentage;
        }
    }

    public int getColor() {
        InterceptResult result;
        Interceptable interceptable = $ic;
        return (interceptable == null || (result = interceptable.invokeV(7463, this)) == null) ? this.color : result.intValue;
    }

    public void setColor(int color) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(7464, this, color) == null) {
            this.color = color;
        }
    }

    public float getStart() {
        InterceptResult result;
        Interceptable interceptable = $ic;
        return (interceptable == null || (result = interceptable.invokeV(7462, this)) == null) ? this.start : result.floatValue;
    }

    public void setStart(float start) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(7459, this, new Object[]{Float.valueOf(start), null}) == null) {
            this.start = start;
        }
    }

    /**
     * End has a setter but no getter, so readers use the public field.
     */
    public void setEnd(float end) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(7460, this, new Object[]{Float.valueOf(end), null}) == null) {
            this.end = end;
        }
    }
}
