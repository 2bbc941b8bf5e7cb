/*
 * Provides the screen where the user edits their own nickname in a group and saves it through the
 * IM SDK. onCreate reads the group id, buid and current name from the launching intent, builds the
 * views, fills the input with that name, and then attaches the clear and text-change listeners.
 * Saving is two steps: generateFinalData copies the input into mfinalData, and handleResult sends
 * it trimmed, with the isSaving flag blocking repeat requests while a loading overlay shows.
 * handleComplete returns mNewName as the activity result and closes the screen. Progress and error
 * display go through runOnUiThread, so they can be requested from any thread.
 */
package com.baidu.searchbox.account.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.ActionBarBaseActivity;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.R;
import com.baidu.searchbox.account.widget.CountDownEditText;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.common.util.StreamUtils;
import com.baidu.searchbox.imsdk.ImSdkManager;
import com.baidu.searchbox.push.set.MsgSetConstants;
import com.baidu.searchbox.ui.BdActionBar;

/**
 * 群组昵称
 */

public class GroupNickNameActivity extends ActionBarBaseActivity implements NoProGuard {
    public static final String TAG = "GroupNickNameActivity";
    public static final boolean DEBUG = AppContextHolder.DEBUG;

    /**
     * Length counter for the nickname; only setDefaultInput writes it in this class.
     */
    public TextView mTvNumNow;
    public View mLlRestNum;
    public CountDownEditText mInput;
    public View mClearInput;

    /**
     * Once handleResult sets this, later calls to handleResult do nothing; nothing in this class
     * clears it.
     */
    public boolean isSaving = false;
    /**
     * Sent back to the caller under GROUP_NICK_NAME by handleComplete; this class only reads it.
     */
    public String mNewName;
    /**
     * Untrimmed snapshot of the input; handleResult reads it, and only generateFinalData fills it.
     */
    public String mfinalData;

    /**
     * Both ids default to 0 when the extra is missing, and handleResult saves nothing for a group
     * id of 0 or less.
     */
    public long mGroupId;
    public String mGroupName;
    public long mGroupBuid;

    public final static int MAX_NICK_LENGTH = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.group_nick_name_layout);

        // The order matters: setDefaultInput inside initView needs mGroupName from initIntent, and
        // setup runs last, so the text watcher does not fire for the initial fill.
        initIntent();
        initView();
        initData();
        setup();
    }

    private void initIntent() {
        if (getIntent() != null) {
            mGroupId = getIntent().getLongExtra(MsgSetConstants.GroupKeys.GroupExtraKeys.GROUP_ID, 0);
            mGroupName = getIntent().getStringExtra(MsgSetConstants.GroupKeys.GroupExtraKeys.GROUP_NAME);
            mGroupBuid = getIntent().getLongExtra(MsgSetConstants.GroupKeys.GroupExtraKeys.GROUP_BUID, 0);
        }
    }

    private void initView() {
        mInput = (CountDownEditText) findViewById(R.id.account_nick_name_content);
        mClearInput = findViewById(R.id.account_nick_name_clear);
        mLlRestNum = (LinearLayout) findViewById(R.id.ll_rest_num);
        mTvNumNow = (TextView) findViewById(R.id.tv_num_now);

        setActionBarTitle(R.string.nickname_group_my);
        setDefaultInput();
        initLeftButton();
        initRightButton();
        updateUI();
    }


    private void updateUI() {
        // Colours and the clear-button drawable are set in code on top of what the layout defines.
        findViewById(R.id.root).setBackgroundColor(getResources().getColor(
                R.color.message_group_remark_name_bg));
        findViewById(R.id.account_nick_name_zones).setBackgroundColor(
                getResources().getColor(R.color.message_group_remark_name_zones));
        mClearInput.setBackgroundDrawable(
                getResources().getDrawable(R.drawable.account_remark_name_clear));
        mInput.setBackgroundColor(getResources().getColor(R.color.message_group_remark_name_content_bg));
        mInput.setTextColor(getResources().getColor(R.color.message_group_remark_name_content_text));
        mInput.setHintTextColor(
                getResources().getColor(R.color.message_group_remark_name_content_hint));
        mTvNumNow.setTextColor(
                getResources().getColor(R.color.message_group_remark_name_input_num));
        ((TextView) findViewById(R.id.account_group_nick_name_max_num)).setTextColor(
                getResources().getColor(R.color.message_group_remark_name_max_num));
        ((TextView) findViewById(R.id.account_nick_name_user_name)).setTextColor(
                getResources().getColor(R.color.message_group_remark_name_user_name));
    }

    private void setDefaultInput() {
        if (!TextUtils.isEmpty(mGroupName)) {
            mInput.setText(mGroupName);
            // The counter is set only for a non-empty name; otherwise it keeps its layout text.
            // StreamUtils.getTextLength does the counting, not String.length.
            mTvNumNow.setText("" + StreamUtils.getTextLength(mGroupName.toString()));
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
        actionBar.setRightTxtZone1Text(R.string.save);
        actionBar.setRightTxtZone1Visibility(View.VISIBLE);
        actionBar.setRightTxtZone1OnClickListener(new NickNameConfirmClickListener(this));
    }


    final void handleResult() {
        if (!isSaving) {
            // Example: groupId 42, buid 7, mfinalData "  Bob " sends "42", 7 and "Bob". With an id
            // of 0, debug builds throw and release builds do nothing.
            if (mGroupId > 0) {
                isSaving = true;
                showProgressBarOnMainThread(true);
                ImSdkManager.getInstance(this).setNickName("" + mGroupId, mGroupBuid, ("" + mfinalData).trim(), new GroupNickNameCallback(this));
            } else {
                if (DEBUG) {
                    throw new RuntimeException("handleResult groupid is null");
                }
            }
        }
    }

    final void handleComplete() {
        Intent intent = new Intent();

        intent.putExtra(MsgSetConstants.GroupKeys.GroupExtraKeys.GROUP_NICK_NAME, mNewName);

        // The result is set before finish so it is attached when the screen closes.
        setResult(Activity.RESULT_OK, intent);

        // Skips finish if the activity is already closing.
        if (!isFinishing()) {
            finish();
        }
    }

    final void generateFinalData() {
        // Appending "" turns the Editable into a String, so later typing does not change this
        // snapshot.
        this.mfinalData = mInput.getText() + "";
    }


    private void setup() {
        //clear input box
        mClearInput.setOnClickListener(new NickNameClearClickListener(this));
        mInput.addTextChangedListener(new NickNameTextWatcher(this));
    }


    final void toastServerError() {
        runOnUiThread(new ShowNickNameVerifyErrorRunnable(this));
    }


    /** Shows or hides the loading view over the screen while a name is being saved. */
    void showProgressBar(boolean show) {
        // The window content frame is the parent for the loading view, so the overlay covers this
        // whole layout.
        android.view.ViewGroup root = (android.view.ViewGroup) findViewById(android.R.id.content);
        if (show) {
            com.baidu.android.ext.widget.LoadingViewUtils.showLoadingView(this, root);
        } else {
            com.baidu.android.ext.widget.LoadingViewUtils.hideLoadingView(root);
        }
    }

    final void showProgressBarOnMainThread(boolean show) {
        runOnUiThread(new ShowNickNameProgressRunnable(this, show));
    }

    public static void launchActivity(ActionBarBaseActivity activity, long groupId, long groupBuid, String groupName) {
        // Puts the same extras that initIntent reads; ACTION_TYPE is put but never read in this
        // class. For an id of 0 or less nothing starts, and debug builds throw.
        if (groupId > 0) {
            Bundle params = new Bundle();
            params.putLong(MsgSetConstants.GroupKeys.GroupExtraKeys.GROUP_ID, groupId);
            params.putInt(MsgSetConstants.ActionKeys.ACTION_TYPE, 3);
            params.putLong(MsgSetConstants.GroupKeys.GroupExtraKeys.GROUP_BUID, groupBuid);
            params.putString(MsgSetConstants.GroupKeys.GroupExtraKeys.GROUP_NAME, groupName);

            Intent intent = new Intent(activity, GroupNickNameActivity.class);
            intent.putExtras(params);

            // Registers the slide-from-bottom and hold animation pairs before startActivity, so
            // they apply to this launch.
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
        // The keyboard is hidden only when the input method reports active; the input field's
        // window token picks the window.
        if (imm.isActive()) {
            if (DEBUG) Log.d(TAG, "hideInput isActive");
            imm.hideSoftInputFromWindow(this.mInput.getApplicationWindowToken(), 0);
        } else {
            if (DEBUG) Log.d(TAG, "hideInput not Active");
        }
    }
}
