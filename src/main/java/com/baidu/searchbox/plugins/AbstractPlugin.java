/*
 * Base for one kind of plugin. It holds the plugin's identity, its application context, a download
 * client and the current PluginState. State changes go through setState, which passes the old and
 * new state to the inherited notifyStateChanged. inflateView builds the detail screen, picking a
 * layout by whether the subclass implements PluginDownloadInfo, and binds this plugin to it;
 * applyViewTheme then colours that screen's children. Subclasses supply the icon, version, URI,
 * package name and availability, and map each state to the PluginView.StateInvalidater that draws
 * it.
 */
package com.baidu.searchbox.plugins;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.R;
import com.baidu.searchbox.downloads.ext.DownloadClient;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.plugins.kernels.command.PluginDownloadInfo;
import com.baidu.searchbox.plugins.state.PluginState;
import com.baidu.searchbox.plugins.state.PluginStateNotifier;
import com.baidu.searchbox.util.Utility;

import java.io.File;

/**
 * One kind of searchbox's plugins.
 */
public abstract class AbstractPlugin extends PluginStateNotifier {

    /**
     * Follows AppContextHolder.GLOBAL_DEBUG; the "& true" never changes the value. Because it is static final,
     * the guarded log calls below cost nothing when the flag is off.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;

    public String mName;
    public String mId;

    /**
     * Always the application context, taken in the constructor, so a plugin that lives on does not
     * keep the Activity or other context it was built with.
     */
    public final Context mContext;
    public String mDescription;

    /**
     * Obtained once in the constructor from the application context and the caller's package name.
     */
    public DownloadClient downloadHelper;
    /**
     * Set by inflateView and cleared by releaseView; null while no detail screen has been built or
     * after it was released.
     */
    public PluginView pluginView;
    /**
     * Starts as UNKNOWN and is changed through setState so listeners hear of it; assigning this
     * public field directly bypasses the notification.
     */
    public PluginState state = PluginState.UNKNOWN;

    public DownloadClient getDownloadHelper() {
        return downloadHelper;
    }

    public AbstractPlugin(Context context, String id, String name, String description) {
        // Only the application context is kept, so the caller's context is used here just to reach
        // it and, below, its package name.
        mContext = context.getApplicationContext();
        mName = name;
        mId = id;
        mDescription = description;
        // The client is keyed by the package name of the passed context, not by the plugin id, so
        // plugins built from contexts of the same package share the instance getInstance hands
        // back.
        downloadHelper = DownloadClient.getInstance(mContext, context.getPackageName());
    }

    /**
     * Builds, but does not create, the directory for plugins of the given type, for example
     * "<external storage>/Android/data/<package>/plugins/<type>" when external storage is
     * writable, otherwise "<cache dir>/plugins/<type>".
     */
    public static String getPluginsDir(Context context, String type) {
        Context appContext = context.getApplicationContext();
        // get plugins dir
        String dirPath;
        // Writability is checked on every call, so the returned path can switch between external
        // storage and the internal cache dir if the storage state changes between calls.
        if (Utility.isExternalStorageWriteable()) {
            String sdcard = Environment.getExternalStorageDirectory().getAbsolutePath();
            dirPath = sdcard + "/Android/data/" + appContext.getPackageName();
        } else {
            dirPath = appContext.getCacheDir().getAbsolutePath();
        }
        // The type is appended as is; an empty type gives a path ending in a separator.
        dirPath += File.separator + "plugins" + File.separator + type;
        return dirPath;
    }

    public String getName() {
        return mName;
    }

    public String getId() {
        return mId;
    }

    public String getDescription() {
        return mDescription;
    }

    /**
     * Always notifies; the inner synchronized block in the two-argument overload takes the same
     * monitor again, which Java locks allow.
     */
    public void setState(PluginState state) {
        synchronized (this) {
            setState(state, true);
        }
    }

    public void setState(PluginState state, boolean shouldNotify) {
        synchronized (this) {
            // Setting the state already held is a no-op: nothing is logged and no listener is
            // told, so a repeated setState(DOWNLOADING) fires only once.
            if (state == this.state) {
                return;
            }
            if (DEBUG) {
                Log.i("Plugin", getClass().getSimpleName() + ".setState(old="
                    + this.state + ", new=" + state + ")");
            }
            // The previous value is kept before the overwrite so listeners receive both the old
            // and the new state.
            PluginState oldState = this.state;
            this.state = state;
            if (shouldNotify) {
                // Listeners run while this plugin's monitor is held, so a listener that blocks
                // also blocks other setState calls on this plugin.
                notifyStateChanged(oldState, state);
            }
        }
    }

    /**
     * Reads without the lock used by setState, so a caller on another thread may briefly see an
     * older state.
     */
    public PluginState getState() {
        return state;
    }

    /**
     * Inflates a new detail screen on each call and replaces any earlier pluginView reference; the
     * caller's context is used for inflation, not mContext.
     */
    public View inflateView(Context context) {
        if (DEBUG) {
            Log.i("Plugin", "getView(FragmentActivity)");
        }
        final LayoutInflater inflater = LayoutInflater.from(context);
        // PluginDownloadInfo plugins get plugin_detail_common and all others plugin_detail_v2; the
        // cast requires each layout's root to be a PluginView.
        if (this instanceof PluginDownloadInfo) {
            pluginView = (PluginView) inflater.inflate(R.layout.plugin_detail_common, null);
        } else {
            pluginView = (PluginView) inflater.inflate(R.layout.plugin_detail_v2, null);
        }
        // Binding happens before returning so the view can read this plugin's state as soon as it
        // is attached.
        pluginView.setPlugin(this);
        return pluginView;
    }

    public void releaseView() {
        if (DEBUG) {
            Log.i("Plugin", "releaseView()");
        }
        // Only the reference is dropped; the view itself is not detached or changed.
        pluginView = null;
    }

    @SuppressWarnings({"deprecation", "ResourceType"})
    public void applyViewTheme(Context context, View view) {
        view.setBackgroundResource(R.color.plugin_activity_bg);
        if (this instanceof PluginDownloadInfo) {
            view.findViewById(R.id.plugin_head).setBackgroundResource(R.drawable.plugin_content_bg);
            ((TextView) view.findViewById(R.id.plugin_name)).setTextColor(
                context.getResources().getColor(R.color.plugin_text_dark));

            view.findViewById(R.id.line1).setBackgroundResource(R.color.plugin_line);

            ((TextView) view.findViewById(R.id.plugin_discription)).setTextColor(
                    context.getResources().getColor(R.color.plugin_text_light));

            view.findViewById(R.id.line2).setBackgroundResource(R.color.plugin_line);

            ((TextView) view.findViewById(R.id.plugin_tip)).setTextColor(
                    context.getResources().getColor(R.color.plugin_text_light));
            ((TextView) view.findViewById(R.id.plugin_feature_txt)).setTextColor(
                    context.getResources().getColor(R.color.plugin_text_middle));
            view.findViewById(R.id.plugin_downloading).setBackgroundResource(
                    R.drawable.plugin_content_bg);
            ((ImageButton) view.findViewById(R.id.plugin_downloading_cancel))
                    .setBackgroundResource(R.drawable.plugin_download_button_selector);
            ((ImageButton) view.findViewById(R.id.plugin_downloading_cancel)).setImageResource(
                    R.drawable.plugin_option_cancel);
            view.findViewById(R.id.line3).setBackgroundResource(R.color.plugin_line);
            ((ImageButton) view.findViewById(R.id.plugin_downloading_pause))
                    .setBackgroundResource(R.drawable.plugin_download_button_selector);
            ((ImageButton) view.findViewById(R.id.plugin_downloading_pause)).setImageResource(
                    R.drawable.plugin_option_pause);
            view.findViewById(R.id.line4).setBackgroundResource(R.color.plugin_line);
            ((ProgressBar) view.findViewById(R.id.plugin_downloading_progressbar))
                    .setProgressDrawable(
                            context.getResources().getDrawable(R.drawable.progress_horizontal)
                    );
            ((TextView) view.findViewById(R.id.plugin_downloading_speed)).setTextColor(
                    context.getResources().getColor(R.color.plugin_download_progress));

            ((TextView) view.findViewById(R.id.plugin_downloading_progress)).setTextColor(
                    context.getResources().getColor(R.color.plugin_text_middle));
            ((Button) view.findViewById(R.id.plugin_update_btn)).setBackground(
                    context.getResources().getDrawable(R.drawable.plugin_option_install));
            ((Button) view.findViewById(R.id.plugin_update_btn)).setTextColor(
                    context.getResources().getColor(R.color.plugin_detail_update_root_btn_color));
            // These two backgrounds are set only for PluginDownloadInfo plugins, whose
            // plugin_detail_common layout is expected to contain them.
            view.findViewById(R.id.plugin_capability).setBackground(
                    context.getResources().getDrawable(R.drawable.plugin_content_bg));
            view.findViewById(R.id.plugin_feature_root).setBackgroundResource(
                    R.drawable.plugin_content_bg);
            ((Button) view.findViewById(R.id.plugin_feature_btn)).setBackgroundResource(
                    R.drawable.plugin_common_install);
            ((Button) view.findViewById(R.id.plugin_feature_btn)).setTextColor(
                    context.getResources().getColor(
                            R.color.plugin_detail_install_update_feature_btn_color));
            ((Button) view.findViewById(R.id.plugin_feature_btn_uninstall)).setBackgroundResource(
                    R.drawable.plugin_common_install);
            ((Button) view.findViewById(R.id.plugin_feature_btn_uninstall)).setTextColor(
                    context.getResources().getColor(
                            R.color.plugin_detail_install_update_featrue_btn_install_color));
            ((TextView) view.findViewById(R.id.plugin_update_new)).setTextColor(
                    context.getResources().getColor(
                            R.color.plugin_detail_update_new_txt_color));
        } else {
            // Same styling as above minus plugin_capability and plugin_feature_root.
            view.findViewById(R.id.plugin_head).setBackgroundResource(R.drawable.plugin_content_bg);
            ((TextView) view.findViewById(R.id.plugin_name)).setTextColor(
                    context.getResources().getColor(R.color.plugin_text_dark));

            view.findViewById(R.id.line1).setBackgroundResource(R.color.plugin_line);

            ((TextView) view.findViewById(R.id.plugin_discription)).setTextColor(
                    context.getResources().getColor(R.color.plugin_text_light));

            view.findViewById(R.id.line2).setBackgroundResource(R.color.plugin_line);

            ((TextView) view.findViewById(R.id.plugin_tip)).setTextColor(
                    context.getResources().getColor(R.color.plugin_text_light));
            ((TextView) view.findViewById(R.id.plugin_feature_txt)).setTextColor(
                    context.getResources().getColor(R.color.plugin_text_middle));
            view.findViewById(R.id.plugin_downloading).setBackgroundResource(
                    R.drawable.plugin_content_bg);
            ((ImageButton) view.findViewById(R.id.plugin_downloading_cancel))
                    .setBackgroundResource(R.drawable.plugin_download_button_selector);
            ((ImageButton) view.findViewById(R.id.plugin_downloading_cancel)).setImageResource(
                    R.drawable.plugin_option_cancel);
            view.findViewById(R.id.line3).setBackgroundResource(R.color.plugin_line);
            ((ImageButton) view.findViewById(R.id.plugin_downloading_pause))
                    .setBackgroundResource(R.drawable.plugin_download_button_selector);
            ((ImageButton) view.findViewById(R.id.plugin_downloading_pause)).setImageResource(
                    R.drawable.plugin_option_pause);
            view.findViewById(R.id.line4).setBackgroundResource(R.color.plugin_line);
            ((ProgressBar) view.findViewById(R.id.plugin_downloading_progressbar))
                    .setProgressDrawable(
                            context.getResources().getDrawable(R.drawable.progress_horizontal)
                    );
            ((TextView) view.findViewById(R.id.plugin_downloading_speed)).setTextColor(
                    context.getResources().getColor(R.color.plugin_download_progress));

            ((TextView) view.findViewById(R.id.plugin_downloading_progress)).setTextColor(
                    context.getResources().getColor(R.color.plugin_text_middle));
            ((Button) view.findViewById(R.id.plugin_update_btn)).setBackground(
                    context.getResources().getDrawable(R.drawable.plugin_option_install));
            ((Button) view.findViewById(R.id.plugin_update_btn)).setTextColor(
                    context.getResources().getColor(R.color.plugin_detail_update_root_btn_color));
            ((Button) view.findViewById(R.id.plugin_feature_btn)).setBackgroundResource(
                    R.drawable.plugin_common_install);
            ((Button) view.findViewById(R.id.plugin_feature_btn)).setTextColor(
                    context.getResources().getColor(
                            R.color.plugin_detail_install_update_feature_btn_color));
            ((Button) view.findViewById(R.id.plugin_feature_btn_uninstall)).setBackgroundResource(
                    R.drawable.plugin_common_install);
            ((Button) view.findViewById(R.id.plugin_feature_btn_uninstall)).setTextColor(
                    context.getResources().getColor(
                            R.color.plugin_detail_install_update_featrue_btn_install_color));
            ((TextView)view.findViewById(R.id.plugin_update_new)).setTextColor(
                    context.getResources().getColor(
                            R.color.plugin_detail_update_new_txt_color));
        }
    }

    /**
     * Maps the state read at this moment; since it is read unlocked, a concurrent setState may or
     * may not be reflected.
     */
    public PluginView.StateInvalidater getViewState() {
        return mapStateToViewState(state);
    }

    public abstract PluginView.StateInvalidater mapStateToViewState(PluginState state);

    public abstract boolean isAvailable();

    /**
     * Defaults to no update available; subclasses override to report one.
     */
    public boolean canUpdate() {
        return false;
    }

    public abstract Drawable getIcon();

    public abstract String getVersion();

    public abstract Uri getUri();

    public abstract void setSource(Uri uri, String source);

    public abstract String getPackageName();

}
