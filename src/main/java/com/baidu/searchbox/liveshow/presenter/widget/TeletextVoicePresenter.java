package com.baidu.searchbox.liveshow.presenter.widget;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.liveshow.model.LiveMessage;
import com.baidu.searchbox.liveshow.utils.AudioPlayer;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Plays the voice clip of a teletext chat item. A click plays the clip when its file is cached,
 * otherwise it downloads the file first and clicks the view again once it is there; a click while
 * it plays stops it. One clip plays at a time (AudioPlayer holds one player), so starting one stops
 * the clip of any other item.
 */
public class TeletextVoicePresenter implements View.OnClickListener, MediaPlayer.OnCompletionListener {

    /** Told when the bound clip starts and stops. */
    public interface VoicePlayCallback {
        void onVoicePlay(LiveMessage.MediaInfo mediaInfo);

        void onVoiceStop(LiveMessage.MediaInfo mediaInfo);
    }

    private static TeletextVoicePresenter sPlaying;

    public final View voiceView;
    private LiveMessage.MediaInfo mediaInfo;
    private VoicePlayCallback callback;
    private String playingPath;
    private boolean loading;
    private Subscription loadSubscription;

    public TeletextVoicePresenter(View voiceView) {
        this.voiceView = voiceView;
    }

    /** Shows the clip of mediaInfo; a different clip than the one playing stops that one. */
    public void bind(LiveMessage.MediaInfo mediaInfo, VoicePlayCallback callback) {
        if (this.mediaInfo != mediaInfo) {
            stopPlaying();
        }
        this.mediaInfo = mediaInfo;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (mediaInfo == null || TextUtils.isEmpty(mediaInfo.url)) {
            return;
        }
        if (sPlaying == this) {
            stopPlaying();
            return;
        }
        String path = AudioPlayer.getAudioCachePath(mediaInfo.url);
        if (!TextUtils.isEmpty(path)) {
            if (sPlaying != null) {
                sPlaying.stopPlaying();
            }
            sPlaying = this;
            playingPath = path;
            AudioPlayer.play(path, this);
            if (callback != null) {
                callback.onVoicePlay(mediaInfo);
            }
        } else if (!loading) {
            loading = true;
            loadSubscription = Observable.just(mediaInfo.url)
                    .map(new TextLoadFunction(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ClickOnTextLoaded(this, v));
        }
    }

    /** The download of the clip has ended, with or without a file. */
    public static void onLoadFinished(TeletextVoicePresenter presenter) {
        presenter.loading = false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stopPlaying();
    }

    /** Stops the clip if this item plays it. */
    public void stopPlaying() {
        if (sPlaying == this) {
            sPlaying = null;
            AudioPlayer.stopAudio(playingPath);
            playingPath = null;
            if (callback != null) {
                callback.onVoiceStop(mediaInfo);
            }
        }
    }

    /** Stops the clip and drops a download that is still running. */
    public void release() {
        stopPlaying();
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
            loadSubscription = null;
        }
        loading = false;
    }
}
