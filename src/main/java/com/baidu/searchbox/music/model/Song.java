/*
 * Holds one song's metadata and identity, and converts it to and from a flat JSON object. Identity
 * depends on audioType: type 0 songs are matched and hashed by local file path, all other types by
 * songId, and songs of different types never match. parseJson fills an existing instance in place
 * and returns it, while toJson writes the same key names that parseJson reads. toString labels
 * fields with those JSON key names too.
 */
package com.baidu.searchbox.music.model;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Song implements Serializable {
    /**
     * A value of 0 makes mFilePath the identity key in equals and hashCode; any other value makes
     * songId the key.
     */
    public int audioType;
    public String cachePath;
    public int charge;
    public String lyricLink;
    public int bitRate;
    /**
     * Boxed; parseJson always sets it, storing 0 when the key is absent.
     */
    public Long fileSize;

    /**
     * 在线歌曲封面链接
     */
    public String mAlbumImageLink;
    /**
     * 专辑id
     */
    public String albumId;
    /**
     * 专辑名称
     */
    public String mAlbumName;
    /**
     * 歌手图片链接
     */
    public String singerImageLink;

    /**
     * 播放的音频源
     */
    public String mFilePath;

    /**
     * 本地歌曲的歌名，在线歌曲的歌名
     */
    public String mSongName;
    /**
     * 歌手名字
     */
    public String mArtistName;
    public String artistId;
    /**
     * 歌曲ID
     */
    public String songId;
    /**
     * 歌曲来源
     */
    public int mFrom;
    /**
     * 歌曲在线播放地址
     */
    public String onlineUrl;
    /**
     * 歌曲时长
     */
    public int mDuration;
    /**
     * 歌曲文件链接
     */
    public String mFileLink;

    /**
     * Equal only when the types match and the type's key field is non-empty on both sides and
     * equal; e.g. two type-1 songs with songId "42" match whatever their paths, names or URLs.
     */
    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (object == this) {
            return true;
        }
        if (!(object instanceof Song)) {
            return false;
        }
        Song song = (Song) object;
        if (audioType != song.audioType) {
            return false;
        }
        // 类型为0时按本地文件路径比较，否则按歌曲ID比较
        if (song.audioType == 0) {
            // Both songs share the audioType that picks the key field. An empty key on either
            // side makes the songs unequal, so two distinct songs with empty paths never match.
            if (TextUtils.isEmpty(song.mFilePath) || TextUtils.isEmpty(mFilePath)) {
                return false;
            } else {
                return mFilePath.equals(song.mFilePath);
            }
        } else {
            if (TextUtils.isEmpty(song.songId) || TextUtils.isEmpty(songId)) {
                return false;
            } else {
                return songId.equals(song.songId);
            }
        }
    }

    /**
     * Hashes the same key field that equals compares, so equal songs share a hash code; that key
     * must be set for the song's type before hashing.
     */
    @Override
    public int hashCode() {
        return this.audioType == 0 ? mFilePath.hashCode() : songId.hashCode();
    }

    @Override
    public String toString() {
        // Labels use the JSON key names from toJson, not the field names.
        return "Song{" +
                "mSongId='" + songId + '\'' +
                ", mAudioType=" + audioType +
                ", mFrom=" + mFrom +
                ", mFilePath='" + mFilePath + '\'' +
                ", mOnlineUrl='" + onlineUrl + '\'' +
                ", mFileLink='" + mFileLink + '\'' +
                ", mSongName='" + mSongName + '\'' +
                ", mAlbumId='" + albumId + '\'' +
                ", mAlbumName='" + mAlbumName + '\'' +
                ", mArtistId='" + artistId + '\'' +
                ", mArtistName='" + mArtistName + '\'' +
                ", mCharge=" + charge +
                ", mDuration=" + mDuration +
                ", mLyricLink='" + lyricLink + '\'' +
                ", mBitRate=" + bitRate +
                ", mFileSize=" + fileSize +
                ", mAlbumImageLink='" + mAlbumImageLink + '\'' +
                ", mSingerImageLink='" + singerImageLink + '\'' +
                ", mCachePath='" + cachePath + '\'' +
                '}';
    }

    /**
     * Overwrites every listed field from the JSON text and returns this instance for chaining; a
     * missing key yields an empty string or zero rather than keeping the old value.
     */
    public Song parseJson(String jsonString) {
        try {
            // Only this constructor can throw here, so malformed text leaves every field untouched
            // and the unchanged instance is returned.
            JSONObject songJson = new JSONObject(jsonString);
            songId = songJson.optString("mSongId");
            audioType = songJson.optInt("mAudioType");
            mFrom = songJson.optInt("mFrom");
            mFilePath = songJson.optString("mFilePath");
            onlineUrl = songJson.optString("mOnlineUrl");
            mFileLink = songJson.optString("mFileLink");
            mSongName = songJson.optString("mSongName");
            albumId = songJson.optString("mAlbumId");
            mAlbumName = songJson.optString("mAlbumName");
            artistId = songJson.optString("mArtistId");
            mArtistName = songJson.optString("mArtistName");
            charge = songJson.optInt("mCharge");
            mDuration = songJson.optInt("mDuration");
            lyricLink = songJson.optString("mLyricLink");
            bitRate = songJson.optInt("mBitRate");
            fileSize = songJson.optLong("mFileSize");
            mAlbumImageLink = songJson.optString("mAlbumImageLink");
            singerImageLink = songJson.optString("mSingerImageLink");
            cachePath = songJson.optString("mCachePath");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Builds a new object with one entry per field, under the keys parseJson reads.
     */
    public JSONObject toJson() {
        JSONObject songJson = new JSONObject();
        try {
            songJson.put("mSongId", songId);
            songJson.put("mAudioType", audioType);
            songJson.put("mFrom", mFrom);
            songJson.put("mFilePath", mFilePath);
            songJson.put("mOnlineUrl", onlineUrl);
            songJson.put("mFileLink", mFileLink);
            songJson.put("mSongName", mSongName);
            songJson.put("mAlbumId", albumId);
            songJson.put("mAlbumName", mAlbumName);
            songJson.put("mArtistId", artistId);
            songJson.put("mArtistName", mArtistName);
            songJson.put("mCharge", charge);
            songJson.put("mDuration", mDuration);
            songJson.put("mLyricLink", lyricLink);
            songJson.put("mBitRate", bitRate);
            // Null fields, including a null fileSize, are dropped by put, so parseJson later reads
            // them back as empty strings or 0.
            songJson.put("mFileSize", fileSize);
            songJson.put("mAlbumImageLink", mAlbumImageLink);
            songJson.put("mSingerImageLink", singerImageLink);
            songJson.put("mCachePath", cachePath);

        } catch (JSONException e) {
            // A failure is only printed, and the partly filled object is still returned.
            e.printStackTrace();
        }
        return songJson;
    }
}
