/*
 * Keeps the new-item badges for the card and coupon sections in step with the server by running at
 * most one tips request at a time for the logged-in user. A single netTask slot, guarded by the
 * instance lock, acts as a token: refreshCouponTipsText claims it before sending, and the response
 * callback hands the same task back to filterNetTaskAfterResponse, which accepts it only if it is
 * still current. A login change clears the slot and resets the last request time, so responses
 * still in flight are dropped and the next fetch is not throttled.
 */
package com.baidu.searchbox.personalcenter.tickets.newtips;

import android.content.Context;
import android.util.Log;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.newtips.message.NewTipsChangeSourceMessage;
import com.baidu.searchbox.newtips.type.NewTipsSourceID;

/**
 * CouponCardNewTipManager
 *
 * @description: 管理卡券新小点的刷新
 */
public class CouponCardNewTipManager {

    /**
     * Mirrors the application debug flag; it also gates the logging in the response callback.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile CouponCardNewTipManager instance = null;

    /**
     * The request currently in flight, or null when none is; read and written only under this
     * instance's lock.
     */
    private CouponCardNewTipsNetTask netTask;

    //上次刷新时间
    private long mLastRequestTime;

    /**
     * Null means not registered; registerAccountListener checks it so the listener is added only
     * once.
     */
    private BoxAccountManager.AccountStatusChangedListener accountListener =
            null;

    private Context mContext = null;



    private CouponCardNewTipManager() {

        // The application context is used because the singleton outlives any single screen.
        mContext = AppContextHolder.getAppContext();

        NewTipsPrefs.refreshUid();
    }

    public static CouponCardNewTipManager getInstance() {
        // Reads the volatile field once, so the fast path costs a single volatile read.
        CouponCardNewTipManager result = instance;
        if (result == null) {
            synchronized (CouponCardNewTipManager.class) {
                result = instance;
                if (result == null) {
                    result = new CouponCardNewTipManager();
                    instance = result;
                }
            }
        }
        return result;
    }

    /**
     * The next getInstance call builds a fresh manager; callers that still hold the old one keep
     * its task and time state.
     */
    public void releaseInstance() {
        synchronized (CouponCardNewTipManager.class) {
            instance = null;
        }
    }

    private void clearNetTask() {
        synchronized (this) {
            netTask = null;
        }
    }

    /**
     * 网络请求前刷新任务
     */
    private CouponCardNewTipsNetTask filterNetTaskBeforeRequest() {
        // Stays null when a request is already in flight, which tells the caller not to send
        // another.
        CouponCardNewTipsNetTask task = null;
        synchronized (this) {
            if (netTask != null) {
                if (DEBUG) {
                    Log.i("CouponCardNewTipManager",
                            "filterNetTaskBeforeRequest: already have mCouponCardNewTipsNetTask");
                }
            } else {
                task = new CouponCardNewTipsNetTask();
                netTask = task;
            }
        }
        return task;
    }

    /**
     * 网络请求后刷新任务
     */
    boolean filterNetTaskAfterResponse(CouponCardNewTipsNetTask task) {
        synchronized (this) {
            boolean isFilter = true;
            // A different or null slot means a login change cleared or replaced this task, so its
            // response is stale and must be ignored.
            if (netTask != task) {
                isFilter = true;
            } else {
                // Frees the slot so the next refresh can start a request.
                netTask = null;
                isFilter = false;
            }
            if (DEBUG) {
                Log.i("CouponCardNewTipManager", "filterNetTaskAfterResponse: isFilter="
                        + isFilter);
            }
            return isFilter;
        }
    }



    /**
     * Set to the current time after an accepted response, and to 0 on a login change so the next
     * checked refresh passes the interval test.
     */
    void setLastRequestTime(long lastRequestTime) {
        synchronized (this) {
            mLastRequestTime = lastRequestTime;
        }
    }

    private long getLastRequestTime() {
        synchronized (this) {
            return mLastRequestTime;
        }
    }

    public void registerAccountListener() {
        if (accountListener == null) {
            accountListener = new BoxAccountManager.AccountStatusChangedListener() {
                @Override
                public void onLoginStatusChanged(boolean hasLoggedIn, boolean IsLoggedin) {
                    // Only the second flag decides whether a fetch follows.
                    refreshTipsOnLoginChange(IsLoggedin);
                }
            };
            BoxAccountManagerFactory.getBoxAccountManager(mContext)
                    .addLoginStatusChangedListener(accountListener);
        }
    }

    public void unregisterAccountListener() {
        if (accountListener != null) {
            BoxAccountManagerFactory.getBoxAccountManager(mContext)
                    .removeLoginStatusChangedListener(accountListener);
            accountListener = null;
        }
    }

    /**
     * 当登录状态改变时，刷新
     *
     * @param IsLoggedin
     */
    public void refreshTipsOnLoginChange(boolean IsLoggedin) {
        // 清除当前请求
        clearNetTask();
        // 重置最后一次刷新时间，这样登录后就可以进行新的刷新请求了
        setLastRequestTime(0);
        // 刷新当前登录用户
        NewTipsPrefs.refreshUid();
        // 通知刷新
        NewTipsChangeSourceMessage.postSourceChangeWithReset(NewTipsSourceID.MyCard, true);
        NewTipsChangeSourceMessage.postSourceChangeWithReset(NewTipsSourceID.MyCoupon, true);
        // Only a logged-in user triggers a fetch, with doCheck false so the interval check is
        // skipped.
        if (IsLoggedin) {
            refreshCouponTipsText(false);
        }
    }

    public void refreshCouponTipsText(boolean doCheck) {
        // 如果刷新时还没有登录，直接不进行网络请求
        if (!BoxAccountManagerFactory.getBoxAccountManager(mContext).isLogin()) {
            if (DEBUG) {
                Log.i("CouponCardNewTipManager",
                        "refreshCouponTipsText: not login, not need refresh coupon tips text");
            }
            return;
        }

        // 如果手动刷新，始终执行刷新动作，否则会进行时间间隔判断，防止短期内大量网络请求发生
        if (doCheck && !CouponCardNewTipsNetTask.isIntervalExpired(getLastRequestTime())) {
            if (DEBUG) {
                Log.i("CouponCardNewTipManager",
                        "refreshCouponTipsText: invalid request, not need refresh coupon tips text");
            }
            return;
        }
        // 对网络请求任务本身进行过滤，防止网络请求重复发生
        final CouponCardNewTipsNetTask task = filterNetTaskBeforeRequest();
        // A null task means a request is already running; this call is dropped, not queued.
        if (task != null) {
            task.loadCouponCardTips(new RefreshCouponTipsCallback(this, task));
        }
    }

}
