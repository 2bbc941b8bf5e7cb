/*
 * Turns a string result into an audio file on disk, uploads it to object storage and reports the
 * outcome as an AudioMessage. onResult writes the data to mFilePath and then requests upload URLs,
 * passing this object as the listener. onGenBosObjectUrlListener stores the returned URLs in
 * fields and starts a BosUploadTask that reports back to onSuccess or onFailed. onSuccess reads
 * those stored fields, so it depends on the URL callback having run first.
 */
package com.baidu.searchbox.liveshow.audio;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.imsdk.chatmessage.ChatMsgManager;
import com.baidu.android.imsdk.chatmessage.IGenBosObjectUrlListener;
import com.baidu.android.imsdk.group.BIMValueCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

public class AudioUploader implements IGenBosObjectUrlListener, BIMValueCallBack, UploadResultListener {
    public static final String TAG = AudioUploader.class.getSimpleName();
    public static final int FORMAT_AMR = AudioRecords.FormatFactory.MP3.getFormatCode();
    public Context mContext;
    public AudioSender.UploadCallback mProgressListener;
    public UploadListener mCallback;
    public int mDuration;
    public String mContentType;
    public String mFilePath;
    public int mType;
    public String fileUrl;
    public String uploadUrl;
    public String thumbUrl;
    public String thumbWidth;
    public String thumbHeight;
    public final int transType = 2;

    public interface UploadListener {
        void onSuccess(AudioMessage audioMessage);
        void onFailure();
    }

    /**
     * Only the duration is read from item, so item must not be null; fileName is kept as
     * mContentType and later passed as the upload's content type.
     */
    public AudioUploader(Context context, int type, AudioMessage item, UploadListener callback,
                         String sourceFile, String fileName, AudioSender.UploadCallback progressListener) {
        mContext = context;
        mFilePath = sourceFile;
        mContentType = fileName;
        mProgressListener = progressListener;
        mCallback = callback;
        mType = type;
        mDuration = item.getDuration();
    }

    @Override
    public void onResult(int errorCode, String errorMsg, Object result) {
        // The result must be a String or null, since any other type throws ClassCastException
        // here.
        String data = (String) result;
        writeFileAndUpload(errorCode, errorMsg, data);
    }

    @Override
    public void onGenBosObjectUrlListener(int responseCode, String responseText, String fileName, String contentType, Map<String, String> bosObjectUrls) {
        // The response text is dropped; only the code, names and URL map reach the four-argument
        // overload.
        onGenBosObjectUrlListener(responseCode, fileName, contentType, bosObjectUrls);
    }

    /**
     * A response code of zero means success, and the map is then expected to hold get_url, put_url
     * and thumb keys; any other code reports failure without uploading.
     */
    public void onGenBosObjectUrlListener(int responseCode, String fileName, String contentType, Map<String, String> bosObjectUrls) {
        if (responseCode == 0) {
            fileUrl = bosObjectUrls.get("get_url");
            uploadUrl = bosObjectUrls.get("put_url");
            thumbUrl = bosObjectUrls.get("thumb_url");
            thumbWidth = bosObjectUrls.get("thumb_width");
            thumbHeight = bosObjectUrls.get("thumb_height");
            // Passing this makes the task report back through onSuccess, onFailed and onProgress.
            BosUploadTask uploadTask = new BosUploadTask(mContext, uploadUrl, mFilePath, mContentType, fileName, contentType, this);
            uploadTask.execute();
        } else {
            notifyError();
        }
        // onFinished is called on both branches, whether or not upload URLs were obtained.
        if (mProgressListener != null) {
            mProgressListener.onFinished();
        }
    }

    private void notifyError() {
        if (mCallback != null) {
            mCallback.onFailure();
        }
    }

    public void writeFileAndUpload(int errorCode, String errorMsg, String data) {
        // A non-zero error code, or null or empty data, fails at once without touching the file.
        if (errorCode == 0 && !TextUtils.isEmpty(data)) {
            FileOutputStream out = null;
            // Write the decoded data into the local file, then request the upload URLs
            try {
                byte[] decodeData = AudioFileUtils.decode(data);
                File saveFile = new File(mFilePath);
                // The target file must already exist, and FileOutputStream without append
                // truncates it, so the written data replaces its old contents.
                if (!saveFile.exists()) {
                    notifyError();
                    return;
                } else {
                    out = new FileOutputStream(saveFile);
                    out.write(decodeData);
                    out.flush();
                }
            } catch (Exception e) {
                notifyError();
                return;
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                }
            }
            // This is reached only after a successful write; the two zeros are passed as width and
            // height.
            ChatMsgManager.genBosObjectUrl(mContext, mFilePath, mContentType, AudioRecords.FormatFactory.MP3.getFormatDesc(), transType, 0, 0,
                    this);
        } else {
            notifyError();
        }
    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        if (mCallback != null) {
            mCallback.onFailure();
        }
        // The local file is removed only when mType is 1.
        deleteTempFile(mFilePath);
    }

    @Override
    public void onSuccess(String savePath) {
        AudioMessage message = new AudioMessage();
        message.setUrl(fileUrl);
        message.setType(mType);
        // Type 0 is given thumbnail data, and thumb_width and thumb_height must parse as integers
        // or Integer.parseInt throws NumberFormatException.
        if (mType == 0) {
            message.setThumbUrl(thumbUrl);
            message.setThumbWidth(Integer.parseInt(thumbWidth));
            message.setThumbHeight(Integer.parseInt(thumbHeight));
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // Bounds-only decoding fills outWidth and outHeight without allocating pixels; if
            // decoding fails they are left at -1.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(savePath, opts);
            message.setWidth(opts.outWidth);
            message.setHeight(opts.outHeight);
        } else {
            message.setDuration(mDuration);
        }
        if (mCallback != null) {
            mCallback.onSuccess(message);
        }
        // This deletes the path reported by the upload task, not necessarily mFilePath.
        deleteTempFile(savePath);
    }

    private void deleteTempFile(String savePath) {
        if (mType == 1) {
            File file = new File(savePath);
            if (file != null && file.isFile()) {
                file.delete();
            }
        }
    }

    @Override
    public void onProgress(String transId, int progress) {
    }
}
