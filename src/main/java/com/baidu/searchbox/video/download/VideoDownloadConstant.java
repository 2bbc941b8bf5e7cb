package com.baidu.searchbox.video.download;

import java.util.HashMap;
import java.util.Map;

/**
 * Shared values of the video download pages: how a detail page load was started, and the format
 * name of each download url the video info lists.
 */
public class VideoDownloadConstant {
    /** Format name (e.g. the clarity key) of each download url, by url. */
    public static final Map<String, String> FORMAT_MAP = new HashMap<String, String>();

    /** The first load of a detail page, or a later page appended on scroll. */
    public enum LoadDataTYPE {
        INITDATA,
        LOADDATA
    }
}
