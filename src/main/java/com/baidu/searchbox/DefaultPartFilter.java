package com.baidu.searchbox;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.util.Utility;

/**
 * The part filter of a release start (no debug build, no developer settings): accepts only parts
 * for which Utility.isPartofBaidu returns true.
 */
public final class DefaultPartFilter implements AppConfig.PartFilter {
    @Override
    public boolean accept(String part) {
        return Utility.isPartofBaidu(part);
    }
}
