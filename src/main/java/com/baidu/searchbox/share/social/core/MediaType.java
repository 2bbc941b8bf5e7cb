package com.baidu.searchbox.share.social.core;

/**
 * A place a share can go to. Its string form (the name used in configs, statistics and
 * selectors, e.g. "weixin_friend") is what toString gives and fromString reads.
 */
public enum MediaType {
    WEIXIN_FRIEND("weixin_friend"),
    WEIXIN_TIMELINE("weixin_timeline"),
    QQFRIEND("qqfriend"),
    QQDENGLU("qqdenglu"),
    SINAWEIBO("sinaweibo"),
    BAIDUHI("baiduhi"),
    BDFRIEND("baidu_friend"),
    COPYLINK("copylink"),
    SCREENSHOT("screenshot"),
    SMS("sms"),
    EMAIL("email"),
    OTHERS("others");

    private final String name;

    MediaType(String name) {
        this.name = name;
    }

    /** The media of the given name; an unknown name throws IllegalArgumentException. */
    public static MediaType fromString(String name) {
        for (MediaType type : values()) {
            if (type.name.equals(name)) {
                return type;
            }
        }
        throw new IllegalArgumentException("unknown media type: " + name);
    }

    @Override
    public String toString() {
        return name;
    }
}
