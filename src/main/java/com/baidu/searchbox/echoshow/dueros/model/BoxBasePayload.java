/*
 * Base type for card payloads. The getters all return null and isInsertContent returns false, so
 * subclasses override only the parts they render. Each object also carries a refresh flag and a
 * uuid.
 */
package com.baidu.searchbox.echoshow.dueros.model;

import com.baidu.duer.dcs.util.message.Payload;
import com.baidu.searchbox.NoProGuard;

import java.io.Serializable;

public class BoxBasePayload extends Payload implements NoProGuard, Serializable {

    public boolean mIsNeedRefresh;
    public String mUuid;

    public String getmUuid() {
        return mUuid;
    }

    public void setmUuid(String mUuid) {
        this.mUuid = mUuid;
    }

    public String getMiniShowContent() {
        return null;
    }

    public String getLayoutType() {
        return null;
    }

    /**
     * The default builds no label; callers must handle a null CardLabel.
     */
    public CardLabel generateCardLabel() {
        return null;
    }


    public String getLabelTag() {
        return null;
    }

    /**
     * Plain holder for a card label's texts and styles; colors, sizes and the border flag are kept
     * as strings, not parsed values.
     */
    public static final class CardLabel implements NoProGuard {
        public String mComment;
        public String mCommentColor;
        public String mCommontSize;
        public String mSource;
        public String mSourceColor;
        public String mSourceSize;
        public String mTag;
        public String mTagBorderColor;
        public String mTagColor;
        public String mTagHasBorder;
        public String mTagTextSize;
        public String mWeatherDate;
        public String mWeatherDesc;
        public String mWeatherPlace;
    }

    public boolean isInsertContent() {
        return false;
    }

}
