package com.baidu.android.app.account;

import android.content.Context;
import android.text.TextUtils;


/**
 * Reports account actions to the account statistics (userx) and checks a bduss against the
 * passport. Neither server is reachable from this build: an action stays pending
 * (getHasUserxAction) and a check of a non-empty bduss ends in onFailed.
 */
public final class UserxAccountHelper {



    static final String KEY_HAS_USERX_ACTION = "pref_key_has_userx_action";

    private UserxAccountHelper() {
    }

    /**
     * Reports an action with the current bduss, in the background.
     */
    public static void logUserAction(Context context, UserxHelper.UserAccountActionItem item) {
        if (item == null) {
            return;
        }
        String bduss = BoxAccountManagerFactory.getBoxAccountManager(context).getSession(BoxAccount.ACCOUNT_BDUSS);
        new Thread(new UserxActionRunnable(context, bduss, item, false, null), "userAccountX_Thread").start();
    }

    public static boolean getHasUserxAction(Context context) {
        return context.getSharedPreferences(BoxAccountPreference.PREF_NAME, Context.MODE_PRIVATE)
                .getBoolean(KEY_HAS_USERX_ACTION, false);
    }

    public static void saveHasUserxAction(Context context, boolean hasAction) {
        context.getSharedPreferences(BoxAccountPreference.PREF_NAME, Context.MODE_PRIVATE)
                .edit().putBoolean(KEY_HAS_USERX_ACTION, hasAction).apply();
    }

    /**
     * Checks a bduss: an empty one is never valid; any other needs the passport server.
     */
    public static class BdussCheckRunnable implements Runnable {
        private final Context mContext;
        private final String mBduss;
        private final OnBdussCheckListener mListener;

        public BdussCheckRunnable(Context context, String bduss, OnBdussCheckListener listener) {
            mContext = context;
            mBduss = bduss;
            mListener = listener;
        }

        @Override
        public void run() {
            if (mListener == null) {
                return;
            }
            if (TextUtils.isEmpty(mBduss)) {
                mListener.onResult(false);
            } else {
                // the passport server cannot be reached from here
                mListener.onFailed();
            }
        }
    }

    /**
     * Reports one action; until a report goes through the action stays pending.
     */
    public static class UserxActionRunnable implements Runnable {
        private final Context mContext;
        private final String mBduss;
        private final UserxHelper.UserAccountActionItem mItem;
        private final boolean mRetry;
        private final OnUserxListener mListener;

        public UserxActionRunnable(Context context, String bduss, UserxHelper.UserAccountActionItem item,
                                   boolean retry, OnUserxListener listener) {
            mContext = context;
            mBduss = bduss;
            mItem = item;
            mRetry = retry;
            mListener = listener;
        }

        @Override
        public void run() {
            // the statistics server cannot be reached from here: keep the action pending
            saveHasUserxAction(mContext, true);
            if (mListener != null) {
                mListener.onResult(false);
            }
        }
    }
}
