package com.baidu.searchbox.plugins;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.plugins.state.PluginState;

/**
 * The page of one plugin, named by its id under "plugin_kernel_name": its name, description, state
 * and the buttons of that state. With "plugin_kernel_downloading" set, a plugin that is not
 * installed starts its download as if its install button were pressed. An unknown id closes the
 * page.
 */
public class PluginActivity extends BaseActivity {
    public static final String EXTRA_PLUGIN_ID = "plugin_kernel_name";
    public static final String EXTRA_DOWNLOADING = "plugin_kernel_downloading";

    public AbstractPlugin plugin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = getIntent() == null ? null : getIntent().getStringExtra(EXTRA_PLUGIN_ID);
        PluginManager2 manager = PluginManager2.getInstance(this);
        manager.loadPlugins();
        plugin = TextUtils.isEmpty(id) ? null : manager.getPlugin(id);
        if (plugin == null) {
            finish();
            return;
        }
        View view = plugin.inflateView(this);
        plugin.applyViewTheme(this, view);
        setContentView(view);
        setTitle(plugin.getName());
        PluginState state = plugin.getState();
        if (getIntent().getBooleanExtra(EXTRA_DOWNLOADING, false) && state != PluginState.INSTALLED
                && state != PluginState.INSTALLING && state != PluginState.WAITING_FOR_RESTART) {
            view.findViewById(R.id.plugin_feature_btn).performClick();
        }
    }
}
