/*
 * Hosts the lyrics display: it inflates a container framed by top and bottom cover overlays, then
 * hands that container to the MusicPlayer singleton and configures it. onCreateView binds the
 * views and applies the background and cover drawables. onViewCreated attaches the container and
 * sets pixel sizes and colors, and releaseLyrics detaches the rendered content afterwards.
 */
package com.baidu.searchbox.music;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.baidu.searchbox.BaseCaptureFragment;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.music.callback.MusicPlayer;

public class MusicLyricsFragment extends BaseCaptureFragment {

    public FrameLayout lyricContainer;
    public FrameLayout foregroundView;
    public FrameLayout bottomCoverView;
    public RelativeLayout mRootView;

    public MusicLyricsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_music_lyrics, null);
        lyricContainer = (FrameLayout) rootView.findViewById(R.id.music_lyric_container);
        foregroundView = (FrameLayout) rootView.findViewById(R.id.lyric_foreground);
        mRootView = (RelativeLayout) rootView.findViewById(R.id.music_lyric_root);
        bottomCoverView = (FrameLayout) rootView.findViewById(R.id.lyric_bottom_cover);
        // Must follow the findViewById calls, since updateUI dereferences all three views without
        // null checks.
        updateUI();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The container is attached first, then the sizes, colors and content below are set on the
        // same singleton.
        MusicPlayer.getInstance().attachView(lyricContainer);
        // dip2px turns density-independent sizes into pixels; at density 2.0, 16dp becomes 32px,
        // 13dp 26px and 25dp 50px.
        MusicPlayer.getInstance().setVolume(DisplayUtils.dip2px(
                AppRuntime.getAppContext(), 16f));
        MusicPlayer.getInstance().setSpeed(getResources().getColor(R.color.music_current_text_color));
        MusicPlayer.getInstance().setNormalTextSize(DisplayUtils.dip2px(
                AppRuntime.getAppContext(), 13f));
        MusicPlayer.getInstance().setEqualizer(getResources().getColor(R.color.music_normal_text_color));
        MusicPlayer.getInstance().setLyricRowHeight(DisplayUtils.dip2px(
                AppRuntime.getAppContext(), 25f));

        // playUrl receives the text of the music_empty_lyric string resource as its argument.
        MusicPlayer.getInstance().playUrl(getResources().getString(R.string.music_empty_lyric));
    }

    public void releaseLyrics() {
        // Clears the child views and nulls the field, so a second call does nothing.
        if (lyricContainer != null) {
            lyricContainer.removeAllViews();
            lyricContainer = null;
        }
    }

    private void updateUI() {
        mRootView.setBackgroundColor(getResources().getColor(R.color.white_background));
        foregroundView.setForeground(getResources().getDrawable(R.drawable.music_lyric_top_cover));
        bottomCoverView.setForeground(getResources().getDrawable(R.drawable.music_lyric_botton_cover));
    }
}
