/*
 * Builds a scrollable developer-settings screen in code: a white vertical LinearLayout inside a
 * ScrollView, filled with one checkbox and rows of buttons under section headers. The constructor
 * must call init before initData, because every row is appended to mRoot, which init creates. Each
 * button gets one of the listener objects held in the fields below. Each listener is handed this
 * panel, so it can reach the context and shared state through static accessors such as getContext.
 * Row heights are given in dp and converted to pixels with the display density.
 */
package com.baidu.searchbox.tools.develop.listener;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.config.DefaultPrefs;
import com.baidu.searchbox.tools.develop.DebugEnvironment;
import com.baidu.searchbox.tools.develop.DebugRegistry;
import com.baidu.searchbox.tools.develop.DevelopResourceIds;

public class DevSettingsPanel extends FrameLayout {
    /**
     * Read once, when the class is initialised, from AppConfig.
     */
    public static final boolean DEBUG = AppConfig.isDebug();

    public LinearLayout mRoot;
    public Context mContext;
    /**
     * Static, so it is shared by all panels. Every constructor overwrites it with DebugRegistry's
     * current environment, and it stays null until the first panel is built.
     */
    public static DebugEnvironment devTools;

    /**
     * Field initialisers run after super(context) and before the constructor body, so all these
     * listeners exist by the time initData attaches them to rows.
     */
    public CompoundButton.OnCheckedChangeListener checkedChangeListener = new DevSettingsCheckListener(this);
    public View.OnClickListener setConfigClickListener = new SetConfigClickListener(this);
    public View.OnClickListener editConfigClickListener = new EditConfigListener(this);
    public View.OnClickListener deleteConfigClickListener = new DeleteConfigClickListener(this);
    public View.OnClickListener activateConfigClickListener = new ActivateConfigClickListener(this);
    public View.OnClickListener clearAllDataClickListener = new ClearAllDataClickListener(this);
    public View.OnClickListener copyDataToSdClickListener = new BrowseDataFilesClickListener(this);
    public View.OnClickListener debugActionClickListenerA = new OpenOnekeyUploadClickListener(this);
    public View.OnClickListener uploadUserStatsClickListener = new UploadUserStatsClickListener(this);
    public View.OnClickListener callServerCommandClickListener = new CallServerCommandClickListener(this);
    public View.OnClickListener debugActionClickListenerB = new StartTracingClickListener(this);
    public View.OnClickListener debugActionClickListenerC = new StopTracingClickListener(this);
    public View.OnClickListener debugActionClickListenerD = new ShowToolsPanelClickListener(this);
    public View.OnClickListener bigImageMonitorClickListener = new OpenBlockCanaryClickListener(this);
    public Handler mHandler = new CopyResultHandler(this);
    public View.OnClickListener debugActionClickListenerE = new ClearImageCacheClickListener(this);
    public View.OnClickListener throwNativeCrashClickListener = new ThrowNativeCrashClickListener(this);
    public View.OnClickListener debugActionClickListenerF = new ExceptionCatchTestListener(this);
    public View.OnClickListener debugActionClickListenerG = new DevToolsPage(this);

    /**
     * Static accessor that listener classes use to reach the context stored in the given panel.
     */
    public static Context getContext(DevSettingsPanel panel) {
        return panel.mContext;
    }

    /**
     * Returns whatever the most recently constructed panel stored, or null if no panel has been
     * built yet.
     */
    public static DebugEnvironment getDevTools() {
        return devTools;
    }

    public DevSettingsPanel(Context context) {
        super(context);

        this.mContext = context;
        devTools = DebugRegistry.getEnvironment();
        // Order matters: init creates mRoot, and initData adds no rows if mRoot is null.
        init();
        initData();
    }

    private void init() {
        // A ScrollView holds a single child, so all rows go into mRoot and scroll together.
        ScrollView sv = new ScrollView(mContext);
        mRoot = new LinearLayout(mContext);
        mRoot.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mRoot.setBackgroundColor(Color.WHITE);
        sv.addView(mRoot);
        addView(sv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void initData() {
        // Only a guard; when called from the constructor, init has already set mRoot
        // unconditionally.
        if (mRoot == null) return;

        // Dev settings checkbox
        addCheckBox("", checkedChangeListener, DefaultPrefs.getInstance().getBoolean("dev_settings", false));

        // Config files actions
        addSectionHeader("");
        // Rows appear top to bottom in the same order as these add calls, so reordering the calls
        // reorders the screen.
        addButton("\u8bbe\u7f6e\u914d\u7f6e\u6587\u4ef6", setConfigClickListener, true);
        addButton("\u4fee\u6539\u914d\u7f6e\u6587\u4ef6", editConfigClickListener, true);
        addButton("\u5220\u9664\u914d\u7f6e\u6587\u4ef6", deleteConfigClickListener, true);
        addButton("\u6fc0\u6d3b\u914d\u7f6e\u6587\u4ef6(" + AppConfig.getConfigFileName() + "", activateConfigClickListener, true);

        // Dev tools actions
        addSectionHeader("");
        addButton("\u4e00\u952e\u6e05\u9664\u5168\u90e8\u6570\u636e", clearAllDataClickListener, true);
        addButton("\u62f7\u8d1d\u6570\u636e\u5230SD\u5361",copyDataToSdClickListener,true);
        addButton("",debugActionClickListenerB,true);
        addButton("",debugActionClickListenerA,true);
        addButton("\u4e0a\u4f20\u7528\u6237\u7edf\u8ba1", uploadUserStatsClickListener, true);
        addButton("\u8c03\u7528ServerCommandGrabber", callServerCommandClickListener, true);
        
        // Debug actions
        addSectionHeader("");
        addButton("", debugActionClickListenerE, true);
        addButton("\u629bNative Crash", throwNativeCrashClickListener, true);
        addButton("",debugActionClickListenerF,true);
        addButton("",debugActionClickListenerG,true);
        addButton("", debugActionClickListenerC, true);
        addButton("", debugActionClickListenerD, true);
        addButton("\u5927\u56fe\u76d1\u6d4b\u914d\u7f6e", bigImageMonitorClickListener, true);
    }

    private void addSectionHeader(final String title) {
        // Only null skips the header; any non-null title adds a row.
        if (title == null) return;

        float density = getResources().getDisplayMetrics().density;
        // 35 dp converted to pixels and truncated by the cast; for example, density 3.0 gives 105
        // px.
        int height = (int) (density * 35.0F);

        TextView view = new TextView(mContext);
        view.setGravity(Gravity.CENTER_VERTICAL);
        // Same colour constant, taken from HotFixTab, as the pinned headers in SectionListLayout.
        view.setBackgroundColor(HotFixTab.titleColor);
        view.setTextSize(20);
        view.setTextColor(Color.WHITE);
        view.setText(title);
        // Padding is in raw pixels and is not scaled by density.
        view.setPadding(10, 0, 0, 0);

        mRoot.addView(view, LayoutParams.MATCH_PARENT, height);
    }

    private void addButton(final String text, final View.OnClickListener listener, final boolean clickable) {
        float density = getResources().getDisplayMetrics().density;
        // 55 dp in pixels; at density 2.75 this is 151.25, which the cast truncates to 151.
        int height = (int) (density * 55.0F);

        Button btn = new Button(mContext);
        btn.setText(text);
        btn.setTextColor(Color.BLACK);
        btn.setTextSize(16);
        btn.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        btn.setBackgroundResource(DevelopResourceIds.DrawableIds.develop_wallet_personal_item_selector);
        // Every call in initData passes true.
        btn.setClickable(clickable);
        btn.setOnClickListener(listener);

        mRoot.addView(btn, LayoutParams.MATCH_PARENT, height);
    }

    private void addCheckBox(final String text, final CompoundButton.OnCheckedChangeListener listener, final boolean checked) {
        float density = getResources().getDisplayMetrics().density;
        int height = (int) (density * 55.0F);

        CheckBox box = new CheckBox(mContext);
        box.setText(text);
        box.setTextSize(16);
        // The checked state is set before the listener is attached, so restoring the saved state
        // does not fire DevSettingsCheckListener and write the preference again.
        box.setChecked(checked);
        box.setTextColor(Color.BLACK);
        box.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        box.setBackgroundResource(DevelopResourceIds.DrawableIds.develop_wallet_personal_item_selector);
        box.setOnCheckedChangeListener(listener);
        mRoot.addView(box, LayoutParams.MATCH_PARENT, height);
    }
}
