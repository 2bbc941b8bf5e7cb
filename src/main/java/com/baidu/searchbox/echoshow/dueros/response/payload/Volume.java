/*
 * Holds a volume level and a mute flag, set together by the constructor and separately through the
 * setters. The two are independent: setting muted leaves volume untouched, and a volume of zero
 * does not imply muted. Each accessor consults the $ic hook first and uses the hook's long or
 * boolean result in place of the field.
 */
package com.baidu.searchbox.echoshow.dueros.response.payload;

import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.echoshow.dueros.model.BoxBasePayload;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class Volume extends BoxBasePayload implements NoProGuard {
    // Hotfix hook: a non-null result from it replaces the method's own result.
    public static Interceptable $ic;
    public long volume;
    public boolean muted;

    /**
     * Writes both fields directly, without consulting the hook and without range checks, so any
     * long value, negatives included, is kept.
     */
    public Volume(long volume, boolean muted) {
        this.volume = volume;
        this.muted = muted;
    }

    public long getVolume() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9149, this);
            if (result != null) {
                return result.longValue;
            }
        }
        return volume;
    }

    /**
     * Unlike the other setters, this one passes its argument boxed in an Object array through
     * invokeCommon. A non-null result skips the store.
     */
    public void setVolume(long volume) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[2];
            args[0] = volume;
            if (interceptable.invokeCommon(9152, this, args) != null) {
                return;
            }
        }
        this.volume = volume;
    }

    public boolean isMuted() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9150, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return muted;
    }

    public void setMuted(boolean muted) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(9151, this, muted) != null) {
            return;
        }
        this.muted = muted;
    }
}
