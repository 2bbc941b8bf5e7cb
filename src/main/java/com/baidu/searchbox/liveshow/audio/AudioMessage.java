package com.baidu.searchbox.liveshow.audio;

/**
 * A media message of the live chat: type 0 is a picture (its size), type 1 a voice clip (its
 * length in seconds); the url is the local file before the upload and the uploaded file's after.
 */
public class AudioMessage {
    private int type;
    private String url;
    private int duration;
    private int width;
    private int height;
    private String thumbUrl;
    private int thumbWidth;
    private int thumbHeight;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setThumbWidth(int thumbWidth) {
        this.thumbWidth = thumbWidth;
    }

    public void setThumbHeight(int thumbHeight) {
        this.thumbHeight = thumbHeight;
    }
}
