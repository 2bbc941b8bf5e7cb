/*
 * Builds a screen in code with buttons grouped under two colored headers, and each button passes
 * its click to a listener object created with this activity. The class also holds public JSON
 * command strings. Each one names an intent in Android's intent URI form
 * ("intent:#Intent;...;end", where S. marks a string extra and B. a boolean extra), plus an
 * optional target class, a "mode" and a "min_v". The mode "7" strings carry a nested "commands"
 * array of such objects. Because the strings are public fields, any code that holds this activity
 * can read them.
 */
package com.baidu.searchbox.developer;

import android.content.Context;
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

public class DebugCmdActivity extends ActionBarBaseActivity {
    public static final int headerColor = Color.parseColor("#1bdbb8");
    public LinearLayout commandsLayout;
    /**
     * Each value is an escaped Java literal holding one line of JSON, so an edit must keep the
     * inner quotes escaped and the JSON valid; a stray quote ends the Java string.
     */
    public String discoveryCommand = "{\"mode\":\"0\",\"intent\":\"intent:#Intent;action=com.baidu.searchbox.action.HOME;S.extra_target_tab=DiscoveryHomeState;end\",\"min_v\": \"16787200\"}";
    public String discoveryNovelCommand = "{\"mode\":\"0\",\"intent\":\"intent:#Intent;action=com.baidu.searchbox.action.HOME;S.invoke_fragment=DiscoveryNovelHomeFragment;end\",\"class\":\"com.baidu.searchbox.MainActivity\",\"min_v\":\"16783629\"}";
    public String homeCommand = "{\"mode\":\"0\",\"intent\":\"intent:#Intent;action=com.baidu.searchbox.action.HOME;S.extra_target_tab=HomeTab;end\",\"min_v\": \"16787200\"}";
    public Context mContext;
    public String personalCenterCommand = "{\"mode\":\"0\",\"intent\":\"intent:#Intent;action=com.baidu.searchbox.action.HOME;S.extra_target_tab=PersonalCenterState;end\",\"min_v\": \"16787200\"}";
    public LinearLayout pluginsLayout;
    public ScrollLinearLayout rootContainer;
    /**
     * Listener fields are created during construction with this activity, before onCreate runs, so
     * addCommandButtons can attach them.
     */
    public View.OnClickListener secondTabListener = new JumpFrameSecondTabListener(this);
    /**
     * This command wraps two entries in a "commands" array; each entry has its own mode, intent,
     * class and min_v, and the outer object has one more min_v.
     */
    public String bainuoCommand = "{\"mode\": \"7\",\"commands\": [{\"mode\": \"6\",\"intent\": \"intent:#Intent;S.rn_search_box_key=6;S.rn_bundle_id=box.rnplugin.bainuo;S.rn_component_name=BaiNuoSdk;end\",\"class\": \"com.baidu.searchbox.reactnative.RNSearchBoxMainActivity\",\"min_v\": \"16786176\"},{\"mode\": \"0\",\"intent\": \"intent:#Intent;end\",\"class\": \"com.baidu.bainuosdk.nuomi.NuomiHomeActivity\",\"min_v\": \"16786176\"}],\"min_v\": \"16786176\"}";
    public String stateCommand = "{\"mode\": \"0\",\"intent\": \"intent:#Intent;S.state_class_name=PersonalCenterState;end\",\"class\": \"com.baidu.searchbox.StateUtilActivity\",\"min_v\": \"16786176\"}";
    /**
     * The start-URL extra is percent-encoded inside the intent URI here, while skinCenterCommand
     * puts the same extra in unencoded.
     */
    public String lightBrowserCommand = "{\"mode\":\"0\",\"intent\":\"intent:#Intent;B.bdsb_append_param=true;S.bdsb_light_start_url=http%3a%2f%2fwww.baidu.com;end\",\"class\":\"com.baidu.searchbox.lightbrowser.LightBrowserActivity\",\"min_v\":\"16787968\"}";
    public View.OnClickListener invokeCmdListener = new JumpCmdListener(this);
    public View.OnClickListener browserFrameworkListener = new DebugCmdBrowserClickListener(this);
    public String browserCommand = "{\"mode\":\"0\",\"intent\":\"intent:#Intent;action=com.baidu.searchbox.action.BROWSER;S.key_url=http%3a%2f%2fwww.baidu.com;end\",\"min_v\":\"16783629\"}";
    public View.OnClickListener stateListener = new JumpStateFrameworkListener(this);
    public View.OnClickListener homePageListener = new JumpFrameHomeListener(this);
    public View.OnClickListener thirdTabListener = new DebugCmdTab3ClickListener(this);
    public View.OnClickListener rnNaListener = new DebugCmdRn2ClickListener(this);
    public View.OnClickListener o2oListener = new DebugCmdO2oClickListener(this);
    public View.OnClickListener rnH5Listener = new DebugCmdRnClickListener(this);
    public View.OnClickListener novelListener = new DebugCmdNovelClickListener(this);
    /**
     * The first nested entry also carries a "ubc" object with an actionId and a nested value, a
     * key that no other command in this class has.
     */
    public String skinCenterCommand = "{\"mode\": \"7\",\"commands\": [{\"mode\": \"6\",\"intent\": \"intent:#Intent;S.rn_search_box_key=6;S.rn_bundle_id=box.rnplugin.skincenter;S.rn_component_name=SkinCenter;end\",\"class\": \"com.baidu.searchbox.reactnative.RNSearchBoxMainActivity\",\"min_v\": \"16786176\",\"ubc\":{\"actionId\":\"123\",\"value\":{\"value\":\"123\"}}},{\"mode\": \"0\",\"intent\": \"intent:#Intent;S.bdsb_light_start_url=http://www.baidu.com;end\",\"class\": \"com.baidu.searchbox.lightbrowser.LightBrowserActivity\",\"min_v\": \"16786176\"}],\"min_v\": \"16786176\"}";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;
        // initViews must come before setContentView and addCommandButtons, because it creates
        // rootContainer and commandsLayout, which are null until then.
        initViews();
        setContentView(this.rootContainer);
        setActionBarTitle("CMD调起");
        addCommandButtons();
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
        this.rootContainer = new ScrollLinearLayout(this);
        this.commandsLayout = new LinearLayout(this);
        this.commandsLayout.setOrientation(1);
        this.pluginsLayout = new LinearLayout(this);
        this.pluginsLayout.setOrientation(1);
        // The two sections are added to the root container in order, so the commands section comes
        // before the plugins section.
        this.rootContainer.addView(this.commandsLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.rootContainer.addView(this.pluginsLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addSectionTitle(this.commandsLayout, "框入口");
        // Every button added in this class goes into commandsLayout, so the plugins section shows
        // only its header here.
        addSectionTitle(this.pluginsLayout, "插件入口");
    }

    private void addCommandButtons() {
        // Buttons appear in call order, so a new entry needs both a listener field and a call
        // here.
        addButton(this.commandsLayout, "Invoke CMD", this.invokeCmdListener);
        addButton(this.commandsLayout, "框首页", this.homePageListener);
        addButton(this.commandsLayout, "第二个TAB", this.secondTabListener);
        addButton(this.commandsLayout, "第三个TAB", this.thirdTabListener);
        addButton(this.commandsLayout, "O2O框架", this.o2oListener);
        addButton(this.commandsLayout, "浏览框架", this.browserFrameworkListener);
        addButton(this.commandsLayout, "小说", this.novelListener);
        addButton(this.commandsLayout, "RN & H5", this.rnH5Listener);
        addButton(this.commandsLayout, "RN & NA(糯米)", this.rnNaListener);
        addButton(this.commandsLayout, "State直接调起", this.stateListener);
    }

    private void addSectionTitle(LinearLayout parent, String text) {
        if (text != null) {
            // Converts 35 dp to pixels and truncates, for example 3.0 × 35 = 105; a null text adds
            // no header at all.
            int height = (int) (getResources().getDisplayMetrics().density * 35.0f);
            TextView headerView = new TextView(this);
            headerView.setGravity(Gravity.CENTER_VERTICAL);
            headerView.setBackgroundColor(headerColor);
            headerView.setTextSize(20.0f);
            // -1 is opaque white as an ARGB int, and in addView the width -1 is MATCH_PARENT while
            // the height is the computed pixel value.
            headerView.setTextColor(-1);
            headerView.setText(text);
            headerView.setPadding(10, 0, 0, 0);
            parent.addView(headerView, -1, height);
        }
    }

    private void addButton(LinearLayout parent, String text, View.OnClickListener listener) {
        // Converts 55 dp to pixels; for example, density 2.0 gives 110.
        int height = (int) (getResources().getDisplayMetrics().density * 55.0f);
        Button button = new Button(this);
        button.setText(text);
        button.setTextColor(-16777216);
        button.setTextSize(16.0f);
        // 19 is Gravity.CENTER_VERTICAL (16) | Gravity.LEFT (3), and the -16777216 above is opaque
        // black.
        button.setGravity(19);
        button.setBackgroundResource(R.drawable.wallet_personal_item_selector);
        button.setClickable(true);
        button.setOnClickListener(listener);
        parent.addView(button, -1, height);
    }
}
