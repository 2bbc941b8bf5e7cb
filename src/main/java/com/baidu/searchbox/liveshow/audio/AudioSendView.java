/*
 * Hosts the hold-to-talk button of a live-show voice panel and drives an AudioRecords instance
 * from its touch events. A press by a logged-in user with microphone permission starts recording.
 * Moving the finger off the button, with a vertical margin, marks the recording cancelled, and
 * lifting the finger either sends or discards the clip. As AudioRecordListener it turns recorder
 * callbacks into visibility changes, volume images and countdown text, and as
 * AudioUploader.UploadListener it passes successful uploads to the AudioSendListener. The pressed
 * flag links the touch handler, onCountdownEnd and the send path, so each gesture sends at most
 * once.
 */
package com.baidu.searchbox.liveshow.audio;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.liveshow.utils.AccountUtils;
import com.baidu.searchbox.liveshow.utils.ViewResourceHelper;

public class AudioSendView extends FrameLayout implements View.OnTouchListener, AudioRecordListener, AudioUploader.UploadListener {

    /**
     * Callbacks to the host: recording began, a clip was handed to AudioSender, an upload
     * succeeded, or the user must log in first.
     */
    public interface AudioSendListener {
        void onRecordBegin();
        void onSendStarted();
        void onUploadResult(AudioMessage message);
        void onLoginRequired();
    }

    public Context mContext;
    public Button sendButton;
    public View recordingView;
    public ImageView idleImage;
    public TextView timeText;
    public TextView hintText;
    public ImageView soundImage;
    public ImageView cancelImage;

    public AudioSendListener listener;
    public AudioRecords recorder;
    /**
     * True from a successful startRecording on DOWN until UP, CANCEL or the end of the countdown;
     * MOVE and UP are acted on only while it is true.
     */
    public boolean pressed = false;

    public AudioSendView(Context context) {
        super(context);
    }

    /**
     * Only this constructor calls init, so the child view fields are set only for views built
     * through it, such as from an XML layout.
     */
    public AudioSendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AudioSendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This context is kept apart from the view's own context and is cast to Activity to request
     * the microphone permission on Android 6.0 and later, so it must be an Activity on that path.
     */
    public void setListener(AudioSendListener l, Context context) {
        listener = l;
        mContext = context;
    }

    private void init() {
        View.inflate(AppContextHolder.getAppContext(), R.layout.liveshow_audio_layout, this);
        sendButton = (Button) findViewById(R.id.liveshow_audio_send_btn);
        recordingView = findViewById(R.id.liveshow_audio_recording);
        idleImage = (ImageView) findViewById(R.id.liveshow_audio_unrecording);
        timeText = (TextView) findViewById(R.id.liveshow_audio_content_time);
        hintText = (TextView) findViewById(R.id.liveshow_audio_content_text);
        soundImage = (ImageView) findViewById(R.id.liveshow_recording_img);
        cancelImage = (ImageView) findViewById(R.id.liveshow_record_cancel_img);
        sendButton.setOnTouchListener(this);
        hintText.setText(R.string.liveshow_most_play_time);
        updateUI();
    }

    /**
     * Applies colors, backgrounds and images through ViewResourceHelper; init calls it once, and
     * it can be called again to reapply them.
     */
    public void updateUI() {
        ViewResourceHelper.setBackgroundColor(findViewById(R.id.liveshow_audio_dialog), R.color.liveshow_dialog_bg);
        ViewResourceHelper.setViewBackgroundRes(sendButton, R.drawable.liveshow_audio_btn_bg);
        sendButton.setTextColor(ViewResourceHelper.getColor(R.color.liveshow_audio_btn_text_color));
        ViewResourceHelper.setTextColor(hintText, R.color.liveshow_audio_content_text_color);
        ViewResourceHelper.setImageResource(idleImage, R.drawable.liveshow_audio_record);
        ViewResourceHelper.setTextColor(timeText, R.color.liveshow_audio_content_time_color);
        ViewResourceHelper.setImageResource(cancelImage, R.drawable.liveshow_record_del);
    }

    public void showRecordingStart() {
        setRecordingState(true);
    }


    /**
     * true shows the sound-level image and the recording hint; false shows the cancel image and
     * the liveshow_untouch_cancel hint. Both hide the countdown text.
     */
    public void setRecordingState(boolean recording) {
        timeText.setVisibility(View.GONE);
        if (recording) {
            soundImage.setVisibility(View.VISIBLE);
            cancelImage.setVisibility(View.GONE);
            hintText.setText(R.string.liveshow_up_touch);
        } else {
            soundImage.setVisibility(View.GONE);
            timeText.setVisibility(View.GONE);
            cancelImage.setVisibility(View.VISIBLE);
            hintText.setText(R.string.liveshow_untouch_cancel);
        }
    }

    /**
     * Shows the countdown numbers and hides both state images so that only the text is visible.
     */
    public void showTime(String time) {
        soundImage.setVisibility(View.GONE);
        cancelImage.setVisibility(View.GONE);
        timeText.setVisibility(View.VISIBLE);
        timeText.setText(time);
    }


    /**
     * Levels come from AudioRecords.pollAmplitude, which yields 0 to 5; 0 and 1 share the first
     * image, and anything above 5 falls back to the fifth.
     */
    public void setVolumeLevel(int level) {
        switch (level) {
            case 0:
            case 1:
                ViewResourceHelper.setViewBackgroundRes(soundImage, R.drawable.liveshow_sound_bd1);
                break;
            case 2:
                ViewResourceHelper.setViewBackgroundRes(soundImage, R.drawable.liveshow_sound_bd2);
                break;
            case 3:
                ViewResourceHelper.setViewBackgroundRes(soundImage, R.drawable.liveshow_sound_bd3);
                break;
            case 4:
                ViewResourceHelper.setViewBackgroundRes(soundImage, R.drawable.liveshow_sound_bd4);
                break;
            case 5:
                ViewResourceHelper.setViewBackgroundRes(soundImage, R.drawable.liveshow_sound_bd5);
                break;
            default:
                ViewResourceHelper.setViewBackgroundRes(soundImage, R.drawable.liveshow_sound_bd5);
                break;
        }
    }

    /**
     * Stops the recorder and, if it returns a path and duration, wraps them in an AudioMessage and
     * hands it to the AudioSender singleton with this view as upload listener. A null result (too
     * short, cancelled, or no recorder) ends here, apart from any toast AudioRecords showed, and
     * an exception marks the recorder cancelled.
     */
    private void sendRecording() {
        Pair<String, Integer> param;
        try {
            param = recorder.stopRecording();
            if (param == null) {
                return;
            }
        } catch (Exception e) {
            recorder.setCancelled(true);
            return;
        }

        AudioMessage type = new AudioMessage();
        type.setType(1);
        // The recording's local path goes into the url field, and the duration is in whole seconds
        // from 1 to 60, as computed by stopRecording.
        type.setUrl(param.first);
        type.setDuration(param.second);

        AudioSender.getInstance(AppContextHolder.getAppContext()).send(type, this);

        if (listener != null) {
            listener.onSendStarted();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Appearance changes for every DOWN, CANCEL and UP on the button; CANCEL also discards any
        // recording in progress and clears pressed.
        if (v.getId() == R.id.liveshow_audio_send_btn) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    ViewResourceHelper.setViewBackgroundRes(sendButton, R.drawable.liveshow_audio_btn_pressed_bg);
                    sendButton.setText(getResources().getString(R.string.liveshow_pressing_text));
                    break;
                case MotionEvent.ACTION_CANCEL:
                    ViewResourceHelper.setViewBackgroundRes(sendButton, R.drawable.liveshow_audio_btn_bg);
                    sendButton.setText(getResources().getString(R.string.liveshow_unpress));
                    if (pressed) {
                        pressed = false;
                    }
                    if (recorder != null) {
                        recorder.cancelRecording();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    ViewResourceHelper.setViewBackgroundRes(sendButton, R.drawable.liveshow_audio_btn_bg);
                    sendButton.setText(getResources().getString(R.string.liveshow_unpress));
                    break;
            }

            // A new recording starts only on DOWN while no gesture is active; the recorder is
            // created once and reused for later presses.
            if (pressed == false && event.getAction() == MotionEvent.ACTION_DOWN) {
                if (AccountUtils.isLogin()) {
                    if (recorder == null) {
                        recorder = new AudioRecords(AppContextHolder.getAppContext(), this);
                    }

                    // On Android 6.0 and later, a missing permission triggers a runtime request
                    // through the Activity; this press starts nothing, and the next DOWN checks
                    // again.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//判断是否为android6.0系统版本，如果是，需要动态添加权限
                        if (AppContextHolder.getAppContext().checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                                == PackageManager.PERMISSION_GRANTED) {
                            recorder.startRecording();
                            pressed = true;
                        } else {
                            pressed = false;
                            String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};
                            ((Activity) mContext).requestPermissions(permissions, 20);
                        }
                    } else {
                        // Earlier versions only check the permission and stay idle if it is
                        // missing.
                        int result = AppContextHolder.getAppContext().checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO);
                        if (result == PackageManager.PERMISSION_GRANTED) {
                            recorder.startRecording();
                            pressed = true;
                        } else {
                            pressed = false;
                        }
                    }
                } else {
                    // When the user is not logged in, nothing records and the host is asked to
                    // handle login.
                    if (listener != null) {
                        listener.onLoginRequired();
                    }
                }
            }
        }

        // DOWN is not matched here, so the method returns false for DOWN and the button's own
        // touch handling still runs; MOVE and UP are consumed while pressed.
        if (pressed) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    pressed = false;
                    sendRecording();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float x = event.getRawX();
                    float y = event.getRawY();
                    int[] location = new int[2];
                    sendButton.getLocationOnScreen(location);
                    int width = sendButton.getWidth();
                    int height = sendButton.getHeight();
                    final int threshold = DisplayUtils.dip2px(AppContextHolder.getAppContext(),20f);
                    // The keep zone is the button's screen bounds, exact horizontally and widened
                    // by 20 dp above and below. Example: for a button at y = 1000 px, 100 px tall,
                    // on a 3x density screen (threshold 60 px), recording continues for y strictly
                    // between 940 and 1160. Leaving the zone sets cancelled and returning clears
                    // it; setCancelled acts only on changes, so repeated MOVEs do nothing extra.
                    if (x > location[0] && x < location[0] + width && y > location[1] - threshold && y < location[1] + height + threshold) {
                        recorder.setCancelled(false);
                    } else {
                        recorder.setCancelled(true);
                    }
                    return true;
            }
        }
        return false;
    }

    @Override
    public void onCountdownEnd() {
        if (pressed) {
            pressed = false;
            sendRecording();
        }
    }

    @Override
    public void onRecordStart() {
        recordingView.setVisibility(View.VISIBLE);
        idleImage.setVisibility(GONE);
        showRecordingStart();
        if (listener != null) {
            listener.onRecordBegin();
        }
    }

    @Override
    public void onAmplitude(int volume) {
        setVolumeLevel(volume);
    }

    @Override
    public void onCountdown(String text) {
        showTime(text);
    }

    @Override
    public void onCancelChanged(boolean recording) {
        idleImage.setVisibility(GONE);
        setRecordingState(recording);
    }

    @Override
    public void onRecordStop() {
        recordingView.setVisibility(View.GONE);
        idleImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(AudioMessage message) {
        if (listener != null) {
            listener.onUploadResult(message);
        }
    }

    @Override
    public void onFailure() {
        ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.liveshow_send_fail).show();
    }
}
