/*
 * Holds a feed flag and two timestamps for one playback, with -1 meaning a timestamp is unset.
 * VideoMediaInfoManager subtracts each set timestamp from its own start time when it builds its
 * report. Every accessor first offers the call to the static $ic hook, and when the hook's result
 * is non-null it is used instead of the field.
 */
package com.baidu.cyberplayer.core;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class FeedInfo {
    public static Interceptable $ic;
    public boolean feedVideo = false;
    /**
     * Stays -1 until setFeedTime runs, and VideoMediaInfoManager skips feed_to_cyber while it is
     * -1. plgTime is handled the same way for plg_to_cyber.
     */
    public long feedTime = -1L;
    public long plgTime = -1L;

    public void setFeedVideo(boolean z) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(16287, this, z) == null) {
            this.feedVideo = z;
        }
    }

    public boolean getFeedVideo() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(16288, this)) != null) {
            return invokeV.booleanValue;
        }
        return this.feedVideo;
    }

    public void setFeedTime(long j) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(16286, this, new Object[]{Long.valueOf(j), null}) == null) {
            this.feedTime = j;
        }
    }

    public long getFeedTime() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(16285, this)) != null) {
            return invokeV.longValue;
        }
        return this.feedTime;
    }

    public void setPlgTime(long j) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(16290, this, new Object[]{Long.valueOf(j), null}) == null) {
            this.plgTime = j;
        }
    }

    public long getPlgTime() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(16289, this)) != null) {
            return invokeV.longValue;
        }
        return this.plgTime;
    }
}
