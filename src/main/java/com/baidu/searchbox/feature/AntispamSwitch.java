/*
 * Reads the "comment_AI_antispam" config switch, treating it as off when unset.
 */
package com.baidu.searchbox.feature;

import com.baidu.searchbox.config.AppConfig;

/**
 * 评论 AI 反作弊开关。
 */
public class AntispamSwitch {

    public static boolean isAntispamEnabled() {
        return AppConfig.get().getSwitch("comment_AI_antispam", false);
    }
}
