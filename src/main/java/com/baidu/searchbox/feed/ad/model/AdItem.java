/*
 * Holds one ad as parsed from the server, plus two flags set locally by the trackers after
 * reporting, so that a given object is shown and displayed only once. A feedFloorType of exactly
 * "2" marks a video floor, which the validator accepts without an image or cmd.
 */
package com.baidu.searchbox.feed.ad.model;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * 广告信息
 */
public class AdItem {
    public static Interceptable $ic = null;
    /**
     * 广告是否被展示过，仅做标识，数据来源于本地
     */
    public boolean tiepianShown = false;
    /**
     * Set true by reportDisplayOnce after its first report on this object.
     */
    public boolean displayReported = false;

    public String id;
    public String image;
    public String cmd;
    public String closeText;
    /**
     * 缺省为-1
     */
    public int duration;
    public AdButton button;
    public String ext;
    public String adExt;
    public String feedFloorType;

    public boolean isVideoFloor() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(10765, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return "2".equals(feedFloorType);
    }

    public static class AdButton {
        public static Interceptable $ic = null;
        public String text;
        public String cmd;
    }
}
