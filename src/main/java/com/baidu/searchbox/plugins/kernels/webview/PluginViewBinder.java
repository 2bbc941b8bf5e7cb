/*
 * Keeps one plugin list row in step with the WebView kernel manager and its download client.
 * bindView fills the row's fixed parts and resets the download widgets, then branches on the
 * manager's state: it may attach the progress listener, resume a paused download, or request the
 * version through PluginVersionHandler. The widget fields are captured in bindView and then shared
 * by the inner listener, the click listeners, updateProgress and scheduleStateRefresh, so bindView
 * has to run before any of them. The pause and cancel buttons both go through toggleDownloading,
 * which pauses or resumes the download and stores a preference flag.
 */
package com.baidu.searchbox.plugins.kernels.webview;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.android.common.logging.Log;
import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.downloads.ext.DownloadClient;
import com.baidu.searchbox.downloads.ext.DownloadInfoObserver;
import com.baidu.searchbox.downloads.ext.DownloadInfo;
import com.baidu.searchbox.downloads.ext.DownloadState;
import com.baidu.searchbox.plugins.AbstractPlugin;
import com.baidu.searchbox.plugins.PluginDownloadListener;
import com.baidu.searchbox.plugins.PluginView;
import com.baidu.searchbox.plugins.state.PluginState;
import com.baidu.searchbox.preference.DefaultPrefs;
import com.baidu.searchbox.util.ByteUnitConverter;

import java.io.File;
import java.io.UnsupportedEncodingException;

/**
 * A controller of PluginView.
 *
 */
public class PluginViewBinder implements PluginView.DownloadInfoProvider, PluginView.StateInvalidater {

    /**
     * These widget fields stay null until bindView looks them up, and are then reused by every
     * later progress update and click.
     */
    public TextView featureText;
    public ProgressBar mProgressBar;
    public TextView progressText;
    public TextView speedText;
    public ImageButton pauseButton;
    public View cancelButton;
    public View downloadingView;
    /**
     * A single observer instance is created with the binder, registered with the download client
     * in several bindView branches, and returned by getDownloadInfo.
     */
    public DownloadStateListener downloadListener = new DownloadStateListener();

    @Override
    public DownloadInfoObserver getDownloadInfo() {
        // Returns the same object as getDownloadListener, which serves as the
        // DownloadInfoObserver.
        return getDownloadListener();
    }

    public DownloadStateListener getDownloadListener() {
        return downloadListener;
    }

    /**
     * Binds given PluginView with Kernel data.
     */
    @Override
    public void bindView(PluginView view) {
        final Context appContext = view.getContext().getApplicationContext();
        WebViewKernelManager plugin = WebViewKernelManager.getInstance(appContext);

        ImageView iconView = (ImageView) view.findViewById(R.id.plugin_icon);
        iconView.setImageDrawable(plugin.getIcon());

        TextView pluginName = (TextView) view.findViewById(R.id.plugin_name);
        pluginName.setText(plugin.getName());

        TextView state = (TextView) view.findViewById(R.id.plugin_state);
        // The state label always starts as uninstalled, and nothing in this class changes it
        // later.
        state.setText(R.string.plugin_uninstalled);
        state.setTextColor(appContext.getResources().getColor(R.color.plugin_text_light));
        state.setCompoundDrawablesWithIntrinsicBounds(R.drawable.plugin_state_uninstalled, 0, 0, 0);

        TextView discription = (TextView) view.findViewById(R.id.plugin_discription);
        discription.setText(Html.fromHtml(plugin.getDescription()));

        view.findViewById(R.id.line2).setVisibility(View.GONE);
        view.findViewById(R.id.plugin_tip).setVisibility(View.GONE);
        featureText = (TextView) view.findViewById(R.id.plugin_feature_txt);
        // featureText and downloadingView start hidden, and only showDownloadingView makes them
        // visible again.
        featureText.setVisibility(View.GONE);
        featureText.setText(R.string.plugin_state_downloading_webkit);
        downloadingView = view.findViewById(R.id.plugin_downloading);
        downloadingView.setVisibility(View.GONE);
        cancelButton = downloadingView.findViewById(R.id.plugin_downloading_cancel);
        pauseButton = (ImageButton) downloadingView.findViewById(R.id.plugin_downloading_pause);
        // The pause icon, zero progress and default size and speed texts are reset so that a
        // reused row does not keep an earlier download's values.
        pauseButton.setImageResource(R.drawable.plugin_option_pause);
        mProgressBar = (ProgressBar) downloadingView
                .findViewById(R.id.plugin_downloading_progressbar);
        mProgressBar.setProgress(0);
        progressText = (TextView) downloadingView.findViewById(R.id.plugin_downloading_progress);
        String emptySize = appContext.getString(R.string.plugin_default_size);
        setProgressText(progressText, emptySize, emptySize);
        speedText = (TextView) downloadingView.findViewById(R.id.plugin_downloading_speed);
        speedText.setText(R.string.plugin_default_speed);

        view.findViewById(R.id.plugin_feature_settings).setVisibility(View.GONE);
        view.findViewById(R.id.install_update_layout).setVisibility(View.GONE);

        DownloadClient downloadHelper = plugin.getDownloadHelper();
        // info is null when the client has no record for this URI, and the progress widgets then
        // keep their defaults.
        DownloadInfo info = downloadHelper.getInfo(plugin.getUri());
        if (null != info) {
            // Progress is filled from an existing record before the state switch, so a paused row
            // shows real numbers and not the defaults.
            updateProgress(info.getDownloadedBytes(), info.getTotalBytes(), info.getDownloadSpeed());
        }
        switch (plugin.getState()) {
            case DOWNLOADED: {
                // For a finished download, the manager is given the downloaded file path as its
                // source, and no download widgets are shown.
                plugin.setSource(null, plugin.getDownloadFilePath());
            }
                break;

            case DOWNLOADING: {
                // Starts as true, so a null record or a record state not matched below, such as
                // NOT_START, leads to a version request.
                boolean needDownload = true;
                if (info != null) {
                    switch (info.getDownloadState()) {
                        case DOWNLOADED:
                            // The manager says downloading but the record says finished, so the
                            // file on disk decides whether a new download is needed.
                            needDownload = needsDownload(plugin, info.getTotalBytes());
                            break;

                        case DOWNLOADING:
                            needDownload = false;
                            Uri uri = plugin.getUri();
                            // For a download that is already running, only the UI listener is
                            // attached, and nothing is restarted.
                            downloadHelper.addListener(appContext, uri, downloadListener);
                            showDownloadingView();
                            break;

                        case DOWNLOAD_PAUSED:
                            needDownload = false;
                            // The start icon is set although resume is called next; the listener's
                            // next DOWNLOADING callback switches it back to the pause icon.
                            pauseButton.setImageResource(R.drawable.plugin_option_start);
                            Uri u = plugin.getUri();
                            downloadHelper.resume(u);
                            downloadHelper.addListener(appContext, u,
                                    new PluginDownloadListener(appContext, plugin));
                            downloadHelper.addListener(appContext, u, downloadListener);
                            showDownloadingView();
                            break;
                    }
                }
                if (needDownload) {
                    PluginVersionHandler handler = new PluginVersionHandler(this, appContext, plugin);
                    // If the request throws an encoding exception, the user sees an HTTP error
                    // toast and the manager falls back to NOT_DOWNLOAD.
                    try {
                        plugin.requestVersion(appContext, false, handler);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        ToastBuilder.makeText(appContext, R.string.http_error).show();
                        plugin.setPluginState(PluginState.NOT_DOWNLOAD);
                    }
                }
            }
                break;

            case DOWNLOAD_PAUSED: {
                // A paused manager state only attaches the listener and shows the widgets; the
                // download waits until the user taps the toggle button.
                pauseButton.setImageResource(R.drawable.plugin_option_start);
                downloadHelper.addListener(appContext, plugin.getUri(), downloadListener);
                showDownloadingView();
            }
                break;

            // Other states leave the row with its download widgets hidden.
            default:
                break;
        }
    }

    /**
     * Treats the download as complete only if the file exists and its length equals totalBytes.
     * Example: with totalBytes 1000 and a file of 1000 bytes, the state becomes DOWNLOADED, the
     * source is set and it returns false; a 600-byte or missing file returns true.
     */
    private boolean needsDownload(WebViewKernelManager plugin, long totalBytes) {
        boolean needDownload = false;
        File file = new File(plugin.getDownloadFilePath());
        if (file.exists() && file.length() == totalBytes) {
            // the complete file is already on disk
            plugin.setPluginState(PluginState.DOWNLOADED);
            plugin.setSource(null, plugin.getDownloadFilePath());
        } else {
            needDownload = true;
        }
        return needDownload;
    }

    /**
     * Turns download client callbacks into widget updates and ignores a null info.
     */
    class DownloadStateListener implements DownloadInfoObserver {
        @Override
        public void onDownloadChanged(DownloadInfo info) {
            if (info != null) {
                long downloadedBytes = info.getDownloadedBytes();
                long totalBytes = info.getTotalBytes();
                // The buttons are disabled once a positive total is reached; the total > 0 test
                // keeps an unknown 0/0 size from counting as complete. Nothing here enables them
                // again.
                if (totalBytes > 0 && downloadedBytes == totalBytes) {
                    cancelButton.setClickable(false);
                    pauseButton.setClickable(false);
                }
                // Only NOT_START and DOWNLOADING show the pause icon, every other state shows the
                // start icon, and all of them refresh the progress.
                switch (info.getDownloadState()) {
                    case NOT_START:
                    case DOWNLOADING:
                        pauseButton.setImageResource(R.drawable.plugin_option_pause);
                        updateProgress(downloadedBytes, totalBytes, info.getDownloadSpeed());
                        break;

                    case DOWNLOADED:
                        pauseButton.setImageResource(R.drawable.plugin_option_start);
                        updateProgress(downloadedBytes, totalBytes, info.getDownloadSpeed());
                        break;

                    case DOWNLOAD_PAUSED:
                        pauseButton.setImageResource(R.drawable.plugin_option_start);
                        updateProgress(downloadedBytes, totalBytes, info.getDownloadSpeed());
                        break;

                    default:
                        pauseButton.setImageResource(R.drawable.plugin_option_start);
                        updateProgress(downloadedBytes, totalBytes, info.getDownloadSpeed());
                        break;
                }
            }
        }
    }

    void scheduleStateRefresh(final WebViewKernelManager plugin) {
        // Runs StateRefreshTask on downloadingView's message queue after 2000 ms, so bindView must
        // already have set downloadingView.
        downloadingView.postDelayed(new StateRefreshTask(this, plugin), 2 * 1000L);
    }

    void showDownloadingView() {
        downloadingView.setVisibility(View.VISIBLE);
        featureText.setVisibility(View.VISIBLE);
        // New listener objects are made on each call and replace any earlier ones on the same
        // buttons.
        cancelButton.setOnClickListener(new CancelClickListener());
        pauseButton.setOnClickListener(new ToggleClickListener());
    }

    private void updateProgress(long downloaded, long total, long speed) {
        // Scales to the bar's maximum in long arithmetic before dividing. Example: max 100,
        // downloaded 250, total 1000 gives 100*250/1000 = 25. A total of zero or less gives 0 and
        // avoids division by zero.
        mProgressBar.setProgress(total > 0 ? (int) (mProgressBar.getMax() * downloaded / total) : 0);
        String current = new ByteUnitConverter(downloaded).toString();
        String max = new ByteUnitConverter(total).toString();
        setProgressText(progressText, current, max);
        String downSpeed = new ByteUnitConverter(speed).toString();
        speedText.setText(downSpeed + "/S");
    }

    private void setProgressText(TextView view, String current, String max) {
        // Builds the text "current/max" and colours only the characters of current, from 0 to
        // current.length().
        SpannableStringBuilder text = new SpannableStringBuilder(current + "/" + max);
        int color = view.getContext().getResources().getColor(R.color.plugin_download_progress);
        text.setSpan(new ForegroundColorSpan(color), 0, current.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(text, TextView.BufferType.SPANNABLE);
    }

    /**
     * Pauses a running download. Otherwise, if a download record exists, it resumes the download,
     * except when called from cancel, which never resumes. kernel_webkit_state is stored as true
     * on pause and false on resume.
     */
    void toggleDownloading(final Context appContext, boolean fromCancel) {
        WebViewKernelManager plugin = WebViewKernelManager.getInstance(appContext);
        DownloadClient downloadHelper = plugin.getDownloadHelper();
        DownloadInfo info = downloadHelper.getInfo(plugin.getUri());
        // With no download record there is nothing to pause or resume.
        if (info == null) {
            return;
        }
        if (DownloadState.DOWNLOADING == info.getDownloadState()) {
            downloadHelper.pauseDownload(plugin.getUri());
            DefaultPrefs.getInstance().putBoolean("kernel_webkit_state", true);
            if (AbstractPlugin.DEBUG) {
                Log.e("Plugin",
                        "DownloadingStateInvalidater.toggleDownloading.putBoolean(KERNEL_WEBKIT_STATE, true)");
            }
        } else if (!fromCancel) {
            downloadHelper.resume(plugin.getUri());
            DefaultPrefs.getInstance().putBoolean("kernel_webkit_state", false);
            if (AbstractPlugin.DEBUG) {
                Log.e("Plugin",
                        "DownloadingStateInvalidater.toggleDownloading.putBoolean(KERNEL_WEBKIT_STATE, false)");
            }
        }
    }

    class ToggleClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Context appContext = v.getContext().getApplicationContext();
            toggleDownloading(appContext, false);
        }

    }

    class CancelClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Context context = v.getContext();
            // A running download is paused before the confirm dialog opens, so it does not go on
            // while the user decides; a paused one stays paused.
            toggleDownloading(context, true);
            // The click view's context must be a FragmentActivity, or this cast throws
            // ClassCastException.
            FragmentActivity activity = (FragmentActivity) context;
            // The negative button gets CancelConfirmListener and the positive button gets
            // KeepClickListener, each given this listener and the activity.
            BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(activity)
                    .setTitle(R.string.plugin_cancel_title)
                    .setMessage(R.string.plugin_cancel_content_webkit)
                    .setNegativeButton(R.string.plugin_cancel_cancel,
                            new CancelConfirmListener(this, activity))
                    .setPositiveButton(R.string.plugin_cancel_keep,
                            new KeepClickListener(this, activity));
            builder.show();
        }

        /**
         * Gives the dialog listeners access to the enclosing binder through this inner instance.
         */
        PluginViewBinder getOwner() {
            return PluginViewBinder.this;
        }

    }

}
