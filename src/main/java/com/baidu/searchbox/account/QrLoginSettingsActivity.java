/*
 * Shows the settings screen for QR-code login, with two QR images and animated arrows between
 * them, tips, a button wired to a scan click listener, and, when an account is logged in, its name
 * with a change-account link. onCreate sets the layout and gets the account manager before initUI
 * looks up the views, so both are ready when onResume first runs. onResume refreshes the login
 * info each time the screen comes back. initTheme applies colours and drawables, and runs again on
 * a night-mode change, after which the arrow animations are restarted.
 */
package com.baidu.searchbox.account;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.browser.lightapp.config.LightAppConfig;
import com.baidu.searchbox.R;
import com.baidu.searchbox.lightbrowser.NativeBottomNavigationActivity;

public class QrLoginSettingsActivity extends NativeBottomNavigationActivity {
    public static final boolean DEBUG = LightAppConfig.DEBUG;

    /**
     * Set in onCreate. onResume dereferences it without a null check, which relies on the activity
     * lifecycle running onCreate before onResume.
     */
    public BoxAccountManager mLoginManager;

    public View mRootView;

    public ImageView appQrImage;
    public ImageView pcQrImage;
    public ImageView leftArrowImage;
    public ImageView rightArrowImage;


    public Button loginButton;

    public LinearLayout loginInfoLayout;
    public TextView usernameText;
    public TextView changeAccountText;

    public TextView tipsText;
    public TextView tips2Text;


    /**
     * Static accessor for the activity's manager; returns null if called before onCreate has run.
     */
    public static BoxAccountManager getLoginManager(QrLoginSettingsActivity activity) {
        return activity.mLoginManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.login_qrcode_settings_entrance);

        mLoginManager = BoxAccountManagerFactory.getBoxAccountManager(this);

        setActionBarTitle(R.string.login_qrcode_setting_title);

        initUI();

    }

    @Override
    protected int getToolBarStyle() {
        return 3;
    }

    @Override
    protected int getToolBarMenuStyle() {
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The branch is re-evaluated on every resume, so the info row is hidden again if the
        // account has logged out while the screen was away.
        if(mLoginManager.isLogin()){
            loginInfoLayout.setVisibility(View.VISIBLE);
            String tip = getResources().getString(R.string.login_qrcode_logintip);
            // Reads the display name from the account session under the key
            // BoxAccount_displayname.
            String displayName = mLoginManager.getSession("BoxAccount_displayname");
            // fall back to the default name when no display name is stored
            if(TextUtils.isEmpty(displayName)){
                displayName = getResources().getString(R.string.default_display_name);
            }
            // The name is appended straight after the tip string, with no separator added here.
            usernameText.setText(tip + displayName);
        }else{
            loginInfoLayout.setVisibility(View.GONE);
        }
    }

    private void initUI() {

        mRootView = findViewById(R.id.rootview);

        appQrImage = (ImageView) findViewById(R.id.account_login_qrcode_app);
        pcQrImage = (ImageView) findViewById(R.id.account_login_qrcode_pc);
        leftArrowImage = (ImageView) findViewById(R.id.login_img_arrow_left);
        rightArrowImage = (ImageView) findViewById(R.id.login_img_arrow_right);


        loginButton = (Button) findViewById(R.id.login_btn);

        loginInfoLayout = (LinearLayout) findViewById(R.id.login_info);
        usernameText = (TextView) findViewById(R.id.login_info_username);
        changeAccountText = (TextView) findViewById(R.id.login_info_change);

        tipsText = (TextView) findViewById(R.id.login_tips);
        tips2Text = (TextView) findViewById(R.id.login_tips_2);

        // Must run before the arrows are started, because it replaces their drawables; animations
        // started earlier would belong to drawables that are then swapped out.
        initTheme();


        // The arrow drawable resources must be AnimationDrawable, or this cast throws
        // ClassCastException.
        AnimationDrawable left = (AnimationDrawable) leftArrowImage.getDrawable();
        left.start();

        AnimationDrawable right = (AnimationDrawable) rightArrowImage.getDrawable();
        right.start();

        // Each click listener is given this activity instance.
        changeAccountText.setOnClickListener(new QrLoginSettingsLoginClickListener(this));
        loginButton.setOnClickListener(new QrLoginSettingsScanClickListener(this));

        showActionBarWithoutLeft();
    }

    private void initTheme() {
        // Every resource is looked up again on each call, so calling this after a mode change
        // replaces every themed colour and drawable on the screen.
        mRootView.setBackground(getResources().getDrawable(R.color.sbaccount_background_color));
        appQrImage.setImageDrawable(getResources().getDrawable(R.drawable.login_qrcode_app2));
        pcQrImage.setImageDrawable(getResources().getDrawable(R.drawable.login_qrcode_pc2));
        rightArrowImage.setImageDrawable(getResources().getDrawable(R.drawable.login_qrcode_arrow_toright));
        leftArrowImage.setImageDrawable(getResources().getDrawable(R.drawable.login_qrcode_arrow_toleft));
        tipsText.setTextColor(getResources().getColor(R.color.account_qrcode_tip_text));
        tips2Text.setTextColor(getResources().getColor(R.color.account_qrcode_tip_text2));
        loginButton.setBackground(getResources().getDrawable(R.drawable.sbaccount_verify_button));
        loginButton.setTextColor(getResources().getColor(R.color.account_enable_text_color));
        usernameText.setTextColor(getResources().getColor(R.color.account_qrcode_tip_text));
        changeAccountText.setTextColor(getResources().getColor(com.baidu.searchbox.R.color.account_login_info_change));
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        // initTheme installs fresh arrow drawables that are not running, so both animations have
        // to be started again after it.
        super.onNightModeChanged(isNightMode);
        // set btn background
        initTheme();
        ((AnimationDrawable) leftArrowImage.getDrawable()).start();
        ((AnimationDrawable) rightArrowImage.getDrawable()).start();
    }

}
