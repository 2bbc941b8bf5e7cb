/*
 * Lays out a hot-fix panel: a scroll view wraps a vertical LinearLayout, which receives a colored
 * title bar and three buttons for installing a patch, removing it and showing its information.
 * Each button's click goes to a listener object built with this tab. Through the static helpers
 * getTabContext, setDialog and getDialog, that listener can reach the tab's context and keep a
 * BaseDialog on it.
 */
package com.baidu.searchbox.tools.develop.listener;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.tools.develop.DevelopResourceIds;

/**
 * <p>HotFix tab for develop.
 *
 */
public class HotFixTab extends FrameLayout {

    public static final boolean DEBUG = AppConfig.isDebug();

    public LinearLayout mRoot;

    public Context mContext;

    public static final int titleColor = Color.parseColor("#1bdbb8");

    /**
     * Field initializers run before the rest of the constructor body, so these listeners are built
     * while mContext is still null.
     */
    public OnClickListener installListener = new PatchInstallClickListener(this);

    public OnClickListener uninstallListener = new PatchCleanClickListener(this);

    public OnClickListener infoListener = new PatchInfoClickListener(this);

    public static int pos = 0;

    public BaseDialog dialog;

    /**
     * Construction method
     *
     * @param context
     *            Context
     */
    public HotFixTab(Context context) {
        super(context);
        mContext = context;
        // init creates mRoot, which addTitle and addButton append to, so it has to run before
        // initData.
        init();
        initData();
    }

    public static Context getTabContext(HotFixTab tab) {
        return tab.mContext;
    }

    /**
     * Stores the dialog on the tab and returns it, so a caller can assign the dialog and use it in
     * one expression.
     */
    public static BaseDialog setDialog(HotFixTab tab, BaseDialog dialog) {
        tab.dialog = dialog;
        return dialog;
    }

    public static BaseDialog getDialog(HotFixTab tab) {
        return tab.dialog;
    }

    private void init() {

        ScrollView scrollView = new ScrollView(mContext);
        mRoot = new LinearLayout(mContext);
        mRoot.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mRoot.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(mRoot);
        addView(scrollView, -1, -1);
    }

    private void initData() {
        addTitle("Titan HotFix");
        addButton("安装Patch(需重启)", installListener, true);//点击安装patch
        addButton("卸载Patch(需重启)", uninstallListener, true); //卸载patch
        addButton("当前Patch信息", infoListener, true); //查看patch信息
    }

    private void addTitle(String title) {
        if (title != null) {
            // 35 dp converted to pixels, truncated; at density 2.0 the bar is 70 px tall.
            int height = (int) (35 * getResources().getDisplayMetrics().density);
            TextView v = new TextView(mContext);
            v.setGravity(Gravity.CENTER_VERTICAL);
            v.setBackgroundColor(titleColor);
            v.setTextSize(20);
            v.setTextColor(Color.WHITE);
            v.setText(title);
            v.setPadding(10, 0, 0, 0);
            // A width of -1 is MATCH_PARENT, so the bar spans the column.
            mRoot.addView(v, -1, height);
        }
    }

    private void addButton(String text, OnClickListener listener, boolean enable) {
        // 55 dp converted to pixels; at density 3.0 each button is 165 px tall.
        int height = (int) (55 * getResources().getDisplayMetrics().density);
        Button button = new Button(mContext);
        button.setText(text);
        button.setTextColor(Color.BLACK);
        button.setTextSize(16);
        button.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        button.setBackgroundResource(DevelopResourceIds.DrawableIds.develop_wallet_personal_item_selector);
        // Each call in initData passes true for enable.
        button.setClickable(enable);
        button.setOnClickListener(listener);
        mRoot.addView(button, -1, height);
    }
}
