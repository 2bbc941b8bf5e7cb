/*
 * Plain holder for the five text fields that describe an emotion event. The constructor takes them
 * in the order page, source, emojiId, topicId, nid and stores each one unchanged.
 */
package com.baidu.searchbox.sociality.bdcomment.emotion.tracking;

import com.baidu.titan.runtime.Interceptable;

public class EmotionEventParams {
    public static Interceptable $ic;
    public String emojiId;
    public String nid;
    public String page;
    public String source;
    public String topicId;

    public EmotionEventParams(String page, String source, String emojiId, String topicId, String nid) {
        this.page = page;
        this.source = source;
        this.emojiId = emojiId;
        this.topicId = topicId;
        this.nid = nid;
    }
}
