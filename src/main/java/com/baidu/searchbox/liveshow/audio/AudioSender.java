/*
 * Sends an AudioMessage whose file exists. Type 0 is handed straight back to the listener through
 * an AsyncTask that does no work. Type 1 is uploaded through ChatMsgManager.audioTrans with an
 * AudioUploader as the callback, and any other type is ignored. One shared instance is used.
 * sendEnabled is set false only when a local send begins, and set true again when that send, or an
 * upload, finishes.
 */
package com.baidu.searchbox.liveshow.audio;

import android.content.Context;
import android.os.AsyncTask;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.android.imsdk.chatmessage.ChatMsgManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 音频发送者
 */
public class AudioSender {

    public static final String TAG = AudioSender.class.getSimpleName();
    public Context mContext;
    /**
     * Passed to ChatMsgManager.audioTrans with every upload.
     */
    public final int transType = 2;
    public String mContentType;
    public String mFilePath;

    public HashMap<String, AudioMessage> messageMap = new HashMap<String, AudioMessage>();
    public static AudioSender instance = null;

    public AudioSender(Context context) {
        mContext = context;
    }

    /**
     * The first caller's context is kept; contexts passed in later calls are ignored.
     */
    public static AudioSender getInstance(Context context) {
        if (instance == null) {
            synchronized (AudioSender.class) {
                if (instance == null) {
                    instance = new AudioSender(context);
                }
            }
        }
        return instance;
    }

    /**
     * Given to every AudioUploader; its onFinished sets sendEnabled back to true through a weak
     * reference.
     */
    public UploadCallback callback = new DefaultUploadCallback(this);

    public interface UploadCallback {
        void onFinished();
    }

    private static class DefaultUploadCallback implements UploadCallback {
        private WeakReference<AudioSender> contextRef;
        public DefaultUploadCallback(AudioSender context) {
            contextRef = new WeakReference<AudioSender>(context);
        }

        @Override
        public void onFinished() {
            if (contextRef.get() != null) {
                contextRef.get().sendEnabled = true;
            }
        }
    }

    public boolean sendEnabled = true;

    public void send(AudioMessage type, AudioUploader.UploadListener listener) {
        int message_type = type.getType();
        String url = type.getUrl();
        // A missing file only shows a toast; the listener gets no failure callback.
        File file = new File(url);
        if (file.exists()) {
            if (message_type == 0) {
                // The integer arguments are ignored by doInBackground.
                new LocalSendTask(this, url, type, listener).execute(0, 0, 0);
            } else if (message_type == 1) {
                // These fields are overwritten on each upload, so they describe only the latest
                // one.
                mContentType = "audio/amr";
                mFilePath = url;
                AudioUploader uploader = new AudioUploader(mContext, 1, type, listener, mFilePath,
                        mContentType, callback);
                ChatMsgManager.audioTrans(mContext, mFilePath, mContentType, AudioRecords.audioFormat.getFormatDesc(),
                        transType, uploader);
            }
        } else {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.liveshow_cannot_find_file).show();
        }
    }

    private static class LocalSendTask extends AsyncTask<Integer, Void, AudioMessage> {

        private String url;
        private AudioMessage message;
        private AudioUploader.UploadListener listener;
        private WeakReference<AudioSender> contextRef;

        public LocalSendTask(AudioSender context, String url, AudioMessage type,
                             AudioUploader.UploadListener listener) {
            this.url = url;
            message = type;
            this.listener = listener;
            contextRef = new WeakReference<AudioSender>(context);
        }

        @Override
        protected void onPreExecute() {
            if (contextRef.get() != null) {
                contextRef.get().sendEnabled = false;
            }
        }

        /**
         * Does no work: the message itself becomes the result, which onPostExecute delivers on the
         * main thread.
         */
        @Override
        protected AudioMessage doInBackground(Integer... params) {
            return message;
        }

        @Override
        protected void onPostExecute(AudioMessage result) {
            if (result != null && listener != null) {
                listener.onSuccess(result);
            }
            if (contextRef.get() != null) {
                contextRef.get().sendEnabled = true;
            }
        }
    }

}
