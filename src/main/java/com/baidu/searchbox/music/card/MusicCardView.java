/*
 * Shows a playing track as a card: title, cover image, elapsed and total time, a seek bar with
 * played and buffered progress, and list, play-mode and download buttons. initViews2 inflates the
 * layout and binds the controls, bindPayload fills them from a MusicPayload, and the
 * PlayerUiListener methods then push live progress, buffering, play mode and download state.
 * Clicks that reach onClick are forwarded to the one listener set with setItemClickListener, while
 * seek bar drags go to the shared MusicAdapter. The unchecked setters need initViews2 to have run
 * first.
 */
package com.baidu.searchbox.music.card;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.downloads.ext.DownloadState;
import com.baidu.searchbox.echoshow.card.BaseCardView;
import com.baidu.searchbox.echoshow.dueros.model.BoxBasePayload;
import com.baidu.searchbox.echoshow.dueros.response.payload.MusicPayload;
import com.baidu.searchbox.music.SmartTtsPlayerActivity;
import com.baidu.searchbox.music.adapter.MusicAdapter;
import com.baidu.searchbox.music.install.MusicViewUtils;
import com.baidu.searchbox.music.install.ProgressFormatter;
import com.baidu.searchbox.ui.SelectorImageButton;
import com.baidu.titan.runtime.Interceptable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

public class MusicCardView extends BaseCardView implements View.OnClickListener,
        SmartTtsPlayerActivity.PlayerUiListener{
    /** Hot-patch interceptor; a non-null result replaces the method body. */
    public static Interceptable $ic;
    public static final boolean DEBUG = AppContextHolder.DEBUG;

    public final Context mContext;
    /**
     * Read only by setMusicImage: 1 picks the TTS placeholder, and any other value, including the
     * initial -1, picks the audio one.
     */
    public int mode = -1;
    /**
     * Receives every click that reaches onClick; while it is null, clicks are ignored.
     */
    public View.OnClickListener clickListener;
    public TextView titleView;
    public SimpleDraweeView imageView;
    public RelativeLayout seekBarContainer;
    public SeekBar seekBar;
    public TextView currentTimeView;
    public TextView totalTimeView;
    public SelectorImageButton listButton;
    public SelectorImageButton playModeButton;
    public SelectorImageButton downloadButton;

    /**
     * Indexed by play mode minus one, so modes 1, 2 and 3 select the first, second and third icon.
     */
    public int[] playModeIcons = {R.drawable.card_music_playmode_order, R.drawable.card_music_playmode_loop, R.drawable.card_music_playmode_shuffle};
    /**
     * Indexed by DownloadState ordinal, so ordinals 0 to 4 are covered; the first and fifth
     * entries use the same drawable.
     */
    public int[] downloadIcons = {R.drawable.card_music_before_download, R.drawable.card_music_downloading, R.drawable.card_music_stop_download, R.drawable.card_music_downloaded, R.drawable.card_music_before_download};

    public MusicCardView(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void initViews2() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(31452, this) != null) {
            return;
        }
        // The layout is inflated into this view, so the lookups below search the card's own tree.
        LayoutInflater.from(getContext()).inflate(R.layout.player_tts_card_music, this);
        titleView = (TextView) findViewById(R.id.music_title);
        imageView = (SimpleDraweeView) findViewById(R.id.music_image);
        seekBarContainer = (RelativeLayout) MusicViewUtils.bindChildView(this, this, R.id.music_seekbar_container, false);
        seekBar = (SeekBar) MusicViewUtils.bindChildView(this, this, R.id.music_seekbar, false);
        // The seek bar works in percent: max 100, with played and buffered progress both reset to
        // 0.
        seekBar.setMax(100);
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
        // Drags go to the shared MusicAdapter instance, not to this card.
        seekBar.setOnSeekBarChangeListener(MusicAdapter.getInstance());
        currentTimeView = (TextView) MusicViewUtils.bindChildView(this, this, R.id.music_current_time, false);
        totalTimeView = (TextView) MusicViewUtils.bindChildView(this, this, R.id.music_total_time, false);
        listButton = (SelectorImageButton) MusicViewUtils.bindChildView(this, this, R.id.music_list, true);
        // Starts disabled; no method in this class enables it again.
        listButton.setEnabled(false);
        playModeButton = (SelectorImageButton) MusicViewUtils.bindChildView(this, this, R.id.music_play_mode, true);
        downloadButton = (SelectorImageButton) MusicViewUtils.bindChildView(this, this, R.id.music_download, true);
        if (DEBUG) Log.d("MusicCardView", "——> initUi: ");
    }

    @Override
    public void bindPayload(BoxBasePayload basePayload) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(31453, this, basePayload) != null) {
            return;
        }
        if (DEBUG) Log.d("MusicCardView", "——> updateUi: ");
        // A null or non-music payload leaves the card unchanged.
        if (basePayload == null || !(basePayload instanceof MusicPayload)) {
            return;
        }
        MusicPayload payload = (MusicPayload) basePayload;
        // Each field is applied only when present, so an empty title, an empty image or a duration
        // of 0 or less keeps what the card already shows; an empty image therefore never reaches
        // the placeholder branch of setMusicImage.
        if (!TextUtils.isEmpty(payload.getTitle())) {
            setMusicTitle(payload.getTitle());
        }
        if (cardLabel != null) {
            cardLabel.bindLabel(payload.generateCardLabel());
        }
        if (!TextUtils.isEmpty(payload.getMusicImage())) {
            setMusicImage(payload.getMusicImage());
        }
        if (payload.getDuration() > 0) {
            setDuration(payload.getDuration());
        }
        // The download button ends up disabled after every bind, whatever the payload holds.
        setDownloadEnabled(false);
    }

    public void setItemClickListener(View.OnClickListener onClickListener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(31462, this, onClickListener) != null) {
            return;
        }
        clickListener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(31458, this, v) != null) {
            return;
        }
        if (clickListener != null) {
            // The clicked view is passed through unchanged, so the listener can tell the buttons
            // apart by id.
            clickListener.onClick(v);
        }
    }

    public void setMusicTitle(String title) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(31466, this, title) != null) {
            return;
        }
        // Does nothing before initViews2 has bound titleView.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void setMusicTTSDefault(boolean isDefault) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeZ(31465, this, isDefault);
        }
    }

    public void setMusicImage(String musicImage) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(31463, this, musicImage) != null) {
            return;
        }
        if (imageView != null) {
            // A non-empty string is parsed as a URI and loaded by the drawee view; an empty or
            // null one installs a placeholder chosen by mode instead.
            if (!TextUtils.isEmpty(musicImage)) {
                imageView.setImageURI(Uri.parse(musicImage));
            } else {
                Drawable drawable = null;
                if (mode == 1) {
                    drawable = getResources().getDrawable(R.drawable.music_tts_default);
                } else {
                    drawable = getResources().getDrawable(R.drawable.music_audio_default);
                }
                // A new hierarchy replaces the view's previous one each time, with the placeholder
                // center-cropped.
                GenericDraweeHierarchyBuilder hierarchyBuilder = new GenericDraweeHierarchyBuilder(imageView.getResources());
                hierarchyBuilder.setPlaceholderImage(drawable, ScalingUtils.ScaleType.CENTER_CROP);
                imageView.setHierarchy(hierarchyBuilder.build());
            }
        }
    }
    @Override
    public void setDuration(int duration) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(31461, this, duration) != null) {
            return;
        }
        // Requires initViews2 to have bound totalTimeView, since there is no null check here.
        totalTimeView.setText(ProgressFormatter.formatDuration(duration));//格式化时长
    }
    @Override
    public void setPlayProgress(int currentTime, int percent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = currentTime;
            args[1] = percent;
            if (interceptable.invokeCommon(31454, this, args) != null) {
                return;
            }
        }
        // The elapsed time uses the same formatter as the total duration; a negative percent
        // updates only the time text and leaves the seek bar where it was.
        currentTimeView.setText(ProgressFormatter.formatDuration(currentTime));//格式化播放进度
        if (percent >= 0) seekBar.setProgress(percent);//更新seekbar
    }

    @Override
    public void setMusicLoadProgress(int percent) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(31464, this, percent) != null) {
            return;
        }
        // The buffered share uses the same 0 to 100 scale set in initViews2.
        seekBar.setSecondaryProgress(percent);//更新缓冲进度
    }

    @Override
    public void setPlayMode(int usualPlayMode) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(31467, this, usualPlayMode) != null) {
            return;
        }
        // Mode 0 leaves the icon as it is; for example, mode 2 shows playModeIcons[1]. Only modes
        // 1 to 3 fall inside the array.
        if (usualPlayMode != 0 && playModeButton != null) {
            playModeButton.setImageResource(playModeIcons[usualPlayMode - 1]);
        }
    }

    @Override
    public void setDownloadState(DownloadState state) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(31460, this, state) != null) {
            return;
        }
        if (downloadButton != null) {
            // The icon follows the state's ordinal: the first constant shows downloadIcons[0], the
            // third shows downloadIcons[2].
            downloadButton.setImageResource(downloadIcons[state.ordinal()]);
        }
    }

    public void setDownloadEnabled(boolean enabled) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(31459, this, enabled) != null) {
            return;
        }
        if (downloadButton != null) {
            // Before initViews2 has bound downloadButton, the call does nothing.
            downloadButton.setEnabled(enabled);
        }
    }
}
