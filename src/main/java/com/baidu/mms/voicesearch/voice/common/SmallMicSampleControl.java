/*
 * Decides on each call, with no caching, whether a small-mic entry is shown, by asking
 * TakeSampleUtil for the module switch mapped from the entry name.
 */
package com.baidu.mms.voicesearch.voice.common;

import android.content.Context;

import com.baidu.mms.voicesearch.voice.utils.TakeSampleUtil;

/**
 * 小麦克风入口是否展示: 每个入口 (feed_icon, result_icon, home_icon) 跟随服务端下发的对应模块开关,
 * 其他入口总是展示
 */
public class SmallMicSampleControl {

    public static boolean isShowIcon(Context context, String voiceFrom) {
        if ("feed_icon".equals(voiceFrom)) {
            return TakeSampleUtil.isModuleEnabled(context, "feed");
        } else if ("result_icon".equals(voiceFrom)) {
            return TakeSampleUtil.isModuleEnabled(context, "searchResult");
        } else if ("home_icon".equals(voiceFrom)) {
            return TakeSampleUtil.isModuleEnabled(context, "home");
        }
        // A null or unknown voiceFrom falls through to here, and the icon is shown.
        return true;
    }
}
