/*
 * Provides the screen for renaming a group and saving the new name through the IM SDK's
 * updateGroupName. onCreate reads the group id and current name from the intent, builds the views,
 * prefills the input, and then attaches the clear and text-change listeners. A save first needs
 * generateFinalData to copy the input into mfinalData; handleResult then sends it trimmed, with
 * isSaving blocking repeat requests while a loading overlay shows. handleComplete returns mNewName
 * under GROUP_NAME and closes the screen, and progress and error display are posted with
 * runOnUiThread.
 */
package com.baidu.searchbox.account.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.ActionBarBaseActivity;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.R;
import com.baidu.searchbox.account.widget.CountDownEditText;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.imsdk.ImSdkManager;
import com.baidu.searchbox.push.set.MsgSetConstants;
import com.baidu.searchbox.ui.BdActionBar;

/**
 * 群组名称
 */

public class GroupRemarkNameActivity extends ActionBarBaseActivity implements NoProGuard {
    public static final String TAG = "GroupRemarkNameActivity";
    public static final boolean DEBUG = AppContextHolder.DEBUG;

    public CountDownEditText mInput;
    public View mClearInput;

    /**
     * handleResult sets this before sending, and later calls then do nothing; nothing in this
     * class clears it.
     */
    public boolean isSaving = false;
    /**
     * Returned to the caller under GROUP_NAME by handleComplete; this class only reads it.
     */
    public String mNewName;
    /**
     * Untrimmed text captured by generateFinalData, which handleResult sends after trimming.
     */
    public String mfinalData;

    /**
     * Defaults to 0 without the extra, and handleResult refuses any id of 0 or less.
     */
    public long mGroupId;
    public String mGroupName;

    public final static int MAX_REMARK_LENGTH = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.group_remark_name_layout);

        // initIntent must run before initView because setDefaultInput uses mGroupName; setup runs
        // last, so the watcher misses the prefill.
        initIntent();
        initView();
        initData();
        setup();
    }

    private void initIntent() {
        if (getIntent() != null) {
            mGroupId = getIntent().getLongExtra(MsgSetConstants.GroupKeys.GroupExtraKeys.GROUP_ID, 0);
            mGroupName = getIntent().getStringExtra(MsgSetConstants.GroupKeys.GroupExtraKeys.GROUP_NAME);
        }
    }

    private void initView() {
        mInput = (CountDownEditText) findViewById(R.id.account_remark_name_content);
        mClearInput = findViewById(R.id.account_remark_name_clear);

        setActionBarTitle(R.string.group_name);
        setDefaultInput();
        initLeftButton();
        initRightButton();
        updateUI();
    }


    /**
     * Unlike the nickname screen, there is no length counter to colour here.
     */
    private void updateUI() {
        findViewById(R.id.root).setBackgroundColor(getResources().getColor(
                R.color.message_group_remark_name_bg));
        findViewById(R.id.account_remark_name_zones).setBackgroundColor(
                getResources().getColor(R.color.message_group_remark_name_zones));
        mClearInput.setBackgroundDrawable(
                getResources().getDrawable(R.drawable.account_remark_name_clear));
        mInput.setBackgroundColor(getResources().getColor(R.color.message_group_remark_name_content_bg));
        mInput.setTextColor(getResources().getColor(R.color.message_group_remark_name_content_text));
        mInput.setHintTextColor(
                getResources().getColor(R.color.message_group_remark_name_content_hint));

        ((TextView) findViewById(R.id.account_remark_name_user_name)).setTextColor(
                getResources().getColor(R.color.message_group_remark_name_user_name));
    }

    private void setDefaultInput() {
        // A null or empty name leaves the input blank, showing its hint.
        if (!TextUtils.isEmpty(mGroupName)) {
            mInput.setText(mGroupName);
        }
    }

    private void initData() {
    }

    private void initLeftButton() {
        BdActionBar actionBar = getBdActionBar();
        if (actionBar != null) {
            actionBar.setLeftTitle(getResources().getString(R.string.im_cancel));
            actionBar.setLeftZoneImageSrc(0);
        }
    }

    private void initRightButton() {
        BdActionBar actionBar = getBdActionBar();
        // The confirm button uses the config string, and its listener receives this activity.
        actionBar.setRightTxtZone1Text(R.string.config);
        actionBar.setRightTxtZone1Visibility(View.VISIBLE);
        actionBar.setRightTxtZone1OnClickListener(new RemarkConfirmClickListener(this));
    }


    final void handleResult() {
        if (!isSaving) {
            // Example: groupId 42 and mfinalData " Team A " send "42" and "Team A". With an id of
            // 0 or less, debug builds throw and release builds ignore the request.
            if (mGroupId > 0) {
                isSaving = true;
                showProgressBarOnMainThread(true);
                ImSdkManager.getInstance(this).updateGroupName("" + mGroupId, ("" + mfinalData).trim(), new GroupRemarkNameCallback(this));
            } else {
                if (DEBUG) {
                    throw new RuntimeException("handleResult groupid is null");
                }
            }
        }
    }

    final void handleComplete() {
        Intent intent = new Intent();

        intent.putExtra(MsgSetConstants.GroupKeys.GroupExtraKeys.GROUP_NAME, mNewName);

        // The result is set before finish so the caller receives the new name when the screen
        // closes.
        setResult(Activity.RESULT_OK, intent);

        // Avoids calling finish again while the activity is already closing.
        if (!isFinishing()) {
            finish();
        }
    }

    final void generateFinalData() {
        // Appending "" makes a String copy of the Editable at this moment.
        this.mfinalData = mInput.getText() + "";
    }


    private void setup() {
        //clear input box
        mClearInput.setOnClickListener(new RemarkClearClickListener(this));
        mInput.addTextChangedListener(new RemarkTextWatcher(this));
    }


    final void toastServerError() {
        runOnUiThread(new ShowRemarkVerifyErrorRunnable(this));
    }


    /** Shows or hides the loading view over the screen while a name is being saved. */
    void showProgressBar(boolean show) {
        // The loading view is added to and removed from the window content frame, so it covers the
        // whole layout.
        android.view.ViewGroup root = (android.view.ViewGroup) findViewById(android.R.id.content);
        if (show) {
            com.baidu.android.ext.widget.LoadingViewUtils.showLoadingView(this, root);
        } else {
            com.baidu.android.ext.widget.LoadingViewUtils.hideLoadingView(root);
        }
    }

    final void showProgressBarOnMainThread(boolean show) {
        runOnUiThread(new ShowRemarkProgressRunnable(this, show));
    }

    public static void launchActivity(ActionBarBaseActivity activity, long groupId, String groupName) {
        // The bundle keys match initIntent, minus the buid extra that the nickname screen uses.
        // For an id of 0 or less nothing starts, and debug builds throw.
        if (groupId > 0) {
            Bundle params = new Bundle();
            params.putLong(MsgSetConstants.GroupKeys.GroupExtraKeys.GROUP_ID, groupId);
            params.putInt(MsgSetConstants.ActionKeys.ACTION_TYPE, 3);
            params.putString(MsgSetConstants.GroupKeys.GroupExtraKeys.GROUP_NAME, groupName);

            Intent intent = new Intent(activity, GroupRemarkNameActivity.class);
            intent.putExtras(params);

            // The animation pairs are registered before startActivity so they apply to this
            // launch.
            BaseActivity.setNextPendingTransition(R.anim.slide_in_from_bottom, R.anim.hold, R.anim.hold, R.anim.slide_out_to_bottom);
            activity.startActivity(intent);
        } else {
            if (DEBUG) {
                throw new RuntimeException("groupid is null,showAllMember");
            }
        }
    }

    final void hideInput() {
        if (DEBUG) Log.d(TAG, "hideInput");
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // hideSoftInputFromWindow is called only when the input method reports active, using the
        // input field's window token.
        if (imm.isActive()) {
            if (DEBUG) Log.d(TAG, "hideInput isActive");
            imm.hideSoftInputFromWindow(this.mInput.getApplicationWindowToken(), 0);
        } else {
            if (DEBUG) Log.d(TAG, "hideInput not Active");
        }
    }
}
