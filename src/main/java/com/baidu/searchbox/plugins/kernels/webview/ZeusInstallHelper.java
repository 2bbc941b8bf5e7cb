package com.baidu.searchbox.plugins.kernels.webview;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.webkit.sdk.WebKitFactory;

import java.io.File;

/**
 * Installs a web kernel package into the kernel SDK. A package put into INSTALL_DIR (a debug
 * build's way to try a kernel) is found by getApkFileName; install checks the package and hands it
 * to WebKitFactory.installAsync on a worker thread.
 */
public class ZeusInstallHelper {
    public static final String INSTALL_DIR =
            Environment.getExternalStorageDirectory().getPath() + File.separator + "zeus";

    private final Context mContext;

    /** The SDK's install listener, told also when the package is rejected before installing. */
    public interface InstallCallback extends WebKitFactory.WebkitInstallListener {
        void onInstallFailed();
    }

    /** Told of an install started by install(). */
    public interface InstallListener {
        void onFileMd5Error();

        void onInstallStart();

        void onInstallFinish(int errorCode, String errorMessage);
    }

    public ZeusInstallHelper(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext(ZeusInstallHelper helper) {
        return helper.mContext;
    }

    /** The name of the first kernel package (.apk or .zip) in INSTALL_DIR, or null. */
    public String getApkFileName() {
        File[] files = new File(INSTALL_DIR).listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                if (file.isFile() && (name.endsWith(".apk") || name.endsWith(".zip"))) {
                    return name;
                }
            }
        }
        return null;
    }

    /** A package can be installed when it is a readable, non-empty file. */
    public static boolean canInstall(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.canRead() && file.length() > 0;
    }

    /**
     * Installs the package at url (a file:// url or a path). A package that cannot be read is
     * reported as a file error.
     */
    public void install(String url, final InstallListener listener) {
        String path = url != null && url.startsWith("file://") ? Uri.parse(url).getPath() : url;
        if (!canInstall(mContext, path)) {
            listener.onFileMd5Error();
            return;
        }
        TaskExecutor.execute(new WebKitInstallTask(this, path, new InstallCallback() {
            @Override
            public void onInstallFailed() {
                listener.onInstallFinish(-1, "kernel package rejected");
            }

            @Override
            public void onInstallStart() {
                listener.onInstallStart();
            }

            @Override
            public void onInstallFinish(int errorCode, String errorMessage) {
                listener.onInstallFinish(errorCode, errorMessage);
            }
        }), "ZeusInstall");
    }
}
