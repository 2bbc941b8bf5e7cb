/*
 * Gson model of the paged audio list, holding page counters kept as strings and a list of Audio
 * items. Each item carries nested cover URL sizes and a two-level play URL map. Audio adds two
 * helpers that each pick one usable URL: getDefaultPlayUrl scans the play URL map, and
 * getValidCoverUrl falls back from small to middle to large. Both return an empty string rather
 * than null.
 */
package com.baidu.searchbox.echoshow.dueros.dcsmanager.audio;

import android.text.TextUtils;

import com.baidu.searchbox.NoProGuard;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * @Description 搜索框音频列表实体类
 */
public class AudioList implements NoProGuard {
    // 分页时需要用的
    public String page;
    // 总页数
    @SerializedName(value = "total_page")
    public String totalPage;
    // 总记录数
    @SerializedName(value = "total_nums")
    public String totalNums;
    // 音频列表
    public List<Audio> list;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    /**
     * Kept as a String exactly as sent, so callers must parse it themselves before doing
     * arithmetic with it.
     */
    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    public String getTotalNums() {
        return totalNums;
    }

    public void setTotalNums(String totalNums) {
        this.totalNums = totalNums;
    }

    public List<Audio> getList() {
        return list;
    }

    public void setList(List<Audio> list) {
        this.list = list;
    }

    /**
     * One track. Gson fills its fields by their SerializedName keys, so renaming a Java field is
     * harmless, but changing a key string stops that field from being filled.
     */
    public static class Audio implements NoProGuard {
        public String id;
        @SerializedName(value = "album_id")
        public String albumId;
        @SerializedName(value = "album_name")
        public String albumName;
        @SerializedName(value = "category_id")
        public String categoryId;
        @SerializedName(value = "category_name")
        public String categoryName;
        @SerializedName(value = "cover_url")
        public CoverUrl coverUrl;
        @SerializedName(value = "track_title")
        public String trackTitle;
        //音频时长
        public String duration;
        @SerializedName(value = "play_count")
        public String playCount;
        @SerializedName(value = "play_url")
        public Map<String, Map<String, String>> playUrlMap;
        /**
         * Filled from the JSON key create_name, and updateTime from update_name.
         */
        @SerializedName(value = "create_name")
        public String createTime;
        @SerializedName(value = "update_name")
        public String updateTime;
        public String source;
        @SerializedName(value = "source_icon")
        public String sourceIcon;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setAlbumId(String albumId) {
            this.albumId = albumId;
        }

        public String getAlbumId() {
            return albumId;
        }

        public void setAlbumName(String albumName) {
            this.albumName = albumName;
        }

        public String getAlbumName() {
            return albumName;
        }

        public void setTrackTitle(String trackTitle) {
            this.trackTitle = trackTitle;
        }

        public String getTrackTitle() {
            return trackTitle;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getDuration() {
            return duration;
        }

        public void setCoverUrl(CoverUrl cover) {
            this.coverUrl = cover;
        }

        public CoverUrl getCoverUrl() {
            return coverUrl;
        }

        public void setPlayCount(String playCount) {
            this.playCount = playCount;
        }

        public String getPlayCount() {
            return playCount;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setUpdateTime(String time) {
            this.updateTime = time;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setCreateTime(String time) {
            this.createTime = time;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getSource() {
            return source;
        }

        public void setSourceIcon(String sourceIcon) {
            this.sourceIcon = sourceIcon;
        }

        public String getSourceIcon() {
            return sourceIcon;
        }

        public Map<String, Map<String, String>> getPlayUrlMap() {
            return playUrlMap;
        }

        public void setPlayUrlMap(Map<String, Map<String, String>> playUrlList) {
            this.playUrlMap = playUrlList;
        }

        /**
         * Returns the first inner value whose own key and value are both non-empty, in map
         * iteration order, and skips any outer entry with an empty key. Example: given
         * "":{"x":"u0"} then "a":{"y":"","z":"u1"}, it skips the first entry and the empty y and
         * returns "u1".
         */
        public String getDefaultPlayUrl() {
            // 遍历play_url，取第一个键和值都不为空的url
            if (playUrlMap != null) {
                for (Map.Entry<String, Map<String, String>> entry : playUrlMap.entrySet()) {
                    if (!TextUtils.isEmpty(entry.getKey())) {
                        Map<String, String> urlMap = entry.getValue();
                        for (Map.Entry<String, String> url : urlMap.entrySet()) {
                            if (!TextUtils.isEmpty(url.getKey()) && !TextUtils.isEmpty(url.getValue())) {
                                return url.getValue();
                            }
                        }
                    }
                }
            }
            // Reached when playUrlMap is null or no entry passes both checks, so callers get an
            // empty string, never null.
            return "";
        }

        /**
         * 返回一个可用的封面图url
         */
        public String getValidCoverUrl() {
            // Never returns null. Example: with small empty and middle set to m.jpg it returns
            // m.jpg without looking at large, and with all three empty it returns "".
            if (coverUrl == null) {
                return "";
            }
            if (!TextUtils.isEmpty(coverUrl.getSmall())) {
                return coverUrl.getSmall();
            }
            if (!TextUtils.isEmpty(coverUrl.getMiddle())) {
                return coverUrl.getMiddle();
            }
            if (!TextUtils.isEmpty(coverUrl.getLarge())) {
                return coverUrl.getLarge();
            }
            return "";
        }

        /**
         * Holds three sizes of cover image URL, any of which may be null or empty.
         */
        public static class CoverUrl implements NoProGuard {
            public String small;
            public String middle;
            public String large;

            public void setSmall(String small) {
                this.small = small;
            }

            public String getSmall() {
                return small;
            }

            public void setMiddle(String middle) {
                this.middle = middle;
            }

            public String getMiddle() {
                return middle;
            }

            public void setLarge(String large) {
                this.large = large;
            }

            public String getLarge() {
                return large;
            }
        }
    }
}
