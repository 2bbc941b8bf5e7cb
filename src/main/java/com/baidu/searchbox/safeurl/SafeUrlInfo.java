/*
 * Mutable holder for one URL's check result, with two derived checks on its state and source.
 */
package com.baidu.searchbox.safeurl;

import android.text.TextUtils;

public class SafeUrlInfo {
    public int type;
    public String url;
    public String host;
    public String path;
    public String pageTitle;
    public int state;
    public String source;
    public boolean verified;

    /**
     * True only for state 4, 5 or 6, so a fresh instance with the default state 0 reads as not
     * blocked.
     */
    public boolean isBlocked() {
        return state == 4
                || state == 5
                || state == 6;
    }


    /**
     * TextUtils.equals is null-safe, so a null source returns false.
     */
    public boolean isMofangSource() {
        return TextUtils.equals(source, "mofangbaidu");
    }
}
