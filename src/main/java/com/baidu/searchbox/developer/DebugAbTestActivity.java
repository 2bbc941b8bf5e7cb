/*
 * Builds a screen entirely in code, titled for A/B test configuration details: a scrolling
 * vertical layout holding one colored section header and four full-width buttons. Each button's
 * click goes to a listener object created with this activity, and the buttons appear in the order
 * addAbTestButtons adds them.
 */
package com.baidu.searchbox.developer;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.ActionBarBaseActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.ui.ScrollLinearLayout;

public class DebugAbTestActivity extends ActionBarBaseActivity {
    public static final int headerColor = Color.parseColor("#1bdbb8");
    public LinearLayout itemsLayout;
    public Context mContext;
    public SharedPreferences preferences;
    public ScrollLinearLayout rootLayout;
    /**
     * These field initializers run during construction, before onCreate, so the listeners already
     * exist when addAbTestButtons attaches them.
     */
    public View.OnClickListener showLatestConfigListener = new ShowConfigListener(this);
    public View.OnClickListener showLoadedSwitchesListener = new ShowSwitchInfoListener(this);
    public View.OnClickListener showRunningExperimentsListener = new ShowRunningExperimentListener(this);
    public View.OnClickListener showVersionInfoListener = new ShowVersionListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;
        this.preferences = this.mContext.getSharedPreferences("abtesting", Context.MODE_PRIVATE);
        // initViews must run before setContentView and addAbTestButtons, because both need
        // rootLayout or itemsLayout, which stay null until it runs.
        initViews();
        setContentView(this.rootLayout);
        setActionBarTitle("AbTest配置详情");
        addAbTestButtons();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        this.rootLayout = new ScrollLinearLayout(this);
        // Orientation 1 is LinearLayout.VERTICAL, so the header and buttons stack from top to
        // bottom.
        this.rootLayout.setOrientation(1);
        this.itemsLayout = new LinearLayout(this);
        this.itemsLayout.setOrientation(1);
        this.rootLayout.addView(this.itemsLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addSectionTitle(this.itemsLayout, "AB配置详情");
    }

    private void addAbTestButtons() {
        addButton(this.itemsLayout, "内存中加载的开关信息", this.showLoadedSwitchesListener);
        addButton(this.itemsLayout, "最新获取到的配置信息", this.showLatestConfigListener);
        addButton(this.itemsLayout, "实验版本信息", this.showVersionInfoListener);
        addButton(this.itemsLayout, "正在进行中的实验", this.showRunningExperimentsListener);
    }

    private void addSectionTitle(LinearLayout parent, String text) {
        if (text != null) {
            // Converts 35 dp to pixels and truncates the result; at density 3.0 this gives 105 px.
            int height = (int) (getResources().getDisplayMetrics().density * 35.0f);
            TextView headerView = new TextView(this);
            headerView.setGravity(Gravity.CENTER_VERTICAL);
            headerView.setBackgroundColor(headerColor);
            headerView.setTextSize(20.0f);
            // -1 is the ARGB int 0xFFFFFFFF, opaque white, and the width -1 in addView below is
            // MATCH_PARENT.
            headerView.setTextColor(-1);
            headerView.setText(text);
            // Padding is in raw pixels, not dp, so the 10 px indent looks smaller on dense
            // screens.
            headerView.setPadding(10, 0, 0, 0);
            parent.addView(headerView, -1, height);
        }
    }

    private void addButton(LinearLayout parent, String text, View.OnClickListener listener) {
        // Converts 55 dp to pixels; at density 2.75 this is 151.25, truncated to 151.
        int height = (int) (getResources().getDisplayMetrics().density * 55.0f);
        Button button = new Button(this);
        button.setText(text);
        // -16777216 is 0xFF000000, opaque black, and gravity 19 is CENTER_VERTICAL (16) | LEFT
        // (3).
        button.setTextColor(-16777216);
        button.setTextSize(16.0f);
        button.setGravity(19);
        button.setBackgroundResource(R.drawable.wallet_personal_item_selector);
        button.setClickable(true);
        button.setOnClickListener(listener);
        parent.addView(button, -1, height);
    }
}
