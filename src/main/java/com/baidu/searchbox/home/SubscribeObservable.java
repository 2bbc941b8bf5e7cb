/*
 * Tracks whether the user has an unread subscription tip, built from a time window and two read
 * flags kept in preferences, and exposes it as a PersonalTipProvider. A single instance, created
 * lazily by getInstance and dropped by release, registers a PreferenceObserver on the default
 * SharedPreferences. setTimeRange writes the window; when the end time changes, the observer
 * resets both read flags, and when a change to either read-flag key arrives, it notifies
 * registered observers. getUnreadCount combines hasNewTip, which compares the start time with the
 * current time, with the "Key_myfocus_read" flag that clearUnread sets.
 */
package com.baidu.searchbox.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.observer.UiObservable;
import com.baidu.searchbox.personalcenter.newtips.PersonalTipProvider;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class SubscribeObservable implements PersonalTipProvider {
    public static Interceptable $ic = null;
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;
    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile SubscribeObservable instance;
    public final Context mContext;
    /**
     * Holds the registered listener so release can unregister the same object; it is also the
     * observable that getObservable returns.
     */
    public PreferenceObserver observer;

    // Resets the read flags when a new subscription window arrives and notifies observers when they change
    private class PreferenceObserver extends UiObservable implements SharedPreferences.OnSharedPreferenceChangeListener {
        public static Interceptable $ic;

        private PreferenceObserver() {
        }

        /**
         * The tag is not read; the outer constructor passes null.
         */
        public PreferenceObserver(SubscribeConstructorTag tag) {
            this();
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeLL(18689, this, preferences, key) == null) {
                // A new end time starts a new window, so both read flags are reset to false; this
                // branch marks observers changed but does not notify them.
                if (key.equals("mysub_endTime")) {
                    if (SubscribeObservable.DEBUG) {
                        Log.d("News", "SubscribeObservable onSharedPreferenceChanged  key " + key);
                    }
                    setChanged();
                    SubscribeObservable.this.setHasMyFocusRead(SubscribeObservable.this.mContext, false);
                    SubscribeObservable.this.setHasRead(SubscribeObservable.this.mContext, false);
                }
                if (key.equals("Key_myfocus_read") || key.equals("key_read_myfocus_news_observable")) {
                    Log.d("News", "SubscribeObservable onSharedPreferenceChanged  key " + key);
                    setChanged();
                    // notifyObservers runs only when at least one observer is registered;
                    // setChanged above has marked the change either way.
                    if (countObservers() > 0) {
                        if (SubscribeObservable.DEBUG) {
                            Log.d("News", "SubscribeObservable countObservers num: " + countObservers() + " to be notified");
                        }
                        notifyObservers();
                    }
                }
            }
        }
    }

    private SubscribeObservable(Context context) {
        // Keeping only the application context means the long-lived singleton holds no reference
        // to a short-lived caller context.
        this.mContext = context.getApplicationContext();
        this.observer = new PreferenceObserver(null);
        PreferenceManager.getDefaultSharedPreferences(this.mContext).registerOnSharedPreferenceChangeListener(this.observer);
    }

    public static SubscribeObservable getInstance(Context context) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(18702, null, context)) != null) {
            return (SubscribeObservable) invokeL.objValue;
        }
        // The unlocked check skips locking once the instance exists; the locked re-check keeps two
        // racing threads from both constructing one.
        if (instance == null) {
            synchronized (SubscribeObservable.class) {
                if (instance == null) {
                    instance = new SubscribeObservable(context);
                }
            }
        }
        return instance;
    }

    public void setHasMyFocusRead(Context context, boolean hasMyFocusRead) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLZ(18705, this, context, hasMyFocusRead) == null) {
            if (DEBUG) {
                Log.d("News", "SubscribeObservable.setHasMyFocusRead()=" + hasMyFocusRead);
            }
            PreferenceUtils2.setBoolean("Key_myfocus_read", hasMyFocusRead);
        }
    }

    @Override
    public boolean isAvailable(Context context) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(18700, this, context)) != null) {
            return invokeL.booleanValue;
        }
        // An unset flag reads as false, meaning not read.
        boolean hasMyFocusRead = PreferenceUtils2.getBoolean("Key_myfocus_read", false);
        if (DEBUG) {
            Log.d("News", "SubscribeObservable.hasMyFocusRead()=" + hasMyFocusRead);
        }
        return hasMyFocusRead;
    }

    public static void release(Context context) {
        Interceptable interceptable = $ic;
        // The null check runs before the lock is taken; the listener is removed from the
        // preferences of the context passed in, and clearing instance makes the next getInstance
        // build and register a new one.
        if ((interceptable == null || interceptable.invokeL(18703, null, context) == null) && instance != null) {
            synchronized (SubscribeObservable.class) {
                if (instance.observer != null) {
                    PreferenceManager.getDefaultSharedPreferences(context).unregisterOnSharedPreferenceChangeListener(instance.observer);
                }
                instance = null;
            }
        }
    }

    @Override
    public UiObservable getObservable() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(18693, this)) != null) {
            return (UiObservable) invokeV.objValue;
        }
        return this.observer;
    }

    @Override
    public int getUnreadCount() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(18694, this)) != null) {
            return invokeV.intValue;
        }
        // Example: start time stored and already passed with Key_myfocus_read false gives 1; start
        // time unset (-1) or still in the future gives 0 whatever the flag says.
        boolean hasNewTip = hasNewTip(this.mContext);
        // This local is true when isAvailable returns false, that is, when the focus read flag is
        // not set.
        boolean isAvailable = !isAvailable(this.mContext);
        if (DEBUG) {
            Log.d("News", "SubscribeObservable.queryUpdatesCount hasNewTip " + hasNewTip + " , hasUnreadFlag " + isAvailable);
        }
        if (isAvailable && hasNewTip) {
            return 1;
        }
        return 0;
    }

    @Override
    public void clearUnread() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(18695, this) == null) {
            // Both flags are set; getUnreadCount reads only the "my focus" one, so setting
            // hasRead alone would leave the count at 1.
            setHasRead(this.mContext, true);
            setHasMyFocusRead(this.mContext, true);
        }
    }

    @Override
    public boolean hasRead(Context context) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(18699, this, context)) != null) {
            return invokeL.booleanValue;
        }
        // Unlike the focus flag, an unset value here reads as true, meaning read.
        boolean hasRead = PreferenceUtils2.getBoolean("key_read_myfocus_news_observable", true);
        if (DEBUG) {
            Log.d("News", "SubScribeNewsObservable.hasRead()=" + hasRead);
        }
        return hasRead;
    }

    @Override
    public void setHasRead(Context context, boolean isRead) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLZ(18704, this, context, isRead) == null) {
            if (DEBUG) {
                Log.d("News", "SubScribeNewsObservable.setHasRead()=" + isRead);
            }
            PreferenceUtils2.setBoolean("key_read_myfocus_news_observable", isRead);
        }
    }

    // Times are in seconds
    public void setTimeRange(long startTime, long endTime) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(18706, this, new Object[]{Long.valueOf(startTime), Long.valueOf(endTime)}) == null) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.mContext).edit();
            editor.putLong("mysub_startTime", startTime);
            editor.putLong("mysub_endTime", endTime);
            // commit writes synchronously, and a changed end time reaches the registered observer,
            // which resets both read flags.
            editor.commit();
        }
    }

    public boolean hasNewTip(Context context) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(18701, this, context)) != null) {
            return invokeL.booleanValue;
        }
        // -1 marks that no window was stored; stored times are in seconds, so the current time is
        // divided down from milliseconds.
        long startTime = PreferenceManager.getDefaultSharedPreferences(context).getLong("mysub_startTime", -1L);
        long currentTime = System.currentTimeMillis() / 1000;
        if (DEBUG) {
            Log.d("News", "SubscribeObservable.hasNewTip -> currentTimeSecond " + currentTime);
        }
        // A tip exists once the start time is reached, and the end time is not checked here.
        // Example: start 1000 and now 999 gives false; now 1000 gives true.
        if (startTime > currentTime || startTime <= -1) {
            return false;
        }
        if (DEBUG) {
            Log.d("News", "SubscribeObservable.hasNewTip-> currentTime is in valid range");
        }
        return true;
    }

    public boolean isExpired() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(18698, this)) != null) {
            return invokeV.booleanValue;
        }
        // With no end time stored, the default 0 makes the window count as expired at any current
        // time.
        long endTime = PreferenceManager.getDefaultSharedPreferences(this.mContext).getLong("mysub_endTime", 0);
        return System.currentTimeMillis() / 1000 >= endTime;
    }
}
