package com.baidu.android.app.account;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.baidu.sapi2.result.SapiResult;

/**
 * Uploads a new portrait of the signed-in account to the passport. The passport server is not
 * reachable from this build, so an upload ends with the offline error code (on the main thread).
 */
public final class PortraitUploader {

    private static PortraitUploader sInstance;

    private final Context mContext;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private PortraitUploader(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized PortraitUploader getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PortraitUploader(context);
        }
        return sInstance;
    }

    public static synchronized void releaseInstance() {
        sInstance = null;
    }

    public void uploadPortrait(final UploadResultListener listener, Bitmap bitmap) {
        if (listener == null) {
            return;
        }
        final int errorCode = BoxAccountManagerFactory.getBoxAccountManager(mContext).isLogin()
                ? SapiResult.ERROR_CODE_NETWORK_UNAVAILABLE : BoxAccountManager.RESULT_FAILURE;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(errorCode);
            }
        });
    }

    /**
     * errorCode 0 is success, any other value a failure.
     */
    public interface UploadResultListener {
        void onResult(int errorCode);
    }
}
