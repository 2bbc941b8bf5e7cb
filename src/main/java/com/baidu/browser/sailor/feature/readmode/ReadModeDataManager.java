package com.baidu.browser.sailor.feature.readmode;

import android.content.Context;

import java.util.Map;

/**
 * Holds the read mode's site rules (from sl.dat) and the scripts read for them: the normal script
 * rd.dat and each special site's own script, read once and kept until refresh.
 */
public final class ReadModeDataManager {

    private static ReadModeDataManager sInstance;

    private Map<String, ReadModeRule> mSiteRules;

    private ReadModeJsItem mNormalJsItem;

    private ReadModeDataManager() {
    }

    public static synchronized ReadModeDataManager getInstance() {
        if (sInstance == null) {
            sInstance = new ReadModeDataManager();
        }
        return sInstance;
    }

    public Map<String, ReadModeRule> getSiteRules() {
        return mSiteRules;
    }

    public void setSiteRules(Map<String, ReadModeRule> siteRules) {
        mSiteRules = siteRules;
    }

    /**
     * Drops the scripts read so far, so they are read again from the current files.
     */
    public void refresh() {
        mNormalJsItem = null;
        if (mSiteRules != null) {
            for (ReadModeRule rule : mSiteRules.values()) {
                rule.setHandler(null);
            }
        }
    }

    /**
     * The normal script rd.dat, or null when it cannot be read.
     */
    public ReadModeJsItem getNormalJsItem(Context context) {
        if (mNormalJsItem == null) {
            mNormalJsItem = ReadModeFiles.getItem(context, "rd.dat");
        }
        return mNormalJsItem;
    }

    /**
     * The script of the special site whose rule names the file, or null when there is no such
     * rule or the file cannot be read.
     */
    public ReadModeJsItem getSpecialJsItem(Context context, String fileName) {
        ReadModeRule rule = mSiteRules == null || fileName == null ? null : mSiteRules.get(fileName);
        if (rule == null) {
            return null;
        }
        if (rule.getHandler() == null) {
            rule.setHandler(ReadModeFiles.getItem(context, fileName));
        }
        return rule.getHandler();
    }
}
