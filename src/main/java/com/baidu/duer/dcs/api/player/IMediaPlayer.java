package com.baidu.duer.dcs.api.player;

/**
 * The player that the DCS SDK plays speech and audio with (DcsSdkBuilder.withMediaPlayer).
 */
public interface IMediaPlayer {

    void play(MediaResource mediaResource);

    void release();

    void addMediaPlayerListener(IMediaPlayerListener listener);

    /** What went wrong when playback fails. */
    enum ErrorType {
    }

    /** Told when a resource finishes playing or fails. */
    interface IMediaPlayerListener {
        void onCompletion();

        void onError(String errMsg, ErrorType errorType);
    }

    /** A listener that ignores every event; subclasses override what they need. */
    class SimpleMediaPlayerListener implements IMediaPlayerListener {
        @Override
        public void onCompletion() {
        }

        @Override
        public void onError(String errMsg, ErrorType errorType) {
        }
    }

    /** What to play: a URL. */
    class MediaResource {
        public final String url;

        public MediaResource(String url) {
            this.url = url;
        }
    }
}
