/*
 * Mutable holder of four TTS playback settings, with getters, setters and field-by-field equality.
 * Every accessor first offers the call to the static interceptor $ic. A non-null result from it
 * replaces the getter's return value or skips the setter's assignment.
 */
package com.baidu.searchbox.feed.tts.content;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class TtsConfig {
    public static Interceptable $ic;
    /**
     * These initial values are overwritten by the class's only constructor, which assigns all four
     * fields, so a constructed instance never shows them.
     */
    public int mode = 2;
    public int position = 0;
    public int duration = 0;
    public boolean autoPlay = true;

    /**
     * No range checks: any int, including a negative one, is stored as given.
     */
    public TtsConfig(int mode, int position, int duration, boolean autoPlay) {
        this.mode = mode;
        this.position = position;
        this.duration = duration;
        this.autoPlay = autoPlay;
    }

    public int getMode() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(14942, this)) == null) ? this.mode : invokeV.intValue;
    }

    /**
     * The assignment runs only when no interceptor is installed or its invokeI returns null.
     */
    public void setMode(int mode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(14947, this, mode) == null) {
            this.mode = mode;
        }
    }

    public int getPosition() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(14941, this)) == null) ? this.position : invokeV.intValue;
    }

    public void setPosition(int position) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(14948, this, position) == null) {
            this.position = position;
        }
    }

    public int getDuration() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(14943, this)) == null) ? this.duration : invokeV.intValue;
    }

    public void setDuration(int duration) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(14949, this, duration) == null) {
            this.duration = duration;
        }
    }

    public boolean isAutoPlay() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(14944, this)) == null) ? this.autoPlay : invokeV.booleanValue;
    }

    /**
     * The assignment runs only when no interceptor is installed or its invokeZ returns null.
     */
    public void setAutoPlay(boolean autoPlay) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(14946, this, autoPlay) == null) {
            this.autoPlay = autoPlay;
        }
    }

    /**
     * hashCode is not overridden alongside this method.
     */
    @Override // java.lang.Object
    public boolean equals(Object obj) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // Compares all four fields, reading this object's fields directly and the other object's
        // through its getters; null or a non-TtsConfig gives false through instanceof. For
        // example, (2, 0, 0, true) and (2, 0, 0, false) differ only in autoPlay and are not equal.
        return (interceptable == null || (invokeL = interceptable.invokeL(14945, this, obj)) == null) ? (obj instanceof TtsConfig) && this.mode == ((TtsConfig) obj).getMode() && this.position == ((TtsConfig) obj).getPosition() && this.duration == ((TtsConfig) obj).getDuration() && this.autoPlay == ((TtsConfig) obj).isAutoPlay() : invokeL.booleanValue;
    }
}
