package com.baidu.dynamic.download.state.install;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.baidu.dynamic.download.config.DebugConfig;
import com.baidu.dynamic.download.state.StateHandler;
import com.baidu.dynamic.download.state.StateHandlerFactory;

/**
 * The install state machine of one plugin package. A message (status code) moves it to the state
 * that owns the code (0-9 install, 10-19 download, 20-29 pause, 30-39 resume, 40-49 end), whose
 * handler checks the step and hands the code back here; each code then runs its step of
 * PluginInstallAction. Messages run one at a time, in order, on one background thread.
 */
public class PluginController {
    public static HandlerThread sThread;

    public final Context mAppContext;
    public final String mPackageName;
    public final Object mLock = new Object();
    public final Handler mHandler;
    public StateHandler mCurrentState;

    public PluginController(Context context, String packageName) {
        mAppContext = context.getApplicationContext();
        mPackageName = packageName;
        synchronized (PluginController.class) {
            if (sThread == null) {
                sThread = new HandlerThread("dynamic_plugin_install");
                sThread.start();
            }
        }
        mHandler = new Handler(sThread.getLooper());
        mCurrentState = StateHandlerFactory.create(1, this, new InstallStateChecker(mAppContext, packageName));
    }

    public Object getLock() {
        return mLock;
    }

    public StateHandler getCurrentState() {
        return mCurrentState;
    }

    /** Action 1: an install is asked for from outside, which the current state answers. */
    public void transitionTo(int action) {
        if (action == 1) {
            PluginInstallAction.getInstance(mAppContext).sendExternalInstallAction(this);
        }
    }

    /** Queues a message: it moves the machine to the state owning the code, which then handles it. */
    public void sendMessage(final int status, final int... args) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (mLock) {
                    int type = status / 10 + 1;
                    if (type != StateHandlerFactory.typeOf(mCurrentState)) {
                        mCurrentState = StateHandlerFactory.create(type, PluginController.this,
                                new InstallStateChecker(mAppContext, mPackageName));
                    }
                    mCurrentState.dispatch(status, args);
                }
            }
        });
    }

    /** Hands a message to the current state at once, on the calling thread. */
    public void dispatchMessage(int status, int... args) {
        mCurrentState.dispatch(status, args);
    }

    /** The state refused its step: the refusal code ends the install. */
    public void onStateIntercepted(int status, int... args) {
        if (DebugConfig.isDebug()) {
            Log.d("dyPluginController", "intercepted: " + mPackageName + " status=" + status);
        }
        sendMessage(status, args);
    }

    public void onStateDispatched(int status, int... args) {
        if (DebugConfig.isDebug()) {
            Log.d("dyPluginController", "dispatched: " + mPackageName + " status=" + status);
        }
        PluginInstallAction action = PluginInstallAction.getInstance(mAppContext);
        String pkg = mPackageName;
        switch (status) {
            case 0: action.onInit(pkg); break;
            case 1: action.onInstallSuccess(pkg); break;
            case 2: action.onRestartDownload(pkg); break;
            case 3: action.onNeedRestartInstall(pkg); break;
            case 4: action.onNeedRestart(pkg); break;
            case 5: action.onRestart(pkg); break;
            case 6: action.onFullDownloadRequest(pkg); break;
            case 7: action.onFrontManualInstall(pkg); break;
            case 8: action.onRetryOver(pkg, args); break;
            case 10: action.startDownload(pkg); break;
            case 11: action.onRestartDownload(pkg); break;
            case 12: action.onDownloadOver(pkg); break;
            case 20: action.onAutoPause(pkg); break;
            case 21: action.onManualPause(pkg); break;
            case 30: action.onDownloadSuccess(pkg); break;
            case 31: action.onDownloadFinished(pkg); break;
            case 40: action.onErrorRetry(pkg); break;
            case 41: action.onRetryError(pkg); break;
            case 42: action.onCancelInstall(pkg); break;
            case 43: action.onInstallError(pkg); break;
            case 44: action.onErrorOver(pkg, args); break;
            case 45: action.onStatusError(pkg); break;
            default: break;
        }
    }
}
