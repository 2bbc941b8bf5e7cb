/*
 * Describes the song or audiobook now playing. The static convertData builds it from a Song, and
 * the getters and BoxBasePayload overrides then read the fields it chose. Those later methods
 * depend on that choice: getLayoutType returns mType, generateCardLabel pairs artist with album,
 * and getLabelTag picks its label by comparing mAlbumName with the music-album string resource.
 * Each method asks the $ic hook first and otherwise falls back to the stored field.
 */
package com.baidu.searchbox.echoshow.dueros.response.payload;

import android.text.TextUtils;

import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.R;
import com.baidu.searchbox.echoshow.dueros.model.BoxBasePayload;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.music.model.Song;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * 当前播放的Music信息
 *
 */
public class MusicPayload extends BoxBasePayload implements NoProGuard {
    // Hotfix hook: a non-null result from it replaces the method's own result.
    public static Interceptable $ic;
    public String mAlbumName;
    public String mArtistName;
    /**
     * Set by convertData to "changting_audiobook", "song" or "duer_audiobook", or to the empty
     * string for an unknown source.
     */
    public String mType;
    /**
     * Holds the song's album image in mode 3 and the singer image in every other mode.
     */
    public String mAlbumImageLink;
    public String mFileLink;
    public String mSongName;
    public int mDuration;

    public String getTitle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9114, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return mSongName;
    }

    public String getArtist() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9107, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return mArtistName;
    }

    public String getAlbum() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9106, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return mAlbumName;
    }

    public String getMusicImage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9113, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return mAlbumImageLink;
    }

    public int getDuration() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9108, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return mDuration;
    }

    public String getFileLink() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9109, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return mFileLink;
    }

    /**
     * Returns null for a null song. Otherwise it always copies the name, duration and file link,
     * and decides the rest first by mode and then by playSong.mFrom. For example, mode 0 with
     * mFrom 2 gives type "duer_audiobook", the artist taken from the song's album name, and the
     * album set to the TTS string resource.
     */
    public static MusicPayload convertData(int mode, Song playSong) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeIL(9104, null, mode, playSong);
            if (result != null) {
                return (MusicPayload) result.objValue;
            }
        }
        if (playSong == null) return null;
        MusicPayload musicPayload = new MusicPayload();
        musicPayload.mSongName = playSong.mSongName;
        musicPayload.mDuration = playSong.mDuration;
        musicPayload.mFileLink = playSong.mFileLink;
        // Mode 3 keeps the song's own artist, album and album image. It only replaces an album
        // name equal to the empty string with the TTS string resource.
        if (mode == 3) {
            musicPayload.mType = "changting_audiobook";
            musicPayload.mArtistName = playSong.mArtistName;
            musicPayload.mAlbumName = !playSong.mAlbumName.equals("") ? playSong.mAlbumName :
                    FeedState.getAppContext().getResources().getString(R.string.mini_player_bai_du_tts);
            musicPayload.mAlbumImageLink = playSong.mAlbumImageLink;
        } else {
            musicPayload.mAlbumImageLink = playSong.singerImageLink;
            if (playSong.mFrom == 1) {
                musicPayload.mType = "song";
                musicPayload.mArtistName = playSong.mArtistName;
                // getLabelTag compares against this exact string, so payloads built by this branch
                // get the music label.
                musicPayload.mAlbumName = FeedState.getAppContext().getResources().getString(R.string.mini_player_bai_du_music);
            } else if (playSong.mFrom == 2) {
                musicPayload.mType = "duer_audiobook";
                // The album name fills the artist slot here, so generateCardLabel shows it as the
                // card's source.
                musicPayload.mArtistName = playSong.mAlbumName;
                musicPayload.mAlbumName = FeedState.getAppContext().getResources().getString(R.string.mini_player_bai_du_tts);
            } else {
                // Empty strings rather than null leave getLayoutType and the card label with empty
                // text.
                musicPayload.mAlbumName = "";
                musicPayload.mArtistName = "";
                musicPayload.mType = "";
            }
        }
        return musicPayload;
    }

    @Override
    public String getLayoutType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9111, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return mType;
    }

    @Override
    public String getMiniShowContent() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9112, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // TextUtils.isEmpty treats null and "" alike. A payload with neither a song name nor an
        // album name therefore yields "", never null.
        if (!TextUtils.isEmpty(mSongName)) {
            return mSongName;
        }
        if (!TextUtils.isEmpty(mAlbumName)) {
            return mAlbumName;
        }
        return "";
    }

    @Override
    public CardLabel generateCardLabel() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9105, this);
            if (result != null) {
                return (CardLabel) result.objValue;
            }
        }
        // For "duer_audiobook" payloads the source slot holds the song's album name, not a
        // performer.
        CardLabel cardLabel = new CardLabel();
        cardLabel.mSource = mArtistName;
        cardLabel.mComment = mAlbumName;
        return cardLabel;
    }

    @Override
    public String getLabelTag() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(9110, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // TextUtils.equals tolerates a null mAlbumName. Any other album name, including the TTS
        // string or "", selects the other label.
        if (TextUtils.equals(mAlbumName, FeedState.getAppContext().getResources().getString(R.string.mini_player_bai_du_music))) {
            return FeedState.getAppContext().getResources().getString(R.string.smart_card_music_label);
        } else {
            return FeedState.getAppContext().getResources().getString(R.string.smart_card_ct_label);
        }
    }
}
