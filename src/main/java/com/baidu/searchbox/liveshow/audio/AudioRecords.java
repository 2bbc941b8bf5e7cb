/*
 * Records a hold-to-talk voice clip with MediaRecorder and reports progress to an
 * AudioRecordListener on the handler's thread. After startRecording opens the recorder, two tasks
 * run on the shared RecordHandler: a 100 ms amplitude poll that turns peak amplitude into a volume
 * level, and a 50-second timer that starts a once-a-second countdown from 10 ending in
 * onCountdownEnd. The cancelled flag, changed through setCancelled during recording, decides
 * whether stopRecording returns the file path and duration or deletes the file, while
 * cancelRecording discards the file outright. Each start needs a later stopRecording or
 * cancelRecording, which release the recorder and clear pending countdown work; the amplitude poll
 * stops by itself once the recorder is null.
 */
package com.baidu.searchbox.liveshow.audio;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 录音核心类
 */
public class AudioRecords {
    public static final String TAG = AudioRecords.class.getSimpleName();
    /**
     * Only its code is read in this class, and it is passed directly to setOutputFormat in
     * startRecording.
     */
    public static final FormatFactory audioFormat = FormatFactory.AMR_NB;

    public MediaRecorder mediaRecorder;
    public long recordStartTime = 0;
    public boolean cancelled = false;
    public Context mContext;
    public String filePath = null;
    public AudioRecordListener listener;
    /**
     * Seconds left in the countdown that begins after 50 s of recording; reset to 10 by initData
     * and decremented once per handler tick.
     */
    public int countdown = 10;
    /**
     * True only between the 50-second timer firing and cancelCountdown; the handler ignores ticks
     * while it is false, and updateCancelled uses it to choose between showing the countdown
     * number and the recording state.
     */
    public boolean countingDown = false;
    /**
     * Created with the no-argument Handler constructor, so it binds to the looper of the thread
     * that constructs AudioRecords, and all polling and countdown callbacks run on that thread.
     */
    public RecordHandler handler = new RecordHandler();
    /**
     * Holds whichever countdown runnable was posted last, either the 50-second timer or a
     * one-second tick, so that cancelCountdown can remove it.
     */
    public Runnable maxDurationTask;
    /**
     * Set when the countdown reaches zero so that stopRecording keeps the clip even if cancelled
     * is true at that moment; stopRecording clears it again when it takes that branch.
     */
    public boolean autoSend = false;


    public AudioRecords(Context context, AudioRecordListener l) {
        mContext = context;
        listener = l;
    }

    /**
     * 重置录音状态
     */
    private void initData() {
        filePath = null;
        recordStartTime = 0;
        countdown = 10;
        countingDown = false;
        cancelled = false;
    }

    /**
     * 开始录音
     */
    public void startRecording() {
        if (mContext == null) {
            return;
        }

        int result = mContext.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO);
        // Runs on every start before the permission result is used, so even a denied start clears
        // the previous path, countdown and cancel state.
        initData();

        if (result == PackageManager.PERMISSION_GRANTED) {
            if (listener != null) {
                listener.onRecordStart();
            }
            // The listener hears about the start before the recorder exists; source, format,
            // encoder and output file are set before prepare, as MediaRecorder requires.
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(audioFormat.getFormatCode());
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
            mediaRecorder.setOnErrorListener(null);

            // If no file can be created, filePath stays null and that null is what setOutputFile
            // receives.
            File audioFile = AudioFileUtils.createAudioFile();
            if (audioFile != null) {
                filePath = audioFile.getAbsolutePath();
            }
            mediaRecorder.setOutputFile(filePath);

            try {
                mediaRecorder.prepare();
                // The start time is taken just before start() and is later subtracted in
                // stopRecording to get whole seconds.
                recordStartTime = System.currentTimeMillis();
                mediaRecorder.start();
                pollAmplitude();
                startMaxDurationTimer();
            } catch (Exception e) {
                Log.e(TAG, "prepare() failed");
                mediaRecorder.reset();
                mediaRecorder.release();
                mediaRecorder = null;
            }
        }
    }

    /**
     * Reposted by pollAmplitude every 100 ms; it is kept in a field so updateCancelled can remove
     * it when the gesture enters the cancel state.
     */
    public Runnable amplitudeTask = new AmplitudePoller(this);

    /**
     * Holds AudioRecords through a weak reference so that a pending post on the handler does not
     * keep the recorder object reachable.
     */
    private static class AmplitudePoller implements Runnable {
        private WeakReference<AudioRecords> contextRef;

        public AmplitudePoller(AudioRecords context) {
            contextRef = new WeakReference<AudioRecords>(context);
        }

        @Override
        public void run() {
            if (contextRef.get() != null) {
                contextRef.get().pollAmplitude();
            }
        }
    }

    /**
     * Does nothing once mediaRecorder is null, which is how the 100 ms loop ends after a stop, a
     * cancel or a failed start.
     */
    private void pollAmplitude() {
        if (mediaRecorder != null) {
            // 振幅换算为分贝，再按每 6 分贝一级换算为音量等级
            int audioLevel = mediaRecorder.getMaxAmplitude() / 600;
            // Example: a peak of 6000 gives audioLevel 10, then 20*log10(10) = 20, and 20/6 gives
            // level 3; the 16-bit peak 32767 gives 54, then about 34.6 truncated to 34, and level
            // 5. Reported levels therefore span 0 to 5, and an audioLevel of 0 or 1 yields 0.
            int volume = 0;
            if (audioLevel > 1) {
                volume = (int) (20 * Math.log10(audioLevel));
            }
            if (listener != null) {
                listener.onAmplitude(volume / 6);
            }
            handler.postDelayed(amplitudeTask, 100L);
        }
    }

    private static final int WHAT_CANCEL_CONTINUOUS_RECORD = 12;

    @SuppressLint("HandlerLeak")
    class RecordHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message is one countdown tick: it shows the current number unless cancelled,
            // then either schedules the next tick a second later or, at zero, sets autoSend and
            // ends the countdown. Starting from 10, the ticks show 10 at 50 s through 0 at 60 s,
            // which matches the 60-second cap in stopRecording.
            switch (msg.what) {
                case WHAT_CANCEL_CONTINUOUS_RECORD:
                    if (!countingDown) {
                        break;
                    }

                    // While cancelled, the number is not shown, but the countdown keeps running.
                    if (!cancelled && listener != null) {
                        listener.onCountdown(countdown + "");
                    }

                    if (countdown > 0) {
                        countdown--;
                        maxDurationTask = new CountdownTask(this);
                        handler.postDelayed(maxDurationTask, 1000L);
                    } else {
                        autoSend = true;
                        listener.onCountdownEnd();
                    }
                    break;
                default:
                    break;
            }
        }

    }


    /**
     * Posted as a delayed runnable that only forwards a tick message to the handler, which it
     * holds weakly.
     */
    private static class CountdownTask implements Runnable {
        private WeakReference<RecordHandler> contextRef;

        public CountdownTask(RecordHandler context) {
            contextRef = new WeakReference<RecordHandler>(context);
        }

        @Override
        public void run() {
            if (contextRef.get() != null) {
                contextRef.get().sendEmptyMessage(WHAT_CANCEL_CONTINUOUS_RECORD);
            }
        }
    }

    /**
     * Fires 50 seconds after start, marks the countdown as running and clears any queued ticks
     * before sending the first tick immediately. setCancelled(false) runs before countingDown is
     * set, so if it changes state the listener gets onCancelChanged(true) rather than a countdown
     * number.
     */
    private static class MaxDurationTask implements Runnable {
        private WeakReference<AudioRecords> contextRef;

        public MaxDurationTask(AudioRecords context) {
            contextRef = new WeakReference<AudioRecords>(context);
        }

        @Override
        public void run() {
            AudioRecords records = contextRef.get();
            if (records != null) {
                records.setCancelled(false);
                // 开始倒计时
                records.countingDown = true;
                records.handler.removeMessages(WHAT_CANCEL_CONTINUOUS_RECORD);
                if (records.maxDurationTask != null) {
                    records.handler.removeCallbacks(records.maxDurationTask);
                }
                records.handler.sendEmptyMessage(WHAT_CANCEL_CONTINUOUS_RECORD);
            }
        }
    }

    private void startMaxDurationTimer() {
        maxDurationTask = new MaxDurationTask(this);
        handler.postDelayed(maxDurationTask, 50 * 1000L);
    }

    /**
     * Removing both the tick messages and the last posted runnable stops the countdown at
     * whichever stage it has reached. The amplitude poll is not removed here but stops on its own
     * because mediaRecorder is already null when this is called.
     */
    private void cancelCountdown() {
        countingDown = false;
        handler.removeMessages(WHAT_CANCEL_CONTINUOUS_RECORD);
        if (maxDurationTask != null) {
            handler.removeCallbacks(maxDurationTask);
        }
    }

    /**
     *
     * @return Pair(filePath, duration): 录音生成的文件路径和语音时长(秒)
     */
    public Pair<String, Integer> stopRecording() {
        Pair<String, Integer> ret = null;
        if (listener != null) {
            listener.onRecordStop();
        }
        // Without an active recorder, nothing is stopped and null is returned, although
        // onRecordStop has already been sent.
        if (mediaRecorder != null) {
            long recordEndTime = System.currentTimeMillis();
            try {
                // Exceptions from stop() are only logged; release and the cleanup below still run.
                mediaRecorder.stop();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
            mediaRecorder.release();
            mediaRecorder = null;

            cancelCountdown();

            // Example: a release after 2.7 s gives a duration of 2, and 75 s is capped to 60. A
            // release after 0.8 s gives 0, so only the toast appears, null is returned and the
            // file stays on disk.
            if (!cancelled || autoSend) {
                autoSend = false;
                int duration = (int) ((recordEndTime - recordStartTime) / 1000);
                if (duration > 60) {
                    duration = 60;
                }

                if (duration < 1 || TextUtils.isEmpty(filePath)) {
                    ToastBuilder.makeText(AppContextHolder.getAppContext(), "录音时间太短").show();
                } else {
                    ret = new Pair<String, Integer>(filePath, duration);
                }
            } else {
                // A cancelled stop that the countdown did not force deletes the recording and
                // returns null.
                if (!TextUtils.isEmpty(filePath)) {
                    File f = new File(filePath);
                    if (f.exists())
                        f.delete();
                }
            }
        }
        return ret;
    }

    public void setCancelled(boolean cancel) {
        updateCancelled(cancel);
    }

    /**
     * Acts only when the state actually changes. Entering the cancelled state stops the amplitude
     * poll and reports onCancelChanged(false). Leaving it restarts the poll and reports
     * onCancelChanged(true), or the current number during the countdown. The field is written
     * last, after the listener calls.
     */
    private void updateCancelled(boolean cancel) {
        if (this.cancelled != cancel) {
            if (cancel) {
                handler.removeCallbacks(amplitudeTask);
                if (listener != null) {
                    listener.onCancelChanged(false);
                }
            } else {
                pollAmplitude();
                if (!countingDown) {
                    if (listener != null) {
                        listener.onCancelChanged(true);
                    }
                } else {
                    if (listener != null) {
                        listener.onCountdown(countdown + "");
                    }
                }
            }
            this.cancelled = cancel;
        }
    }

    /**
     * Performs the same teardown as stopRecording, but deletes the file whenever a path exists and
     * returns nothing, whatever cancelled or autoSend hold.
     */
    public void cancelRecording() {
        if (listener != null) {
            listener.onRecordStop();
        }
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
            mediaRecorder.release();
            mediaRecorder = null;

            cancelCountdown();

            if (!TextUtils.isEmpty(filePath)) {
                File f = new File(filePath);
                if (f.exists())
                    f.delete();
            }
        }
    }

    /**
     * Pairs an output format code with a short extension-like description; only getFormatCode of
     * AMR_NB is used in this class.
     */
    public static enum FormatFactory {
        /**
         * Named constants for each format
         */
        DEFAULT(0, "DEFAULT"),
        THREE_GPP(1, "3gpp"),
        MPEG_4(2, "mp4"),
        RAW_AMR(3, "raw"),
        AMR_NB(3, "amr"),
        AMR_WB(4, "amr"),
        AAC_ADTS(6, "aac"),
        WEBM(9, "webm"),
        MP3(2, "mp3");

        public int mFormatCode;
        public String mFormatDesc;

        FormatFactory(int formatCode, String formatDesc) {
            mFormatCode = formatCode;
            mFormatDesc = formatDesc;
        }

        public int getFormatCode() {
            return mFormatCode;
        }

        public String getFormatDesc() {
            return mFormatDesc;
        }
    }
}
