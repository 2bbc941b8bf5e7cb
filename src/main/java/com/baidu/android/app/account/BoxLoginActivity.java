/*
 * Runs the sign-in screen: it fills in its views, picks account or SMS mode, and hands each user
 * action to small listener classes that call back into the page through its static accessors.
 * Account logins go to the passport service with a login type; SMS mode first asks the service for
 * a code. Third-party logins start other pages for result, and their results, like bus events, go
 * through onLoginResultEvent. On success the name is saved to the login history, the app account
 * is synced and the page finishes, and onDestroy then reports the result to the account manager.
 */
package com.baidu.android.app.account;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.android.app.account.activity.SocialLoginActivity;
import com.baidu.android.app.account.activity.WXSsoLoginActivity;
import com.baidu.android.app.account.event.LoginResultEvent;
import com.baidu.android.app.account.ui.AccountAutoSuggestView;
import com.baidu.android.app.account.ui.AccountEditText;
import com.baidu.android.app.account.ui.ResizeRelativeLayout;
import com.baidu.android.app.account.utils.LoginParams;
import com.baidu.android.app.event.RxBus;
import com.baidu.android.ext.widget.menu.WindowPopMenu;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.dto.LoginDTO;
import com.baidu.searchbox.R;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The login page: account and password (mode 0) or phone and SMS code (mode 1), the names used
 * before as suggestions, and the third-party logins in the menu. It tells the account manager
 * its result when it closes: 0 signed in, -2 closed without signing in.
 */
public class BoxLoginActivity extends BoxAccountBaseActivity {

    /**
     * Read once from the app config when the class loads.
     */
    public static final boolean DEBUG = AppConfig.isDebug();

    public static final int LOGIN_MODE_NORMAL = 0;

    public static final int LOGIN_MODE_SMS = 1;

    private static final int ANIMATION_DURATION = 200;

    private static final int MENU_WEIBO = 1;

    private static final int MENU_QQ = 2;

    private static final int MENU_WECHAT = 3;

    public AccountEditText mUserNameView;

    public AccountEditText mPasswordView;

    public AccountAutoSuggestView mSuggestView;

    public Dialog mLoginDialog;

    public boolean mIsSoftInputShown;

    public int mSoftInputLayoutHeight;

    /**
     * In pixels; 0 when the platform has no status_bar_height resource.
     */
    public int mStatusBarHeight;

    public boolean mIsInLoginForm;

    /**
     * The login type of the last try; retryLogin sends it again. It starts as MERGE.
     */
    public LoginDTO.LoginType mSelectIdType = LoginDTO.LoginType.MERGE;

    /**
     * Picks which input getAccountInput returns and which label the mode switch shows.
     */
    public int mLoginMode = LOGIN_MODE_NORMAL;

    private ResizeRelativeLayout mRootView;

    private View mNormalLoginLayout;

    private View mSmsLoginLayout;

    private AccountEditText mPhoneView;

    private Button mSubmitButton;

    private TextView mModeSwitchView;

    private WindowPopMenu mPopMenu;

    private OAuthOptions mOAuthOptions;

    /**
     * When false, the next successful third-party result skips the sync check; onLoginResultEvent
     * sets it back to true after every event.
     */
    private boolean mLoginFlag = true;

    private boolean mLoginStatSent;

    /**
     * Null when the manager is not a BoxSapiAccountManager; the page then falls back to the login
     * context's SMS default and always shows the third-party entry.
     */
    private LoginParams mLoginParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.box_login_activity);
        BoxAccountManager manager = BoxAccountManagerFactory.getBoxAccountManager(this);
        if (manager instanceof BoxSapiAccountManager) {
            mLoginParams = ((BoxSapiAccountManager) manager).getLoginParams();
        }
        mOAuthOptions = new OAuthOptions(getIntent().getStringExtra(OAuthOptions.EXTRA_ACCOUNT_NAME));
        // getIdentifier returns 0 when the resource does not exist, which the next line turns into
        // a height of 0.
        int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        mStatusBarHeight = statusBarId > 0 ? getResources().getDimensionPixelSize(statusBarId) : 0;
        initViews();
        // The subscription lasts until onDestroy unregisters this page from the bus.
        RxBus.subscribe(this, LoginResultEvent.class, new LoginResultSubscriber(this));
        // The caller's login params win; without them the login context decides, and with neither
        // the page opens in account mode.
        boolean smsFirst = mLoginParams != null ? mLoginParams.mLoginMode == LOGIN_MODE_SMS
                : BoxAccountRuntime.getLoginContext() != null && BoxAccountRuntime.getLoginContext().isDefaultSMSLogin();
        // Sets the mode and the switch label before the layouts are shown, so both agree from the
        // first frame.
        setLoginMode(this, smsFirst ? LOGIN_MODE_SMS : LOGIN_MODE_NORMAL);
        mNormalLoginLayout.setVisibility(smsFirst ? View.GONE : View.VISIBLE);
        mSmsLoginLayout.setVisibility(smsFirst ? View.VISIBLE : View.GONE);
        if (smsFirst) {
            setSmsLoginTitle(this, R.string.login_activity_login_title_bar_sms);
        } else {
            setNormalLoginTitle(this, R.string.login_activity_login_title_bar);
        }
        // The account name from the start intent is filled in only when it is not empty.
        if (!TextUtils.isEmpty(OAuthOptions.getAccountName(mOAuthOptions))) {
            mUserNameView.setText(OAuthOptions.getAccountName(mOAuthOptions));
        }
    }

    private void initViews() {
        mRootView = (ResizeRelativeLayout) findViewById(R.id.login_root);
        mRootView.setOnResizeRelativeListener(new LoginResizeListener(this));
        mRootView.setOnTouchListener(new LoginStatTouchListener(this));
        mNormalLoginLayout = findViewById(R.id.login_normal_layout);
        mSmsLoginLayout = findViewById(R.id.login_sms_layout);

        mUserNameView = (AccountEditText) findViewById(R.id.login_username);
        mUserNameView.setHint(R.string.login_account_hint);
        mUserNameView.setOnTextInputChangedListener(new LoginInputChangeListener(this));
        mUserNameView.setOnRightIconClickListener(new LoginRightIconClickListener(this));
        mUserNameView.setOnTouchListener(new LoginTouchListener(this));
        mPasswordView = (AccountEditText) findViewById(R.id.login_password);
        mPasswordView.setHint(R.string.login_password_hint);
        mPasswordView.setPassword();
        // Passes the current user name with the new password, so the submit button is judged on
        // both fields.
        mPasswordView.setOnTextInputChangedListener(new AccountEditText.OnTextInputChangedListener() {
            @Override
            public void onChange(String passWord) {
                onInputChanged(mUserNameView.getText(), passWord);
            }
        });
        mSuggestView = (AccountAutoSuggestView) findViewById(R.id.login_suggest);
        mSuggestView.setOnDoSuggestListener(new LoginSuggestListener(this));
        mSuggestView.setOnPickListener(new AccountAutoSuggestView.OnPickListener() {
            @Override
            public void onPick(String name) {
                mUserNameView.setText(name);
                showSuggestView(false);
            }
        });
        mSubmitButton = (Button) findViewById(R.id.login_submit);
        mSubmitButton.setOnClickListener(new LoginSubmitClickListener(this));

        mPhoneView = (AccountEditText) findViewById(R.id.login_sms_phone);
        mPhoneView.setHint(R.string.login_phone_hint);
        findViewById(R.id.login_sms_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSmsCode();
            }
        });

        mModeSwitchView = (TextView) findViewById(R.id.login_mode_switch);
        mModeSwitchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoginMode == LOGIN_MODE_NORMAL) {
                    openPhoneLogin();
                } else {
                    showSuggestView(false);
                    dismissWindowPopMenu();
                    changeLoginMode(LOGIN_MODE_NORMAL);
                }
            }
        });
        View other = findViewById(R.id.login_other);
        other.setOnClickListener(new LoginMenuClickListener(this));
        // The third-party entry is hidden only when login params exist and turn third-party login
        // off.
        other.setVisibility(mLoginParams == null || mLoginParams.mThirdLogin ? View.VISIBLE : View.GONE);
    }

    @Override
    protected RelativeLayout getRootView() {
        return mRootView;
    }

    // ---- what the page's listeners call ----

    public static OAuthOptions getOAuthOptions(BoxLoginActivity activity) {
        return activity.mOAuthOptions;
    }

    public static View getNormalLoginLayout(BoxLoginActivity activity) {
        return activity.mNormalLoginLayout;
    }

    public static View getSmsLoginLayout(BoxLoginActivity activity) {
        return activity.mSmsLoginLayout;
    }

    public static AccountEditText getAccountInput(BoxLoginActivity activity) {
        // In SMS mode the phone field stands in as the account input, so listeners need not know
        // the mode.
        return activity.mLoginMode == LOGIN_MODE_SMS ? activity.mPhoneView : activity.mUserNameView;
    }

    public static Dialog getLoginDialog(BoxLoginActivity activity) {
        return activity.mLoginDialog;
    }

    public static void setLoginFlag(BoxLoginActivity activity, boolean loginFlag) {
        activity.mLoginFlag = loginFlag;
    }

    public static void setLoginMode(BoxLoginActivity activity, int loginMode) {
        activity.mLoginMode = loginMode;
        // The switch shows the other mode: the account label in SMS mode, the SMS label in account
        // mode.
        activity.mModeSwitchView.setText(loginMode == LOGIN_MODE_SMS
                ? R.string.login_switch_account : R.string.login_switch_sms);
    }

    public static void setNormalLoginTitle(BoxLoginActivity activity, int titleId) {
        activity.setActionBarTitle(titleId);
    }

    public static void setSmsLoginTitle(BoxLoginActivity activity, int titleId) {
        activity.setActionBarTitle(titleId);
    }

    public static boolean isLoginStatSent(BoxLoginActivity activity) {
        return activity.mLoginStatSent;
    }

    public static void setLoginStatSent(BoxLoginActivity activity, boolean sent) {
        activity.mLoginStatSent = sent;
    }

    public static void switchLoginType(BoxLoginActivity activity, LoginDTO.LoginType type) {
        activity.switchLoginMode(type);
    }

    public static void retryLogin(BoxLoginActivity activity) {
        // Sends the current fields again with the type stored by switchLoginMode or showCaptcha.
        activity.doLogin(activity.mSelectIdType);
    }

    /**
     * Fades view in (show) or out, then hands on to listener.
     */
    public static void animateView(View view, boolean show, Animation.AnimationListener listener) {
        // Fades from fully clear to fully shown or back, over ANIMATION_DURATION milliseconds.
        Animation animation = show ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
        animation.setDuration(ANIMATION_DURATION);
        animation.setAnimationListener(listener);
        // A view is made visible before it fades in so the fade can be seen; after a fade-out the
        // listener decides what happens to it.
        if (show) {
            view.setVisibility(View.VISIBLE);
        }
        view.startAnimation(animation);
    }

    public static void loginWithWeibo(BoxLoginActivity activity) {
        activity.startSocialLogin(BoxAccountContants.SINA_LOGIN);
    }

    public static void loginWithQQ(BoxLoginActivity activity) {
        activity.startSocialLogin(BoxAccountContants.QQ_LOGIN);
    }

    public static void loginWithWechat(BoxLoginActivity activity) {
        Intent intent = new Intent(activity, WXSsoLoginActivity.class);
        // Uses request code 1000 like the other social logins; the result comes back through
        // onActivityResult.
        intent.putExtra("extra_load_weixin", true);
        intent.putExtra("extra_login_component", activity.getComponentName());
        activity.startActivityForResult(intent, 1000);
    }

    private void startSocialLogin(String socialType) {
        Intent intent = new Intent(this, SocialLoginActivity.class);
        intent.putExtra(SocialLoginActivity.EXTRA_SOCIAL_TYPE, socialType);
        startActivityForResult(intent, 1000);
    }

    /**
     * The passport asks for the picture code: the page offers to try again.
     */
    public static void showCaptchaDialog(BoxLoginActivity activity, String message, int from) {
        // Falls back to the generic login failure text when the passport sends no message.
        new AlertDialog.Builder(activity)
                .setMessage(TextUtils.isEmpty(message) ? activity.getString(R.string.login_fail_text) : message)
                .setPositiveButton(R.string.login_submit, new RetryLoginClickListener(activity))
                .setNegativeButton(android.R.string.cancel, new CancelClickListener(activity))
                .show();
    }

    public void showCaptcha(LoginDTO.LoginType type, int from) {
        // Keeps the type so that a retry from the dialog logs in the same way.
        mSelectIdType = type;
        showCaptchaDialog(this, null, from);
    }

    public void onInputChanged(String userName, String passWord) {
        // Submit is enabled only while both fields are filled in; the suggestions follow each
        // change of the name.
        mSubmitButton.setEnabled(!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(passWord));
        mSuggestView.doSuggest(userName);
    }

    /**
     * Offers the names used before that start with the input (all of them for an empty input).
     */
    public void doSuggest(String keyInput) {
        List<String> names = new ArrayList<>();
        for (BoxAccountLoginHistory.LoginHistory history : BoxAccountLoginHistory.load(this)) {
            String name = history.getLoginName();
            // With history [zhang3, zhangsan, li], input "zhang" offers zhang3 and zhangsan, while
            // input "zhangsan" offers nothing because an exact match is left out.
            if (TextUtils.isEmpty(keyInput) || (name.startsWith(keyInput) && !name.equals(keyInput))) {
                names.add(name);
            }
        }
        mSuggestView.setSuggestions(names);
        // With no match the list is hidden, not shown empty.
        if (names.isEmpty()) {
            showSuggestView(false);
        }
    }

    public void showSuggestView(boolean show) {
        if (show) {
            // Showing first refreshes the list from the name field as it is now.
            doSuggest(mUserNameView.getText());
        }
        mSuggestView.showSuggest(show);
    }

    public void showWindowPopMenu() {
        // The menu is built on first use and kept; its items carry ids 1 to 3 that
        // LoginMenuListener gets on a click.
        if (mPopMenu == null) {
            mPopMenu = new WindowPopMenu(findViewById(R.id.login_other));
            mPopMenu.add(MENU_WEIBO, getString(R.string.login_menu_weibo));
            mPopMenu.add(MENU_QQ, getString(R.string.login_menu_qq));
            mPopMenu.add(MENU_WECHAT, getString(R.string.login_menu_wechat));
            mPopMenu.setOnItemClickListener(new LoginMenuListener(this));
        }
        mPopMenu.show();
    }

    public void dismissWindowPopMenu() {
        if (mPopMenu != null && mPopMenu.isShowing()) {
            mPopMenu.dismiss();
        }
    }

    public void showOtherLogin() {
        showWindowPopMenu();
    }

    public void openPhoneLogin() {
        showSuggestView(false);
        dismissWindowPopMenu();
        changeLoginMode(LOGIN_MODE_SMS);
    }

    public void changeLoginMode(int mode) {
        // Asking for the current mode does nothing, so no animation starts.
        if (mode == mLoginMode) {
            return;
        }
        if (mode == LOGIN_MODE_SMS) {
            // Only the fade-out of the visible input starts here; the listener gets both views and
            // the page to finish the change.
            animateView(mUserNameView, false, new SmsLoginAnimationListener(this, mUserNameView, mPhoneView));
        } else {
            animateView(mPhoneView, false, new NormalLoginAnimationListener(this, mPhoneView, mUserNameView));
        }
    }

    public void switchLoginMode(LoginDTO.LoginType type) {
        // Stored before logging in so a later retry uses the same type.
        mSelectIdType = type;
        doLogin(type);
    }

    public void beforeSocialLogin() {
        showSuggestView(false);
        dismissWindowPopMenu();
    }

    public void addStatistic(String type, String value) {
        // The event value is the type alone, or type and value joined by "_": ("click", "qq")
        // gives "click_qq".
        StatisticsHelper.onEvent(this, "016602", TextUtils.isEmpty(value) ? type : type + "_" + value);
    }

    public void logStatEvent(String type, String value) {
        addStatistic(type, value);
    }

    public void onSoftInputShown() {
        showSuggestView(false);
    }

    public void onSoftInputHidden() {
    }

    /**
     * Sends account and password to the passport; both must be filled in.
     */
    public void doLogin(LoginDTO.LoginType type) {
        String userName = mUserNameView.getText();
        String passWord = mPasswordView.getText();
        // A toast asks for both fields, and nothing is sent.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(passWord)) {
            Toast.makeText(this, R.string.login_input_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // The keyboard is closed before the request so the result dialogs are not covered.
        hideInputMethod();
        LoginDTO dto = new LoginDTO();
        dto.account = userName;
        dto.password = passWord;
        // A null type falls back to MERGE, and the callback gets the type actually sent.
        dto.loginType = type != null ? type : LoginDTO.LoginType.MERGE;
        SapiAccountManager.getInstance().getAccountService().login(new LoginResultCallback(this, dto.loginType), dto);
    }

    private void getSmsCode() {
        String phone = mPhoneView.getText();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, R.string.login_phone_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        SapiAccountManager.getInstance().getAccountService().getDynamicPwd(new SmsCodeCallback(this, phone), phone, null);
    }

    /**
     * The name is both an account name and a phone number: the user picks which one is meant.
     */
    public void handleLoginTypeConflict() {
        // Kept in mLoginDialog so the dialog's click listeners can reach it through
        // getLoginDialog.
        mLoginDialog = new AlertDialog.Builder(this)
                .setMessage(R.string.login_fail_text)
                .setPositiveButton(R.string.login_switch_account, new UsernameLoginClickListener(this))
                .setNegativeButton(R.string.login_phone_hint, new LoginPhoneDialogClickListener(this))
                .create();
        mLoginDialog.show();
    }

    /**
     * The passport wants the user to finish something on its own page first.
     */
    public void startProxyAction(String title, String url) {
        // An empty url is ignored; otherwise any app that can view the url is asked to open it,
        // with the title as an extra.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.putExtra(Intent.EXTRA_TITLE, title);
            startActivity(intent);
        }
    }

    /**
     * The password was wrong: it is cleared for the next try.
     */
    public void handleFailureCode() {
        mPasswordView.setText("");
    }

    /**
     * The passport signed the user in: the name is remembered, the app takes the account over and
     * the page closes.
     */
    public void handleLoginSuccess(BoxAccountLoginHistory.LoginHistory history, String from) {
        // The name is saved before the sync so it is offered next time even if the sync fails.
        BoxAccountLoginHistory.save(this, history);
        // A login source from the caller's params wins; otherwise a native LOGIN action tagged
        // with from is reported.
        UserxHelper.UserAccountActionItem src = mLoginParams != null ? mLoginParams.mLoginSrc : null;
        BoxSapiAccountSync.getInstance(this).boxLoginSync(src != null ? src
                : new UserxHelper.UserAccountActionItem(UserxHelper.UserAccountAction.LOGIN, "native", from));
        // finish leads to onDestroy, which tells the account manager the login worked.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * A third-party login page ended.
     */
    public void onLoginResultEvent(LoginResultEvent event) {
        // Only an OK result with the flag still set starts the sync check.
        if (event != null && event.resultCode == RESULT_OK && mLoginFlag) {
            BoxSapiAccountSync.getInstance(this).syncCheck();
        }
        mLoginFlag = true;
        // The page closes whenever the account is signed in, whatever event came in.
        if (BoxAccountManagerFactory.getBoxAccountManager(this).isLogin()) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void hideInputMethod() {
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);
        // Nothing to do when no view has focus, since the window token comes from that view.
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code is handled the same way, as a login result event.
        onLoginResultEvent(new LoginResultEvent(requestCode, resultCode));
    }

    @Override
    protected void onDestroy() {
        // Unregistered first so no bus event reaches a page being torn down.
        RxBus.unregister(this);
        dismissWindowPopMenu();
        BoxAccountManager manager = BoxAccountManagerFactory.getBoxAccountManager(this);
        // Only a real close reports a result, not a recreation such as a rotation: 0 when signed
        // in, -2 otherwise.
        if (manager instanceof BoxSapiAccountManager && isFinishing()) {
            ((BoxSapiAccountManager) manager).onLoginFinished(manager.isLogin()
                    ? BoxAccountManager.RESULT_SUCCESS : BoxAccountManager.RESULT_CANCEL);
        }
        super.onDestroy();
    }

    /**
     * An animation listener that only acts when the animation ends.
     */
    public abstract class AnimationEndListener implements Animation.AnimationListener {

        /**
         * @param unused kept for the callers' form; nothing is read from it
         */
        public AnimationEndListener(Object unused) {
        }

        /**
         * Start and repeat do nothing; subclasses give only onAnimationEnd.
         */
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * What a third-party app asked the login page for: the account name to fill in.
     */
    public static class OAuthOptions {
        /**
         * Intent extra that onCreate reads for the name to fill in.
         */
        static final String EXTRA_ACCOUNT_NAME = "extra_account_name";

        private final String accountName;

        OAuthOptions(String accountName) {
            this.accountName = accountName;
        }

        public static String getAccountName(OAuthOptions options) {
            // Null-safe, so callers can pass a missing options object and get null.
            return options != null ? options.accountName : null;
        }
    }
}
