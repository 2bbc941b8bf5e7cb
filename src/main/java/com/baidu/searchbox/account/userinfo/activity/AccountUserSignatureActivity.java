/*
 * An activity that lets a signed-in user edit their profile signature in a character-counting text
 * field and returns the saved text to the page that opened it. onCreate reads the current
 * signature from the launch intent, fills the field, places the cursor and opens the keyboard. The
 * action bar's save button is wired to a SignatureSaveClickListener, and the profile post is wired
 * to a SignatureSaveCallback. The static methods let those outside classes reach the private save,
 * loading and exit steps. saveSignature stores the typed text in newSignature, and
 * exitWithResult(true) later copies it into originalSignature and the result intent, so a save
 * must happen before a successful exit.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.android.app.account.BoxAccountBaseActivity;
import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.common.logging.Log;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.account.userinfo.AccountUserInfoManager;
import com.baidu.searchbox.account.userinfo.model.UserProfile;
import com.baidu.searchbox.account.widget.CountDownEditText;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.feature.AccountStats;
import com.baidu.searchbox.collector.AiFeatureManager;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.searchbox.util.Utility;

/**
 * This class is the controller class for user signature to modify
 * 用户签名编辑页面的主activity,insert bdaction_bar
 */
public class AccountUserSignatureActivity extends BoxAccountBaseActivity {
    /**
     * Only gates debug logging; it changes no behaviour.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    private static final String TAG ="PersonalSignatureActivity";
    public BoxAccountManager mAccountManager;
    public RelativeLayout mRootView;
    public CountDownEditText signatureEditText;
    public BdActionBar mActionBar;
    /**
     * The signature the page started with; never null after onCreate, and replaced by newSignature
     * once a save succeeds.
     */
    public String originalSignature;
    /**
     * Text captured at the last save attempt; exitWithResult reads it, so it is null until
     * saveSignature has run.
     */
    public String newSignature;
    /**
     * True only when the intent carried no signature or an empty one; returned in the result
     * intent so the caller can tell the starting signature was empty.
     */
    public boolean needGrowthEvent;
    /**
     * Obtained in onResume and cleared in onPause, so it is non-null only while the page is in the
     * foreground.
     */
    public AccountStats accountStatusListener;


    // Entry points for the save click listener and the save callback.
    public static CountDownEditText getSignatureEditText(AccountUserSignatureActivity activity) {
        return activity.signatureEditText;
    }

    public static void saveSignatureFrom(AccountUserSignatureActivity activity) {
        activity.saveSignature();
    }

    public static void hideLoadingFrom(AccountUserSignatureActivity activity) {
        activity.hideLoadingView();
    }

    /**
     * Only records the result; it does not close the activity itself.
     */
    public static void finishEditing(AccountUserSignatureActivity activity, boolean resultOK) {
        activity.exitWithResult(resultOK);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_user_signature_layout);
        setPendingTransition(R.anim.slide_in_from_bottom, R.anim.hold,
                R.anim.hold, R.anim.slide_out_to_bottom);
        initActionBar();
        mAccountManager = BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext());
        originalSignature = getIntent().getStringExtra(
                "extra_data_signature_key");
        if (DEBUG) {
            Log.d(TAG, "get signature from intent: "+originalSignature);
        }
        // Normalising null to "" lets saveSignature treat an empty field as unchanged: no extra
        // plus an empty save gives equals("", "") and the page just closes without posting.
        if (TextUtils.isEmpty(originalSignature)) {
            originalSignature = "";
            needGrowthEvent = true;
        }
        mRootView = (RelativeLayout) findViewById(R.id.account_personnal_signature_root);
        signatureEditText = (CountDownEditText) findViewById(R.id.account_personnal_signature);
        // Called after both views are looked up, because initTheme dereferences mRootView and
        // signatureEditText.
        initTheme();
        signatureEditText.setText(originalSignature);
        // Set the cursor at the end of the edittext
        if (!TextUtils.isEmpty(signatureEditText.getText())) {
            signatureEditText.setSelection(signatureEditText.getText().length());
        }
        signatureEditText.setCursorVisible(true);
        // Opens the soft keyboard right away so the user can type without tapping the field.
        Utility.showInputMethod(this, signatureEditText);
        // Records a statistics event each time the page is created.
        StatisticsHelper.onEvent(getApplicationContext(), "018307");
    }

    @Override
    protected void onResume() {
        super.onResume();
        accountStatusListener = AccountStats.getInstance(this);
        // The same AccountStats object passed here must be handed to clearStart in onPause, which
        // is why the field keeps it between the two calls.
        AiFeatureManager.getInstance().recordStart(accountStatusListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AiFeatureManager.getInstance().clearStart(accountStatusListener);
        // Nulled only after clearStart has used it; AccountStats.release() follows once nothing
        // here still holds the instance.
        accountStatusListener = null;
        AccountStats.release();
    }

    /**
     * Colours are read from resources on every call, so calling it again after a night-mode switch
     * applies the new palette.
     */
    private void initTheme() {
        mRootView.setBackgroundColor(getResources().getColor(R.color.account_user_info_background));
        signatureEditText.setTextColor(getResources().getColor(R.color.account_user_info_item_label_text_color));
        signatureEditText.setBackgroundColor(getResources().getColor(R.color.account_user_item_backgroud));
        signatureEditText.setCurTextColor(getResources().getColor(R.color.account_signature_cur_color));
        signatureEditText.setMaxTextColor(getResources().getColor(R.color.account_signature_max_color));
    }

    private void initActionBar() {
        mActionBar = getBdActionBar();
        // With no action bar there is no save button, so the page can only be left by going back.
        if (mActionBar != null) {
            setActionBarTitle(R.string.account_user_signature_title);
            // setup left button
            mActionBar.setLeftZonesVisibility(View.VISIBLE);
            mActionBar.setLeftFirstViewVisibility(true);
            mActionBar.setLeftZoneImageSrc(0);
            mActionBar.setLeftTitle(getResources().getString(
                    R.string.dialog_negative_title_cancel));
            // show text button
            mActionBar.setRightTxtZone1Visibility(View.VISIBLE);
            mActionBar.setRightTxtZone1Text(R.string.save);
            mActionBar.setRightTxtZone1OnClickListener(new SignatureSaveClickListener(AccountUserSignatureActivity.this));
            ColorStateList colorStateList = getResources().getColorStateList(R.color.sbaccount_action_bar_opetation_txt_color_selector);
            mActionBar.setRightTxtZone1TextColorList(colorStateList);
        }
    }

    /**
     * Saves the edited signature; unchanged text just closes the page
     */
    private void saveSignature() {
        newSignature = signatureEditText.getText().toString();
        // Checked before login, so an unchanged signature closes the page quietly even for a
        // logged-out user; TextUtils.equals also tolerates nulls.
        if (TextUtils.equals(originalSignature, newSignature)) {
            finish();
        } else if (!mAccountManager.isLogin()) {
            ToastBuilder.makeText(
                    AppContextHolder.getAppContext(),
                    R.string.user_info_save_no_login).showToast();
            finish();
        } else {// Only a logged-in user can save the signature
            showLoadingView(R.string.user_info_save_sign_loading_text);
            // Post the signature modification
            String mUid = mAccountManager.getSession("BoxAccount_uid");
            UserProfile mUserProfile = new UserProfile();
            mUserProfile.setSignature(signatureEditText.getText().toString());
            // The post completes asynchronously; the loading view shown above stays up until
            // hideLoadingView runs, which hideLoadingFrom exposes.
            AccountUserInfoManager.postUserInfo(
                    256, mUserProfile,
                    new SignatureSaveCallback(AccountUserSignatureActivity.this, mUid), true);
        }
    }

    /**
     * Sets the saved signature as the activity result when resultOK is true
     */
    private void exitWithResult(boolean resultOK) {
        // With false nothing is set, so leaving by back keeps any earlier result, or the
        // platform's default cancelled result if none was set.
        if (resultOK) {
            originalSignature = newSignature;
            // 为头部数据统计添加修改签名字段
            AccountStats.getInstance(this).accumulate("change_sign", 1L);
            AiFeatureManager.getInstance().reportModule(AccountStats.getInstance(this));
            Intent intent = new Intent();
            intent.putExtra("extra_result_data_signature_key", originalSignature);
            intent.putExtra("extra_need_growth_event_key", needGrowthEvent);
            setResult(RESULT_OK, intent);
        }
        if (DEBUG) {
            Log.d(TAG, "modified signature: "+originalSignature);
        }
    }

    @Override
    protected void onActionBarBackPressed() {
        // Hides the keyboard before the page closes so it does not linger over the previous
        // screen.
        Utility.hideInputMethod(this, signatureEditText);
        exitWithResult(false);
        super.onActionBarBackPressed();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only logs here; the superclass still handles the back key.
            exitWithResult(false);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected RelativeLayout getRootView() {
        return mRootView;
    }

    @Override
    public void onNightModeChanged(boolean isDayMode) {
        super.onNightModeChanged(isDayMode);
        // Reapplies colours for the new mode.
        initTheme();
    }
}
