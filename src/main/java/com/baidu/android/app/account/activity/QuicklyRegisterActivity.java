package com.baidu.android.app.account.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import com.baidu.android.app.account.BoxAccountBaseActivity;
import com.baidu.android.app.account.ui.PhoneEditText;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.searchbox.R;

/**
 * Registers an account by phone number: the passport service sends a registration code to the
 * number and the SMS code page finishes the registration. A number that already has an account
 * is handed back to the sign-in page (result 300 with mUserPhone).
 */
public class QuicklyRegisterActivity extends BoxAccountBaseActivity {
    /** A phone number has this many digits. */
    static final int PHONE_LENGTH = 11;

    private RelativeLayout mRootView;
    private PhoneEditText mPhoneInput;
    private Button mSubmitButton;
    private AlertDialog mDialog;
    private boolean mRegisterStatSent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quickly_register_activity);
        mRootView = (RelativeLayout) findViewById(R.id.quickly_register_root);
        mPhoneInput = (PhoneEditText) findViewById(R.id.quickly_register_phone);
        mSubmitButton = (Button) findViewById(R.id.quickly_register_submit);
        mRootView.setOnTouchListener(new HideSoftInputTouchListener(this));
        mPhoneInput.setOnTouchListener(new QuicklyRegisterTouchListener(this));
        mPhoneInput.setOnPhoneChangedListener(new QuicklyRegisterPhoneChangedListener(this));
        mSubmitButton.setOnClickListener(new QuicklyRegisterFirstClickListener(this));
        findViewById(R.id.quickly_register_clear).setOnClickListener(new QuicklyRegisterSecondClickListener(this));
        findViewById(R.id.quickly_register_login).setOnClickListener(new QuicklyRegisterThirdClickListener(this));
        onPhoneChanged(this, mPhoneInput.getPhoneNum());
    }

    @Override
    protected RelativeLayout getRootView() {
        return mRootView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SMS code page registered the number.
        if (requestCode == 3000 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /** Submit: asks the passport service to send the registration code to the number. */
    static void handleFirstClick(QuicklyRegisterActivity activity) {
        String phone = activity.mPhoneInput.getPhoneNum();
        SapiAccountManager.getInstance().getAccountService().getRegCode(
                new QuicklyRegisterRegCodeCallback(activity, phone), phone);
    }

    /** Clears the number. */
    static void handleSecondClick(QuicklyRegisterActivity activity) {
        activity.mPhoneInput.setText("");
    }

    /** Back to sign-in without registering. */
    static void handleThirdClick(QuicklyRegisterActivity activity) {
        activity.setResult(RESULT_CANCELED);
        activity.finish();
    }

    /** Submit is enabled while the number is complete. */
    static void onPhoneChanged(QuicklyRegisterActivity activity, String phone) {
        activity.mSubmitButton.setEnabled(phone != null && phone.length() == PHONE_LENGTH);
    }

    static void showPhoneExistDialog(QuicklyRegisterActivity activity) {
        activity.mDialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.quickly_register_phone_exist)
                .setPositiveButton(R.string.quickly_register_to_login, new QuicklyRegisterExitListener(activity))
                .setNegativeButton(R.string.cancel, new QuicklyRegisterDismissListener(activity))
                .show();
    }

    static AlertDialog getDialog(QuicklyRegisterActivity activity) {
        return activity.mDialog;
    }

    static PhoneEditText getPhoneInput(QuicklyRegisterActivity activity) {
        return activity.mPhoneInput;
    }

    static void hideSoftInput(QuicklyRegisterActivity activity) {
        activity.hideSoftInput();
    }

    static void showLoading(QuicklyRegisterActivity activity, int msgId) {
        activity.showLoadingView(msgId);
    }

    static void dismissLoading(QuicklyRegisterActivity activity) {
        activity.hideLoadingView();
    }

    static boolean isRegisterStatSent(QuicklyRegisterActivity activity) {
        return activity.mRegisterStatSent;
    }

    static void setRegisterStatSent(QuicklyRegisterActivity activity, boolean sent) {
        activity.mRegisterStatSent = sent;
    }
}
