/*
 * Shows audiobook playback with all of MusicCardView's behaviour, changing only the layout that
 * initViews2 inflates; the same controls are bound from the audiobook layout, so the payload and
 * progress setters work unchanged.
 */
package com.baidu.searchbox.music.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.music.adapter.MusicAdapter;
import com.baidu.searchbox.music.install.MusicViewUtils;
import com.baidu.searchbox.ui.SelectorImageButton;
import com.baidu.titan.runtime.Interceptable;
import com.facebook.drawee.view.SimpleDraweeView;

public class AudioBookCardView extends MusicCardView{
    /** Hot-patch interceptor; a non-null result replaces the method body. */
    public static Interceptable $ic;

    public AudioBookCardView(Context context) {
        super(context);
    }

    @Override
    public void initViews2() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(31447, this) != null) {
            return;
        }
        // super.initViews2 is not called, so every field the parent's setters use must be bound
        // here, and the audiobook layout has to contain each id looked up below.
        LayoutInflater.from(getContext()).inflate(R.layout.player_tts_card_audiobook, this);
        titleView = (TextView) findViewById(R.id.music_title);
        imageView = (SimpleDraweeView) findViewById(R.id.music_image);
        seekBarContainer = (RelativeLayout) MusicViewUtils.bindChildView(this, this, R.id.music_seekbar_container, false);
        seekBar = (SeekBar) MusicViewUtils.bindChildView(this, this, R.id.music_seekbar, false);
        // Progress runs from 0 to 100, the same percent scale that setPlayProgress and
        // setMusicLoadProgress write.
        seekBar.setMax(100);
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
        // Seek bar drags go to the shared MusicAdapter instance, not to this card.
        seekBar.setOnSeekBarChangeListener(MusicAdapter.getInstance());
        currentTimeView = (TextView) MusicViewUtils.bindChildView(this, this, R.id.music_current_time, false);
        totalTimeView = (TextView) MusicViewUtils.bindChildView(this, this, R.id.music_total_time, false);
        listButton = (SelectorImageButton) MusicViewUtils.bindChildView(this, this, R.id.music_list, true);
        // The list button starts disabled, as in the parent card, and no method shown enables it.
        listButton.setEnabled(false);
        playModeButton = (SelectorImageButton) MusicViewUtils.bindChildView(this, this, R.id.music_play_mode, true);
        downloadButton = (SelectorImageButton) MusicViewUtils.bindChildView(this, this, R.id.music_download, true);
    }
}
