/*
 * Holds a lookup table, filled once when the class loads, that turns four FrameType constants into
 * fixed case numbers 1 to 4; every other constant keeps the default 0.
 */
package com.baidu.searchbox.video;

// Maps FrameType ordinals to the case indices used when switching on a frame type.
public class FrameTypeSwitchMap {
    /**
     * Sized by the enum's constant count, so every ordinal has its own slot.
     */
    public static final int[] FRAME_TYPE_SWITCH_MAP = new int[VideoFrameLoadUrlHelper.FrameType.values().length];

    static {
        // Each assignment has its own try, so a constant absent from the loaded enum raises
        // NoSuchFieldError for its slot alone, which stays 0 while the other slots still fill.
        try {
            FRAME_TYPE_SWITCH_MAP[VideoFrameLoadUrlHelper.FrameType.MAIN_BROWSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            FRAME_TYPE_SWITCH_MAP[VideoFrameLoadUrlHelper.FrameType.VIDEO_SEARCH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            FRAME_TYPE_SWITCH_MAP[VideoFrameLoadUrlHelper.FrameType.VIDEO_BROWSE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            FRAME_TYPE_SWITCH_MAP[VideoFrameLoadUrlHelper.FrameType.VIDEO_THIRD_RESOURCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
