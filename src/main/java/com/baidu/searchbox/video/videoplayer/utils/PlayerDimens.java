package com.baidu.searchbox.video.videoplayer.utils;

import com.baidu.searchbox.video.videoplayer.config.DimenUtils;

/**
 * 播放器内 尺寸设置
 */

public class PlayerDimens {

    /**
     * These are computed once when the class loads, so later density changes are not reflected.
     */
    public static final int defaultWidth = DimenUtils
            .dpToPx(90.0F);

    public static final int defaultHeight = DimenUtils
            .dpToPx(90.0F);

    // 默认小间距
    public static final int marginSmall = DimenUtils
            .dpToPx(15.0F);


    public static final int bottomOffset = DimenUtils
            .dpToPx(50.0F);

    // 小窗最小宽度: 默认宽度
    public static final int MIN_WIDTH = defaultWidth;

    // seeks stop this many seconds before the end
    public static final int seekEndMargin = 3;

}
