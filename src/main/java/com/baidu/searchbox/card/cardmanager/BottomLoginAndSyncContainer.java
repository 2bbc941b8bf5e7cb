/*
 * A relative layout at the bottom of a card list that shows one of three groups of children,
 * chosen by an integer display state: a login prompt with its description, a sync-in-progress
 * container, or a line naming the synced account. After inflation it reads the login state from
 * the account manager, looks up its children and applies that state. Later changes come through
 * setDisplayState, which LoginResultListener calls. Clicks on the login view go to a
 * BottomLoginClickListener built with this container.
 */
package com.baidu.searchbox.card.cardmanager;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.account.BoxSapiAccountManager;
import com.baidu.searchbox.R;

public class BottomLoginAndSyncContainer extends RelativeLayout {
    /**
     * Starts at -1, the logged-out state; refreshLoginState sets 4 when an account is logged in.
     * In setDisplayState, -1, 0 and 2 show the prompt, 1 and 3 show sync progress, and 4 and 5
     * show the account line; any other value changes no visibility.
     */
    private int displayState = -1;

    private TextView loginAndSyncView;
    private TextView lastSyncTimeView;
    private TextView syncToAccountView;
    private TextView loginAndSyncDescView;
    private LinearLayout syncOngoingContainer;

    BoxSapiAccountManager accountManager;
    /**
     * Stays null until setLoginSrcTag gets a non-empty value.
     */
    String loginSrcTag = null;
    /**
     * Created when the field is initialised, before any child exists; initViews attaches it to the
     * login view.
     */
    private View.OnClickListener loginClickListener = new BottomLoginClickListener(this);

    public BottomLoginAndSyncContainer(Context context) {
        super(context);
    }

    public BottomLoginAndSyncContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Order matters: this sets displayState and accountManager, and initViews must fill the
        // view fields before setDisplayState touches them, or those calls would hit null fields.
        refreshLoginState();
        initViews();
        setDisplayState(displayState);
    }

    private void initViews() {
        loginAndSyncView = (TextView) findViewById(R.id.login_and_sync);
        lastSyncTimeView = (TextView) findViewById(R.id.last_time_of_sync);
        syncToAccountView = (TextView) findViewById(R.id.sync_to_account);
        loginAndSyncDescView = (TextView) findViewById(R.id.login_and_sync_description);
        syncOngoingContainer = (LinearLayout) findViewById(R.id.sync_ongoing_container);
        loginAndSyncView.setOnClickListener(loginClickListener);
    }

    public void setLoginSrcTag(String src) {
        // A null or empty src is ignored, so any earlier tag is kept.
        if (!TextUtils.isEmpty(src)) {
            loginSrcTag = src;
        }
    }

    public void refreshLoginState() {
        // Fetches the manager again on each call. Only the fields change here; callers must call
        // setDisplayState for the views to follow.
        accountManager = (BoxSapiAccountManager) BoxAccountManagerFactory.getAccountManager(getContext());
        if (accountManager.isLogin()) {
            displayState = 4;
        } else {
            displayState = -1;
        }
    }

    final void setDisplayState(int state) {
        displayState = state;
        switch (displayState) {
            case -1:
            case 0:
            case 2:
                loginAndSyncView.setVisibility(View.VISIBLE);
                loginAndSyncDescView.setVisibility(View.VISIBLE);
                syncOngoingContainer.setVisibility(View.GONE);
                lastSyncTimeView.setVisibility(View.GONE);
                syncToAccountView.setVisibility(View.GONE);
                break;
            case 1:
            case 3:
                loginAndSyncView.setVisibility(View.GONE);
                loginAndSyncDescView.setVisibility(View.GONE);
                lastSyncTimeView.setVisibility(View.GONE);
                syncToAccountView.setVisibility(View.GONE);
                syncOngoingContainer.setVisibility(View.VISIBLE);
                break;
            case 4:
            case 5:
                loginAndSyncView.setVisibility(View.GONE);
                loginAndSyncDescView.setVisibility(View.GONE);
                syncOngoingContainer.setVisibility(View.GONE);
                syncToAccountView.setVisibility(View.VISIBLE);

                // With the display name "Tom", the text is the sync_to_account string, a space,
                // then "Tom". lastSyncTimeView is not touched in this branch, so it keeps its
                // previous visibility.
                String userName = accountManager.getSession("BoxAccount_displayname");
                if (!TextUtils.isEmpty(userName)) {
                    syncToAccountView.setText(getResources().getString(R.string.sync_to_account) + " " + userName);
                } else {
                    syncToAccountView.setText(getResources().getString(R.string.sync_success_default));
                }
                break;
        }
    }
}
