package com.baidu.mms.voicesearch.api;

/**
 * @ClassName: VoiceSearchManagerConstant
 * @Function: 语音搜索的一些常亮存储
 */
public final class VoiceSearchManagerConstant {
    /**
     * The normal skin.
     */
    public static final int SKIN_NORMAL_ID = 0;
    /**
     * The night skin.
     */
    public static final int SKIN_NIGHT_ID = 1;
}
