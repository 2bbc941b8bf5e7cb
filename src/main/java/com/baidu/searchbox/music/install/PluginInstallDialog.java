/*
 * Drives a plugin download-and-install flow shown in one ProgressBarDialog. Builder.create makes
 * the instance, stores the builder and callback, and shows it. Showing runs a network check: Wi-Fi
 * starts the install, mobile data asks for consent, and no network offers a retry. Each screen is
 * one of four state codes, posted through postState to the UI thread and drawn by showStateUi,
 * whose button listeners call back in through the static accessors. The builder's content is the
 * plugin name handed to the install manager, and its title is put into every displayed string.
 */
package com.baidu.searchbox.music.install;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.baidu.android.ext.widget.dialog.ProgressBarDialog;
import com.baidu.searchbox.R;
import com.baidu.searchbox.aps.center.install.api.PluginInstallManager;
import com.baidu.searchbox.util.Utility;

/**
 * 插件安装对话框
 */
public class PluginInstallDialog {

    /**
     * create builds and shows the dialog at once, so every setter must be called before create.
     */
    public static class Builder {
        public PluginInstallDialog dialog;
        public Callback2 callback;
        public Context mContext;
        public String title;
        public String content;

        public static String getContent(Builder builder) {
            return builder.content;
        }

        public static String getTitle(Builder builder) {
            return builder.title;
        }

        public Builder(Context mContext) {
            this.mContext = mContext;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setCallback(Callback2 callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Each call makes a new dialog and overwrites the dialog field; the dialog keeps this
         * builder by reference and reads title and content from it later.
         */
        public PluginInstallDialog create() {
            dialog = new PluginInstallDialog(mContext);
            dialog.setBuilder(this);
            dialog.setCallback(callback);
            dialog.show();
            return dialog;
        }
    }

    public Context mContext;
    public ProgressBarDialog dialog;
    /**
     * Set together with the dialog on the first show; startInstall relies on it, so show must run
     * before any install starts.
     */
    public PluginInstallManager installManager;
    /**
     * A null builder makes show, postState and showSuccessToast do nothing and makes getString
     * return an empty string.
     */
    public Builder builder;

    public Callback2 callback;

    /**
     * onInstalled is called on success while the dialog shows. onCancelled is called on any cancel
     * button or on a success after the dialog closed. onMobileCancelled is called when mobile data
     * is declined.
     */
    public interface Callback2 {
        void onInstalled();
        void onCancelled();
        void onMobileCancelled();
    }

    // 供监听器访问内部状态
    public static Callback2 getCallback(PluginInstallDialog owner) {
        return owner.callback;
    }

    public static void applyStateUi(PluginInstallDialog owner, int state) {
        owner.showStateUi(state);
    }

    public static String getFormattedString(PluginInstallDialog owner, int resId) {
        return owner.getString(resId);
    }

    public static void postSuccessToast(PluginInstallDialog owner) {
        owner.showSuccessToast();
    }

    public static ProgressBarDialog getDialog(PluginInstallDialog owner) {
        return owner.dialog;
    }

    public static Context getContext(PluginInstallDialog owner) {
        return owner.mContext;
    }

    /**
     * RetryListener uses this, so a retry re-checks the network; continueInstall skips that check
     * because the user has already accepted mobile data.
     */
    public static void startInstallByNetwork(PluginInstallDialog owner) {
        owner.checkNetworkAndInstall();
    }

    public static void continueInstall(PluginInstallDialog owner) {
        owner.startInstall();
    }

    public PluginInstallDialog(Context mContext) {
        this.mContext = mContext;
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    public void setBuilder(Builder builder) {
        this.builder = builder;
    }

    /**
     * The first call builds a non-cancelable dialog without a title and fetches the install
     * manager; later calls show the same dialog again. Every call re-runs the network check, so
     * showing again restarts the flow.
     */
    public void show() {
        if (builder != null) {
            if (dialog == null) {
                dialog = (ProgressBarDialog) new ProgressBarDialog.Builder(mContext).hideTitle(true).setCancelable(false).show();
                installManager = PluginInstallManager.getInstance(mContext);
            } else {
                dialog.show();
            }

            checkNetworkAndInstall();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * After this, postState and showSuccessToast stop posting, getString returns an empty string,
     * and result and cancel listeners skip the callback.
     */
    public void release() {
        callback = null;
        mContext = null;
    }

    /**
     * Wi-Fi is checked before mobile data, so a device with both goes straight to the download
     * without the data prompt.
     */
    private void checkNetworkAndInstall() {
        if (Utility.isWifiNetworkConnected(mContext)) {
            startInstall();
        } else if (Utility.isMobileNetworkConnected(mContext)) {
            showMobileNetworkPrompt();
        } else {
            showNoNetworkPrompt();
        }
    }

    /**
     * Shows the download screen, then starts the install and registers a progress listener, both
     * keyed by the builder content. Retry and continue can reach this more than once, and each
     * call registers another progress listener.
     */
    private void startInstall() {

        postState(INSTALL_STATE_DOWNLOAD);

        installManager.startInstall(Builder.getContent(builder),
                new InstallResultListener(this));
        installManager.addStateChangeListener(Builder.getContent(builder),
                new PluginProgressListener(this));
    }

    private void showMobileNetworkPrompt() {
        postState(INSTALL_STATE_MOBILE);
    }

    private void showNoNetworkPrompt() {
        postState(INSTALL_STATE_RETRY);
    }

    /**
     * These UI codes differ from the install result codes, where 2 means failure and 3 means
     * restart, so InstallResultListener maps each result to a code here.
     */
    static final int INSTALL_STATE_DOWNLOAD = 1;
    static final int INSTALL_STATE_RESTART  = 2;
    static final int INSTALL_STATE_RETRY    = 3;
    static final int INSTALL_STATE_MOBILE   = 4;

    /**
     * Reached through postState on the UI thread; each state sets the content text and both
     * buttons, replacing the listeners of the previous screen.
     */
    private void showStateUi(int state) {
        if (dialog != null) {
            switch (state) {
                case INSTALL_STATE_DOWNLOAD:
                    dialog.showProgressBar(true);
                    // A maximum of 100 matches the whole-number percentage from
                    // PluginProgressListener; progress restarts at 0 each time the download screen
                    // is shown.
                    dialog.setMaxProgress(100);
                    dialog.setProgress(0);
                    dialog.setProgressTextSize(mContext.getResources()
                                    .getDimensionPixelSize(
                                            R.dimen.progress_bar_dialog_content_progress_text_size)
                    );
                    dialog.setCircleProgressColor(
                            ContextCompat.getColor(mContext,
                                    R.color.progress_bar_dialog_progress_color)
                    );
                    dialog.setProgressTextColor(
                            ContextCompat.getColor(mContext,
                                    R.color.progress_bar_dialog_progress_color)
                    );
                    dialog.setCircleColor(
                            ContextCompat.getColor(mContext,
                                    R.color.progress_bar_dialog_progress_circle_color)
                    );

                    dialog.setContentText(
                            getString(R.string.plugin_install_content_text)
                    );
                    // Resets the positive button with an empty label and no listener, so a retry
                    // or continue action from an earlier screen is not left attached.
                    dialog.setPositiveButton("", null);
                    dialog.setNegativeButton(
                            getString(R.string.plugin_install_close_button_text),
                            new ProgressCloseListener(this)
                    );
                    break;
                case INSTALL_STATE_RESTART:
                    dialog.showProgressBar(false);
                    dialog.setContentText(
                            getString(R.string.plugin_install_need_restart_text)
                    );
                    dialog.setPositiveButton(
                            getString(R.string.plugin_install_restart_button_text),
                            new RestartListener(this)
                    );
                    dialog.setNegativeButton(
                            getString(R.string.plugin_install_cancel_button_text),
                            new RestartCancelListener(this)
                    );
                    break;
                case INSTALL_STATE_RETRY:
                    dialog.showProgressBar(false);
                    dialog.setContentText(
                            getString(R.string.plugin_install_retry_text)
                    );
                    dialog.setPositiveButton(
                            getString(R.string.plugin_install_retry_button_text),
                            new RetryListener(this)
                    );
                    dialog.setNegativeButton(
                            getString(R.string.plugin_install_cancel_button_text),
                            new RetryCancelListener(this)
                    );
                    break;
                case INSTALL_STATE_MOBILE:
                    dialog.showProgressBar(false);
                    dialog.setContentText(
                            getString(R.string.plugin_install_mobile_network_note)
                    );
                    dialog.setPositiveButton(
                            getString(R.string.plugin_install_continue_button_text),
                            new ContinueListener(this)
                    );
                    dialog.setNegativeButton(
                            getString(R.string.plugin_install_cancel_button_text),
                            new MobileCancelListener(this)
                    );
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Ignored after release or without a builder; otherwise the screen change is queued on the UI
     * thread, so install callbacks may call this from any thread.
     */
    public void postState(int state) {
        if (mContext != null && builder != null) {
            Utility.runOnUiThread(new ShowStateRunnable(this, state));
        }
    }

    private void showSuccessToast() {
        if (mContext != null && builder != null) {
            Utility.runOnUiThread(new SuccessToastRunnable(this));
        }
    }

    /**
     * Each resource is used as a format pattern with the title as its only argument; for example a
     * pattern "%s installed" with the title "Music" gives "Music installed".
     */
    private String getString(int resId) {
        if (mContext != null && builder != null) {
            return String.format(mContext.getResources().getString(resId), Builder.getTitle(builder));
        }
        return "";
    }
}
