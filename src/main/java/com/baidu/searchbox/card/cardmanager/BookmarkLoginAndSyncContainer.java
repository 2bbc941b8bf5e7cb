/*
 * Shows a login prompt inside a RelativeLayout and hides it once it is no longer wanted. After
 * inflation it asks the account manager whether a user is logged in and records that in
 * loginStatus. It then wires the whole view and its login and close buttons to listener objects,
 * applies colors, and hides itself if logged in. Callers later drive visibility through
 * updateVisibility, which also weighs a pull-to-refresh flag and the shared BookmarkState, and
 * while attached to a window the view stays subscribed to night-mode changes.
 */
package com.baidu.searchbox.card.cardmanager;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.account.BoxSapiAccountManager;
import com.baidu.android.ext.widget.dialog.LoadingDialog;
import com.baidu.searchbox.R;
import com.baidu.searchbox.bookmark.BookmarkState;
import com.baidu.searchbox.skin.NightModeHelper;

public class BookmarkLoginAndSyncContainer extends RelativeLayout {
    public BoxSapiAccountManager accountManager;
    public OnClickListener closeClickListener;
    public LoadingDialog loadingDialog;
    public View loginContainerView;
    public OnClickListener loginClickListener;
    /**
     * Starts at -1; refreshLoginState sets it to 4 when the account manager reports a login, and
     * nothing in this class sets it back.
     */
    public int loginStatus = -1;
    public String loginSrcTag;

    /**
     * Static readers take the container as an argument and return its field, for code that holds a
     * container reference rather than running inside it.
     */
    public static String getLoginSrcTag(BookmarkLoginAndSyncContainer container) {
        return container.loginSrcTag;
    }

    public static LoadingDialog getLoadingDialog(BookmarkLoginAndSyncContainer container) {
        return container.loadingDialog;
    }

    public static BoxSapiAccountManager getAccountManager(BookmarkLoginAndSyncContainer container) {
        return container.accountManager;
    }

    /**
     * Both constructors create the listener objects up front so initViews can attach them during
     * onFinishInflate.
     */
    public BookmarkLoginAndSyncContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.loginSrcTag = null;
        this.loadingDialog = null;
        this.loginClickListener = new LoginClickListener(this);
        this.closeClickListener = new CloseClickListener(this);
    }

    public BookmarkLoginAndSyncContainer(Context context) {
        super(context);
        this.loginSrcTag = null;
        this.loadingDialog = null;
        this.loginClickListener = new LoginClickListener(this);
        this.closeClickListener = new CloseClickListener(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs first so accountManager and loginStatus are set before updateLoginState reads the
        // status.
        refreshLoginState();
        initViews();
        updateLoginState(this.loginStatus);
    }

    private void initViews() {
        this.loginContainerView = findViewById(R.id.bookmark_login_container);
        this.loadingDialog = new LoadingDialog(getContext(), getResources().getString(R.string.updating));
        // The container itself and the login button share one listener, so a tap anywhere on the
        // container is handled like a tap on the button.
        setOnClickListener(this.loginClickListener);
        setPageResources();
        findViewById(R.id.bookmark_login_login_btn).setOnClickListener(this.loginClickListener);
        findViewById(R.id.bookmark_login_close_icon).setOnClickListener(this.closeClickListener);
    }

    public void setLoginSrcTag(String loginSrcTag) {
        // Null or empty tags are ignored, so an earlier non-empty tag is kept.
        if (!TextUtils.isEmpty(loginSrcTag)) {
            this.loginSrcTag = loginSrcTag;
        }
    }

    public void refreshLoginState() {
        // The manager is fetched again on every call; a logged-out result leaves loginStatus at
        // its previous value.
        this.accountManager = (BoxSapiAccountManager) BoxAccountManagerFactory.getBoxAccountManager(getContext());
        if (this.accountManager.isLogin()) {
            this.loginStatus = 4;
        }
    }

    protected void updateLoginState(int loginStatus) {
        if (loginStatus == 4) {
            hideContainer();
        }
    }

    protected void hideContainer() {
        // 0 is View.VISIBLE, so only a visible container is switched to GONE and an INVISIBLE one
        // is left as it is.
        if (getVisibility() == 0) {
            setVisibility(View.GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The subscription keyed on this view is removed in onDetachedFromWindow, pairing each
        // attach with one unsubscribe.
        NightModeHelper.subscribe(this, new NightModeListener(this));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NightModeHelper.unsubscribe(this);
    }

    /**
     * Checks run in order and the first match hides the view: pull-to-refresh, then a
     * BookmarkState of 2, then a recorded or live login. Example: not refreshing, state other than
     * 2, loginStatus -1 and no login, so the prompt is shown.
     */
    public void updateVisibility(boolean isPullToRefresh) {
        if (isPullToRefresh) {
            hideContainer();
        } else if (BookmarkState.getInstance().getState() == 2) {
            hideContainer();
        } else if (this.loginStatus == 4 || (this.accountManager != null && this.accountManager.isLogin())) {
            hideContainer();
        } else {
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing until initViews has found the container view, and a missing button or tip view
     * is skipped on its own.
     */
    public void setPageResources() {
        if (this.loginContainerView != null) {
            this.loginContainerView.setBackgroundColor(getResources().getColor(R.color.favor_login_container));
            TextView loginBtn = (TextView) this.loginContainerView.findViewById(R.id.bookmark_login_login_btn);
            if (loginBtn != null) {
                loginBtn.setTextColor(getResources().getColor(R.color.favor_login_text));
            }
            TextView tips = (TextView) this.loginContainerView.findViewById(R.id.bookmark_login_tip_text);
            if (tips != null) {
                tips.setTextColor(getResources().getColor(R.color.favor_login_tips));
            }
        }
    }
}
