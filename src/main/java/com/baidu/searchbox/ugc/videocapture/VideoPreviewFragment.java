/*
 * Plays a recorded video in a looping VideoView preview with a seek bar and time labels, and lets
 * the user confirm or discard it through PreviewCallback. newInstance packs the file path, config
 * and source type into arguments. onCreateView reads them back, probes duration and size with
 * MediaMetadataRetriever, and starts playback. The first onPrepared enables the seek bar and posts
 * message 0 to progressHandler. onCompletion reloads the same URI, so each later onPrepared seeks
 * to mProgress and plays again. onStop saves the seek position, and onDestroyView stops playback,
 * clears pending messages and deletes the file unless the complete button was pressed.
 */
package com.baidu.searchbox.ugc.videocapture;

import android.animation.ObjectAnimator;
import android.content.res.Configuration;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.BaseCaptureFragment;
import com.baidu.searchbox.R;
import com.baidu.searchbox.ugc.util.CommonUtils2;
import com.baidu.searchbox.ugc.util.ThemeUtils;
import com.baidu.searchbox.ugc.util.UgcStatistics;

public class VideoPreviewFragment extends BaseCaptureFragment implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public ImageView backButton;
    public ImageView completeButton;
    public VideoView videoView;
    public SeekBar seekBar;
    public TextView currentTimeView;
    public TextView totalTimeView;
    public View controllerLayout;

    public VideoConfig videoParams;
    public String mFileName;
    /**
     * Only the value 0 makes the playback controller layout visible in onCreateView.
     */
    public int mSourceType;
    /**
     * Filled from metadata in onCreateView and left null if reading it fails;
     * VideoPreviewLayoutListener parses these strings to size the VideoView.
     */
    public String videoWidth;
    public String videoHeight;

    /**
     * Cleared only by the complete button, so every other way out deletes the recorded file in
     * onDestroyView.
     */
    public boolean shouldDeleteFile = true;
    /**
     * Separates the first onPrepared, which sets up the seek bar, from the prepares caused by
     * looping, which only seek and restart.
     */
    public boolean firstPrepare = true;
    /**
     * Length from metadata, used as the seek bar maximum and the total time label; stays 0 if the
     * metadata cannot be read.
     */
    public int videoDuration;

    public ObjectAnimator backAnimator;
    public ObjectAnimator completeAnimator;

    /**
     * Stored in onStop. On every prepare after the first, playback resumes from here. It is 0
     * until onStop has run once, and is reset to 0 when a loop restarts.
     */
    public int mProgress;
    /**
     * Receives message 0 after every start or resume of playback; onDestroyView removes any
     * pending copies.
     */
    public Handler progressHandler = new PreviewHandler(this);

    /**
     * Set through setCallback after construction, so every use checks it for null first.
     */
    public PreviewCallback callback;

    /**
     * These static accessors are how VideoPreviewLayoutListener and PreviewHandler reach the
     * fragment's fields.
     */
    public static String getVideoWidth(VideoPreviewFragment fragment) {
        return fragment.videoWidth;
    }

    public static String getVideoHeight(VideoPreviewFragment fragment) {
        return fragment.videoHeight;
    }

    public static VideoView getVideoView(VideoPreviewFragment fragment) {
        return fragment.videoView;
    }

    public static SeekBar getSeekBar(VideoPreviewFragment fragment) {
        return fragment.seekBar;
    }

    public static Handler getProgressHandler(VideoPreviewFragment fragment) {
        return fragment.progressHandler;
    }

    public static PreviewCallback getCallback(VideoPreviewFragment fragment) {
        return fragment.callback;
    }

    public static VideoPreviewFragment newInstance(String fileName, VideoConfig params, int sourceType) {
        VideoPreviewFragment fragment = new VideoPreviewFragment();
        Bundle args = new Bundle();
        // The file path is stored under the key "params", which onCreateView reads back into
        // mFileName.
        args.putString("params", fileName);
        args.putInt("source_type", sourceType);
        args.putSerializable("video_params", params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ugc_video_capture_preview_fragment, null);
        videoParams = (VideoConfig) getArguments().getSerializable("video_params");
        this.mSourceType = getArguments().getInt("source_type");
        this.mFileName = getArguments().getString("params");

        backButton = view.findViewById(R.id.back_iv);
        completeButton = view.findViewById(R.id.complete_iv);
        videoView = view.findViewById(R.id.video_view);
        seekBar = view.findViewById(R.id.ugc_videoseekBar);
        currentTimeView = view.findViewById(R.id.ugc_videocurtime);
        totalTimeView = view.findViewById(R.id.ugc_videototaltime);
        controllerLayout = view.findViewById(R.id.ugc_videocontrollerlayout);

        backButton.setOnClickListener(this);
        completeButton.setOnClickListener(this);

        styleViews(view);

        // Show controls on first launch.
        animateControls(true, null);

        // Metadata is read only for a non-empty path. If reading fails, including a missing
        // duration that parseInt rejects, the duration may stay 0 and the size strings null. The
        // retriever is released either way.
        if (!TextUtils.isEmpty(mFileName)) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(mFileName);
                videoDuration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                // Stored crosswise: videoWidth holds the height key and videoHeight the width key.
                videoWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                videoHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        // The aspect-fit resize is registered only in portrait; in landscape the VideoView keeps
        // its layout parameters from the layout file.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            view.findViewById(R.id.ugc_capture_preview_fragment_root).getViewTreeObserver()
                    .addOnGlobalLayoutListener(new VideoPreviewLayoutListener(this, view, layoutParams));
        }

        if (mSourceType == 0) {
            controllerLayout.setVisibility(View.VISIBLE);
        }
        seekBar.setOnSeekBarChangeListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnPreparedListener(this);
        try {
            // The seek bar stays disabled until the first onPrepared has set its maximum from the
            // duration.
            seekBar.setEnabled(false);
            videoView.setVideoURI(Uri.parse(mFileName));
            videoView.start();
        } catch (Exception e) {
            e.printStackTrace();
            showPlayError();
        }
        return view;
    }

    private void styleViews(View view) {
        ThemeUtils.setBackgroundColor(view.findViewById(R.id.ugc_capture_preview_fragment_root), R.color.ugc_common_black);

        ThemeUtils.setImageResource(backButton, R.drawable.ugc_capture_back_selector);
        ThemeUtils.setImageResource(completeButton, R.drawable.ugc_capture_complete_selector);

        ThemeUtils.setProgressDrawable(seekBar, R.drawable.ugc_video_progress_drawable);
        ThemeUtils.setThumb(seekBar, R.drawable.ugc_video_progress_thumb);
        ThemeUtils.setTextResource(currentTimeView, R.color.ugc_video_curtime);
        ThemeUtils.setTextResource(totalTimeView, R.color.ugc_video_curtime);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (firstPrepare) {
            long[] timeInMilliss = CommonUtils2.toMinutesAndSeconds(videoDuration);
            totalTimeView.setText(String.format("%02d:%02d", timeInMilliss[0], timeInMilliss[1]));
            seekBar.setMax(videoDuration);
            seekBar.setEnabled(true);
            progressHandler.sendEmptyMessage(0);
            firstPrepare = false;
        } else {
            // Resumes from the position saved in onStop. A loop has reset it to 0, so the loop
            // restarts from the beginning.
            videoView.seekTo(mProgress);
            videoView.start();
            progressHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        try {
            // Looping works like this: resetting mProgress and reloading the same URI makes
            // VideoView prepare again, and because firstPrepare is already false, onPrepared seeks
            // to 0 and restarts.
            mProgress = 0;
            videoView.setVideoURI(Uri.parse(mFileName));
            videoView.start();
        } catch (Exception e) {
            e.printStackTrace();
            showPlayError();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        showPlayError();
        // Returning true marks the error as handled, so MediaPlayer does not go on to report
        // completion and no reload loop starts.
        return true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for user drags and for programmatic progress updates alike, so the current time
        // label follows both.
        long[] timeInMilliss = CommonUtils2.toMinutesAndSeconds(progress);
        currentTimeView.setText(String.format("%02d:%02d", timeInMilliss[0], timeInMilliss[1]));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Playback stays paused for the whole drag; onStopTrackingTouch seeks to where the thumb
        // was released, restarts, and posts message 0 again.
        videoView.pause();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        videoView.seekTo(seekBar.getProgress());
        videoView.start();
        progressHandler.sendEmptyMessage(0);
    }

    /**
     * Slides the back and complete buttons in opposite directions by the dimension
     * video_capture_preview_control_button_move over 300 ms. At rotation 0 they move on X; at any
     * other rotation they move on Y with the signs swapped. For example, with a delta of 40 px at
     * rotation 0, showing animates back from 0 to -40 and complete from 0 to 40, and hiding runs
     * back from -40 to 0 and complete from 40 to 0. endAction goes to a PreviewAnimatorListener
     * attached only to the back animator.
     */
    private void animateControls(boolean show, Runnable endAction) {
        // Animate the buttons from/to the side.
        final int orientation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
        final int translationDelta =
                getResources().getDimensionPixelSize(R.dimen.video_capture_preview_control_button_move);

        final String propertyName;
        float backStart, backEnd, completeStart, completeEnd;
        if (orientation == Surface.ROTATION_0) {
            propertyName = "translationX";
            if (show) {
                backButton.setTranslationX(translationDelta);
                completeButton.setTranslationX(-translationDelta);
                backStart = 0;
                backEnd = -translationDelta;
                completeStart = 0;
                completeEnd = translationDelta;
            } else {
                backStart = -translationDelta;
                backEnd = 0;
                completeStart = translationDelta;
                completeEnd = 0;
            }
        } else {
            propertyName = "translationY";
            if (show) {
                backStart = 0;
                backEnd = translationDelta;
                completeStart = 0;
                completeEnd = -translationDelta;
            } else {
                backStart = translationDelta;
                backEnd = 0;
                completeStart = -translationDelta;
                completeEnd = 0;
            }
        }

        // Both animators are kept in fields so that onDestroyView can cancel them.
        backAnimator = ObjectAnimator.ofFloat(backButton, propertyName, backStart, backEnd)
                .setDuration(300);
        completeAnimator = ObjectAnimator.ofFloat(completeButton, propertyName, completeStart, completeEnd)
                .setDuration(300);
        backAnimator.addListener(new PreviewAnimatorListener(this, endAction));
        backAnimator.start();
        completeAnimator.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                // Back hides the controls and passes a CancelRunnable to run via the animator
                // listener; shouldDeleteFile stays true, so the file is deleted when the view is
                // destroyed.
                animateControls(false, new CancelRunnable(this));
                UgcStatistics.buttonClick(0, "publish_videoshootcheck_btn");
                break;

            case R.id.complete_iv:
                // Marking the file as kept before notifying the callback means onDestroyView will
                // not delete the path just handed to onConfirm.
                shouldDeleteFile = false;
                if (callback != null) {
                    callback.onConfirm(mFileName);
                }
                UgcStatistics.buttonClick(1, "publish_videoshootcheck_btn");
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        UgcStatistics.pageStart();
    }

    @Override
    public void onStop() {
        UgcStatistics.pageStay(1, "publish_shootpreview");
        try {
            // The seek bar position becomes the resume point for the next non-first onPrepared;
            // any exception from the view calls is only logged, so super.onStop still runs.
            mProgress = seekBar.getProgress();
            videoView.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    /**
     * Toasts the play error and, if a callback is set, reports cancellation through onCancel.
     */
    private void showPlayError() {
        ToastBuilder
                .makeText(getContext().getApplicationContext(), R.string.video_capture_video_preview_play_error)
                .showToast();
        if (callback != null) {
            callback.onCancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        videoView.stopPlayback();
        // Removing pending message 0 keeps progressHandler from acting on it after playback has
        // stopped and the view is gone.
        progressHandler.removeMessages(0);
        if (backAnimator != null) {
            backAnimator.cancel();
        }
        if (completeAnimator != null) {
            completeAnimator.cancel();
        }

        if (shouldDeleteFile) {
            VideoFileUtils.deleteFile(mFileName);
        }
    }

    public void setCallback(PreviewCallback callback) {
        this.callback = callback;
    }

    // region: Interface.
    public interface PreviewCallback {
        void onCancel();

        void onConfirm(String videoPath);
    }
    // endregion
}
