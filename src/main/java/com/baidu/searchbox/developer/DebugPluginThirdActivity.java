/*
 * Builds a debug menu of other plugin tools, all in onCreate. It has buttons to set or delete the
 * config file, open the plugin center, open the official plugin entry, open two memory browsing
 * tools and a React Native debug tool, and invoke a command. It also has a switch for the online
 * environment. Each control's handler is a separate listener class constructed with this activity
 * and held in a field. The switch starts from RNConfig.isOnLineUrl().
 */
package com.baidu.searchbox.developer;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.baidu.searchbox.ActionBarBaseActivity;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.facebook.react.RNConfig;

/**
 * 其他插件调试操作
 *
 * 1.设置配置文件
 * 2.删除配置文件
 * 3.插件中心
 * 4.插件正式入口
 * 5.内存图片浏览
 * 6.内存Activity浏览
 * 7.React-Native-Debug
 * 8.掣电线上环境开关
 * 9.调起Command
 */
public class DebugPluginThirdActivity extends ActionBarBaseActivity {
    public static final boolean DEBUG =
            AppContextHolder.GLOBAL_DEBUG & true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or container is null.
        setContentView(R.layout.debug_plugin_third_layout);
        // A single params object gives every entry full width and content height. The order of the
        // addView calls sets the menu order.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout container = (LinearLayout) findViewById(R.id.debug_plugin_third_container);
        //配置文件
        //1.配置文件设置
        View configFileSet = PluginViewFactory.createButton(this, "设置配置文件", configFileSetClickListener);
        container.addView(configFileSet, layoutParams);
        //2.清除配置文件
        View configFileDelete = PluginViewFactory.createButton(this, "删除配置文件", configFileDeleteClickListener);
        container.addView(configFileDelete, layoutParams);
        //3.插件中心
        View pluginCenter = PluginViewFactory.createButton(this, "插件中心", pluginCenterClickListener);
        container.addView(pluginCenter, layoutParams);
        //4.正式插件
        View officialEntry = PluginViewFactory.createButton(this, "插件正式入口", pluginOfficialEntryClickListener);
        container.addView(officialEntry, layoutParams);
        //5.1内存图片浏览工具
        View openFirstTool = PluginViewFactory.createButton(this, "内存图片浏览", openFirstToolClickListener);
        container.addView(openFirstTool, layoutParams);
        //5.2内存Activity工具
        View openSecondTool = PluginViewFactory.createButton(this, "内存Activity浏览", openSecondToolClickListener);
        container.addView(openSecondTool, layoutParams);
        //6.RN工具
        View openRNDebugTool = PluginViewFactory.createButton(this, "React-Native-Debug", openRNDebugClickListener);
        container.addView(openRNDebugTool, layoutParams);
        //7.掣电线上环境开关
        View speedUrlSwitch = PluginViewFactory.createSwitchButton(this, "掣电线上环境", speedUrlCheckedListener, RNConfig.isOnLineUrl());
        container.addView(speedUrlSwitch, layoutParams);
        //8.调起Command
        View clipboardCommand = PluginViewFactory.createButton(this, "调起Command", clipboardCommandClickListener);
        container.addView(clipboardCommand, layoutParams);
    }

    /**
     * Field initializers run while the activity is constructed, before onCreate. That is why every
     * listener passed to the factory in onCreate is already non-null, even though the fields are
     * declared below it.
     */
    public View.OnClickListener configFileSetClickListener = new OpenConfigWebListener(this);

    public View.OnClickListener configFileDeleteClickListener = new AboutClearCacheClickListener(this);

    public View.OnClickListener pluginCenterClickListener = new OpenPluginCenterListener(this);

    public View.OnClickListener pluginOfficialEntryClickListener = new PluginInvokeClickListener(this);

    public View.OnClickListener openFirstToolClickListener = new OpenFirstToolClickListener(this);

    public View.OnClickListener openSecondToolClickListener = new OpenSecondToolClickListener(this);

    public View.OnClickListener openRNDebugClickListener = new OpenRNDebugClickListener(this);

    /**
     * The only check-change listener here, because it drives the switch and not a button.
     */
    public CompoundButton.OnCheckedChangeListener speedUrlCheckedListener = new ISpeedUrlCheckedListener(this);

    public View.OnClickListener clipboardCommandClickListener = new ClipboardCommandClickListener(this);

}
