/*
 * Holds the music-related slot values parsed from a response and flattens the filled ones into a
 * list. Gson fills the public string fields from their annotated JSON keys, and the getters and
 * setters read and write those same fields. createCheckList overrides the Slots version. It walks
 * the sixteen fields in a fixed order and keeps only those that are neither null nor empty, so the
 * list reflects whatever the fields hold at the moment of the call.
 */
package com.baidu.searchbox.echoshow.dueros.response.slots;

import android.text.TextUtils;

import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.echoshow.dueros.model.Slots;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Every field is a plain String with no default, so any key missing from the parsed JSON leaves
 * its field null.
 */
public class MusicSlot extends Slots implements NoProGuard {
    /**
     * The annotation value, not the field name, is the JSON key: renaming a field keeps parsing
     * unchanged, but editing the annotation changes which key is read.
     */
    @SerializedName("singer")
    public String mSinger;
    @SerializedName("song")
    public String mSong;
    @SerializedName("album")
    public String mAlbum;
    @SerializedName("sort_type")
    public String mSortType;
    @SerializedName("unit")
    public String mUnit;
    @SerializedName("tag")
    public String mTag;
    @SerializedName("list_name")
    public String mListName;
    @SerializedName("top_name")
    public String mTopName;
    @SerializedName("theme_type")
    public String mThemeType;
    @SerializedName("version")
    public String mVersion;
    @SerializedName("playlist_source")
    public String mPlaylistSource; // 播放列表来源
    @SerializedName("lyricist")
    public String mLyricist;//词作者
    @SerializedName("composer")
    public String mComposer;//曲作者
    @SerializedName("search_query")
    public String mSearchQuery;//播放列表搜索关键词
    @SerializedName("lyric")
    public String mLyric;//歌词
    @SerializedName("action")
    public String mAction;

    /**
     * Builds a new list on every call, adding fields in declaration order from singer through
     * action. TextUtils.isEmpty treats null and "" alike, so both are skipped. Values are neither
     * trimmed nor deduplicated. With singer "A", song "" and album "B", the result is [A, B]. If
     * singer and song were both "A", the result would hold "A" twice. A whitespace-only value
     * counts as present.
     */
    @Override
    public ArrayList<String> createCheckList() {
        ArrayList<String> list = new ArrayList<String>();

        if (!TextUtils.isEmpty(mSinger))
            list.add(mSinger);

        if (!TextUtils.isEmpty(mSong))
            list.add(mSong);

        if (!TextUtils.isEmpty(mAlbum))
            list.add(mAlbum);

        if (!TextUtils.isEmpty(mSortType))
            list.add(mSortType);

        if (!TextUtils.isEmpty(mUnit))
            list.add(mUnit);

        if (!TextUtils.isEmpty(mTag))
            list.add(mTag);

        if (!TextUtils.isEmpty(mListName))
            list.add(mListName);

        if (!TextUtils.isEmpty(mTopName))
            list.add(mTopName);

        if (!TextUtils.isEmpty(mThemeType))
            list.add(mThemeType);

        if (!TextUtils.isEmpty(mVersion))
            list.add(mVersion);

        if (!TextUtils.isEmpty(mPlaylistSource))
            list.add(mPlaylistSource);

        if (!TextUtils.isEmpty(mLyricist))
            list.add(mLyricist);

        if (!TextUtils.isEmpty(mComposer))
            list.add(mComposer);

        if (!TextUtils.isEmpty(mSearchQuery))
            list.add(mSearchQuery);

        if (!TextUtils.isEmpty(mLyric))
            list.add(mLyric);

        if (!TextUtils.isEmpty(mAction))
            list.add(mAction);

        // The result is empty, never null, when no field is filled.
        return list;
    }

    /**
     * The no-argument constructor leaves every field null until a parser or the setters fill it.
     */
    public MusicSlot() {
    }

    /**
     * Accessors read and write the fields directly with no checks, so setting a field to null or
     * "" drops it from the next createCheckList result.
     */
    public String getmSinger() {
        return mSinger;
    }

    public void setmSinger(String mSinger) {
        this.mSinger = mSinger;
    }

    public String getmSong() {
        return mSong;
    }

    public void setmSong(String mSong) {
        this.mSong = mSong;
    }

    public String getmAlbum() {
        return mAlbum;
    }

    public void setmAlbum(String mAlbum) {
        this.mAlbum = mAlbum;
    }

    public String getmSortType() {
        return mSortType;
    }

    public void setmSortType(String mSortType) {
        this.mSortType = mSortType;
    }

    public String getmUnit() {
        return mUnit;
    }

    public void setmUnit(String mUnit) {
        this.mUnit = mUnit;
    }

    public String getmTag() {
        return mTag;
    }

    public void setmTag(String mTag) {
        this.mTag = mTag;
    }

    public String getmListName() {
        return mListName;
    }

    public void setmListName(String mListName) {
        this.mListName = mListName;
    }

    public String getmTopName() {
        return mTopName;
    }

    public void setmTopName(String mTopName) {
        this.mTopName = mTopName;
    }

    public String getmThemeType() {
        return mThemeType;
    }

    public void setmThemeType(String mThemeType) {
        this.mThemeType = mThemeType;
    }

    public String getmVersion() {
        return mVersion;
    }

    public void setmVersion(String mVersion) {
        this.mVersion = mVersion;
    }

    public String getmPlaylistSource() {
        return mPlaylistSource;
    }

    public void setmPlaylistSource(String mPlaylistSource) {
        this.mPlaylistSource = mPlaylistSource;
    }

    public String getmLyricist() {
        return mLyricist;
    }

    public void setmLyricist(String mLyricist) {
        this.mLyricist = mLyricist;
    }

    public String getmComposer() {
        return mComposer;
    }

    public void setmComposer(String mComposer) {
        this.mComposer = mComposer;
    }

    public String getmSearchQuery() {
        return mSearchQuery;
    }

    public void setmSearchQuery(String mSearchQuery) {
        this.mSearchQuery = mSearchQuery;
    }

    public String getmLyric() {
        return mLyric;
    }

    public void setmLyric(String mLyric) {
        this.mLyric = mLyric;
    }

    public String getmAction() {
        return mAction;
    }

    public void setmAction(String mAction) {
        this.mAction = mAction;
    }

}
