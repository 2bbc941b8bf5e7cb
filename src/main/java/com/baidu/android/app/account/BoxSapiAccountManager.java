package com.baidu.android.app.account;

import android.content.Context;
import android.content.Intent;

import com.baidu.android.app.account.utils.LoginParams;
import com.baidu.sapi2.SapiAccount;

/**
 * The account manager backed by the passport (sapi) sign-in: the local session holds the values
 * of the signed-in account, a login opens the login page and reports its result to the caller.
 */
public class BoxSapiAccountManager extends AbstractBoxAccountManager {

    static final String LOCAL_SESSION = "box_account_local_session";

    static final String SAPI_SESSION = "box_account_sapi_session";

    static final String COOKIE_SESSION = "box_account_cookie_session";

    private LoginParams mLoginParams;

    private OnLoginResultListener mLoginListener;

    public BoxSapiAccountManager(Context ctx) {
        super(ctx);
    }

    @Override
    protected BoxAccountSession getLocalSession() {
        if (mLocalSession == null) {
            mLocalSession = new BoxAccountSession(mContext, LOCAL_SESSION);
        }
        return mLocalSession;
    }

    @Override
    protected BoxAccountSession getSapiSession() {
        if (mSapiSession == null) {
            mSapiSession = new BoxAccountSession(mContext, SAPI_SESSION);
        }
        return mSapiSession;
    }

    @Override
    protected BoxAccountSession getCookieSession() {
        if (mCookieSession == null) {
            mCookieSession = new BoxAccountSession(mContext, COOKIE_SESSION);
        }
        return mCookieSession;
    }

    @Override
    protected void clearAccountInfo() {
        BoxAccountPreference.setAccountStringPreference(mContext, BoxAccount.ACCOUNT_SRC, null);
    }

    @Override
    public BoxAccount getBoxAccount() {
        if (!isLogin()) {
            return null;
        }
        BoxAccountSession session = getLocalSession();
        BoxAccount account = new BoxAccount();
        account.bduss = session.getSession(BoxAccount.ACCOUNT_BDUSS);
        account.ptoken = session.getSession(BoxAccount.ACCOUNT_PTOKEN);
        account.uid = session.getSession(BoxAccount.ACCOUNT_UID);
        account.displayname = session.getSession(BoxAccount.ACCOUNT_DISPLAYNAME);
        account.username = session.getSession(BoxAccount.ACCOUNT_USERNAME);
        account.email = session.getSession(BoxAccount.ACCOUNT_EMAIL);
        account.phone = session.getSession(BoxAccount.ACCOUNT_PHONE);
        account.portrait = session.getSession(BoxAccount.ACCOUNT_PORTRAIT);
        account.portraitSign = session.getSession(BoxAccount.ACCOUNT_PORTRAIT_SIGN);
        account.isInitialPortrait = Boolean.parseBoolean(session.getSession(BoxAccount.ACCOUNT_IS_INITAL_PORTRAIT));
        account.hasPwd = Boolean.parseBoolean(session.getSession(BoxAccount.ACCOUNT_HAS_PASSWORD));
        account.incompleteUser = Boolean.parseBoolean(session.getSession(BoxAccount.ACCOUNT_INCOMPLETE_USER));
        account.accountSrc = BoxAccount.getAccountSrc(mContext);
        return account;
    }

    /**
     * Answers from the signed-in session; with nobody signed in the credential is missing (-1).
     */
    @Override
    public void getBoxAccount(int type, OnGetBoxAccountListener listener) {
        if (listener == null) {
            return;
        }
        BoxAccount account = getBoxAccount();
        if (account != null) {
            listener.onSuccess(account);
        } else {
            listener.onFailed(RESULT_FAILURE);
        }
    }

    @Override
    public void requestBoxAccount(int type, OnGetBoxAccountListener listener) {
        getBoxAccount(type, listener);
    }

    @Override
    public void login(Context context, LoginParams params) {
        login(context, params, null);
    }

    /**
     * Opens the login page, unless someone is signed in already (then the result is 0 at once).
     * The listener hears the page's result through {@link #onLoginFinished(int)}.
     */
    @Override
    public void login(Context context, LoginParams params, OnLoginResultListener listener) {
        prepare();
        if (isLogin()) {
            if (listener != null) {
                listener.onResult(RESULT_SUCCESS);
            }
            return;
        }
        mLoginParams = params != null ? params : new LoginParams.Builder().build();
        mLoginListener = listener;
        BoxAccountRuntime.getLoginContext().login(context, mLoginParams, listener, new Intent());
    }

    /**
     * @return the params of the login that is open, or null
     */
    public LoginParams getLoginParams() {
        return mLoginParams;
    }

    /**
     * Called by the login page when it closes: hands its result to the caller of login().
     */
    public void onLoginFinished(int resultCode) {
        OnLoginResultListener listener = mLoginListener;
        mLoginListener = null;
        mLoginParams = null;
        if (listener != null) {
            listener.onResult(resultCode);
        }
    }

    /**
     * Makes the passport account the signed-in account of the app and tells the listeners.
     */
    public void loginWithSapiAccount(SapiAccount account, UserxHelper.UserAccountActionItem src) {
        boolean preLogin = isLogin();
        getLocalSession().putSessions(account.bduss, account.ptoken, account.uid, account.displayname);
        getSapiSession().putSessions(account.bduss, account.ptoken, account.uid, account.displayname);
        BoxAccount.saveAccountSrc(mContext, src);
        notifyAllLoginStatusChangedListeners(preLogin, isLogin());
        if (src != null && BoxAccountRuntime.getLoginContext() != null) {
            BoxAccountRuntime.getLoginContext().logUserAction(mContext, src);
        }
    }
}
