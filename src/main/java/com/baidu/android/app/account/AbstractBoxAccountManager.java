/*
 * Account manager base that takes three sessions (cookie, local, SAPI) from subclasses and treats
 * the local session as the source of login state and session values. Logout runs prepare first,
 * which initializes the SAPI component once. It then clears all three sessions and the subclass
 * account info, notifies listeners with the before and after login state, logs the logout source
 * when one is given, and stores the logout time. Listeners live in a set guarded by mLockObj.
 * Notifications are posted to a main-thread Handler and loop over a snapshot of that set.
 */
package com.baidu.android.app.account;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.android.app.account.utils.LogoutParams;
import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.config.AppConfig;

import java.util.Collection;
import java.util.HashSet;

public abstract class AbstractBoxAccountManager implements BoxAccountManager {
    public static final boolean DEBUG = AppConfig.isDebug();
    public static final String TAG = "AbstractBoxAccountManager";
    public Context mContext;
    /**
     * Is a HashSet, so a listener is held at most once; every access outside the constructor goes
     * through mLockObj.
     */
    public Collection<AccountStatusChangedListener> mListeners;
    public Handler mHandler;
    public BoxAccountSession mCookieSession;
    public BoxAccountSession mLocalSession;
    public BoxAccountSession mSapiSession;
    public static final String KEY_ACCOUNT_PREF_LOGOUT_TIME = "pref_key_logout_time";
    public final Object mLockObj = new Object();

    public AbstractBoxAccountManager(Context ctx) {
        // Stores the application context, so a shorter-lived context passed in is not kept by the
        // manager.
        mContext = ctx.getApplicationContext();
        mListeners = new HashSet<AccountStatusChangedListener>();
    }

    protected abstract BoxAccountSession getLocalSession();

    protected abstract BoxAccountSession getSapiSession();

    protected abstract BoxAccountSession getCookieSession();

    @Override
    public void logout(LogoutParams extra) {
        prepare();
        // Read before the sessions are cleared so listeners get the earlier state: a logged-in
        // user yields (true, false), and a user already logged out still triggers (false, false).
        boolean prelogin = getLocalSession().isLogin();

        getCookieSession().clearAllSession();
        getLocalSession().clearAllSession();
        getSapiSession().clearAllSession();

        //清除account信息
        clearAccountInfo();

        // isLogin reads the local session again, now after it has been cleared.
        notifyAllLoginStatusChangedListeners(prelogin, isLogin());

        if (extra != null) {
            BoxAccountRuntime.getLoginContext().logUserAction(mContext, extra.mLogoutSrc);
        }

        // Written whether or not extra is null, so every logout call updates the stored time.
        BoxAccountPreference.setAccountLongPreference(mContext, KEY_ACCOUNT_PREF_LOGOUT_TIME, System.currentTimeMillis());
    }

    /**
     * 清除account信息
     */
    protected abstract void clearAccountInfo();

    /**
     * @return <code>true</code> if the account is login, otherwise return
     * <code>false</code>
     */
    @Override
    public boolean isLogin() {
        return getLocalSession().isLogin();
    }

    @Override
    public String getSession(String key, String defValue) {
        return getLocalSession().getSession(key, defValue);
    }

    @Override
    public String getSession(String key) {
        return getLocalSession().getSession(key);
    }

    /**
     * Register the account status changed listener
     */
    @Override
    public void addLoginStatusChangedListener(AccountStatusChangedListener listerner) {
        if (listerner != null) {
            synchronized (mLockObj) {
                if (!mListeners.contains(listerner)) {
                    mListeners.add(listerner);
                }
            }
        }
    }

    /**
     * Unregister the account status changed listener
     */
    @Override
    public void removeLoginStatusChangedListener(AccountStatusChangedListener listerner) {
        if (listerner != null) {
            synchronized (mLockObj) {
                mListeners.remove(listerner);
            }
        }
    }

    protected Context getContext() {
        return mContext;
    }

    /**
     * @param isLoginNow true:mean that this time the user is login,
     *                   false:mean that this time the user is logout
     */
    protected void notifyAllLoginStatusChangedListeners(final boolean isLoginPre, final boolean isLoginNow) {
        // Nothing is posted when the set is empty at call time; the listeners actually notified
        // are those present when the posted task later runs.
        if (mListeners != null && !mListeners.isEmpty()) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (DEBUG) {
                        Log.i(TAG, "notifyAllLoginStatusChangedListeners");
                    }
                    Object[] array;
                    synchronized (mLockObj) {
                        // Copying under the lock lets callbacks run without holding it, so a
                        // listener may add or remove listeners inside onLoginStatusChanged without
                        // altering the loop.
                        array = mListeners.toArray();
                    }
                    for (Object listener : array) {
                        if (listener instanceof AccountStatusChangedListener) {
                            if (DEBUG) {
                                Log.i(TAG, "notifyloginStatusChange listener:" + listener.toString());
                            }
                            AccountStatusChangedListener mListener = (AccountStatusChangedListener) listener;
                            mListener.onLoginStatusChanged(isLoginPre, isLoginNow);
                        }
                    }
                }
            });
        }
    }

    /**
     * Created lazily on the main looper, so callbacks run on the UI thread whatever thread called
     * logout.
     */
    protected Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    public boolean hasPrepared = false;

    /**
     * Only the first call initializes the SAPI component; later calls just set the flag again.
     */
    protected void prepare() {
        if (!hasPrepared) {
            //初始化Pass组件
            PassSapiHelper.initSapiComponent(mContext);
        }
        hasPrepared = true;
    }

    /**
     * Removes all registered listeners.
     */
    @Override
    public void release() {
        // Only empties the listener set; the manager stays usable and listeners can be registered
        // again.
        if (mListeners != null) {
            synchronized (mLockObj) {
                mListeners.clear();
            }
        }
    }
}
