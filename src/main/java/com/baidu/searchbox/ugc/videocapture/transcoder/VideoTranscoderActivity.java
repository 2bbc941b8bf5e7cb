/*
 * Builds its layout in code: a path field, three radio buttons for the encode mode, a start button
 * and a result text, all inside a scroll view. startTranscode reads the path and names a new
 * output file. It then replaces any earlier VideoTranscoder with a fresh one wired to completion
 * and error listeners, and onDestroy stops the last one. The static helpers take the activity as
 * an argument and return its button, its result view, a device line and a summary of a video file.
 */
package com.baidu.searchbox.ugc.videocapture.transcoder;

import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.searchbox.ActionBarBaseActivity;
import com.baidu.searchbox.ugc.videocapture.VideoFileUtils;

import java.io.File;

/**
 * Debug screen of the developer panel that transcodes one video file with VideoTranscoder and
 * shows the result: the encode mode (auto, hardware, software) sets VideoTranscoder's override,
 * the start button runs the transcode and stays disabled until it ends.
 */
public class VideoTranscoderActivity extends ActionBarBaseActivity {
    public EditText sourceInput;
    public Button startButton;
    public TextView resultView;
    public VideoTranscoder transcoder;

    public static Button getStartButton(VideoTranscoderActivity activity) {
        return activity.startButton;
    }

    public static TextView getResultView(VideoTranscoderActivity activity) {
        return activity.resultView;
    }

    /**
     * Joins the manufacturer, the model and the Android release from Build into one line.
     */
    public static String getDeviceModel(VideoTranscoderActivity activity) {
        return Build.MANUFACTURER + " " + Build.MODEL + " (Android " + Build.VERSION.RELEASE + ")";
    }

    /**
     * Size, duration, bit rate and rotation of a video file, as far as they can be read.
     */
    public static String getVideoInfo(VideoTranscoderActivity activity, String path) {
        StringBuilder info = new StringBuilder();
        // File.length gives 0 for a path that does not exist, so the size line still appears.
        info.append("\n文件大小：").append(new File(path).length()).append("B");
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // setDataSource throws a RuntimeException for a path it cannot open, and the catch
            // then appends a fallback line after the size. A key the file lacks makes
            // extractMetadata return null, which StringBuilder appends as the text null.
            retriever.setDataSource(path);
            info.append("\n宽：").append(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH))
                    .append("\n高：").append(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT))
                    .append("\n时长：").append(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)).append("ms")
                    .append("\n码率：").append(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE))
                    .append("\n旋转：").append(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        } catch (RuntimeException e) {
            info.append("\n无法读取视频参数");
        } finally {
            // release has its own try, so a failure there is only printed and the collected text
            // is still returned.
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return info.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        sourceInput = new EditText(this);
        sourceInput.setHint("原始视频路径");
        root.addView(sourceInput);

        RadioGroup modes = new RadioGroup(this);
        // Each button is checked from the current hwEncodeOverride (-1, 1 or 0) before its
        // listener is attached, so building the screen fires no mode change. Any other value
        // leaves no button checked.
        addMode(modes, "自动编码", VideoTranscoder.hwEncodeOverride == -1).setOnCheckedChangeListener(new AutoEncodeCheckListener(this));
        addMode(modes, "硬件编码", VideoTranscoder.hwEncodeOverride == 1).setOnCheckedChangeListener(new HwEncodeCheckListener(this));
        addMode(modes, "软件编码", VideoTranscoder.hwEncodeOverride == 0).setOnCheckedChangeListener(new SoftEncodeCheckListener(this));
        root.addView(modes);

        startButton = new Button(this);
        startButton.setText("开始转码");
        startButton.setOnClickListener(new RetryClickListener(this));
        root.addView(startButton);

        resultView = new TextView(this);
        root.addView(resultView);

        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(root);
        setContentView(scrollView);
        setActionBarTitle("视频转码");
    }

    private RadioButton addMode(RadioGroup group, String text, boolean checked) {
        RadioButton button = new RadioButton(this);
        button.setText(text);
        // The button is added to the group before it is checked, so the group is told of the
        // check.
        group.addView(button);
        button.setChecked(checked);
        return button;
    }

    /**
     * Transcodes the file named in the input into the video directory.
     */
    public void startTranscode() {
        String fileName = sourceInput.getText().toString().trim();
        if (TextUtils.isEmpty(fileName)) {
            resultView.setText("请输入原始视频路径");
            return;
        }
        // The millisecond timestamp makes each run write a new file in the video directory.
        String outputPath = VideoFileUtils.getVideoDirectory() + File.separator
                + "transcode_" + System.currentTimeMillis() + ".mp4";
        startButton.setEnabled(false);
        resultView.setText("转码中...");
        // A transcoder still running from an earlier tap is stopped before the field is
        // overwritten.
        if (transcoder != null) {
            transcoder.stop();
        }
        transcoder = new VideoTranscoder(this);
        transcoder.setDataSource(fileName);
        transcoder.setOutputFile(outputPath);
        // The completion listener gets the moment of start along with both paths.
        transcoder.setCompletionListener(new TranscodeSuccessListener(this, System.currentTimeMillis(), fileName, outputPath));
        transcoder.setErrorListener(new TranscodeErrorListener(this, fileName));
        transcoder.start();
    }

    @Override
    protected void onDestroy() {
        // Stops a transcode that is still running when the screen is destroyed.
        if (transcoder != null) {
            transcoder.stop();
        }
        super.onDestroy();
    }
}
