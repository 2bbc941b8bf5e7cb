/*
 * Runs the lock-screen settings screen: it reads the stored state of the lock-read and
 * notification switches into two checkboxes and attaches click listeners that get this activity.
 * The listeners reach the checkboxes and the private analytics methods through the static
 * accessors. When the screen is opened with the extra "lockscreen_switch" set to "1" while lock
 * read is off, it switches the feature on, saves it, starts the lock screen and logs an automatic
 * event. A UBC flow held in mFlow times each visible stay: it starts in onResume and ends in
 * onStop.
 */
package com.baidu.searchbox.lockscreen.settings;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.baidu.searchbox.AppConfig;
import com.baidu.searchbox.R;
import com.baidu.searchbox.lockscreen.LockScreenBaseActivity;
import com.baidu.searchbox.lockscreen.LockScreenPrefs;
import com.baidu.searchbox.lockscreen.data.LockScreenManager;
import com.baidu.searchbox.util.SharedPrefsUtils;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBC;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LockScreenSettingActivity extends LockScreenBaseActivity {

    public static final boolean DEBUG = AppConfig.DEBUG;

    /**
     * Assigned in initView, so these stay null until onCreate has run.
     */
    public CheckBox lockReadCheckBox;
    public CheckBox notificationCheckBox;
    public ImageView closeButton;
    /**
     * Open timing flow, or null when none is running; endFlow resets it so the next onResume opens
     * a fresh one.
     */
    public Flow mFlow;

    // Accessors used by the switch listeners of this screen.
    public static CheckBox getLockReadCheckBox(LockScreenSettingActivity activity) {
        return activity.lockReadCheckBox;
    }

    public static void onLockReadEnabled(LockScreenSettingActivity activity) {
        activity.trackLockReadOn();
    }

    public static void onLockReadDisabled(LockScreenSettingActivity activity) {
        activity.trackLockReadOff();
    }

    public static CheckBox getNotificationCheckBox(LockScreenSettingActivity activity) {
        return activity.notificationCheckBox;
    }

    public static void onNotificationEnabled(LockScreenSettingActivity activity) {
        activity.trackNotificationOn();
    }

    public static void onNotificationDisabled(LockScreenSettingActivity activity) {
        activity.trackNotificationOff();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lockscreen_setting_layout);

        initView();
    }

    private void initView() {
        // Null when the extra is absent; the "1".equals check below handles that without a null
        // test.
        String switchFromCard = getIntent().getStringExtra("lockscreen_switch");
        lockReadCheckBox = (CheckBox) findViewById(R.id.swb_lockread);
        notificationCheckBox = (CheckBox) findViewById(R.id.swb_notification);
        closeButton = (ImageView) findViewById(R.id.settings_close);
        closeButton.setOnClickListener(new CloseClickListener(LockScreenSettingActivity.this));
        lockReadCheckBox.setChecked(LockScreenPrefs.isLockScreenEnabled(this));
        // Defaults to true, so notifications show as on until the user has stored a choice.
        notificationCheckBox.setChecked(SharedPrefsUtils.getBoolean("key_lockscreen_notifi", true));

        lockReadCheckBox.setOnClickListener(new ReadSwitchListener(this));
        notificationCheckBox.setOnClickListener(new NotificationSwitchListener(this));

        // Only the off state is changed: opened with "1" while lock read is already on, nothing is
        // written or logged. Opened with "1" while it is off, the box is checked, the flag is
        // saved, the lock screen starts, and an event with source "2" is sent.
        if (!lockReadCheckBox.isChecked() && "1".equals(switchFromCard)) {
            lockReadCheckBox.setChecked(true);
            LockScreenPrefs.putBooleanAsString("key_lockscreen", true);
            LockScreenManager.startLockScreen(this);
            trackLockReadAuto();
        }
    }

    /**
     * The flow begins on resume unless one is already running, and is closed in onStop, so each
     * visible stay is timed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mFlow == null) {
            startFlow();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Safe to reach without an open flow, because endFlow checks for null first.
        endFlow();
    }

    /**
     * Every switch event uses id "512"; "page" names the switch and "source" is "1" for on, "0"
     * for off and "2" for the automatic enable.
     */
    private void trackLockReadOn() {
        Map<String, String> ext = new HashMap<String, String>();
        ext.put("page", "lock_screen_read_switch");
        ext.put("source", "1");
        UBC.onEvent("512", ext);
    }

    private void trackLockReadOff() {
        Map<String, String> ext = new HashMap<String, String>();
        ext.put("page", "lock_screen_read_switch");
        ext.put("source", "0");
        UBC.onEvent("512", ext);
    }

    private void trackLockReadAuto() {
        Map<String, String> ext = new HashMap<String, String>();
        ext.put("page", "lock_screen_read_switch");
        ext.put("source", "2");
        UBC.onEvent("512", ext);
    }

    private void trackNotificationOn() {
        Map<String, String> ext = new HashMap<String, String>();
        ext.put("page", "lock_screen_notification_switch");
        ext.put("source", "1");
        UBC.onEvent("512", ext);
    }

    private void trackNotificationOff() {
        Map<String, String> ext = new HashMap<String, String>();
        ext.put("page", "lock_screen_notification_switch");
        ext.put("source", "0");
        UBC.onEvent("512", ext);
    }

    public void startFlow() {
        // The start value and the end value come from the same buildFlowValue, so both carry the
        // page tag.
        mFlow = UBC.beginFlow("513", buildFlowValue());
    }

    public void endFlow() {
        if (mFlow != null) {
            // The value is attached with its duration before end(); clearing mFlow afterwards lets
            // onResume begin a new flow.
            mFlow.setValueWithDuration(buildFlowValue());
            mFlow.end();
            mFlow = null;
        }
    }

    /**
     * Builds {"page":"page_setting"}; if the put ever threw, "{}" would be returned instead.
     */
    private String buildFlowValue() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("page", "page_setting");
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        return jsonObj.toString();
    }
}
