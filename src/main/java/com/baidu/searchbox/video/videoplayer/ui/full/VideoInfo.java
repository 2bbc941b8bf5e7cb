/*
 * Holds a video's title, URL and id in public fields. There are no setters, so the fields are
 * assigned directly, and each getter returns its field as stored, which is null until assigned.
 */
package com.baidu.searchbox.video.videoplayer.ui.full;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class VideoInfo {
    // Hotfix hook set at runtime; each method first offers its call to it.
    public static Interceptable $ic;
    public String mTitle;
    public String mUrl;
    public String mVid;

    public String getVid() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(14940, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.mVid;
    }

    public String getUrl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(14941, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.mUrl;
    }

    public String getTitle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(14942, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.mTitle;
    }
}
