/*
 * Runs the SMS code step for a phone number given in the intent, with its purpose given in
 * fromWhich. onCreate fills the views, starts the countdown by posting a first message to
 * SmscodeCountdownHandler on the main looper, and registers SmscodeSmsReceiver for arriving SMS.
 * The handler, the receiver and the listener classes reach the activity's private state only
 * through the static getters, setters and helpers below, with the activity passed in. onDestroy
 * drops any pending countdown message and unregisters the receiver, undoing what onCreate started.
 */
package com.baidu.android.app.account.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.android.app.account.BoxAccountBaseActivity;
import com.baidu.sapi2.dto.PhoneRegDTO;
import com.baidu.searchbox.R;
import com.baidu.searchbox.config.AppConfig;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Asks for the SMS code sent to a phone, for an SMS login ("fromSmsLogin") or a registration
 * ("fromRegister"): a 60 s countdown before the code can be sent again, the code read from an
 * arriving SMS, and the result (RESULT_OK when the passport accepted the code).
 */
public class SmscodeVerifyActivity extends BoxAccountBaseActivity {

    /**
     * Read once from AppConfig when the class loads.
     */
    public static final boolean DEBUG = AppConfig.isDebug();

    /**
     * Length of the countdown in seconds; mCountDown starts at this value in each onCreate.
     */
    static final int COUNT_DOWN_SECONDS = 60;

    /**
     * Matches a run of 4 to 8 digits; find() picks the first match in the SMS text.
     */
    private static final Pattern SMS_CODE = Pattern.compile("\\d{4,8}");

    /**
     * Created in onCreate on the main looper, so its messages run on the UI thread.
     */
    public Handler mHandler;

    private RelativeLayout mRootView;

    private EditText mSmsCodeEdit;

    private TextView mCountDownText;

    private Button mResendButton;

    private Button mSubmitButton;

    private String mPhoneNumber;

    private String mFromWhich;

    /**
     * The code last stored through setSmsCode; null until that happens.
     */
    private String mSmsCode;

    /**
     * Seconds left; changed only through setCountDown and decreaseCountDown.
     */
    private int mCountDown;

    /**
     * One DTO per activity, created along with it and handed out by getPhoneRegDto for the other
     * classes to fill.
     */
    private final PhoneRegDTO mPhoneRegDto = new PhoneRegDTO();

    private SmscodeSmsReceiver mSmsReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smscode_verify_activity);
        setActionBarTitle(R.string.smscode_verify_title);
        // Both keys must match what the starting page put in, for example fromSmsLogin from
        // ImageCodeVerifyActivity.
        mPhoneNumber = getIntent().getStringExtra("mUserPhone");
        mFromWhich = getIntent().getStringExtra("fromWhich");
        mHandler = new SmscodeCountdownHandler(this, Looper.getMainLooper());

        mRootView = (RelativeLayout) findViewById(R.id.smscode_root);
        mRootView.setOnTouchListener(new SmscodeVerifyTouchListener(this));
        ((TextView) findViewById(R.id.smscode_phone)).setText(mPhoneNumber);
        mSmsCodeEdit = (EditText) findViewById(R.id.smscode_edit);
        mCountDownText = (TextView) findViewById(R.id.smscode_countdown);
        mResendButton = (Button) findViewById(R.id.smscode_resend);
        mResendButton.setOnClickListener(new SmscodeResendClickListener(this));
        mSubmitButton = (Button) findViewById(R.id.smscode_submit);
        mSubmitButton.setOnClickListener(new SmscodeSubmitClickListener(this));
        // One listener instance receives every change that the watcher below reports.
        final SmscodeTextChangeListener textChangeListener = new SmscodeTextChangeListener(this);
        mSmsCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only emptiness is reported: "12" gives true, an emptied field gives false.
                textChangeListener.onTextChange(s.length() > 0);
            }
        });

        mCountDown = COUNT_DOWN_SECONDS;
        // Shows the full count at once, for example 60 followed by the countdown suffix string.
        mCountDownText.setText(mCountDown + getCountDownSuffix(this));
        // The first tick is due one second later, under message code 0x01 for
        // SmscodeCountdownHandler.
        mHandler.sendEmptyMessageDelayed(0x01, 1000L);

        mSmsReceiver = new SmscodeSmsReceiver(this);
        // Listens for the system's incoming-SMS broadcast; this is paired with unregisterReceiver
        // in onDestroy.
        registerReceiver(mSmsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
    }

    @Override
    protected RelativeLayout getRootView() {
        return mRootView;
    }

    @Override
    public void onBackPressed() {
        // Back does not leave at once: SmscodeCancelListener runs on OK, while cancel only closes
        // the dialog.
        new AlertDialog.Builder(this)
                .setMessage(R.string.smscode_leave_confirm)
                .setPositiveButton(android.R.string.ok, new SmscodeCancelListener(this))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending message and callback, so no countdown tick reaches a
        // destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        // Must match the registration made in onCreate, because unregistering a receiver that is
        // not registered throws.
        unregisterReceiver(mSmsReceiver);
        super.onDestroy();
    }

    /**
     * The first run of 4 to 8 digits of an SMS, or "" when it holds none.
     */
    public static String parseSmsCode(SmscodeVerifyActivity activity, String body) {
        // Null or empty text yields "" without running the pattern.
        if (TextUtils.isEmpty(body)) {
            return "";
        }
        Matcher matcher = SMS_CODE.matcher(body);
        // The match is greedy, so the longest run up to 8 digits wins: "code 123456." gives
        // "123456", "1234567890" gives "12345678", and "pin 123" gives "".
        return matcher.find() ? matcher.group() : "";
    }

    public static int getCountDown(SmscodeVerifyActivity activity) {
        return activity.mCountDown;
    }

    public static void setCountDown(SmscodeVerifyActivity activity, int countDown) {
        activity.mCountDown = countDown;
    }

    public static void decreaseCountDown(SmscodeVerifyActivity activity) {
        // No lower bound is applied here; the caller decides when the count has run out.
        activity.mCountDown--;
    }

    public static String getCountDownSuffix(SmscodeVerifyActivity activity) {
        // Read from resources on each call, so it follows the current locale.
        return activity.getString(R.string.smscode_countdown_suffix);
    }

    public static TextView getCountDownText(SmscodeVerifyActivity activity) {
        return activity.mCountDownText;
    }

    public static Button getResendButton(SmscodeVerifyActivity activity) {
        return activity.mResendButton;
    }

    public static Button getSubmitButton(SmscodeVerifyActivity activity) {
        return activity.mSubmitButton;
    }

    public static EditText getSmsCodeEdit(SmscodeVerifyActivity activity) {
        return activity.mSmsCodeEdit;
    }

    public static String getFromWhich(SmscodeVerifyActivity activity) {
        return activity.mFromWhich;
    }

    public static String getPhoneNumber(SmscodeVerifyActivity activity) {
        return activity.mPhoneNumber;
    }

    public static PhoneRegDTO getPhoneRegDto(SmscodeVerifyActivity activity) {
        return activity.mPhoneRegDto;
    }

    public static String getSmsCode(SmscodeVerifyActivity activity) {
        return activity.mSmsCode;
    }

    public static void setSmsCode(SmscodeVerifyActivity activity, String smsCode) {
        activity.mSmsCode = smsCode;
    }

    public static void showLoginLoading(SmscodeVerifyActivity activity, int msgId) {
        activity.showLoadingView(msgId);
    }

    public static void dismissLoginLoading(SmscodeVerifyActivity activity) {
        activity.hideLoadingView();
    }

    public static void showRegLoading(SmscodeVerifyActivity activity, int msgId) {
        activity.showLoadingView(msgId);
    }

    public static void dismissRegLoading(SmscodeVerifyActivity activity) {
        activity.hideLoadingView();
    }

    /**
     * Sending the code again needs the picture code first, which this page cannot show.
     */
    public static void onCaptchaRequired(SmscodeVerifyActivity activity) {
        Toast.makeText(activity, R.string.login_fail_text, Toast.LENGTH_SHORT).show();
    }

    public static void hideSoftInput(SmscodeVerifyActivity activity) {
        // The service may be absent, so it is checked for null; the edit field's window token
        // picks the window whose keyboard is closed.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.mSmsCodeEdit.getWindowToken(), 0);
        }
    }
}
