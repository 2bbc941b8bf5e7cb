package com.baidu.searchbox.ugc.scheme;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.util.Utility;

/**
 * Hands a scheme of the UGC screens (such as the mini video tab after a video was published) to the
 * app's scheme dispatcher.
 */
public class SchemeHandler {
    public static SchemeHandler mHandler = new SchemeHandler();

    public void handleSchemeDispatchCallback(String scheme, String miniVideoId) {
        Utility.invokeSchemeOrCmd(AppContextHolder.getAppContext(), scheme, "ugc");
    }
}
