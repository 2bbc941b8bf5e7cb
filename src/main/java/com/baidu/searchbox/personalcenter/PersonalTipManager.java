/*
 * Tracks whether the personal center should show a new-content tip, keeping two preference flags:
 * "key_person_setting" (read by isAvailable, default true) and "key_person_setting_readed" (read
 * by hasRead, default true). One lazily built instance registers a LoginStateObserver with
 * PluginReadManager when it is created. getObservable lazily builds a NewsTipObservable, which
 * listens to preference changes, rewrites both flags when the setting key changes, and notifies
 * its UI observers. getUnreadCount combines plugin unread counts, a QR-login flag and isAvailable
 * into a 0-or-1 value. release undoes both registrations so the next getInstance starts fresh.
 */
package com.baidu.searchbox.personalcenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.observer.ObservableHost;
import com.baidu.searchbox.observer.UiObservable;
import com.baidu.searchbox.observer.UiObserver;
import com.baidu.searchbox.personalcenter.newtips.PersonalTipProvider;
import com.baidu.searchbox.plugins.PluginReadManager;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public final class PersonalTipManager implements PersonalTipProvider {
    public static Interceptable $ic;
    /**
     * Volatile, so the double-checked locking in getInstance cannot publish a half-built manager
     * to another thread.
     */
    public static volatile PersonalTipManager instance;
    /**
     * Taken from AppContextHolder in the constructor and used for the plugin and
     * default-preference lookups.
     */
    public Context mContext;
    /**
     * Created by the first getObservable call and dropped by release; resetTips notifies only
     * while it exists.
     */
    public NewsTipObservable newsObservable;
    /**
     * Registered with PluginReadManager's observable in the constructor and kept so release can
     * remove it.
     */
    public UiObserver observer;

    /**
     * Acts as both the preference listener and the UI observable: a change to the setting key
     * rewrites both flags and then notifies observers.
     */
    private class NewsTipObservable extends UiObservable implements SharedPreferences.OnSharedPreferenceChangeListener {
        public static Interceptable $ic;

        private NewsTipObservable() {
        }

        /**
         * The argument is ignored; getObservable passes null.
         */
        public NewsTipObservable(LoginStateObserver loginStateObserver) {
            this();
        }

        /**
         * Static bridge that lets the outer class reach the private publishChange.
         */
        public static void notifyTipChanged(NewsTipObservable news) {
            news.publishChange();
        }

        @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeLL(33468, this, prefs, key) != null) {
                return;
            }
            // Only the setting key is handled; changes to any other key, including the read flag
            // written below, are ignored.
            if (TextUtils.equals(key, "key_person_setting")) {
                boolean isNewNews = PreferenceUtils2.getBoolean("key_person_setting", false);
                // A false setting marks both flags unread. A true setting with isAvailable false
                // keeps only the setting unread. Any other case marks both flags read.
                if (!isNewNews) {
                    if (ObservableHost.DEBUG) {
                        Log.d("News", "settingNews: 有新数据，设置【我】、【设置】全部为未读");
                    }
                    PersonalTipManager.this.setHasRead(PersonalTipManager.getContext(PersonalTipManager.this), false);
                    PersonalTipManager.this.setPersonalSetting(PersonalTipManager.getContext(PersonalTipManager.this), false);
                } else if (!PersonalTipManager.this.isAvailable(PersonalTipManager.getContext(PersonalTipManager.this))) {
                    if (ObservableHost.DEBUG) {
                        Log.d("News", "settingNews: 无新数据，但以前【设置】没有点击，则继续设置【设置】为未读");
                    }
                    PersonalTipManager.this.setPersonalSetting(PersonalTipManager.getContext(PersonalTipManager.this), false);
                } else {
                    if (ObservableHost.DEBUG) {
                        Log.d("News", "settingNews: 无新数据，【设置】也被点击过（默认），设置【我】、【设置】全部为已读");
                    }
                    PersonalTipManager.this.setHasRead(PersonalTipManager.getContext(PersonalTipManager.this), true);
                    PersonalTipManager.this.setPersonalSetting(PersonalTipManager.getContext(PersonalTipManager.this), true);
                }
                // Observers are told after every setting-key change, whichever branch ran.
                publishChange();
            }
        }

        private void publishChange() {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeV(33465, this) != null) {
                return;
            }
            // Marks the observable changed, but notifies only when at least one observer is
            // registered.
            setChanged();
            if (countObservers() > 0) {
                notifyObservers();
            }
        }
    }

    /**
     * Static accessor that lets NewsTipObservable read the outer manager's context.
     */
    public static Context getContext(PersonalTipManager manager) {
        return manager.mContext;
    }

    /**
     * Private, so instances come only from getInstance; observer registration happens here, once
     * per instance.
     */
    private PersonalTipManager() {
        this.mContext = AppContextHolder.getAppContext();
        registerObserver();
    }

    public static PersonalTipManager getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(33475, null);
            if (invokeV != null) {
                return (PersonalTipManager) invokeV.objValue;
            }
        }
        // Double-checked locking: the outer check keeps later calls lock-free, and the inner check
        // stops two threads that both saw null from each building a manager.
        if (instance == null) {
            synchronized (PersonalTipManager.class) {
                if (instance == null) {
                    instance = new PersonalTipManager();
                }
            }
        }
        return instance;
    }

    /**
     * Unregisters the preference listener and the plugin observer, then clears the singleton; the
     * next getInstance builds a new manager that registers again.
     */
    public static void release() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(33482, null) != null) {
            return;
        }
        if (instance != null) {
            if (instance.newsObservable != null) {
                PreferenceUtils2.unregisterListener(instance.newsObservable);
                instance.newsObservable = null;
            }
            if (instance.observer != null) {
                PluginReadManager.getInstance(instance.mContext).getObservable().deleteObserver(instance.observer);
                instance.observer = null;
            }
            instance = null;
        }
    }

    @Override // com.baidu.searchbox.personalcenter.newtips.PersonalTipProvider
    public UiObservable getObservable() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(33471, this);
            if (invokeV != null) {
                return (UiObservable) invokeV.objValue;
            }
        }
        // Same double-checked pattern on the class lock, so one observable per manager is created
        // and registered as a preference listener.
        if (this.newsObservable == null) {
            synchronized (PersonalTipManager.class) {
                if (this.newsObservable == null) {
                    this.newsObservable = new NewsTipObservable(null);
                    PreferenceUtils2.registerListener(this.newsObservable);
                }
            }
        }
        return this.newsObservable;
    }

    private void registerObserver() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(33476, this) != null) {
            return;
        }
        if (this.observer == null) {
            this.observer = new LoginStateObserver(this);
        }
        PluginReadManager obj = PluginReadManager.getInstance(this.mContext);
        obj.getObservable().addObserver(this.observer);
    }

    @Override // com.baidu.searchbox.personalcenter.newtips.PersonalTipProvider
    public int getUnreadCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(33472, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        Context context = this.mContext;
        // Returns a flag rather than a count: 1 if any plugin has unread items, if
        // "qrcode_login_notify" is true (default false), or if the setting key is false; otherwise
        // 0. For example, 3 unread plugins still give 1.
        return (PluginReadManager.getInstance(context).getUnreadCount() > 0 || PreferenceManager.getDefaultSharedPreferences(context).getBoolean("qrcode_login_notify", false) || !isAvailable(this.mContext)) ? 1 : 0;
    }

    @Override // com.baidu.searchbox.personalcenter.newtips.PersonalTipProvider
    public boolean isAvailable(Context context) {
        Interceptable interceptable = $ic;
        InterceptResult invokeL = interceptable != null ? interceptable.invokeL(33478, this, context) : null;
        // A missing key reads as true, so an unset key adds nothing to getUnreadCount.
        return invokeL != null ? invokeL.booleanValue : PreferenceUtils2.getBoolean("key_person_setting", true);
    }

    /**
     * The context argument is not used; the value is written through PreferenceUtils2.
     */
    public void setPersonalSetting(Context context, boolean availed) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLZ(33481, this, context, availed) != null) {
            return;
        }
        PreferenceUtils2.setBoolean("key_person_setting", availed);
    }

    @Override // com.baidu.searchbox.personalcenter.newtips.PersonalTipProvider
    public boolean hasRead(Context context) {
        Interceptable interceptable = $ic;
        InterceptResult invokeL = interceptable != null ? interceptable.invokeL(33477, this, context) : null;
        // A missing key reads as true, meaning read.
        return invokeL != null ? invokeL.booleanValue : PreferenceUtils2.getBoolean("key_person_setting_readed", true);
    }

    @Override // com.baidu.searchbox.personalcenter.newtips.PersonalTipProvider
    public void setHasRead(Context context, boolean readed) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLZ(33479, this, context, readed) != null) {
            return;
        }
        PreferenceUtils2.setBoolean("key_person_setting_readed", readed);
    }

    @Override // com.baidu.searchbox.personalcenter.newtips.PersonalTipProvider
    public void clearUnread() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(33473, this) != null) {
            return;
        }
        // Leaves both flags true, the same end state as the listener's last branch, but notifies
        // no observers itself.
        setPersonalSetting(this.mContext, true);
        setHasRead(this.mContext, true);
    }

    public void resetTips(boolean availAndReadStatus) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(33480, this, availAndReadStatus) != null) {
            return;
        }
        // true marks both flags unread; false leaves them unchanged and only notifies.
        if (availAndReadStatus) {
            setHasRead(this.mContext, false);
            setPersonalSetting(this.mContext, false);
        }
        // Without an earlier getObservable call there is no observable, so nothing is notified.
        if (this.newsObservable != null) {
            NewsTipObservable.notifyTipChanged(this.newsObservable);
        }
    }
}
