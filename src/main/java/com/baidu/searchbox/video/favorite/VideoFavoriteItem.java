/*
 * Holds one favorite video: the fields of a play-history item plus actors, episode counts, update
 * data, an icon URL and the favorite flags. fromCursor turns a query over the favorite table into
 * a list of these items. It looks up each column by its VideoFavoriteTable name once, then copies
 * row values through the setters. The isFavorite flag is in-memory state that
 * FavoriteToggleCallback reads and flips; fromCursor never sets it.
 */
package com.baidu.searchbox.video.favorite;

import android.database.Cursor;

import com.baidu.searchbox.video.history.VideoPlayHistoryItem;

import java.util.ArrayList;
import java.util.List;

public class VideoFavoriteItem extends VideoPlayHistoryItem {

    public String videoActors;
    public long updateTimer;
    public int updateEpisodes;
    public int playerEpisodes;
    public int totalEpisodes;
    /**
     * isUpdate and favoriteType default to 0, and fromCursor overwrites both from their columns.
     */
    public int isUpdate = 0;
    public int favoriteType = 0;
    public String mIconUrl;

    /**
     * Stays 0 when the isfinish column is missing from the cursor, since fromCursor reads it only
     * when its index is found.
     */
    public int isFinish = 0;
    /**
     * Starts at -1. FavoriteToggleCallback treats 1 as favorited and any other value, -1 included,
     * as not favorited.
     */
    public int isFavorite = -1; // 记录是否在收藏中

    public int getIsUpdate(){
        return this.isUpdate;
    }

    public void setIsUpdate(int isUpdate){
        this.isUpdate = isUpdate;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.mIconUrl = iconUrl;
    }

    public String getVideoActors(){
        return this.videoActors;
    }

    public void setVideoActors(String videoActors){
        this.videoActors = videoActors;
    }

    public long getUpdateTimer(){
        return this.updateTimer;
    }

    public void setUpdateTimer(long updateTimer){
        this.updateTimer = updateTimer;
    }

    public int getTotalEpisodes(){
        return this.totalEpisodes;
    }

    public void setTotalEpisodes(int totalEpisodes){
        this.totalEpisodes = totalEpisodes;
    }

    public int getUpdateEpisodes(){
        return this.updateEpisodes;
    }

    public void setUpdateEpisodes(int updateEpisodes){
        this.updateEpisodes = updateEpisodes;
    }

    public int getPlayerEpisodes(){
        return this.playerEpisodes;
    }

    public void setPlayerEpisodes(int playerEpisodes){
        this.playerEpisodes = playerEpisodes;
    }

    public void setFavoriteType(int favoriteType){
        this.favoriteType = favoriteType;
    }

    public int getFavoriteType(){
        return this.favoriteType;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public static List<VideoFavoriteItem> fromCursor(Cursor cursor) {
        // Returns null, not an empty list, when the cursor is null or has no rows, so callers must
        // check for null.
        List<VideoFavoriteItem> result = null;

        if (cursor != null && cursor.getCount() != 0) {
            result = new ArrayList<VideoFavoriteItem>();
            // Column indexes are resolved once, before the loop; getColumnIndex yields -1 for an
            // absent column.
            int sidsIndex = cursor.getColumnIndex(VideoFavoriteDBControl.VideoFavoriteTable.videoid.name());
            int nidsIndex = cursor.getColumnIndex(VideoFavoriteDBControl.VideoFavoriteTable.playprogress.name());
            int sourceTypeIndex = cursor.getColumnIndex(VideoFavoriteDBControl.VideoFavoriteTable.sourcetype
                    .name());
            int startPlayTimeIndex = cursor.getColumnIndex(VideoFavoriteDBControl.VideoFavoriteTable.endplaytime
                    .name());
            int titleIndex = cursor.getColumnIndex(VideoFavoriteDBControl.VideoFavoriteTable.title.name());
            int urlIndex = cursor.getColumnIndex(VideoFavoriteDBControl.VideoFavoriteTable.url.name());
            int videoCurLengthIndex = cursor.getColumnIndex(VideoFavoriteDBControl.VideoFavoriteTable.videocurlength
                    .name());
            int videoTotalLengthIndex = cursor.getColumnIndex(VideoFavoriteDBControl.VideoFavoriteTable.videototallength
                    .name());
            int isFinishIndex = cursor.getColumnIndex(VideoFavoriteDBControl.VideoFavoriteTable.isfinish.name());
            int videoActorsIndex = cursor.getColumnIndex(VideoFavoriteDBControl.VideoFavoriteTable.videoActors.name());
            int videoUpdateTimerIndex = cursor.getColumnIndex(VideoFavoriteDBControl.VideoFavoriteTable.updateTimer.name());
            int videoUpdateCountIndex = cursor.getColumnIndex(VideoFavoriteDBControl.VideoFavoriteTable.updateEpisodes.name());
            int videoPlayerCountIndex = cursor.getColumnIndex(VideoFavoriteDBControl.VideoFavoriteTable.playerEpisodes.name());
            int videoTotalCountIndex = cursor.getColumnIndex(VideoFavoriteDBControl.VideoFavoriteTable.totalEpisodes.name());
            int videoIconUrlIndex = cursor.getColumnIndex(VideoFavoriteDBControl.VideoFavoriteTable.iconUrl.name());

            int isUpdateIndex = cursor.getColumnIndex(VideoFavoriteDBControl.VideoFavoriteTable.isUpdate.name());
            int favoriteTypeIndex = cursor.getColumnIndex(VideoFavoriteDBControl.VideoFavoriteTable.favoriteType.name());

            // moveToNext starts from the cursor's current position. A freshly queried cursor sits
            // before its first row, so it gives one item per row, in cursor order. A cursor that
            // has already been advanced skips the rows before its position. The cursor is not
            // closed here.
            while(cursor.moveToNext()) {
                VideoFavoriteItem item = new VideoFavoriteItem();
                // sidsIndex and nidsIndex hold the videoid and playprogress indexes, which fill
                // the id and the play progress.
                item.setId(cursor.getString(sidsIndex));
                item.setPlayProgress(cursor.getString(nidsIndex));
                item.setSourceType(cursor.getInt(sourceTypeIndex));
                item.setStartPlayTime(cursor.getLong(startPlayTimeIndex));
                item.setTitle(cursor.getString(titleIndex));
                item.setUrl(cursor.getString(urlIndex));
                item.setVideoCurLength(cursor.getString(videoCurLengthIndex));
                item.setVideoTotalLength(cursor.getString(videoTotalLengthIndex));
                // isfinish is the only column checked for absence, so a cursor without it still
                // loads. Every other column is read without such a check.
                if (isFinishIndex != -1) {
                    item.setIsFinish(cursor.getInt(isFinishIndex));
                }
                item.setVideoActors(cursor.getString(videoActorsIndex));

                item.setUpdateTimer(cursor.getLong(videoUpdateTimerIndex));
                item.setUpdateEpisodes(cursor.getInt(videoUpdateCountIndex));
                item.setPlayerEpisodes(cursor.getInt(videoPlayerCountIndex));
                item.setTotalEpisodes(cursor.getInt(videoTotalCountIndex));
                item.setIconUrl(cursor.getString(videoIconUrlIndex));

                item.setIsUpdate(cursor.getInt(isUpdateIndex));
                item.setFavoriteType(cursor.getInt(favoriteTypeIndex));

                result.add(item);
            }

        }
        return result;
    }
}
