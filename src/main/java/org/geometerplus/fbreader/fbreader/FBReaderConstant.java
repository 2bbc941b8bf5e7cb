/*
 * Holds fixed reader settings as static constants: a preference action and its extra key, a debug
 * switch, default timings, a prefetch count, the bitmap pixel format and the chapter-title end
 * marker. The timings are in milliseconds, so the rest interval is 3,600,000, the night-mode
 * default 84,600,000 (23h30m) and the day-mode default 21,600,000 (6h).
 */
package org.geometerplus.fbreader.fbreader;

import android.graphics.Bitmap;

import com.baidu.searchbox.NoProGuard;
import com.baidu.titan.runtime.Interceptable;

/**
 * FBReader的常量类
 */
public final class FBReaderConstant implements NoProGuard {

    /**
     * Static Interceptable slot for the class, null until something assigns it.
     */
    public static Interceptable $ic;

    /**
     * 显示Preference的Action
     */
    public static final String SHOW_PREFERENCE_ACTION = "com.baidu.searchbox.reader.action.SHOW_PREFERENCE";
    /**
     * 显示Preference时传递gid所用的key
     */
    public static final String SHOW_PREFERENCE_KEY_GID = "gid";
    /**
     * debug 调试模式
     */
    public static final boolean READER_DEBUG = false;

    /**
     * 默认的休息时间间隔
     */
    public static final long DEFAULT_REST_TIME = 60 * 60 * 1000L;
    /**
     * 开启夜间模式的默认时间
     */
    public static final long AUTO_SWITCH_NIGHT_DEFAULT = 23 * 60 * 60 * 1000L
            + 30 * 60 * 1000L;
    /**
     * 关闭夜间模式的默认时间
     */
    public static final long AUTO_SWITCH_DAY_DEFAULT = 6 * 60 * 60 * 1000L;

    /**
     * 预取数量
     */
    public static final int DEFAULT_PREFETCH_NUMBER = 6;

    /**
     * 该属性详细接口查看 {@link android.graphics.Bitmap.Config}
     */
    public static final Bitmap.Config READER_BITMAP_CONFIG = Bitmap.Config.RGB_565;

    /**
     * 章节标题的结束标记
     */
    public static final String CHAPTER_TITLE_END_TAG = "   \n";

    /**
     * Private, so the class cannot be instantiated and only carries constants.
     */
    private FBReaderConstant() {
    }
}
