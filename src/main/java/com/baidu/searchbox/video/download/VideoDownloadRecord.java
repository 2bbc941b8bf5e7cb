/*
 * Holds one video download's id, vid, title, category, poster and subtitle in public fields that
 * the setters and getters also reach. toContentValues turns the record into column values for the
 * video download table, whose keys are the names of VideoDownloadDBControl.VideoDownloadTable
 * constants.
 */
package com.baidu.searchbox.video.download;

import android.content.ContentValues;
import android.text.TextUtils;

/**
 *
 * 类名 ： VideoDownloadRecord </p>
 * 描述 ： 下载记录 </p>
 */
public class VideoDownloadRecord {

    public String subtitle;
    public String poster;
    /**
     * Only written out when greater than zero.
     */
    public long mId;
    public String mVid;
    public String mTitle;
    public String mCategory;

    public void setId(long id) {
        mId = id;
    }

    public void setVid(String vid) {
        mVid = vid;
    }

    public String getVid() {
        return mVid;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setCategory(String category) {
        mCategory = category;
    }

    public String getCategory() {
        return mCategory;
    }

    public void setSubtitle(String subTitle) {
        subtitle = subTitle;
    }

    public void setPoster(String mPoster) {
        poster = mPoster;
    }

    public String getPoster() {
        return poster;
    }

    /**
     * Each field becomes an entry only when it holds a usable value, so a sparse record yields a
     * ContentValues with just the filled columns.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();

        // With mId 0, no _id entry is added.
        if (mId > 0) {
            values.put(VideoDownloadDBControl.VideoDownloadTable._id.name(), mId);
        }

        // TextUtils.isEmpty is true for both null and "", so neither puts a vid entry.
        if (!TextUtils.isEmpty(mVid)) {
            values.put(VideoDownloadDBControl.VideoDownloadTable.vid.name(), mVid);
        }
        if (!TextUtils.isEmpty(mCategory)) {
            values.put(VideoDownloadDBControl.VideoDownloadTable.category.name(), mCategory);
        }
        if (!TextUtils.isEmpty(mTitle)) {
            values.put(VideoDownloadDBControl.VideoDownloadTable.title.name(), mTitle);
        }

        if (!TextUtils.isEmpty(poster)) {
            values.put(VideoDownloadDBControl.VideoDownloadTable.poster.name(), poster);
        }
        return values;
    }
}
