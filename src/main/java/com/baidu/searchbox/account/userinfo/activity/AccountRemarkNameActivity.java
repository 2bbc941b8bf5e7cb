/*
 * Lets the user set a remark name for the user identified by the uid extra; the screen shows that
 * user's name above a prefilled text field and a clear button. The intent extras user_name,
 * remark_name and uid are read before init, which prefills the field and shows the clear button
 * only when the field has text. RemarkNameTextWatcher and RemarkNameClearClickListener reach the
 * field and the button through the static accessors. The action bar's save action runs
 * saveRemarkName: an unchanged remark just finishes, while a changed one goes to
 * SocialityHttpMethodUtils with a RemarkNameSaveCallback, and hideLoading lets that callback close
 * the loading view.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.app.account.BoxAccountBaseActivity;
import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.account.widget.CountDownEditText;
import com.baidu.searchbox.sociality.SocialityHttpMethodUtils;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.searchbox.util.Utility;

public class AccountRemarkNameActivity extends BoxAccountBaseActivity {
    static final boolean DEBUG = AppContextHolder.DEBUG;

    CountDownEditText remarkEditText;
    private  TextView userNameText;
    private View remarkNameZones;
    private TextView labelText;
    private String mUserName;
    private String remarkName;
    private ImageView clearButton;
    private RelativeLayout mRootView;
    private String mUid;
    private BoxAccountManager mAccountManager;

    @Override
    protected void onActionBarBackPressed() {
        // Hides the soft keyboard tied to the field before the base class handles the back action.
        Utility.hideInputMethod(this, remarkEditText);
        super.onActionBarBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_remark_name_layout);

        Intent intent = getIntent();
        // Read before init, because init uses remarkName to prefill the field and mUserName for
        // the label.
        mUserName = intent.getStringExtra("user_name");
        remarkName = intent.getStringExtra("remark_name");
        mUid = intent.getStringExtra("uid");
        init();

        // Assigned after init, which is enough because saveRemarkName only runs later, when the
        // save action is tapped.
        mAccountManager = BoxAccountManagerFactory.getBoxAccountManager(getApplicationContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void init() {
        initActionBar();
        mRootView = (RelativeLayout) findViewById(R.id.root);
        userNameText  = (TextView) findViewById(R.id.account_remark_name_user_name);
        remarkEditText = (CountDownEditText) findViewById(R.id.account_remark_name_content);
        remarkNameZones = findViewById(R.id.account_remark_name_zones);
        labelText = (TextView) findViewById(R.id.label);
        if (!TextUtils.isEmpty(remarkName)) {
            remarkEditText.setText(remarkName);
        }
        if (!TextUtils.isEmpty(remarkEditText.getText())) {
            // Puts the cursor after the prefilled text, so typing continues at the end.
            remarkEditText.setSelection(remarkEditText.getText().length());
        }
        clearButton = (ImageView) findViewById(R.id.account_remark_name_clear);
        userNameText.setText(getResources().getString(R.string.account_remark_name_user_name_lable) + mUserName);
        // Must come after the clearButton lookup, because initTheme sets that button's image.
        initTheme();
        remarkEditText.addTextChangedListener(new RemarkNameTextWatcher(this));
        clearButton.setOnClickListener(new RemarkNameClearClickListener(this));
        // The clear button's starting visibility follows whether the prefill left any text in the
        // field.
        if (TextUtils.isEmpty(remarkEditText.getText())) {
            clearButton.setVisibility(View.GONE);
        } else {
            clearButton.setVisibility(View.VISIBLE);
        }
    }

    private void initTheme() {
        mRootView.setBackgroundColor(getResources().getColor(R.color.account_user_info_background));
        remarkNameZones.setBackgroundColor(getResources().getColor(R.color.account_user_item_backgroud));
        labelText.setTextColor(getResources().getColor(R.color.account_user_info_item_label_text_color));
        clearButton.setImageDrawable(getResources().getDrawable(R.drawable.account_remark_name_clear));
        userNameText.setTextColor(getResources().getColor(R.color.account_qrcode_tip_text2));
        remarkEditText.setTextColor(getResources().getColor(R.color.account_user_info_item_label_text_color));
        remarkEditText.setBackgroundColor(getResources().getColor(R.color.account_user_item_backgroud));
        remarkEditText.setHintTextColor(getResources().getColor(R.color.account_qrcode_tip_text2));
    }

    private void initActionBar() {
        BdActionBar actionBar = getBdActionBar();
        setActionBarTitle(R.string.account_remark_name_title);
        actionBar.setRightTxtZone1Visibility(View.VISIBLE);
        actionBar.setRightTxtZone1Text(R.string.save);
        actionBar.setRightTxtZone1OnClickListener(new RemarkNameSaveClickListener(this));
    }

    @Override
    protected RelativeLayout getRootView() {
        return mRootView;
    }

    // Entry points for the text watcher, the click listeners and the save callback.
    public static CountDownEditText getRemarkEditText(AccountRemarkNameActivity activity) {
        return activity.remarkEditText;
    }

    public static ImageView getClearButton(AccountRemarkNameActivity activity) {
        return activity.clearButton;
    }

    public static void triggerSaveRemarkName(AccountRemarkNameActivity activity) {
        activity.saveRemarkName();
    }

    public static void hideLoading(AccountRemarkNameActivity activity) {
        activity.hideLoadingView();
    }

    private void saveRemarkName() {
        // Logs the login state only when DEBUG is on.
        if (DEBUG) {
            Log.i("AccountRemarkNameActivity", "saveRemarkName isLogin:" + mAccountManager.isLogin());
        }
        // Without a login nothing happens: no request, no message, and the screen stays open.
        if (mAccountManager.isLogin()) {
            String remark = remarkEditText.getText().toString();
            // An unchanged remark closes the screen without a request. TextUtils.equals treats an
            // empty field and a null remarkName as different, so when the remark_name extra was
            // absent, saving an empty field still sends "".
            if (TextUtils.equals(remark, remarkName)) {
                finish();
            } else {
                showLoadingView(R.string.account_remark_name_saving);
                // The callback keeps the submitted remark. The keyboard is hidden only after the
                // request has been started.
                SocialityHttpMethodUtils.updateRemarkName(mUid, remark, new RemarkNameSaveCallback(this, remark));
                Utility.hideInputMethod(this, remarkEditText);
            }
        }
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        super.onNightModeChanged(isNightMode);
        initTheme();
    }
}
