/*
 * Lets the user edit a username that starts from the extra_data_username_key value, with the
 * cursor placed at the end of it. A text watcher shows the clear button while the field has text
 * and hides it when the field is empty. The action bar's confirm button calls saveResult, which
 * returns the current text as RESULT_OK, and then finishes.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.android.app.account.BoxAccountBaseActivity;
import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppConfig;
import com.baidu.searchbox.R;
import com.baidu.searchbox.account.widget.CountDownEditText;
import com.baidu.searchbox.ui.BdActionBar;

/**
 * 用户名编辑Activity
 */
public class AccountUserNameActivity extends BoxAccountBaseActivity {

    /**
     * Gates the debug log lines in onCreate and saveResult.
     */
    public static final boolean DEBUG = AppConfig.GLOBAL_DEBUG;

    public CountDownEditText nameInput;
    public ImageView clearButton;
    public String username;
    public BdActionBar mActionBar;


    @Override
    protected RelativeLayout getRootView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_user_name_layout);

        initActionBar();

        nameInput = (CountDownEditText) findViewById(R.id.user_name_input_area);
        clearButton = (ImageView) findViewById(R.id.user_name_input_clear);
        Intent intent = getIntent();
        username = intent.getStringExtra(("extra_data_username_key"));
        if (DEBUG) {
            Log.d("AccountUserNameActivity", "get username=" + username);
        }
        // Replacing null with "" keeps setText and setSelection(username.length()) working when
        // the extra is absent.
        if (username == null) {
            username = "";
        }
        nameInput.setText(username);
        nameInput.setSelection(username.length());

        // The watcher is attached after the initial setText, so the clear button's first
        // visibility comes from the layout and not from the prefilled text.
        nameInput.addTextChangedListener(new UserNameTextWatcher());
        clearButton.setOnClickListener(new ClearNameClickListener());
    }

    private void initActionBar() {
        mActionBar = getBdActionBar();
        // Without an action bar no confirm button exists, and the screen cannot return a name.
        if (mActionBar != null) {
            setActionBarTitle(R.string.account_user_name_title);
            mActionBar.setRightTxtZone1Visibility(View.VISIBLE);
            mActionBar.setRightTxtZone1Text(R.string.dialog_positive_button_text);
            mActionBar.setRightTxtZone1OnClickListener(new SaveNameClickListener());
        }
    }

    private class SaveNameClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            saveResult();
            finish();
        }
    }

    private class UserNameTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            // Zero length hides the clear button; any text shows it.
            int length = charSequence.length();
            if (length == 0) {
                clearButton.setVisibility(View.GONE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    private class ClearNameClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            nameInput.setText("");
            clearButton.setVisibility(View.GONE);
        }
    }


    /**
     * Returns the field's text as-is, even when empty, under extra_result_data_username_key with
     * RESULT_OK.
     */
    void saveResult() {
        Intent intent = new Intent();
        intent.putExtra("extra_result_data_username_key", nameInput.getText().toString());
        setResult(RESULT_OK, intent);
        if (DEBUG) {
            Log.d("AccountUserNameActivity", "modified signature: " + nameInput.getText().toString());
        }
    }
}
