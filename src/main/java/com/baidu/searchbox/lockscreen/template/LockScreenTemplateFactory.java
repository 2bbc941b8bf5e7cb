package com.baidu.searchbox.lockscreen.template;

import android.content.Context;

import com.baidu.searchbox.lockscreen.layout.LockScreenLayout;

/**
 * Chooses the card view for a card's layout type. A layout with no card view gives null.
 */
public class LockScreenTemplateFactory {

    public static AnimationHolder createTemplate(Context context, LockScreenLayout layout) {
        if (layout == null) {
            return null;
        }
        switch (layout) {
            case LOCKSCREEN_BIGIMAGE:
                return new LockScreenBigImgView(context);
            case LOCKSCREEN_VIDEO:
                return new LockScreenVideoPlayView(context);
            case LOCKSCREEN_NONET:
                return new LockScreenNoNetworkView(context);
            case LOCKSCREEN_NODATA:
                return new LockScreenNoDataView(context);
            default:
                return null;
        }
    }
}
