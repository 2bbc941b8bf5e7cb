/*
 * Runs the phone side of a QR-code login to a PC, driven by the intent extras "lp" (platform),
 * "sign" and an optional login source. When the platform is "pc", it sends a NOTICE action for
 * that sign through QrLoginHelper. If no account is signed in, it starts a login first. Once
 * signed in, showUseAppTip shows who will be logged in and arms the login button. A click sends a
 * LOGIN action with a PcLoginCallback and shows a loading view; each of that callback's result
 * handlers hides the loading view and finishes, and only success sets RESULT_OK. Cancel paths go
 * through finishLogin, which can first send a CANCEL action for the same sign.
 */
package com.baidu.searchbox.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.app.account.BoxAccount;
import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.account.QrLoginHelper;
import com.baidu.android.app.account.UserxHelper;
import com.baidu.android.app.account.utils.LoginParams;
import com.baidu.android.common.logging.Log;
import com.baidu.android.ext.widget.LoadingView;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.browser.lightapp.config.LightAppConfig;
import com.baidu.sapi2.callback.QrPcLoginCallback;
import com.baidu.sapi2.result.QrPcLoginResult;
import com.baidu.sapi2.result.SapiResult;
import com.baidu.sapi2.utils.enums.QrLoginAction;
import com.baidu.searchbox.ActionBarBaseActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.ubc.UBC;

import java.util.HashMap;

/**
 * 使用的sapi
 */
public class QrLoginActivity extends ActionBarBaseActivity {
    public static final boolean DEBUG = LightAppConfig.DEBUG;
    /**
     * Token taken from the "sign" extra. Every NOTICE, LOGIN and CANCEL action is sent with it, so
     * they all refer to the same scan.
     */
    public String sign;
    /**
     * Only the exact value "pc" starts the QR flow and the cancel notices. Any other value,
     * including null, leaves a screen where only the cancel button does anything.
     */
    public String loginPlatform;
    public BoxAccountManager mLoginManager;
    public LoadingView mLoadingView;
    public RelativeLayout mRootView;

    public TextView tipsText;
    public TextView tipsText2;
    public Button loginButton;
    public Button cancelButton;
    public ImageView arrowImage;
    public ImageView appImage;
    public ImageView pcImage;
    public String mLoginSrc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_qrcode);
        loginPlatform = getIntent().getStringExtra("lp");
        sign = getIntent().getStringExtra("sign");
        mLoginManager = BoxAccountManagerFactory.getBoxAccountManager(this);
        mLoginSrc = getIntent().getStringExtra("intent_extra_key_login_src");
        if (TextUtils.isEmpty(mLoginSrc)) {
            mLoginSrc = "";
        }
        setActionBarTitle(R.string.login_qrcode_title);
        initUI();
    }

    private void initUI() {
        mRootView = (RelativeLayout) findViewById(R.id.rootview);
        arrowImage = (ImageView) findViewById(R.id.login_img_arrow);
        appImage = (ImageView) findViewById(R.id.account_login_qrcode_app);
        pcImage = (ImageView) findViewById(R.id.account_login_qrcode_pc);
        tipsText = (TextView) findViewById(R.id.login_tips);
        loginButton = (Button) findViewById(R.id.login_btn);
        cancelButton = (Button) findViewById(R.id.login_cancel_btn);
        tipsText2 = (TextView) findViewById(R.id.login_tips_2);
        initTheme();
        if (TextUtils.equals(loginPlatform, "pc")) {
            // The NOTICE is sent before the sign-in check, so the PC side is told about the scan
            // even when the user still has to log in first.
            QrLoginHelper.loginWithQrPc(QrLoginActivity.this, null, sign, QrLoginAction.NOTICE.getName());
            // When not signed in, the activity prompts the user and starts a login tagged "native"
            // / "qrcode". It goes on only if that login returns result code 0 and an account is
            // then actually signed in; any other outcome cancels and notifies the PC.
            if (!mLoginManager.isLogin()) {
                ToastBuilder.makeText(QrLoginActivity.this, R.string.login_qrcode_login_unlogin_tip).show();
                LoginParams loginParams = new LoginParams.Builder().setLoginSrc(new UserxHelper.UserAccountActionItem(
                        UserxHelper.UserAccountAction.LOGIN,
                        "native",
                        "qrcode")).build();
                mLoginManager.login(QrLoginActivity.this, loginParams, new BoxAccountManager.OnLoginResultListener() {
                    @Override
                    public void onResult(int resCode) {
                        if (resCode == 0) {
                            // A zero result code on its own does not count as success. The login
                            // state is checked again, and a zero result with no session counts as
                            // a failure.
                            if (!getLoginManager(QrLoginActivity.this).isLogin()) {
                                ToastBuilder.makeText(QrLoginActivity.this, R.string.login_fail_text).show();
                                finishLogin(true);
                            } else {
                                showUseAppTip();
                                recordEvent("show", "account");
                            }
                        } else {
                            finishLogin(true);
                        }
                    }
                });
            } else {
                showUseAppTip();
                recordEvent("show", "account");
            }
        }
        // Cancel is wired for every platform, but finishLogin(true) sends the CANCEL action only
        // when the platform is "pc".
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishLogin(true);
            }
        });
    }

    /**
     * Reads only fields set by initUI, so it must run after the findViewById calls.
     * onNightModeChanged calls it again to reapply the colors and drawables to the same views.
     */
    private void initTheme() {
        mRootView.setBackground(getResources().getDrawable(R.color.sbaccount_background_color));
        appImage.setImageDrawable(getResources().getDrawable(R.drawable.login_qrcode_app));
        pcImage.setImageDrawable(getResources().getDrawable(R.drawable.login_qrcode_pc));
        tipsText.setTextColor(getResources().getColor(R.color.account_qrcode_tip_text));
        tipsText2.setTextColor(getResources().getColor(R.color.account_qrcode_tip_text));
        loginButton.setBackground(getResources().getDrawable(R.drawable.sbaccount_verify_button));
        loginButton.setTextColor(getResources().getColor(R.color.account_un_enable_text_color));
        cancelButton.setTextColor(getResources().getColor(R.color.account_qrcode_tip_text));
        cancelButton.setBackground(getResources().getDrawable(R.drawable.login_qrcode_cancel_btn));
    }

    @Override
    protected void onActionBarBackPressed() {
        // The PC is told about the cancel before RESULT_CANCELED is set and the base class handles
        // the back press.
        sendCancelNotice();
        setResult(Activity.RESULT_CANCELED);
        super.onActionBarBackPressed();
    }

    private void sendCancelNotice() {
        if (TextUtils.equals(loginPlatform, "pc")) {
            QrLoginHelper.loginWithQrPc(QrLoginActivity.this, null, sign, QrLoginAction.CANCEL.getName());
        }
    }

    /**
     * Requires the arrow resource to be an AnimationDrawable, or the cast below fails. It can run
     * more than once (after the login callback or from onActivityResult); each run resets the tip
     * text and the button listener.
     */
    private void showUseAppTip() {
        arrowImage.setImageResource(R.drawable.login_qrcode_arrow_toright);
        ((AnimationDrawable) arrowImage.getDrawable()).start();
        String firstStr = getResources().getString(R.string.login_qrcode_tip_use_app_part1);
        String secondStr = getResources().getString(R.string.login_qrcode_tip_use_app_part2);
        String displayName = mLoginManager.getSession("BoxAccount_displayname");
        String content;
        // A missing display name is replaced by a default string. Both branches then build the
        // same "part1 name part2" text with single spaces.
        if (TextUtils.isEmpty(displayName)) {
            displayName = getResources().getString(R.string.login_qrcode_displayname_default);
            content = firstStr + " " + displayName + " " + secondStr;
        } else {
            content = firstStr + " " + displayName + " " + secondStr;
        }
        SpannableString tips = new SpannableString(content);
        int color = getResources().getColor(R.color.login_qrcode_tip_color);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        // The span covers the space, the name and the trailing space. For example, part1 "Use",
        // name "Tom" and part2 "app" give "Use Tom app". The span runs from 3 to 3+3+2=8,
        // exclusive, which colors " Tom ".
        tips.setSpan(colorSpan, firstStr.length(), firstStr.length() + displayName.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipsText.setText(tips);
        tipsText.setMovementMethod(LinkMovementMethod.getInstance());
        loginButton.setText(R.string.login_qrcode_login_pc);
        // Each click builds a new callback and sends another LOGIN action. The loading view stays
        // up until a handler hides it.
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PcLoginCallback pcLoginCallback = new PcLoginCallback();
                QrLoginHelper.loginWithQrPc(QrLoginActivity.this, pcLoginCallback, sign, QrLoginAction.LOGIN.getName());
                showLoadingView();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Continues only for request code 1000 with RESULT_OK, and even then requires a signed-in
        // account before showing the tip. Any other request or result code cancels and notifies
        // the PC.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            if (!mLoginManager.isLogin()) {
                ToastBuilder.makeText(QrLoginActivity.this, R.string.login_fail_text).show();
                finishLogin(true);
            } else {
                showUseAppTip();
            }
        } else {
            finishLogin(true);
        }
    }

    /**
     * Reports a UBC event under id "557", with the given page as "type" and the source as "from".
     * The "show"/"account" pair is sent each time the tip first appears after initUI.
     */
    void recordEvent(String eventPage, String src) {
        HashMap<String, String> values = new HashMap<String, String>();
        values.put("type", eventPage);
        values.put("from", src);
        String PAGE_VALUE = "557";
        UBC.onEvent(PAGE_VALUE, values);
    }

    /**
     * Uses the same event id as recordEvent, with "type" fixed to "click", "from" fixed to
     * "account" and the outcome ("success" or "fail") as "value".
     */
    private void recordClick(String value) {
        HashMap<String, String> values = new HashMap<String, String>();
        values.put("type", "click");
        values.put("from", "account");
        values.put("value", value);
        String BROWSER_DOWN_AND_UPDATE = "557";
        UBC.onEvent(BROWSER_DOWN_AND_UPDATE, values);
    }

    /**
     * A non-static inner class, so its handlers call the activity's methods directly. onStart and
     * onFinish do nothing; the four result methods each cast the SapiResult to QrPcLoginResult and
     * pass it to a handler that ends the activity.
     */
    class PcLoginCallback extends QrPcLoginCallback {

        @Override
        public void onBdussExpired(SapiResult sapiResult) {
             handleBdussExpired((QrPcLoginResult) sapiResult);

        }

        @Override
        public void onFailure(SapiResult sapiResult) {
            handleFailure((QrPcLoginResult) sapiResult);
        }

        @Override
        public void onIncompleteUser(SapiResult sapiResult) {
            handleIncompleteUser((QrPcLoginResult) sapiResult);

        }

        @Override
        public void onSuccess(SapiResult sapiResult) {
            handleSuccess((QrPcLoginResult) sapiResult);
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {

        }

        /**
         * Like handleBdussExpired and handleFailure, this calls finishLogin(false), so no CANCEL
         * action follows a LOGIN attempt the service has already answered.
         */
        public void handleIncompleteUser(QrPcLoginResult result) {
            hideLoading(QrLoginActivity.this);
            ToastBuilder.makeText(QrLoginActivity.this, R.string.login_qrcode_failed_incomplete_user).show();
            finishLogin(false);
        }

        /**
         * The message depends on whether the stored account is flagged incompleteUser. A null
         * manager or null account falls back to the expired-session message.
         */
        public void handleBdussExpired(QrPcLoginResult result) {
            hideLoading(QrLoginActivity.this);
            if (getLoginManager(QrLoginActivity.this) != null) {
                BoxAccount account = getLoginManager(QrLoginActivity.this).getBoxAccount();
                if ((account != null) && (account.incompleteUser)) {
                    ToastBuilder.makeText(QrLoginActivity.this, R.string.login_qrcode_failed_incomplete_user).show();
                } else {
                ToastBuilder.makeText(QrLoginActivity.this, R.string.login_qrcode_failed_budss_expired).show();
                }
            } else {
                ToastBuilder.makeText(QrLoginActivity.this, R.string.login_qrcode_failed_budss_expired).show();
            }
            finishLogin(false);
        }

        /**
         * The only path that sets RESULT_OK. It calls finish directly instead of finishLogin, so
         * no cancel notice and no RESULT_CANCELED.
         */
        public void handleSuccess(QrPcLoginResult result) {
            hideLoading(QrLoginActivity.this);
            recordClick("success");
            ToastBuilder.makeText(QrLoginActivity.this, R.string.login_qrcode_success).show();
            StatisticsHelper.onEvent(QrLoginActivity.this, "016602");
            setResult(Activity.RESULT_OK);
            QrLoginActivity.this.finish();

        }

        public void handleFailure(QrPcLoginResult result) {
            hideLoading(QrLoginActivity.this);
            recordClick("fail");
            ToastBuilder.makeText(QrLoginActivity.this, R.string.login_qrcode_failed).show();
            finishLogin(false);
        }

    }

    /**
     * Creates the loading view once, centred in mRootView, and reuses it on later calls. If the
     * root view was never found, it returns without showing anything.
     */
    void showLoadingView() {
        if (DEBUG) {
            Log.d("QrLoginActivity", "showLoadingView");
        }
        if (mLoadingView == null) {
            if (mRootView == null) {
                return;
            }
            mLoadingView = new LoadingView(this);
            mLoadingView.setMsg(R.string.login_qrcode_login_ing);
            RelativeLayout.LayoutParams widgetParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            widgetParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            ViewParent parent = mLoadingView.getParent();
            if (parent != null) {
                ViewGroup group = (ViewGroup) parent;
                group.removeView(mLoadingView);
            }
            mRootView.addView(mLoadingView, widgetParams);
        }
        mLoadingView.show();
    }

    /**
     * Does nothing if the loading view was never created, for example when a callback arrives
     * without a prior showLoadingView.
     */
    private void hideLoadingView() {
        if (DEBUG) {
            Log.d("QrLoginActivity", "hideLoadingView");
        }
        if (mLoadingView != null) {
            mLoadingView.dismiss();
        }
    }

    /**
     * Passing true sends the CANCEL action (only for platform "pc") before finishing; the
     * result-callback paths pass false. Every call finishes with RESULT_CANCELED.
     */
    void finishLogin(boolean isNeedNotice) {
        if (isNeedNotice) {
            sendCancelNotice();
        }
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        super.onNightModeChanged(isNightMode);
        initTheme();
    }

    /**
     * Static helpers that take the activity explicitly, so the inner callback reaches the private
     * loading view and login manager through them.
     */
    private static void hideLoading(QrLoginActivity host) {
        host.hideLoadingView();
    }

    private static BoxAccountManager getLoginManager(QrLoginActivity host) {
        return host.mLoginManager;
    }
}
