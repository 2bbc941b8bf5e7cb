/*
 * Turns one JSON string describing a favorite video into a VideoFavoriteItem and merges it with
 * the local favorites database and play history for the same vid. When no favorite row exists, a
 * new item is built from the JSON plus play-history data and inserted. Otherwise the existing row
 * gets fresh progress, episode counts and update time, is marked as updated by the cloud, and is
 * saved. The finish and subscribe flags are then set on the returned object in both cases.
 */
package com.baidu.searchbox.video.favorite;

import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.video.history.VideoPlayHistoryDBControl;
import com.baidu.searchbox.video.history.VideoPlayHistoryItem;
import com.baidu.searchbox.video.history.VideoPlayHistoryManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将Navigation取到的json对象解析成收藏视频item
 *
 */
public final class VideoFavoriteParser {
    /**
     * 解析对象为VideoFavoriteItem
     */
    public static VideoFavoriteItem parseFavoriteItem(String videoItem) {
        // Every field starts as an empty string or zero. If the string is not a JSON object, no
        // database lookup is made and null is returned.
        String vid = "";
        String updateTime = "";
        String title = "";
        int isFinish = 0;
        int isFavorite = 0;
        String updateEpisodes = "";
        String totalEpisodes = "";
        String videoActors = "";
        String url = "";
        int favoriteType = 0;
        String posterImg = "";
        String cate = "";

        JSONObject item;
        try {
            // Missing keys do not throw: optString yields an empty string and optInt yields 0, so
            // only text that is not a JSON object returns null.
            item = new JSONObject(videoItem);
            cate = item.optString("cate");
            vid = item.optString("vid");
            updateTime = item.optString("updatetime");
            title = item.optString("title");
            isFinish = item.optInt("isfinish");
            isFavorite = item.optInt("issubscribe");
            updateEpisodes = item.optString("curepisode");// 记录的中更新期数从curepisode取出
            totalEpisodes = item.optString("maxepisode");
            videoActors = item.optString("actor");
            url = item.optString("detail_url");
            posterImg = item.optString("poster_img");
            favoriteType = item.optInt("type");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        // Both lookups use vid, which is an empty string when the JSON has no "vid" key.
        VideoFavoriteItem favorite = VideoFavoriteDBControl.getInstance(
                AppContextHolder.getAppContext()).queryFavorite(vid);
        VideoPlayHistoryItem playRecord = VideoPlayHistoryDBControl.getInstance(
                AppContextHolder.getAppContext()).queryPlayHistory(vid);
        if (favorite == null) {
            int type = 0;
            // Category maps to source type: movie 0, tvplay 1, tvshow 3, comic or cartoon 4, and
            // anything else stays 0. For example, "cartoon" gives 4.
            if (TextUtils.equals(cate, "movie")) {
                type = 0;
            } else if (TextUtils.equals(cate, "tvplay")) {
                type = 1;
            } else if (TextUtils.equals(cate, "tvshow")) {
                type = 3;
            } else if (TextUtils.equals(cate, "comic") || TextUtils.equals(cate, "cartoon")) {
                type = 4;
            }

            favorite = new VideoFavoriteItem();
            favorite.setId(vid);// 记录的中vid从vid取出
            String[] vids = new String[1];
            vids[0] = vid;
            VideoPlayHistoryManager manager =
                    VideoPlayHistoryManager.getInstance(AppContextHolder.getAppContext());
            // A single vid is queried, so only the first entry is used, and only when the array is
            // non-empty.
            String[] progress = manager.getPlayHistoryTexts(vids);
            if (progress.length > 0) {
                favorite.setPlayProgress(progress[0]);
            }
            // 首次收藏
            if (playRecord != null) {
                // Play position and lengths are copied from the play record when one exists;
                // otherwise they default to 0, "00:00:00" and "0".
                favorite.setStartPlayTime(playRecord.getStartPlayTime());
                favorite.setVideoCurLength(playRecord.getVideoCurLength());
                favorite.setVideoTotalLength(playRecord.getVideoTotalLength());
            } else {
                favorite.setStartPlayTime(0);
                favorite.setVideoCurLength("00:00:00");
                favorite.setVideoTotalLength("0");
            }
            if (!TextUtils.isEmpty(updateEpisodes)) {
                // curepisode fills both the player episode and the update episode. A non-numeric
                // value makes parseInt throw NumberFormatException, which is outside the try
                // block.
                favorite.setPlayerEpisodes(Integer.parseInt(updateEpisodes));
            }
            favorite.setIconUrl(posterImg);// 记录的中图片地址从poster_img取出
            favorite.setSourceType(type);// 记录的中类型从cate取出
            favorite.setTitle(title);
            if (!TextUtils.isEmpty(totalEpisodes)) {
                favorite.setTotalEpisodes(Integer.parseInt(totalEpisodes));
            }
            if (!TextUtils.isEmpty(updateEpisodes)) {
                favorite.setUpdateEpisodes(Integer.parseInt(updateEpisodes));
            }
            if (!TextUtils.isEmpty(updateTime)) {
                favorite.setUpdateTimer(Long.parseLong(updateTime));
            }
            favorite.setUrl(url);
            if (!TextUtils.isEmpty(videoActors)) {
                String act = AppContextHolder.getAppContext().getString(
                        R.string.video_favorite_actors);
                // Non-empty actors get the localized prefix from R.string.video_favorite_actors;
                // empty actors are stored as the empty string.
                videoActors = act + videoActors;
                favorite.setVideoActors(videoActors);
            } else {
                favorite.setVideoActors(videoActors);
            }
            favorite.setFavoriteType(favoriteType);
            // The new item is inserted with the true flag before the finish and subscribe flags
            // are set below.
            VideoFavoriteDBControl.getInstance(AppContextHolder.getAppContext()).addFavorite(
                    favorite, true);
        } else {
            String[] vids = new String[1];
            vids[0] = vid;
            VideoPlayHistoryManager manager =
                    VideoPlayHistoryManager.getInstance(AppContextHolder.getAppContext());
            String[] progress = manager.getPlayHistoryTexts(vids);
            // Progress is read from index 0 without checking the array length, unlike the new-item
            // branch.
            String playProgress = progress[0];
            favorite.setPlayProgress(playProgress);
            if (!TextUtils.isEmpty(updateEpisodes)) {
                favorite.setUpdateEpisodes(Integer.parseInt(updateEpisodes));
            }
            if (!TextUtils.isEmpty(updateTime)) {
                favorite.setUpdateTimer(Long.parseLong(updateTime));
            }
            if (!TextUtils.isEmpty(totalEpisodes)) {
                favorite.setTotalEpisodes(Integer.parseInt(totalEpisodes));
            }
            // Marks the existing row as updated from the cloud before it is written back.
            favorite.setIsUpdate(1);// 云端更新
            VideoFavoriteDBControl.getInstance(AppContextHolder.getAppContext()).updateFavorite(
                    favorite);
        }

        // These two flags are set after the database calls, on the object that is returned in both
        // branches.
        favorite.setIsFinish(isFinish);
        favorite.setIsFavorite(isFavorite);

        return favorite;
    }
}
