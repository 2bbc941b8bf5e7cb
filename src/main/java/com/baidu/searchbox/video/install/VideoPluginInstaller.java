/*
 * Installs the video player plugin behind a progress dialog. startInstall keeps one
 * InstallDialogController per Context instance and calls its start method. start stores the
 * caller's InstallCallback, shows the dialog and picks a path by network type: on Wi-Fi the
 * install starts at once, on mobile data a note asks the user to continue, and with no network a
 * retry prompt appears. Every dialog change is posted as a state number and applied later by
 * applyDialogState, which swaps the text and the listener objects on both buttons.
 */
package com.baidu.searchbox.video.install;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.baidu.android.ext.widget.dialog.DownloadProgressDialog;
import com.baidu.searchbox.R;
import com.baidu.searchbox.aps.center.install.api.PluginInstallCallback;
import com.baidu.searchbox.aps.center.install.api.PluginInstallManager;
import com.baidu.searchbox.aps.center.install.api.PluginStateChangeListener;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.video.play.VideoPlayUtil;

/**
 * 封装视频插件安装逻辑。
 * 统一管理网络类型判断、进度弹窗展示、安装回调通知。
 */
public class VideoPluginInstaller {

    /**
     * applyDialogState switches on these values; a value outside 1 to 4 leaves the dialog
     * unchanged.
     */
    static final int DIALOG_STATE_INSTALLING = 1;
    static final int DIALOG_STATE_NEED_RESTART = 2;
    static final int DIALOG_STATE_NO_NETWORK = 3;
    static final int DIALOG_STATE_MOBILE_NOTE = 4;

    /**
     * The same name goes to both startInstall and addStateChangeListener, so the listener follows
     * the plugin being installed.
     */
    static final String VIDEO_PLUGIN_NAME = "com.baidu.browser.videoplayer";

    /**
     * Created on the first install and reused while installs come from the same context; an
     * install from another context gets a new controller and dialog.
     */
    public InstallDialogController dialogController;

    /**
     * 安装完成回调。
     * <p>
     * 通过 callback 通知调用方当前的安装结果状态。
     * 调用方根据具体状态自行决定是否执行后续操作。
     */
    public interface InstallCallback {

        /**
         * 安装成功时进度弹窗仍在显示且 App 处于前台。
         */
        void onInstallSucceededForeground();

        /**
         * 安装成功但不满足前台条件，或用户关闭弹窗选择稍后安装。
         */
        void onInstallLater();

        /**
         * 用户在移动网络提示弹窗中取消安装。
         */
        void onInstallCancelled();
    }

    /**
     * 管理安装进度弹窗的生命周期和 UI 状态切换。
     * 根据安装状态更新弹窗内容与按钮行为。
     */
    static class InstallDialogController {

        /**
         * RestartClickListener reads mContext and progressDialog directly, which is why these
         * fields are not private.
         */
        public Context mContext;
        public PluginInstallManager pluginInstallManager;
        public DownloadProgressDialog progressDialog;
        /**
         * start overwrites this field on each call, so a reused controller holds only the latest
         * caller's callback.
         */
        public InstallCallback callback;

        public InstallDialogController(Context context) {
            // Kept for resources, retries and app restart. It stays the context this controller
            // was built with.
            mContext = context;
            pluginInstallManager = PluginInstallManager.getInstance(context);
        }

        /**
         * The callback is stored before the network check because the Wi-Fi path starts the
         * install within this same call.
         */
        public void start(Context context, InstallCallback callback) {
            this.callback = callback;
            showProgressDialog(context);
            // When start is reached through install, this context is the same instance as
            // mContext, so dialog, network check and resources share one context.
            checkNetworkAndInstall(context);
        }

        private void showProgressDialog(Context context) {
            // The first call builds the dialog. Every call shows it.
            if (progressDialog == null) {
                // The dialog can be closed with the back button but not by a tap outside it. It is
                // built once and then reused for later calls.
                progressDialog = (DownloadProgressDialog) new DownloadProgressDialog.Builder(context)
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(false)
                        .build();
            }
            progressDialog.show();
        }

        void checkNetworkAndInstall(Context context) {
            // 根据网络类型决定安装流程
            if (Utility.isWifiNetworkConnected(context)) {
                startWifiInstallFlow();
            } else if (Utility.isMobileNetworkConnected(context)) {
                showMobileNetworkNote();
            } else {
                // With no network nothing is installed; the dialog stays open with retry and
                // cancel buttons.
                postDialogState(DIALOG_STATE_NO_NETWORK);
            }
        }

        void startWifiInstallFlow() {
            // The state is only queued here, so the install below may already be running before
            // the dialog switches to its progress layout.
            postDialogState(DIALOG_STATE_INSTALLING);
            pluginInstallManager.startInstall(VIDEO_PLUGIN_NAME, installCallback);
            pluginInstallManager.addStateChangeListener(VIDEO_PLUGIN_NAME, stateListener);
        }

        private void showMobileNetworkNote() {
            postDialogState(DIALOG_STATE_MOBILE_NOTE);
        }

        /**
         * These two objects are created during construction, before the constructor body assigns
         * mContext. One instance of each serves every install this controller starts.
         */
        public PluginInstallCallback installCallback = new PluginInstallResultCallback(this);

        public PluginStateChangeListener stateListener = new PluginStateListener(this);

        public void postDialogState(int state) {
            // The state is not applied directly; StateUpdateRunnable is handed to
            // Utility.runOnUiThread, and applyDialogState does the work.
            Utility.runOnUiThread(new StateUpdateRunnable(this, state));
        }

        void applyDialogState(int state) {
            // The dialog is created in start, so a state posted before the first start has no
            // effect.
            if (progressDialog == null) {
                return;
            }

            switch (state) {
                // Each case sets the content text and both buttons, so no button keeps a listener
                // from the previous state.
                case DIALOG_STATE_INSTALLING:
                    progressDialog.showProgressBar(true);
                    // The bar is reset to 0 of 100 each time this state is entered, including
                    // after a retry or continue.
                    progressDialog.setMaxProgress(100);
                    progressDialog.setProgress(0);
                    progressDialog.setContentTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.progress_bar_dialog_content_progress_text_size));
                    progressDialog.setCircleProgressColor(ContextCompat.getColor(mContext, R.color.progress_bar_dialog_progress_color));
                    progressDialog.setProgressTextColor(ContextCompat.getColor(mContext, R.color.progress_bar_dialog_progress_color));
                    progressDialog.setCircleColor(ContextCompat.getColor(mContext, R.color.progress_bar_dialog_progress_circle_color));
                    progressDialog.setContentText(mContext.getString(R.string.video_plugin_install_content_text));
                    // While installing, the positive button gets a null listener; only the close
                    // button, bound to LaterClickListener, acts.
                    progressDialog.setPositiveButton("", null);
                    progressDialog.setNegativeButton(mContext.getString(R.string.video_plugin_install_close_button_text), new LaterClickListener(this));
                    break;
                case DIALOG_STATE_NEED_RESTART:
                    progressDialog.showProgressBar(false);
                    progressDialog.setContentText(mContext.getString(R.string.video_plugin_install_need_restart_text));
                    progressDialog.setPositiveButton(mContext.getString(R.string.video_plugin_install_restart_button_text), new RestartClickListener(this));
                    progressDialog.setNegativeButton(mContext.getString(R.string.video_plugin_install_cancel_button_text), new DismissClickListener(this));
                    break;
                case DIALOG_STATE_NO_NETWORK:
                    progressDialog.showProgressBar(false);
                    progressDialog.setContentText(mContext.getString(R.string.video_plugin_install_retry_text));
                    progressDialog.setPositiveButton(mContext.getString(R.string.video_plugin_install_retry_button_text), new RetryClickListener(this));
                    progressDialog.setNegativeButton(mContext.getString(R.string.video_plugin_install_cancel_button_text), new ExitClickListener(this));
                    break;
                // Entered only from the mobile path in checkNetworkAndInstall; nothing is
                // installed until the continue button's listener acts.
                case DIALOG_STATE_MOBILE_NOTE:
                    progressDialog.showProgressBar(false);
                    progressDialog.setContentText(mContext.getString(R.string.video_plugin_install_mobile_network_note));
                    progressDialog.setPositiveButton(mContext.getString(R.string.video_plugin_install_continue_button_text), new ContinueClickListener(this));
                    progressDialog.setNegativeButton(mContext.getString(R.string.video_plugin_install_cancel_button_text), new CancelClickListener(this));
                    break;
            }
        }

        public void dismiss() {
            // Dismissing keeps the dialog object, so a later start shows the same instance again.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        void showSuccessToast() {
            // mContext is null only if the controller was built with a null context; in that case
            // no toast is queued.
            if (mContext == null) {
                return;
            }
            Utility.runOnUiThread(new SuccessToastRunnable(this));
        }
    }

    /**
     * 检查视频插件是否需要安装。
     *
     * @param context 上下文
     * @return true 表示需要安装，false 表示已安装可用
     */
    public boolean needsInstall(Context context) {
        // The result is simply the inverse of VideoPlayUtil.isPlaybackEnabled.
        return !VideoPlayUtil.isPlaybackEnabled(context);
    }

    /**
     * 启动视频插件安装流程。
     *
     * @param context  上下文
     * @param callback 安装结果回调
     */
    public void startInstall(Context context, InstallCallback callback) {
        install(context, callback);
    }

    /**
     * 开始安装视频插件。
     *
     * @param context  上下文
     * @param callback 安装结果回调
     */
    private void install(Context context, InstallCallback callback) {
        // The contexts are compared by reference. A different Context instance replaces the
        // controller, and this method does not dismiss the old controller's dialog.
        if (dialogController == null || dialogController.mContext != context) {
            dialogController = new InstallDialogController(context);
        }
        // start runs on every call, even with a reused controller, so each call resets the
        // callback, shows the dialog and checks the network again.
        dialogController.start(context, callback);
    }

    /**
     * 公开方法：关闭进度弹窗。
     */
    public void dismiss() {
        // Before the first install no controller exists, so this call does nothing.
        if (dialogController != null) {
            dialogController.dismiss();
        }
    }
}
