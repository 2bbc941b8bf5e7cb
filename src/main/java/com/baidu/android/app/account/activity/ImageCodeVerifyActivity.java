/*
 * Shows an image code and sends what the user types to the passport service for the step that the
 * verify type selects. onCreate reads the type, account and password from the intent, wires the
 * listener classes to the views and fetches the first image. Those listener and callback classes
 * reach the activity's private fields only through the static helpers below, with the activity
 * passed in. doLogin and requestDynamicPwd read the typed code at call time and hand the passport
 * reply to their own callback classes.
 */
package com.baidu.android.app.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.baidu.android.app.account.BoxAccountBaseActivity;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.dto.LoginDTO;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;

/**
 * Asks for the image code (captcha) that the passport service wants before it goes on. Type 1
 * signs in with the account and password it was given, type 2 asks for an SMS code for sign-in
 * and then opens the SMS code page, type 3 asks for an SMS code and closes.
 */
public class ImageCodeVerifyActivity extends BoxAccountBaseActivity {
    /**
     * Copies the app-wide debug flag once, when the class loads.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    /**
     * Intent keys that the starting page must use for the verify type, the account and the
     * password.
     */
    static final String EXTRA_VERIFY_TYPE = "verify_type";
    static final String EXTRA_ACCOUNT = "account";
    static final String EXTRA_PASSWORD = "password";

    private RelativeLayout mRootView;
    private ImageView mVerifyImageView;
    private EditText mCodeInput;
    private Button mSubmitButton;
    private int mVerifyType;
    private String mAccount;
    private String mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_code_verify_activity);
        // Without the extra the type is 1, the sign-in case; a missing account or password leaves
        // its field null.
        mVerifyType = getIntent().getIntExtra(EXTRA_VERIFY_TYPE, 1);
        mAccount = getIntent().getStringExtra(EXTRA_ACCOUNT);
        mPassword = getIntent().getStringExtra(EXTRA_PASSWORD);

        mRootView = (RelativeLayout) findViewById(R.id.image_code_root);
        mVerifyImageView = (ImageView) findViewById(R.id.image_code_image);
        mCodeInput = (EditText) findViewById(R.id.image_code_input);
        mSubmitButton = (Button) findViewById(R.id.image_code_submit);
        mRootView.setOnTouchListener(new ImageCodeTouchListener(this));
        mVerifyImageView.setOnClickListener(new ImageCodeRefreshClickListener(this));
        mSubmitButton.setOnClickListener(new ImageCodeSubmitClickListener(this));
        // One listener instance serves both the watcher below and the first call after it, so it
        // sees every change of state.
        final ImageCodeTextChangeListener textChangeListener = new ImageCodeTextChangeListener(this);
        mCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reports only whether any text is there: typing "a" gives true, deleting it again
                // gives false.
                textChangeListener.onTextChange(s.length() > 0);
            }
        });
        // Before the user types anything, the submit state is set as if the field were empty.
        textChangeListener.onTextChange(false);
        // Fetches the first image; nothing is shown until ImageCodeCaptchaCallback runs.
        refreshCaptcha();
    }

    @Override
    protected RelativeLayout getRootView() {
        return mRootView;
    }

    /** Asks the passport service for a new image code; ImageCodeCaptchaCallback shows it. */
    public void refreshCaptcha() {
        SapiAccountManager.getInstance().getAccountService().getCaptcha(new ImageCodeCaptchaCallback(this));
    }

    /**
     * Sends the stored account and password with the code as it is typed right now;
     * ImageCodeLoginCallback handles the reply.
     */
    static void doLogin(ImageCodeVerifyActivity activity) {
        LoginDTO dto = new LoginDTO();
        dto.account = activity.mAccount;
        dto.password = activity.mPassword;
        dto.verifyCode = activity.mCodeInput.getText().toString();
        SapiAccountManager.getInstance().getAccountService().login(new ImageCodeLoginCallback(activity), dto);
    }

    static void requestDynamicPwd(ImageCodeVerifyActivity activity) {
        // Asks for the SMS sign-in code for mAccount, passing the typed image code with it;
        // ImageCodeDynamicPwdCallback handles the reply.
        SapiAccountManager.getInstance().getAccountService().getDynamicPwd(new ImageCodeDynamicPwdCallback(activity),
                activity.mAccount, activity.mCodeInput.getText().toString());
    }

    /** The SMS code for sign-in is on its way: the SMS code page takes over. */
    static void onDynamicPwdSent(ImageCodeVerifyActivity activity) {
        Intent intent = new Intent(activity, SmscodeVerifyActivity.class);
        // SmscodeVerifyActivity reads these two keys: the account goes in as the phone number, and
        // fromSmsLogin selects its SMS login path.
        intent.putExtra("mUserPhone", activity.mAccount);
        intent.putExtra("fromWhich", "fromSmsLogin");
        activity.startActivity(intent);
        // The result is set before finish so that the page which opened this one sees RESULT_OK.
        activity.setResult(RESULT_OK);
        activity.finish();
    }

    /**
     * Static helpers such as this one let the listener and callback classes use private fields and
     * protected base methods, with the activity passed in.
     */
    static void handleInputTouch(ImageCodeVerifyActivity activity) {
        activity.hideSoftInput();
    }

    static void showLoading(ImageCodeVerifyActivity activity, int msgId) {
        activity.showLoadingView(msgId);
    }

    static void hideLoading(ImageCodeVerifyActivity activity) {
        activity.hideLoadingView();
    }

    static int getVerifyType(ImageCodeVerifyActivity activity) {
        return activity.mVerifyType;
    }

    static EditText getCodeInput(ImageCodeVerifyActivity activity) {
        return activity.mCodeInput;
    }

    static Button getSubmitButton(ImageCodeVerifyActivity activity) {
        return activity.mSubmitButton;
    }

    static ImageView getVerifyImageView(ImageCodeVerifyActivity activity) {
        return activity.mVerifyImageView;
    }
}
