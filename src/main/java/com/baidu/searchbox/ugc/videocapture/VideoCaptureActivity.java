/*
 * Runs the video capture flow: it reads launch extras, shows the capture fragment, and swaps in a
 * preview fragment once a file is recorded. Both fragments share R.id.container and are found
 * again by their simple class names as tags. A recorded file leaves the flow in one of two ways:
 * it goes back to the caller as a "path" result when launched from the album, or it is handed to
 * PublishActivity. Entering the album either cancels back to the caller or opens
 * LocalAlbumActivity. On mobile data, the user is asked to confirm the file size before sending.
 */
package com.baidu.searchbox.ugc.videocapture;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.android.ext.widget.dialog.BoxActivityDialog;
import com.baidu.searchbox.ugc.activity.LocalAlbumActivity;
import com.baidu.searchbox.ugc.activity.PublishActivity;
import com.baidu.searchbox.ugc.util.CommonUtils2;
import com.baidu.searchbox.ugc.util.UgcStatistics;
import com.baidu.searchbox.util.Utility;

import java.io.File;

/**
 * Hosts the video capture fragment and the preview of a recorded video.
 */
public class VideoCaptureActivity extends BaseActivity
        implements VideoCaptureFragment.AlbumEnterListener {
    /**
     * Launch extras copied in onCreate; they are passed on to PublishActivity or
     * LocalAlbumActivity. mSourceType 0 also forces the back camera.
     */
    public String mFrom;
    public String sourceFrom;
    public String launchFrom;
    public String mUrl;
    public String mPlaceholder;
    public String mChannel;
    public String ugcCallback;
    public int sourceId;
    public int mSourceType;
    public VideoCaptureFragment cameraFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ugc_video_capture_activity);
        // Extras are read before showCameraFragment, because createRecordConfig and newInstance
        // use mSourceType.
        if (getIntent() != null) {
            mSourceType = getIntent().getIntExtra("source_type", 0);
            sourceId = getIntent().getIntExtra("sourceid", 0);
            mPlaceholder = getIntent().getStringExtra("placeholder");
            mUrl = getIntent().getStringExtra("url");
            mFrom = getIntent().getStringExtra("from");
            launchFrom = getIntent().getStringExtra("launchFrom");
            sourceFrom = getIntent().getStringExtra("source_from");
            mChannel = getIntent().getStringExtra("channel");
            ugcCallback = getIntent().getStringExtra("ugcCallback");
        }
        showCameraFragment(savedInstanceState);
        UgcStatistics.pageShow(1, "publish_shoot");
    }

    /**
     * On a restore, the existing capture fragment is reused by tag and any leftover preview
     * fragment is removed, so the screen returns to capture. A new capture fragment is built only
     * when none is found.
     */
    private void showCameraFragment(Bundle savedInstanceState) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (savedInstanceState != null) {
            cameraFragment = (VideoCaptureFragment) getSupportFragmentManager().findFragmentByTag(
                    VideoCaptureFragment.class.getSimpleName());
            VideoPreviewFragment fragment = (VideoPreviewFragment) getSupportFragmentManager().findFragmentByTag(
                    VideoPreviewFragment.class.getSimpleName());
            if (fragment != null) {
                transaction.remove(fragment);
            }
        }
        if (cameraFragment == null) {
            VideoConfig config = createRecordConfig();
            // A null config means min_time or max_time was zero or negative; the activity then
            // ends with RESULT_CANCELED and adds no fragment.
            if (config == null) {
                setResult(Activity.RESULT_CANCELED);
                finish();
                return;
            }
            cameraFragment = VideoCaptureFragment.newInstance(config, mSourceType);
        }
        // Listeners are set on every pass, restored fragments included, so that callbacks reach
        // this activity instance.
        cameraFragment.setRecordListener(new ActivityRecordCallback(this));
        cameraFragment.setAlbumListener(this);
        if (cameraFragment.isAdded()) {
            transaction.show(cameraFragment).commit();
        } else {
            transaction.add(R.id.container, cameraFragment, VideoCaptureFragment.class.getSimpleName()).commit();
        }
    }

    /**
     * Hiding the capture fragment instead of removing it keeps it in the manager under its tag, so
     * it can be shown again. The preview gets a fresh config built from the same extras.
     */
    void openPreviewFragment(String fileName) {
        VideoPreviewFragment fragment = VideoPreviewFragment.newInstance(fileName, createRecordConfig(), mSourceType);
        fragment.setCallback(new CaptureFragmentListener(this, fragment));
        getSupportFragmentManager().beginTransaction().hide(cameraFragment).add(R.id.container, fragment, VideoPreviewFragment.class.getSimpleName()).commit();
    }

    /**
     * Builds the recording settings from the intent. Duration defaults are 3000 and 300000 when
     * the extras are absent. The bit rate is twice the pixel count; for example, 1280x720 would
     * give 1,843,200.
     */
    private VideoConfig createRecordConfig() {
        int minDuration = getIntent().getIntExtra("min_time", 3000);
        int maxDuration = getIntent().getIntExtra("max_time", 300000);
        VideoConfig config = null;
        if (minDuration > 0 && maxDuration > 0) {
            config = new VideoConfig();
            config.setWidth(VideoConfig.defaultWidth);
            config.setHeight(VideoConfig.defaultHeight);

            config.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);

            config.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            config.setVideoEncodingBitRate((int) (2.0 * VideoConfig.getWidth()
                    * VideoConfig.getHeight()));
            config.setVideoFrameRate(30);


            config.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            config.setAudioChannels(2);
            config.setAudioSamplingRate(44100);

            config.setMinDuration(minDuration);
            config.setMaxDuration(maxDuration);

            // The front camera is chosen only when mSourceType is nonzero and CameraDeviceUtils
            // reports a supported model; every other case uses the back camera.
            if (mSourceType == 0) {
                config.setFrontCamera(false);
            } else if (!CameraDeviceUtils.isSupportedModel()) {
                config.setFrontCamera(false);
            } else {
                config.setFrontCamera(true);
            }
            config.setRecordAudio(false);
        }
        return config;
    }

    /**
     * With no network, the user only gets a toast and the file stays put. On a connection that is
     * not Wi-Fi, the size dialog decides what happens next. On Wi-Fi, the file is added to the
     * media scanner and then returned.
     */
    void checkNetworkAndProceed(String fileName) {
        if (!Utility.isNetworkConnected(this)) {
            ToastBuilder.makeText(getApplicationContext(), R.string.ugc_preview_toast_no_network).showToast();
        } else if (!Utility.isWifiNetworkConnected(this)) {
            showSizePrompt(fileName);
        } else {
            scanVideoFile(fileName);
            returnVideoResult(fileName);
        }
    }

    /**
     * Unlike the Wi-Fi branch of checkNetworkAndProceed, this returns the file without a media
     * scan.
     */
    void finishWithVideo(String fileName) {
        returnVideoResult(fileName);
    }

    /**
     * Both source types take the same steps. Launched with from "album", the path goes back as
     * RESULT_OK; otherwise PublishActivity starts with type 1 and the saved extras. Either way
     * this activity finishes.
     */
    private void returnVideoResult(String fileName) {
        if (mSourceType == 0) {
            if (TextUtils.equals("album", mFrom)) {
                Intent intent = new Intent();
                intent.putExtra("path", fileName);

                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                Intent intent = new Intent(VideoCaptureActivity.this, PublishActivity.class);
                intent.putExtra("path", fileName);
                intent.putExtra("url", mUrl);
                intent.putExtra("placeholder", mPlaceholder);
                intent.putExtra("sourceid", sourceId);
                intent.putExtra("type", 1);
                intent.putExtra("source_type", mSourceType);
                intent.putExtra("source_from", sourceFrom);

                intent.putExtra("channel", mChannel);
                intent.putExtra("ugcCallback", ugcCallback);
                startActivity(intent);
                finish();
            }

        } else {
            if (TextUtils.equals("album", mFrom)) {
                Intent intent = new Intent();
                intent.putExtra("path", fileName);

                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                Intent intent = new Intent(VideoCaptureActivity.this, PublishActivity.class);
                intent.putExtra("path", fileName);
                intent.putExtra("url", mUrl);
                intent.putExtra("placeholder", mPlaceholder);
                intent.putExtra("sourceid", sourceId);
                intent.putExtra("type", 1);
                intent.putExtra("source_type", mSourceType);
                intent.putExtra("source_from", sourceFrom);

                intent.putExtra("channel", mChannel);
                intent.putExtra("ugcCallback", ugcCallback);
                startActivity(intent);
                finish();
            }

        }
    }

    private void scanVideoFile(String fileName) {
        VideoFileUtils.scanMediaFile(this, new File(fileName));
    }

    @Override
    public void onAlbumEnter() {

        // From the album, entering the album again just cancels back to it. Otherwise,
        // LocalAlbumActivity opens with source_type 1 and camera access allowed, and this activity
        // finishes.
        if (TextUtils.equals(mFrom, "album")) {

            setResult(Activity.RESULT_CANCELED);
            finish();
        } else {
            Intent intent = new Intent(this, LocalAlbumActivity.class);
            intent.putExtra("from", 1);
            intent.putExtra("source_from", sourceFrom);
            intent.putExtra("launchFrom", launchFrom);
            intent.putExtra("mCanCamera", true);
            intent.putExtra("url", mUrl);
            intent.putExtra("placeholder", mPlaceholder);
            intent.putExtra("source_type", 1);
            intent.putExtra("ugcCallback", ugcCallback);
            intent.putExtra("sourceid", sourceId);
            intent.putExtra("channel", mChannel);
            startActivity(intent);
            finish();
        }
    }

    private void showSizePrompt(final String fileName) {
        // If the length cannot be read, size stays 0 and the dialog still shows, formatting 0.
        long size = 0;
        try {
            size = CommonUtils2.getFileLength(new File(fileName));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The positive button hands the file to DiscardConfirmListener; the negative button has no
        // listener and only closes the dialog.
        new BoxActivityDialog.Builder()
                .setTitle(R.string.ugc_preview_flow_remind)
                .setMessage(String.format(getString(R.string.ugc_preview_video_size_text),
                        CommonUtils2.formatSize(size)))
                .setPositiveButton(R.string.ugc_preview_sure,
                        new DiscardConfirmListener(this, fileName))
                .setNegativeButton(R.string.dialog_negative_title_cancel, null)
                .show();
    }
}
