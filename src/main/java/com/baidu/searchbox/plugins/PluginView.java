/*
 * Keeps a LinearLayout row in step with one plugin's download and install lifecycle. setPlugin
 * stores the plugin, takes its StateInvalidater and lets that object bind this view. Attaching
 * registers the view as a plugin listener and with PluginManager2, and detaching reverses both
 * steps and hands download info to DownloadClient. Each state change is checked against a table of
 * accepted new states for the old state, and an accepted change posts a PluginViewUpdater to this
 * view. Some moves into or out of INSTALLING and UNINSTALLING also show or hide a progress
 * message, which a nested dialog fragment displays as a non-cancelable overlay.
 */
package com.baidu.searchbox.plugins;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.R;
import com.baidu.searchbox.downloads.ext.DownloadClient;
import com.baidu.searchbox.downloads.ext.DownloadInfoObserver;
import com.baidu.searchbox.plugins.state.PluginState;
import com.baidu.searchbox.plugins.state.PluginStateListener;

/**
 * The hosting Context must be a FragmentActivity, because showProgress and showInstallingDialog
 * cast getContext() to it without a check.
 */
public class PluginView extends LinearLayout implements PluginStateListener{
    /**
     * Supplied by plugin.getViewState(), and bindView receives this view on each setPlugin call.
     */
    public interface StateInvalidater{
        public void bindView(PluginView view);
    }
    /**
     * An optional second role a StateInvalidater may take on; requestDownload uses it only when
     * the current invalidater implements it.
     */
    public interface DownloadInfoProvider{
        public DownloadInfoObserver getDownloadInfo();
    }
    /**
     * When true, most rejected transitions throw a RuntimeException instead of being ignored;
     * cases that set valid to false explicitly never throw.
     */
    public static final boolean DEBUG = AbstractPlugin.DEBUG;
    public AbstractPlugin plugin;
    public StateInvalidater stateInvalidater;

    public PluginView(Context context) {
        super(context);
    }

    public PluginView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("NewApi")
    public PluginView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    /**
     * Must be called before the view is attached, since both attach and detach dereference plugin
     * without a null check. A second call swaps in the new plugin's invalidater and binds this
     * view to it.
     */
    public void setPlugin(AbstractPlugin plugin) {
        this.plugin = plugin;
        this.stateInvalidater = this.plugin.getViewState();
        this.stateInvalidater.bindView(this);
    }
    public StateInvalidater getCurStateInvalidater(){
        return this.stateInvalidater;
    }
    public AbstractPlugin getPlugin() {
        return this.plugin;
    }

    @Override
    public void onPluginStateChanged(PluginState oldState, PluginState newState) {
        boolean valid = false;
        switch (oldState) {
            case NOT_DOWNLOAD:
                valid = isValidTransitionFromNotDownload(newState);
                break;
            case DOWNLOADING:
                valid = isValidTransitionFromDownloading(newState);
                break;
            case DOWNLOAD_PAUSED:
                valid = isValidTransitionFromDownloadPaused(newState);
                break;
            case DOWNLOADED:
                valid = isValidTransitionFromDownloaded(newState);
                break;
            case WAITING_FOR_RESTART:
                valid = isValidTransitionFromWaitingForRestart(newState);
                break;
            case INSTALLING:
                valid = isValidTransitionFromInstalling(newState);
                break;
            case INSTALLED:
                valid = isValidTransitionFromInstalled(newState);
                break;
            case UNINSTALLING:
                valid = isValidTransitionFromUninstalling(newState);
                break;
            case UPDATE:
                valid = isValidTransitionFromUpdate(newState);
                break;
        }
        // Posting defers the refresh to the view's UI-thread queue instead of running it inside
        // the listener callback.
        if (valid) {
            post(new PluginViewUpdater(this));
        }
    }

    /**
     * Runs on detach. It forwards the invalidater's DownloadInfoObserver for plugin.getUri() to
     * DownloadClient, and does nothing if the invalidater is null or is not a
     * DownloadInfoProvider.
     */
    void requestDownload() {
        if (this.stateInvalidater != null && this.stateInvalidater instanceof DownloadInfoProvider) {
            DownloadInfoObserver info = ((DownloadInfoProvider)this.stateInvalidater).getDownloadInfo();
            DownloadClient.getInstance(getContext(), getContext().getPackageName()).updateDownloadInfo(getContext(), plugin.getUri(), info);
        }
    }

    /**
     * Six states are accepted from NOT_DOWNLOAD. Any other state, such as DOWNLOAD_PAUSED,
     * UNINSTALLING or NOT_DOWNLOAD itself, is rejected and throws in debug.
     */
    private boolean isValidTransitionFromNotDownload(PluginState newState) {
        boolean valid = true;
        switch (newState) {
            case DOWNLOADING:
                break;
            case DOWNLOADED:
                break;
            case INSTALLING:
                break;
            case WAITING_FOR_RESTART:
                break;
            case INSTALLED:
                break;
            case UPDATE:
                break;
            default:
                valid = false;
                if (DEBUG) {
                    throw new RuntimeException("Bad state switch: " + "old=" + "NOT_DOWNLOAD" + ", new=" + newState.name());
                }
                break;
        }
        return valid;
    }

    /**
     * Only NOT_DOWNLOAD, DOWNLOADING and DOWNLOADED are accepted from UPDATE; the rest are
     * rejected.
     */
    private boolean isValidTransitionFromUpdate(PluginState newState) {
        boolean valid = true;
        switch (newState) {
        case NOT_DOWNLOAD:
            break;
        case DOWNLOADING:
            break;
        case DOWNLOADED:
            break;
        default:
            valid = false;
            if (DEBUG) {
                throw new RuntimeException("Bad state switch: " + "old=" +  "UPDATE" + ", new=" + newState.name());
            }
        }
        return valid;
    }

    /**
     * DOWNLOAD_PAUSED and DOWNLOADED are rejected quietly, so they never throw even in debug.
     * NOT_DOWNLOAD, WAITING_FOR_RESTART, INSTALLED and UPDATE are accepted.
     */
    private boolean isValidTransitionFromDownloading(PluginState newState) {
        boolean valid = true;
        switch (newState) {
            case NOT_DOWNLOAD:
                break;
            case DOWNLOAD_PAUSED:
                valid = false;
                break;
            case DOWNLOADED:
                valid = false;
                break;
            case WAITING_FOR_RESTART:
                break;
            case INSTALLED:
                break;
            case UPDATE:
                break;
            default:
                valid = false;
                if (DEBUG) {
                    throw new RuntimeException("Bad state switch: " + "old=" +    "DOWNLOADING" + ", new=" + newState.name());
                }
                break;
        }
        return valid;
    }

    /**
     * DOWNLOADING is rejected quietly from DOWNLOAD_PAUSED, while the other listed states are
     * accepted.
     */
    private boolean isValidTransitionFromDownloadPaused(PluginState newState) {
        boolean valid = true;
        switch (newState) {
            case NOT_DOWNLOAD:
                break;
            case DOWNLOADING:
                valid = false;
                break;
            case DOWNLOADED:
                break;
            case WAITING_FOR_RESTART:
                break;
            case UPDATE:
                break;
            default:
                valid = false;
                if (DEBUG) {
                    throw new RuntimeException("Bad state switch: " + "old=" + "DOWNLOAD_PAUSED" + ", new=" + newState.name());
                }
                break;
        }
        return valid;
    }
    /**
     * valid starts false here. For old=DOWNLOADED and new=INSTALLING, the installing message is
     * shown but false is returned, so no refresh is posted. States not listed throw in debug.
     */
    private boolean isValidTransitionFromDownloaded(PluginState newState) {
        boolean valid = false;
        switch (newState) {
            case DOWNLOADING:
                valid = true;
                break;
            case NOT_DOWNLOAD:
                valid = true;
                break;
            case INSTALLING:
                showProgress(true, R.string.plugin_installing);
                break;
            case INSTALLED:
                valid = true;
                break;
            default:
                if (DEBUG) {
                    throw new RuntimeException("Bad state switch: " + "old=" + "DOWNLOADED" + ", new=" + newState.name());
                }
                break;
        }
        return valid;
    }

    /**
     * Each accepted exit from INSTALLING hides the progress message before the refresh is posted.
     */
    private boolean isValidTransitionFromInstalling(PluginState newState) {
        boolean valid = true;
        switch (newState) {
        case NOT_DOWNLOAD:
            showProgress(false, 0);
            break;
        case DOWNLOADED:
            showProgress(false, 0);
            break;
        case WAITING_FOR_RESTART:
            showProgress(false, 0);
            break;
        case INSTALLED:
            showProgress(false, 0);
            break;
        case UPDATE:
            showProgress(false, 0);
            break;
        default:
            valid = false;
            if (DEBUG) {
                throw new RuntimeException("Bad state switch: " + "old=" + "INSTALLING" + ", new=" + newState.name());
            }
            break;
        }
        return valid;
    }

    /**
     * INSTALLED is matched but leaves valid false, so it is rejected without throwing.
     */
    private boolean isValidTransitionFromWaitingForRestart(PluginState newState) {
        boolean valid = false;
        switch (newState) {
        case DOWNLOADED:
            valid = true;
            break;
        case DOWNLOADING:
            valid = true;
            break;
        case DOWNLOAD_PAUSED:
            valid = true;
            break;
        case INSTALLED:
            break;
        case UPDATE:
            valid = true;
            break;
        default:
            if (DEBUG) {
                throw new RuntimeException("Bad state switch: " + "old=" + "WAITING_FOR_RESTART" + ", new=" + newState.name());
            }
            break;
        }
        return valid;
    }

    /**
     * For UNINSTALLING the uninstalling message is shown and false is returned. The other listed
     * states are accepted and post a refresh.
     */
    private boolean isValidTransitionFromInstalled(PluginState newState) {
        boolean valid = false;
        switch (newState) {
        case WAITING_FOR_RESTART:
            valid = true;
            break;
        case NOT_DOWNLOAD:
            valid = true;
            break;
        case DOWNLOADING:
            valid = true;
            break;
        case DOWNLOADED:
            valid = true;
            break;
        case UPDATE:
            valid = true;
            break;
        case UNINSTALLING:
            showProgress(true, R.string.plugin_uninstalling);
            break;
        default:
            if (DEBUG) {
                throw new RuntimeException("Bad state switch: " + "old=" + "INSTALLED" + ", new=" + newState.name());
            }
            break;
        }
        return valid;
    }

    /**
     * Only NOT_DOWNLOAD and DOWNLOADED are accepted, and each one hides the uninstalling message
     * first.
     */
    private boolean isValidTransitionFromUninstalling(PluginState newState) {
        boolean valid = true;
        switch (newState) {
        case NOT_DOWNLOAD:
            showProgress(false, 0);
            break;
        case DOWNLOADED:
            showProgress(false, 0);
            break;
        default:
            valid = false;
            if (DEBUG) {
                throw new RuntimeException("Bad state switch: " + "old=" + "UNINSTALLING" + ", new=" + newState.name());
            }
            break;
        }
        return valid;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        plugin.addListener(this);
        PluginManager2.getInstance(getContext()).putPlugin(plugin.getId(), plugin);
        PluginManager2.getInstance(getContext()).putPluginView(plugin.getId(), this);
        if (PluginState.INSTALLING == plugin.getState()) {
            showProgress(true, R.string.plugin_installing);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The listener is removed first, so no later state change posts an update to a detached
        // view. requestDownload runs after releaseView and still uses the stored plugin and
        // invalidater.
        plugin.removeListener(this);
        PluginManager2.getInstance(getContext()).removePlugin(plugin.getId());
        PluginManager2.getInstance(getContext()).removePluginView(plugin.getId());
        plugin.releaseView();
        requestDownload();
        super.onDetachedFromWindow();
    }
    public void showProgress(boolean show, int messageId) {
        // runOnUiThread runs the shower at once when called on the UI thread and otherwise queues
        // it. Callers pass messageId 0 when hiding.
        final FragmentActivity activity = (FragmentActivity)getContext();
        activity.runOnUiThread(new PluginMessageShower(this, show, messageId, activity));
    }
    /**
     * Show or hide the installing dialog.
     */
    void showInstallingDialog(boolean show, String message) {
        if (DEBUG) {
            Log.d("Plugin", "showInstallingDialog("+ show + ")");
        }
        final FragmentActivity activity = (FragmentActivity)getContext();
        // Any dialog already under the tag is dismissed and removed in the same transaction before
        // a new one is added, so repeated show calls leave one dialog.
        FragmentTransaction xaction = activity.getSupportFragmentManager().beginTransaction();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("com.baidu.searchbox.plugins.kernels.KernelPluginView.ProcessingDialog");
        if (fragment != null) {
            ((ProcessingDialogFragment) fragment).dismissAllowingStateLoss();
            xaction.remove(fragment);
        }

        if (show) {
            ProcessingDialogFragment newFragment = new ProcessingDialogFragment();
            newFragment.setMessage(message);
            xaction.add(newFragment, "com.baidu.searchbox.plugins.kernels.KernelPluginView.ProcessingDialog");
            // commitAllowingStateLoss still commits after the activity has saved its state, but
            // the change can be lost if the activity is later restored.
            xaction.commitAllowingStateLoss();
        } else {
            xaction.commitAllowingStateLoss();
        }
    }
    /**
     * The message lives only in a field, so setMessage must run before onCreateView reads it.
     */
    public static class ProcessingDialogFragment extends DialogFragment {
        public String message;
        public void setMessage(String message) {
            this.message = message;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The no-title, translucent style makes the dialog a bare overlay. Being
            // non-cancelable, back presses do not dismiss it, so it stays until
            // showInstallingDialog(false, ...) removes it.
            int style = DialogFragment.STYLE_NO_TITLE, theme = android.R.style.Theme_Translucent_NoTitleBar;
            setStyle(style, theme);
            setCancelable(false);
        }
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The layout must contain a TextView with id message, or the cast below fails. The
            // root's content is centered only when the root is a LinearLayout.
            View view = inflater.inflate(R.layout.plugin_loading_layout, container, false);
            if (view instanceof LinearLayout) {
                ((LinearLayout)view).setGravity(Gravity.CENTER);
            }
            ((TextView)view.findViewById(R.id.message)).setText(message);
            return view;
        }
    }
}
