/*
 * Builds the global message-notification settings page. onCreate runs initData, then initView,
 * then updateTheme, and this order matters. initData reads the login state, which initView's row
 * logic depends on. initView binds the views that updateTheme recolours. initView loads three
 * switches from preferences, sends the receive-message state to PushManager, shows or hides the
 * dependent rows, and attaches a click listener to each switch and to the service row. onResume
 * records whether system notifications are enabled. updateCloseHint then combines that flag with
 * the receive switch to choose the hint shown under it.
 */
package com.baidu.searchbox.push.set;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.common.logging.Log;
import com.baidu.android.imsdk.box.IMBoxManager;
import com.baidu.android.pushservice.PushManager;
import com.baidu.searchbox.ActionBarBaseActivity;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.push.notification.NotificationUtils;
import com.baidu.searchbox.ui.BdBaseImageView;
import com.baidu.searchbox.util.PreferenceUtils2;

public class GlobalImSetState extends BaseSettingPage {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public static String TAG = "GlobalIMSetState";
    public CheckBox receiveMsgSwitch;
    public CheckBox showDetailSwitch;
    public RelativeLayout normalStateLayout;
    public RelativeLayout proxyStateLayout;
    public View receiveMsgRow;
    public View vibrateRow;
    public View soundRow;
    public View serviceRow;
    public TextView stateText;
    public TextView closeText;
    public TextView userCenterText;
    public CheckBox soundSwitch;
    public CheckBox vibrateSwitch;
    public int layout = R.layout.activity_message_setting_global;
    public boolean systemSwitchOn = true;
    public int pushMode = 0;
    public boolean isLogin = false;

    /**
     * Static accessors that let code holding a GlobalImSetState reach its switches and run its
     * private refresh steps.
     */
    public static CheckBox getReceiveMsgSwitch(GlobalImSetState state) {
        return state.receiveMsgSwitch;
    }

    /**
     * Delegates to setSubRowsVisible. That method hides the close hint, so callers wanting the
     * hint back must also call refreshCloseHint.
     */
    public static void applyReceiveState(GlobalImSetState state, boolean visible) {
        state.setSubRowsVisible(visible);
    }

    public static void refreshCloseHint(GlobalImSetState state) {
        state.updateCloseHint();
    }

    public static CheckBox getShowDetailSwitch(GlobalImSetState state) {
        return state.showDetailSwitch;
    }

    public static CheckBox getSoundSwitch(GlobalImSetState state) {
        return state.soundSwitch;
    }

    public static CheckBox getVibrateSwitch(GlobalImSetState state) {
        return state.vibrateSwitch;
    }

    /**
     * Views are not bound here. Every view field stays null until onCreate has run initView.
     */
    public GlobalImSetState(ActionBarBaseActivity activity) {
        super(activity);
    }

    @Override
    protected void initTitleId() {
        mTitleId = R.string.push_message_setting;
    }

    @Override
    public int getLayoutId() {
        return this.layout;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initData();
        initView();
        updateTheme();
    }

    public void initView() {
        this.receiveMsgSwitch = (CheckBox) this.activity.findViewById(R.id.swb_receive_new_msg);
        this.soundSwitch = (CheckBox) this.activity.findViewById(R.id.swb_sound);
        this.vibrateSwitch = (CheckBox) this.activity.findViewById(R.id.swb_receive_vibrate);
        this.showDetailSwitch = (CheckBox) this.activity.findViewById(R.id.swb_show_chatmsg_detail);
        this.receiveMsgRow = this.activity.findViewById(R.id.rl_receive_msg);
        this.soundRow = this.activity.findViewById(R.id.rl_receive_msg_sound);
        this.vibrateRow = this.activity.findViewById(R.id.rl_receive_msg_vibrate);
        this.serviceRow = this.activity.findViewById(R.id.rl_msg_service);
        this.normalStateLayout = (RelativeLayout) this.activity.findViewById(R.id.rl_msg_state_normal);
        this.proxyStateLayout = (RelativeLayout) this.activity.findViewById(R.id.rl_msg_state_proxy);
        this.stateText = (TextView) this.activity.findViewById(R.id.sv_receive_msg_state);
        this.closeText = (TextView) this.activity.findViewById(R.id.tv_msg_receive_close);
        this.userCenterText = (TextView) this.activity.findViewById(R.id.bd_im_user_center);
        // The sound, vibrate and receive switches start checked when their preference key has
        // never been written. The detail switch is not read from preferences; setSubRowsVisible
        // sets it from the IM privacy value.
        this.receiveMsgSwitch.setChecked(PreferenceUtils2.getBoolean("key_receive_msg_notify", true));
        this.soundSwitch.setChecked(PreferenceUtils2.getBoolean("key_receive_msg_notify_sound", true));
        this.vibrateSwitch.setChecked(PreferenceUtils2.getBoolean("key_receive_msg_notify_virbate", true));
        // Passes the receive switch's checked state to the push service as loaded, so the service
        // matches the stored preference when the page opens.
        PushManager.syncPushEnabled(this.activity, AppConfig.getPushKey(), this.receiveMsgSwitch.isChecked(), 0, null);
        // Reads the same preference as the receive switch, so the rows match the switch's initial
        // state.
        setSubRowsVisible(PreferenceUtils2.getBoolean("key_receive_msg_notify", true));
        this.receiveMsgSwitch.setOnClickListener(new PushSwitchClickListener(this));
        this.showDetailSwitch.setOnClickListener(new NotificationPrivacyClickListener(this));
        this.soundSwitch.setOnClickListener(new SoundSwitchListener(this));
        this.vibrateSwitch.setOnClickListener(new VibrateSwitchListener(this));
        this.serviceRow.setOnClickListener(new BaiduServiceClickListener(this));
    }

    /**
     * Resets the state area to its normal layout and hides the close hint on every call. It then
     * shows or hides the sound and vibrate rows, using 0 for View.VISIBLE and 8 for View.GONE. The
     * detail-switch row and the user-centre text depend on login as well as on the flag. Example:
     * with visible=true and isLogin=false, the sound and vibrate rows show, but the
     * receive-message row and the user-centre text stay GONE and the detail switch is disabled.
     */
    private void setSubRowsVisible(boolean visible) {
        boolean showDetail = true;
        this.normalStateLayout.setVisibility(View.VISIBLE);
        this.proxyStateLayout.setVisibility(View.GONE);
        this.closeText.setVisibility(View.GONE);
        this.vibrateRow.setVisibility(visible ? 0 : 8);
        this.soundRow.setVisibility(visible ? 0 : 8);
        // Logged in: the detail switch is synced from the IM privacy setting and enabled, and its
        // row follows the visible flag.
        if (this.isLogin) {
            // privacy 0 means message details are shown in notifications
            if (IMBoxManager.getNotificationPrivacy(AppContextHolder.getAppContext()) != 0) {
                showDetail = false;
            }
            this.showDetailSwitch.setChecked(showDetail);
            this.showDetailSwitch.setEnabled(true);
            this.receiveMsgRow.setVisibility(visible ? 0 : 8);
            this.userCenterText.setVisibility(visible ? 0 : 8);
            return;
        }
        // Logged out: the detail switch stays disabled and its row is hidden whatever the visible
        // flag is.
        this.showDetailSwitch.setEnabled(false);
        this.receiveMsgRow.setVisibility(View.GONE);
        this.userCenterText.setVisibility(View.GONE);
    }

    public void initData() {
        // Both values come from the application context, so they can be read before any views are
        // bound. isLogin must be set before initView calls setSubRowsVisible.
        this.pushMode = PushManager.getBindType(AppContextHolder.getAppContext());
        this.isLogin = BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext()).isLogin();
        if (DEBUG) {
            Log.i(TAG, " pushMode : " + this.pushMode + ", islogin : " + this.isLogin);
        }
    }

    @Override
    public void onResume() {
        // Re-read on each resume, because the user may have changed the system notification
        // permission while away from the page.
        this.systemSwitchOn = NotificationUtils.isNotificationEnabled2(AppContextHolder.getAppContext());
        updateCloseHint();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onCreate2(Bundle bundle) {
    }

    /**
     * Applies the page colours and drawables. Every switch uses the same switchbutton drawable as
     * its right-hand compound drawable. Divider lines, item backgrounds and title colours come
     * from the message_setting colour resources. It uses fields set by initView, so it must run
     * after it.
     */
    private void updateTheme() {
        LinearLayout root = (LinearLayout) this.activity.findViewById(R.id.root);
        View line1 = this.activity.findViewById(R.id.line1);
        View line2 = this.activity.findViewById(R.id.line2);
        View line3 = this.activity.findViewById(R.id.line3);
        View line4 = this.activity.findViewById(R.id.line4);
        View line5 = this.activity.findViewById(R.id.line5);
        View line6 = this.activity.findViewById(R.id.line6);
        TextView title1 = (TextView) this.activity.findViewById(R.id.title1);
        TextView title2 = (TextView) this.activity.findViewById(R.id.title2);
        TextView title3 = (TextView) this.activity.findViewById(R.id.title3);
        TextView title4 = (TextView) this.activity.findViewById(R.id.title4);
        TextView title5 = (TextView) this.activity.findViewById(R.id.title5);
        BdBaseImageView arrow1 = (BdBaseImageView) this.activity.findViewById(R.id.iv1);
        this.receiveMsgSwitch.setCompoundDrawablesWithIntrinsicBounds(null, null, AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.switchbutton), null);
        this.soundSwitch.setCompoundDrawablesWithIntrinsicBounds(null, null, AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.switchbutton), null);
        this.vibrateSwitch.setCompoundDrawablesWithIntrinsicBounds(null, null, AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.switchbutton), null);
        this.showDetailSwitch.setCompoundDrawablesWithIntrinsicBounds(null, null, AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.switchbutton), null);
        root.setBackgroundColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_background));
        line1.setBackgroundColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_divider));
        line2.setBackgroundColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_divider));
        line3.setBackgroundColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_divider));
        line4.setBackgroundColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_divider));
        line5.setBackgroundColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_divider));
        line6.setBackgroundColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_divider));
        this.normalStateLayout.setBackgroundColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_item_bg));
        this.proxyStateLayout.setBackgroundColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_item_bg));
        this.soundRow.setBackgroundColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_item_bg));
        this.vibrateRow.setBackgroundColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_item_bg));
        this.receiveMsgRow.setBackgroundColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_item_bg));
        this.serviceRow.setBackground(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.settings_msg_item_selector));
        title1.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_item_title));
        title2.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_item_title));
        title3.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_item_title));
        title4.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_item_title));
        title5.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_item_title));
        this.closeText.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_item_desc));
        this.userCenterText.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.message_setting_item_desc));
        arrow1.setImageDrawable(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.common_right_arrow));
    }

    /**
     * Chooses the hint from two inputs. Receive switch on and system notifications on: the hint is
     * hidden. Receive switch on and system notifications off: the system-switch-closed text is
     * shown. Receive switch off: the switch-closed text is shown whatever the system setting is.
     */
    private void updateCloseHint() {
        // Returns without change until initView has bound the switch.
        if (this.receiveMsgSwitch != null) {
            if (this.receiveMsgSwitch.isChecked() && this.systemSwitchOn) {
                this.closeText.setVisibility(View.GONE);
            } else if (this.receiveMsgSwitch.isChecked() && !this.systemSwitchOn) {
                this.closeText.setVisibility(View.VISIBLE);
                this.closeText.setText(R.string.message_system_switch_closed);
            } else if (!this.receiveMsgSwitch.isChecked()) {
                this.closeText.setVisibility(View.VISIBLE);
                this.closeText.setText(R.string.message_switch_closed);
            }
        }
    }
}
