/*
 * Builds the profile page in onCreate. It finds the views and gives each clickable one its own
 * listener object, which receives the activity. It then reads the user name and display name from
 * the signed-in account. loadUserInfo adds the gender and signature from the local profile
 * database and runs UserInfoRefreshTask on the UI thread. Any editor that returns RESULT_OK causes
 * a reload. The static package-level getters let the listener and task classes read this
 * activity's private state.
 */
package com.baidu.android.app.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.baidu.android.app.account.BoxAccount;
import com.baidu.android.app.account.BoxAccountBaseActivity;
import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.account.userinfo.activity.AccountUserInfoEditActivity;
import com.baidu.searchbox.account.userinfo.activity.AccountUserSignatureActivity;
import com.baidu.searchbox.database.AccountUserInfoControl;

/**
 * Completes the profile of a signed-in account: sets the user name when the account has none and
 * shows the nickname, gender and signature, each of which opens its editor.
 */
public class UserInfoSettingActivity extends BoxAccountBaseActivity {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    private RelativeLayout mRootView;
    private EditText mUserNameInput;
    private TextView mNicknameView;
    private TextView mGenderView;
    private TextView mSignatureView;
    /**
     * Holds the account's user name as read in onCreate. A null or empty value means the name
     * input stays editable.
     */
    private String mExistingUserName;
    /**
     * The nickname comes from the account's display name in onCreate, while gender and signature
     * texts come from the stored profile in loadUserInfo. Each stays null while its source is
     * missing.
     */
    private String mNicknameText;
    private String mGenderText;
    private String mSignatureText;
    /** 1 male, 0 female, -1 unknown; handed to the gender editor. */
    private int mGender = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_info_setting_layout);
        mRootView = (RelativeLayout) findViewById(R.id.user_info_setting_root);
        mUserNameInput = (EditText) findViewById(R.id.user_info_setting_user_name);
        mNicknameView = (TextView) findViewById(R.id.user_info_setting_nickname);
        mGenderView = (TextView) findViewById(R.id.user_info_setting_gender);
        mSignatureView = (TextView) findViewById(R.id.user_info_setting_signature);
        mRootView.setOnClickListener(new HideInputMethodListener(this));
        findViewById(R.id.user_info_setting_avatar).setOnClickListener(new AvatarClickListener(this));
        mNicknameView.setOnClickListener(new NicknameClickListener(this));
        mGenderView.setOnClickListener(new GenderClickListener(this));
        mSignatureView.setOnClickListener(new UserInfoSettingClickListener(this));
        findViewById(R.id.user_info_setting_save).setOnClickListener(new NameSaveClickListener(this));
        findViewById(R.id.user_info_setting_confirm).setOnClickListener(new ConfirmClickListener(this));

        // With no signed-in account this is null. Both name fields then stay null and the user
        // name input remains enabled.
        BoxAccount account = BoxAccountManagerFactory.getBoxAccountManager(this).getBoxAccount();
        if (account != null) {
            mExistingUserName = account.username;
            mNicknameText = account.displayname;
        }
        if (!TextUtils.isEmpty(mExistingUserName)) {
            // A user name is set once; it is shown and cannot be changed here.
            mUserNameInput.setText(mExistingUserName);
            mUserNameInput.setEnabled(false);
        } else {
            // The post makes the task run after onCreate returns, not while the layout is still
            // being built.
            mUserNameInput.post(new ShowInputMethodTask(this));
        }
        loadUserInfo();
    }

    @Override
    protected RelativeLayout getRootView() {
        return mRootView;
    }

    /** Reads the stored profile of the signed-in account and shows it. */
    private void loadUserInfo() {
        // If there is no uid, the database read is skipped and data stays null. On a reload the
        // gender and signature already held are then kept as they are.
        String uid = BoxAccountManagerFactory.getBoxAccountManager(this).getSession(BoxAccount.ACCOUNT_UID);
        AccountUserInfoControl.UserInfoData data = TextUtils.isEmpty(uid) ? null
                : AccountUserInfoControl.getInstance(getApplicationContext()).getUserInfo(uid);
        if (data != null) {
            mGender = data.mGender;
            mGenderText = data.getGenderText();
            mSignatureText = data.mSignature;
        }
        // runOnUiThread runs the task at once when called on the UI thread, which is the case from
        // both onCreate and onActivityResult.
        runOnUiThread(new UserInfoRefreshTask(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 2001 and 2005 are not told apart. Any RESULT_OK reloads the whole profile,
        // while a cancel leaves it unchanged.
        if (resultCode == RESULT_OK) {
            loadUserInfo();
        }
    }

    /** The avatar and the nickname open the profile editor. */
    static void onProfileItemClick(UserInfoSettingActivity activity) {
        activity.startActivityForResult(new Intent(activity, AccountUserInfoEditActivity.class), 2001);
    }

    /** The signature opens its editor with the current text. */
    static void onUserInfoSettingClick(UserInfoSettingActivity activity) {
        Intent intent = new Intent(activity, AccountUserSignatureActivity.class);
        // The extra carries the signature held now; it is null if none was loaded.
        intent.putExtra("extra_data_signature_key", activity.mSignatureText);
        activity.startActivityForResult(intent, 2005);
    }

    /** Sends the typed user name to the passport service; UsernameCallback handles the answer. */
    static void submitUserName(UserInfoSettingActivity activity) {
        BoxAccountManager manager = BoxAccountManagerFactory.getBoxAccountManager(activity);
        // The session's BDUSS and the typed text are sent as they are. The service's answer
        // arrives in UsernameCallback, not here.
        SapiAccountManager.getInstance().getAccountService().fillUsername(new UsernameCallback(activity),
                manager.getSession(BoxAccount.ACCOUNT_BDUSS), activity.mUserNameInput.getText().toString());
    }

    /**
     * These getters exist so that classes in this package, which receive the activity as an
     * argument, can reach its private fields.
     */
    static int getGender(UserInfoSettingActivity activity) {
        return activity.mGender;
    }

    static String getExistingUserName(UserInfoSettingActivity activity) {
        return activity.mExistingUserName;
    }

    static EditText getUserNameInput(UserInfoSettingActivity activity) {
        return activity.mUserNameInput;
    }

    static TextView getNicknameView(UserInfoSettingActivity activity) {
        return activity.mNicknameView;
    }

    static TextView getGenderView(UserInfoSettingActivity activity) {
        return activity.mGenderView;
    }

    static TextView getSignatureView(UserInfoSettingActivity activity) {
        return activity.mSignatureView;
    }

    static String getNicknameText(UserInfoSettingActivity activity) {
        return activity.mNicknameText;
    }

    static String getGenderText(UserInfoSettingActivity activity) {
        return activity.mGenderText;
    }

    static String getSignatureText(UserInfoSettingActivity activity) {
        return activity.mSignatureText;
    }
}
