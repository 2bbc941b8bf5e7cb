/*
 * Lets the user pick one of two gender options, shows the pick with text colour and a check mark,
 * and reports the outcome to the caller as a result intent. onCreate reads the starting value from
 * the launching intent, binds the views and calls initTheme, which paints them and calls
 * showGender. showGender records the on-screen choice in selectedGender, while gender keeps the
 * last committed value. saveGender, reached through the static save, either closes the screen or
 * shows a loading view and posts the choice with a GenderSaveCallback. applyResult copies
 * selectedGender into gender only on success; back presses call it with false, so they return the
 * committed value.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.app.account.BoxAccountBaseActivity;
import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.account.userinfo.AccountUserInfoManager;
import com.baidu.searchbox.account.userinfo.model.UserProfile;
import com.baidu.searchbox.clickrank.StatisticsHelper;

public class AccountUserGenderActivity extends BoxAccountBaseActivity {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    private static final String TAG = "PersonalGenderActivity";

    public BoxAccountManager mAccountManager;

    /**
     * When false, saveGender only finishes the screen and posts nothing.
     */
    public boolean needLogin = false;

    /**
     * Last committed value; it is also the value returned to the caller.
     */
    public int gender;

    /**
     * Value currently shown, which saveGender posts; showGender overwrites it on every call.
     */
    public int selectedGender;


    public RelativeLayout mRootView;
    public RelativeLayout maleLayout;
    public TextView maleText;
    public ImageView maleSelected;
    public RelativeLayout femaleLayout;
    public TextView femaleText;
    public ImageView femaleSelected;
    public View divider;

    // Accessors used by the click listeners and the save callback
    public static void save(AccountUserGenderActivity activity) {
        activity.saveGender();
    }

    public static void setGender(AccountUserGenderActivity activity, int gender) {
        activity.showGender(gender);
    }

    /**
     * Returns its argument unchanged, so a caller can set the flag and test it in one expression.
     */
    public static boolean setNeedLogin(AccountUserGenderActivity activity, boolean needLogin) {
        activity.needLogin = needLogin;
        return needLogin;
    }

    public static void dismissLoading(AccountUserGenderActivity activity) {
        activity.hideLoadingView();
    }

    public static void applyResult(AccountUserGenderActivity activity, boolean hasSaved) {
        activity.applyResult(hasSaved);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.account_user_gender_layout);

        // set animation
        setPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                R.anim.slide_in_from_left, R.anim.slide_out_to_right);

        // set title
        setActionBarTitle(R.string.account_user_gender_title);

        showToolBar();

        // A missing extra gives -1, which showGender treats as no selection.
        gender = getIntent().getIntExtra("extra_data_gender_key", -1);
        if (DEBUG) {
            Log.d(TAG, "gender=" + gender);
        }

        mAccountManager = BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext());

        mRootView = (RelativeLayout)findViewById(R.id.personal_gender_root);
        maleLayout = (RelativeLayout)findViewById(R.id.personal_gender_male);
        maleLayout.setOnClickListener(new GenderMaleClickListener(this));
        maleText = (TextView)findViewById(R.id.personal_gender_male_text);
        maleSelected = (ImageView)findViewById(R.id.personal_gender_male_selected);

        femaleLayout = (RelativeLayout)findViewById(R.id.personal_gender_female);
        femaleLayout.setOnClickListener(new GenderFemaleClickListener(this));
        femaleText = (TextView)findViewById(R.id.personal_gender_female_text);
        femaleSelected = (ImageView)findViewById(R.id.personal_gender_female_selected);
        divider = findViewById(R.id.divider_male_female);

        // Must run after every view above is bound, because initTheme dereferences them all.
        initTheme();
        StatisticsHelper.onEvent(getApplicationContext(), "018306");
    }

    @Override
    protected RelativeLayout getRootView() {
        return mRootView;
    }

    private void initTheme() {
        mRootView.setBackgroundColor(getResources().getColor(R.color.account_user_info_background));
        divider.setBackgroundColor(getResources().getColor(R.color.account_user_divide_background));
        maleLayout.setBackground(getResources().getDrawable(R.drawable.account_user_item_selector));
        femaleLayout.setBackground(getResources().getDrawable(R.drawable.account_user_item_selector));
        // Uses the committed gender rather than selectedGender, so each call, including one after
        // a night-mode change, resets both the display and selectedGender to the committed value.
        showGender(gender);
    }

    // 1 = male, 0 = female, anything else = none selected
    private void showGender (int gender) {
        this.selectedGender = gender;
        // For example, -1 or 2 takes the default branch, which greys both labels and hides both
        // check marks.
        switch (gender) {
            case 1:
                maleText.setTextColor(getResources().getColor(R.color.account_personal_gender_selected_color));
                maleSelected.setVisibility(View.VISIBLE);
                femaleText.setTextColor(getResources().getColor(R.color.account_personal_gender_unselected_color));
                femaleSelected.setVisibility(View.GONE);
                break;
            case 0:
                maleText.setTextColor(getResources().getColor(R.color.account_personal_gender_unselected_color));
                maleSelected.setVisibility(View.GONE);
                femaleText.setTextColor(getResources().getColor(R.color.account_personal_gender_selected_color));
                femaleSelected.setVisibility(View.VISIBLE);
                break;
            default:
                maleText.setTextColor(getResources().getColor(R.color.account_personal_gender_unselected_color));
                maleSelected.setVisibility(View.GONE);
                femaleText.setTextColor(getResources().getColor(R.color.account_personal_gender_unselected_color));
                femaleSelected.setVisibility(View.GONE);
                break;
        }
        // Redraws both rows so the new colours and visibility show at once.
        maleLayout.invalidate();
        femaleLayout.invalidate();
    }

    private void saveGender() {
        // Three outcomes: no login needed closes at once; needed but not logged in shows a toast
        // and closes; otherwise the choice is posted.
        if (!needLogin) {
            finish();
        } else if (!mAccountManager.isLogin()) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.user_info_save_no_login).show();
            finish();
        } else {
            showLoadingView(R.string.user_info_save_gender_loading_text);

            // The session is read before the post and handed to the callback with this activity.
            String accountSession = mAccountManager.getSession("BoxAccount_uid");

            final UserProfile profile = new UserProfile();
            // Only the gender is set on the profile, so only selectedGender is sent.
            profile.setGender(selectedGender);

            AccountUserInfoManager.postUserInfo(16, profile,
                    new GenderSaveCallback(this, accountSession), true);
        }
    }

    private void applyResult(boolean hasSaved) {
        // Example: gender 0 and selectedGender 1 with hasSaved true give gender 1 and a result
        // carrying 1 plus the growth flag; with hasSaved false the result carries 0 and no flag
        // key.
        if (hasSaved) {
            gender = selectedGender;
        }
        Intent intent = new Intent();
        intent.putExtra("extra_result_data_gender_key", gender);
        if (hasSaved) {
            intent.putExtra("extra_need_growth_event_key", hasSaved);
        }
        // RESULT_OK is set in both cases; the caller can tell success only from the flag extra.
        setResult(Activity.RESULT_OK, intent);

        if (DEBUG) {
            Log.d(TAG, "modified gender=" + gender);
        }
    }

    @Override
    protected void onActionBarBackPressed() {
        // The unchanged committed value is set as the result before the base back handling runs.
        applyResult(false);
        super.onActionBarBackPressed();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the back key sets a result; every key still goes to the base class, whose return
        // value is passed on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            applyResult(false);
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        super.onNightModeChanged(isNightMode);
        // Reapplies colours and drawables for the new mode, which also resets the selection as
        // described in initTheme.
        initTheme();
    }
}
