package com.baidu.searchbox.feed.model;

/**
 * The ad of a picture album (PictureFeedResponseParser reads it from data."106".ad). An inline ad (feed
 * floor type "2") sits among the related cards; any other ad gets an end page of its own, which
 * needs the image, source and the full operation (type, label text, button text and command).
 */
public class AdItem {
    public String id;
    public String source;
    public String image;
    public String cmd;
    public String feedFloorType;
    public String ext;
    public String ubsParam;
    public String searchId;
    public String mNid;
    public OperateInfo operation;
    /** Set once the impression of this ad has been reported. */
    public boolean isShowReported;

    public boolean isInline() {
        return "2".equals(feedFloorType);
    }

    /** An inline ad shows no end page, so the end page fields are not checked. */
    public boolean isValidationSkipped() {
        return isInline();
    }

    public static class OperateInfo {
        public String type;
        public DescInfo label;
        public ButtonInfo button;
    }

    public static class DescInfo {
        public String text;
    }

    public static class ButtonInfo {
        public String text;
        public String cmd;
    }
}
