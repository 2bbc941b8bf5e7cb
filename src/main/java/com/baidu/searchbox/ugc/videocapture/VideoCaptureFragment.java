/*
 * Runs a camera video-capture screen: it builds the preview and controls from a VideoConfig and
 * source type passed as arguments, and drives a VideoRecorder through preview, record and stop.
 * The record button steps recordState from 0 (idle) to 1 (recording) to 2 (finished), with a Timer
 * and Handler tracking recorded time against the config's minimum and maximum. Lifecycle callbacks
 * pause the recorder and resume preview; on resume, a recording cut off in the background is
 * either kept or deleted. An orientation listener switches the activity between portrait and
 * landscape only while `paused` is false, and the host is told of results through RecordListener
 * and AlbumEnterListener.
 */
package com.baidu.searchbox.ugc.videocapture;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.android.common.util.APIUtils;
import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.permission.check.PermissionChecker;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.BaseCaptureFragment;
import com.baidu.searchbox.R;
import com.baidu.searchbox.ugc.util.ThemeUtils;
import com.baidu.searchbox.ugc.util.UgcStatistics;

import java.util.Timer;

/**
 * 视频拍摄界面。
 */
public class VideoCaptureFragment extends BaseCaptureFragment implements View.OnClickListener {

    public static final String TAG = VideoCaptureFragment.class.getSimpleName();

    /**
     * Requested together with request code 1 in onCreateView; onRequestPermissionsResult handles
     * only that code.
     */
    public static final String[] REQUIRED_PERMISSIONS = new String[] {
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO
    };

    /**
     * Starts true and is cleared only when a runtime check finds a missing permission; while
     * false, resumeCapture skips the preview and pauseCapture skips stopping the recorder.
     */
    public boolean permissionGranted = true;

    public Timer mTimer;
    public Handler mHandler;

    public AutoFitTextureView textureView;
    public ImageView cancelButton;
    public ImageView switchCameraButton;
    public ImageView recordButton;
    public ImageView enterAlbumIcon;
    public TextView albumText;
    public TextView timeText;
    public TextView tipText;

    public View progressPrompt;
    public ProgressBar mProgressBar;

    /**
     * Volatile so a write on one thread is seen by any other thread that reads the state;
     * toggleRecord acts only on 0 and 1, so state 2 ignores the record button.
     */
    public volatile int recordState = 0; // 0: 尚未录制; 1: 正在录制; 2: 完成录制

    public VideoRecorder recorder;
    public VideoConfig videoParams;
    /**
     * Compared with the config's minimum duration in milliseconds (the UI divides it by 1000 for
     * seconds); startTimer resets it to 0.
     */
    public int recordedDuration;

    public RecordListener recordListener;
    public AlbumEnterListener albumListener;

    /**
     * While true, onOrientationChanged returns at once, so orientation is locked during recording
     * and whenever capture is paused.
     */
    public boolean paused = false;
    public boolean orientationLocked = false;
    public boolean enabled = true;

    public OrientationListener orientationListener;
    public boolean guideTipFinished;
    public boolean orientationTipFinished;

    public int mSourceType;
    public ToastBuilder toast;

    public VideoCaptureFragment() {
        super();
        mHandler = new Handler(new ProgressMessageHandler(this));
    }

    /**
     * Stores the config under "video_params" and the source type under "source_type"; initViews
     * reads both back, and without these arguments it would fail on a null config.
     */
    public static VideoCaptureFragment newInstance(VideoConfig videoConfig, int capSourceType) {
        VideoCaptureFragment fragment = new VideoCaptureFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("video_params", videoConfig);
        arguments.putSerializable("source_type", capSourceType);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with no parent; initViews must run before initRecorder because the
        // recorder needs videoParams and textureView, and hiding the switch button needs the
        // views.
        View fragment = inflater.inflate(R.layout.ugc_video_capture_fragment, null);
        initViews(fragment, savedInstanceState);
        initRecorder();
        orientationListener = new OrientationListener(getContext());
        orientationListener.enable();

        // On Android 6.0 and later, a missing permission clears permissionGranted before any
        // resume, so no preview starts until the user grants access.
        if (APIUtils.hasMarshMallow() && !hasAllPermissions()) {
            permissionGranted = false;
            requestPermissions(REQUIRED_PERMISSIONS, 1);
        }
        return fragment;
    }

    private void initViews(View fragment, Bundle savedInstanceState) {
        // On re-creation the config comes from the saved state, which onSaveInstanceState fills
        // with camera details from updateVideoParams, while the source type is always read from
        // the arguments.
        if (savedInstanceState != null) {
            videoParams = (VideoConfig) savedInstanceState.getSerializable("video_params");
            mSourceType = getArguments().getInt("source_type", 0);
            guideTipFinished = savedInstanceState.getBoolean("is_guide_tip_finish");
            orientationTipFinished = savedInstanceState.getBoolean("is_orientation_tip_finish");
        } else {
            videoParams = (VideoConfig) getArguments().getSerializable("video_params");
            mSourceType = getArguments().getInt("source_type", 0);
            guideTipFinished = false;
            orientationTipFinished = false;
        }

        textureView = (AutoFitTextureView) fragment.findViewById(R.id.texture_view);
        textureView.setAspectRatio(videoParams.getWidth(), videoParams.getHeight());

        cancelButton = (ImageView) fragment.findViewById(R.id.cancel_iv);
        recordButton = (ImageView) fragment.findViewById(R.id.record_normal_iv);
        switchCameraButton = (ImageView) fragment.findViewById(R.id.switch_camera_iv);
        mProgressBar = (ProgressBar) fragment.findViewById(R.id.ugc_record_video_progressbar);
        timeText = (TextView) fragment.findViewById(R.id.time_tv);
        tipText = (TextView) fragment.findViewById(R.id.tip_tv);
        progressPrompt = fragment.findViewById(R.id.ugc_progressbar_three_prompt);

        // The album entry views exist only for source type 1, so every later use of enterAlbumIcon
        // or albumText is guarded by the same check.
        if (mSourceType == 1) {
            enterAlbumIcon = (ImageView) fragment.findViewById(R.id.ugc_capture_camera_enter_album);
            albumText = (TextView) fragment.findViewById(R.id.ugc_album_text);
            enterAlbumIcon.setOnClickListener(this);
            ThemeUtils.setImageResource(enterAlbumIcon, R.drawable.ugc_capture_enter_album_selector);
            ThemeUtils.setTextResource(albumText, R.color.ugc_white);
        }
        applyViewStyles(fragment);
        textureView.setKeepScreenOn(true);
        textureView.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        switchCameraButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        // The bar's range is the maximum duration, so progress is measured in the same units as
        // recordedDuration.
        mProgressBar.setMax(videoParams.getMaxDuration());

        // The guide tip shows only once per fragment state and only in portrait; with a minimum of
        // 3000 it reads with the value 3.
        if (!guideTipFinished && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            String guideTip = getString(R.string.video_capture_guide_tip, videoParams.getMinDuration() / 1000);
            showGuideTip(guideTip);
        }
        textureView.getViewTreeObserver().addOnGlobalLayoutListener(new PreviewLayoutListener(this));
    }

    private void applyViewStyles(View fragment) {
        ThemeUtils.setBackgroundColor(fragment.findViewById(R.id.ugc_capture_root), R.color.ugc_common_black);
        ThemeUtils.setImageResource(cancelButton, R.drawable.ugc_capture_cancel_selector);
        ThemeUtils.setImageResource(switchCameraButton, R.drawable.ugc_switch_camera_selector);
        ThemeUtils.setImageResource(recordButton, R.drawable.ugc_capture_normal);
        ThemeUtils.setTextResource(timeText, R.color.ugc_capture_tip);
        ThemeUtils.setTextResource(tipText, R.color.ugc_capture_tip);
    }

    class OrientationListener extends OrientationEventListener {
        public int currentOrientation;

        public OrientationListener(Context context) {
            super(context);
            // Maps the activity's requested orientation to the same codes used in
            // onOrientationChanged: landscape is 3, and portrait or anything else is 0.
            switch (getActivity().getRequestedOrientation()) {
                case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                    currentOrientation = 0;
                    break;
                case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                    currentOrientation = 3;
                    break;
                default:
                    currentOrientation = 0;
            }
        }

        @Override
        public void onOrientationChanged(int orientation) {
            if (paused || orientation == ORIENTATION_UNKNOWN) {
                return;
            }
            // 将角度归为 0/1/2/3 四个方向，其余角度保持原值
            if (orientation <= 350 && orientation >= 10) {
                if (orientation > 80 && orientation < 100) {
                    orientation = 1;
                } else if (orientation > 170 && orientation < 190) {
                    orientation = 2;
                } else if (orientation > 260 && orientation < 280) {
                    orientation = 3;
                }
            } else {
                orientation = 0;
            }

            if (currentOrientation == orientation) {
                return;
            }

            // Only codes 0 and 3 change the activity orientation and update currentOrientation; 1,
            // 2 and raw degree values match no case, so the screen stays as it is.
            switch (orientation) {
                case 0:
                    currentOrientation = orientation;
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                case 3:
                    currentOrientation = orientation;
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.texture_view:
                // Tapping the preview calls prepareRecorder on the recorder.
                recorder.prepareRecorder();
                break;
            case R.id.cancel_iv:
                if (recordListener != null) {
                    recordListener.onCancel();
                }
                UgcStatistics.buttonClick(0, "publish_videoshoot_btn");
                break;
            case R.id.record_normal_iv:
                toggleRecord();
                break;
            case R.id.switch_camera_iv:
                recorder.switchCamera();
                break;
            case R.id.ugc_capture_camera_enter_album:
                if (albumListener != null) {
                    albumListener.onAlbumEnter();
                }
                break;
        }
    }

    private void toggleRecord() {
        // State 2 has no case, so once a recording is finished further taps do nothing.
        switch (recordState) {
            case 0:
                startRecord();
                break;
            case 1:
                // Stopping is refused until the minimum is reached: with a minimum of 3000 and
                // 2500 recorded, a toast is shown and recording continues.
                if (recordedDuration < videoParams.getMinDuration()) {
                    showRecordTooShortToast();
                } else {
                    finishRecording();
                }
                break;
        }
    }

    private void startRecord() {
        // Sets `paused` after the recorder and timer start, which freezes the screen orientation
        // for the length of the recording.
        updateUiForRecording();
        recorder.startRecord();
        startTimer();
        paused = true;
        recordState = 1;
        Message msg = Message.obtain();
        msg.what = 1;
        // Only message code 1 is sent; the Message object is used just for its code.
        mHandler.sendEmptyMessage(msg.what);
    }

    private void showRecordTooShortToast() {
        // Divides the millisecond minimum by 1000 so the toast shows whole seconds.
        showToast(getString(R.string.video_capture_record_time_too_short, videoParams.getMinDuration() / 1000));
    }

    private void finishRecording() {
        // The timer and recorder are stopped before the listener receives the file name, and the
        // state becomes 2 only after that callback returns.
        stopAll();
        if (recordListener != null) {
            recordListener.onRecordFinished(recorder.getFileName());
        }
        recordState = 2;
    }

    private void updateUiForRecording() {
        animateControls(false);
        ThemeUtils.setImageResource(recordButton, R.drawable.ugc_capture_pressed);
        timeText.setText(null);
        timeText.setVisibility(View.VISIBLE);
        tipText.setVisibility(View.GONE);
        if (mSourceType == 1) {
            enterAlbumIcon.setVisibility(View.GONE);
            albumText.setVisibility(View.GONE);
            progressPrompt.setVisibility(View.VISIBLE);
        }
        mProgressBar.setVisibility(View.VISIBLE);
        // Marks the guide tip as done, so a later initViews in portrait will not show it again.
        guideTipFinished = true;
    }

    private void resetRecordUi() {
        animateControls(true);
        ThemeUtils.setImageResource(recordButton, R.drawable.ugc_capture_normal);
        timeText.setText(null);
        timeText.setVisibility(View.GONE);
        if (mSourceType == 1) {
            enterAlbumIcon.setVisibility(View.VISIBLE);
            albumText.setVisibility(View.VISIBLE);
        }
        // Clears progress and hides the bar and prompt, returning the screen to its idle look for
        // both source types.
        mProgressBar.setProgress(0);
        mProgressBar.setVisibility(View.GONE);
        progressPrompt.setVisibility(View.GONE);
    }

    private void initRecorder() {
        recorder = CameraDeviceUtils.createRecorder();
        recorder.setConfig(videoParams);
        recorder.setPreviewView(textureView);
        recorder.setListener(new RecordListenerAdapter(this));
        // The switch button stays only when the device has a front camera and is a supported
        // model; animateControls uses the same test before showing it.
        if (!(recorder.hasFrontCamera() && CameraDeviceUtils.isSupportedModel())) {
            switchCameraButton.setVisibility(View.GONE);
        }
    }

    /**
     * 处理拍照、录音权限的请求结果，一旦任意权限获取失败（用户拒绝），就弹出小弹窗。<br/>
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // Any single denial shows the dialog and returns without setting permissionGranted; an
            // empty grantResults array runs no checks and sets the flag to true.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    showPermissionDialog();
                    return;
                }
            }
            permissionGranted = true;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /** 检查所需的所有权限是否都已经符合要求了 */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean hasAllPermissions() {
        for (String permission : REQUIRED_PERMISSIONS) {
            // Returns false at the first permission that is not granted, so the order of
            // REQUIRED_PERMISSIONS does not affect the result.
            int result = PermissionChecker.checkSelfPermission(getContext(), permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 显示缺少权限的提示对话框。
     */
    public void showPermissionDialog() {
        new BaseDialog.DialogBuilder(getContext())
                .setTitle(R.string.video_capture_dialog_tip)
                .setMessage(R.string.video_capture_no_permission)
                .setPositiveButton(R.string.ugc_camera_ok, new DialogClickListener(this))
                .setOnDismissListener(new DialogDismissListener(this))
                .show();
    }

    /* ---------- Lifecycle method ---------- */

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding or showing the fragment mirrors onPause and onResume, so capture stops and
        // restarts the same way in both paths.
        super.onHiddenChanged(hidden);
        if (hidden) {
            pauseCapture();
        } else {
            resumeCapture();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeCapture();
    }

    @Override
    public void onStart() {
        super.onStart();
        UgcStatistics.pageStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseCapture();
    }

    @Override
    public void onStop() {
        super.onStop();
        UgcStatistics.pageStay(1, "publish_shoot");
    }

    /**
     * 恢复拍摄界面时检查录制状态：若上次录制因退到后台而中断，
     * 录制时长达到最短时限则视为录制完成；否则删除该文件，重新开始预览。<br/>
     */
    private void resumeCapture() {
        // State 1 at this point means recording was interrupted by pausing; the state alone shows
        // the recording was not finished normally.
        if (recordState == 1) {
            if (AppContextHolder.DEBUG) {
                Log.e(TAG, "检测到上次因为退出到后台而中断的视频，录制时长：" + recordedDuration);
            }
            // A recording that already reached the minimum is handed to the listener, and the
            // method returns without restarting preview or resetting the UI.
            if (recordedDuration >= videoParams.getMinDuration()) {
                recordState = 2;
                // 录制时长已达到视频最短时限，认为已经录制完成
                if (recordListener != null) {
                    recordListener.onRecordFinished(recorder.getFileName());
                }
                return;
            } else {
                // A too-short recording's file is deleted, then control falls through to restart
                // preview as if nothing had been recorded.
                VideoFileUtils.deleteFile(recorder.getFileName());
            }
        }

        recordState = 0;
        if (permissionGranted) {
            recorder.startPreview();
        }
        resetRecordUi();
        // Source type 0 re-enables orientation tracking; any other source type keeps it off by
        // leaving `paused` true.
        if (mSourceType == 0) {
            paused = false;
        } else {
            paused = true;
        }
    }

    private void pauseCapture() {
        // The recorder is stopped only when permissions were granted, matching resumeCapture,
        // which starts preview only under the same flag.
        if (permissionGranted) {
            stopAll();
        }
        paused = true;
        if (toast != null) {
            // Cancels the toast shown by showToast and drops the reference so a later pause does
            // not cancel again.
            ToastBuilder.cancel();
            toast = null;
        }
    }

    void stopAll() {
        cancelTimer();
        recorder.stopAll();
    }

    private void startTimer() {
        // Any earlier timer and pending Handler messages are cleared first, so only one progress
        // task runs at a time.
        cancelTimer();
        recordedDuration = 0;
        int duration = videoParams.getMaxDuration();
        mTimer = new Timer();
        // The progress task starts at once and repeats every 50 ms, and receives the maximum
        // duration.
        mTimer.schedule(new ProgressTimerTask(this, duration), 0, 50);
    }

    /**
     * 显示 Toast。
     *
     * @param content 显示的文本
     */
    void showToast(String content) {
        // The toast is kept in a field so pauseCapture can cancel it when the screen goes away.
        toast = ToastBuilder.makeText(AppContextHolder.getAppContext(), content);
        toast.setDuration(3);
        toast.show();
    }

    /** 取消进度更新的定时任务和 Handler 中的消息 */
    void cancelTimer() {
        // Passing null removes every pending callback and message, including the delayed one
        // queued by showGuideTip.
        mHandler.removeCallbacksAndMessages(null);
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disabling the listener stops orientation callbacks that call getActivity after the view
        // is gone, and the recorder is released with the view that owns its preview.
        orientationListener.disable();
        recorder.release();
    }

    private void animateControls(final boolean fadeIn) {
        float start = fadeIn ? 0f : 1f;
        float end = fadeIn ? 1f : 0f;

        cancelButton.setAlpha(start);
        switchCameraButton.setAlpha(end);

        cancelButton.setVisibility(View.VISIBLE);
        // The switch button is made visible only on supported models with a front camera.
        if (recorder.hasFrontCamera() && CameraDeviceUtils.isSupportedModel()) {
            switchCameraButton.setVisibility(View.VISIBLE);
        }

        // The animator runs from start to end over 300 ms, and AlphaAnimationListener receives
        // each value together with the fade direction.
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.addUpdateListener(new AlphaAnimationListener(this, fadeIn));
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Writes the recorder's current camera state into the same videoParams object and returns it,
     * so the saved state restores the camera chosen by the user.
     */
    public VideoConfig updateVideoParams() {
        videoParams.setRecordAudio(recorder.isMirrored());
        videoParams.setFrontCamera(recorder.isFrontCamera());
        return videoParams;
    }

    public void showGuideTip(String tip) {
        tipText.setText(tip);
        tipText.setVisibility(View.VISIBLE);
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = tip;
        // Only the code is sent, after 3000 ms; cancelTimer removes this message if recording
        // starts or capture pauses before it fires.
        mHandler.sendEmptyMessageDelayed(msg.what, 3000);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("video_params", updateVideoParams());
        // The tip is always saved as finished, so a re-created fragment never shows the guide tip
        // again.
        outState.putBoolean("is_guide_tip_finish", true); // 状态保存时必定消失
        outState.putBoolean("is_orientation_tip_finish", orientationTipFinished);
    }

    public void setRecordListener(RecordListener listener) {
        this.recordListener = listener;
    }

    public void setAlbumListener(AlbumEnterListener listener) {
        this.albumListener = listener;
    }

    /** 跳转到相册的接口。 */
    public interface AlbumEnterListener {
        void onAlbumEnter();
    }

    /**
     * 录制事件的监听器。
     * <ul>
     * <li>onRecordFinished：结束录制，预览视频；</li>
     * <li>onCancel：结束录制界面，返回上一界面。</li>
     * </ul>
     */
    public interface RecordListener {
        void onRecordFinished(String fileName);
        void onCancel();
    }
}
