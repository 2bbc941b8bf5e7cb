/*
 * Plain data holder for one chat or live message. It holds sender details, text, a structured
 * content block and the room it belongs to. The nested types model room statistics and stream
 * URLs, plus the audio, image, link and text parts that make up a message body.
 */
package com.baidu.searchbox.liveshow.model;

import java.util.ArrayList;
import java.util.List;

public class LiveMessage {
    public long msgId;
    public String sourceName;
    public String thumbUrl;
    public String content;
    public String msgText;
    public String name;
    public String senderName;
    public String senderAvatar;
    /**
     * Type, card type, read, send status and subtype are all strings defaulting to "0", not ints.
     */
    public String type = "0";
    public String cardType = "0";
    public String readFlag = "0";
    public String sendStatus = "0";
    public String subType = "0";
    public String extraInfo;
    public MessageContent contentInfo;
    /**
     * Both source fields default to the same string value until overwritten.
     */
    public String appSource = "1005";
    public String fromSource = "1005";
    public String uid;
    public long time;
    public RoomInfo roomInfo;
    public String portrait;
    public String roomName;
    public String roomTitle;
    public MessageContent richContent;

    @Override
    public String toString() {
        // Only msgText is printed; a message with null text shows as "LiveMessageBean:{null}".
        return "LiveMessageBean:{" + msgText + "}";
    }

    public static class RoomInfo {
        /**
         * viewerList starts as an empty list, so callers can add to it directly, while timestamps
         * stays null until assigned.
         */
        public List<LiveRoom.UserBrief> viewerList = new ArrayList<>();
        public long[] timestamps;
        public int onlineCount;
        public int viewerCount;
        public int feedback = 0;
        public String roomCover = "";
        public int roomLevelValue = 0;
        public String duration = "";
        public String startTime = "";
        public String endTime = "";
        public String roomSubject = "";
        public String roomCategory = "";
        public String roomTag = "";
        public LiveMessage liveMessage;
        public long castId;
        public int action;
        public String playUrl;
        public String backupUrl;
    }

    public static class MessageLink {
        public String url;
        public String title;
    }

    public static class MediaInfo {
        public String url;
        public String format;
        public String duration;
    }

    public static class TextContent {
        public String word;
    }

    public static class MediaContent {
        public ImageInfo picture;
        public ImageInfo thumbnail;

        public static class ImageInfo {
            public String url;
            public int width;
            public int height;
            public String format;
        }
    }

    /**
     * Groups the four possible body parts; any of them may be null when that part is not set.
     */
    public static class MessageContent {
        public MediaInfo audioPart;
        public MediaContent imagePart;
        public MessageLink linkPart;
        public TextContent textPart;
    }
}
