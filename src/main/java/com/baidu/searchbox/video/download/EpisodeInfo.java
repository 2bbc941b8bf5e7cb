package com.baidu.searchbox.video.download;

/**
 * One episode of a video's detail as the video info server lists it.
 */
public class EpisodeInfo {
    public String id;
    public long episodeNo;
    public String imgUrl;
    public String title;

    public void setId(String id) {
        this.id = id;
    }

    public void setEpisodeNo(long episodeNo) {
        this.episodeNo = episodeNo;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
