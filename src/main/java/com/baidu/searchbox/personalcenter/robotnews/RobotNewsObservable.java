package com.baidu.searchbox.personalcenter.robotnews;

import android.content.Context;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.observer.UiObservable;
import com.baidu.searchbox.personalcenter.newtips.PersonalTipProvider;
import com.baidu.searchbox.util.PreferenceUtils2;

/**
 * Tip source of the robot (Xiaodu) entry in the personal center. Invoking the robot plugin reads
 * the entry; a missing flag counts as read.
 */
public final class RobotNewsObservable implements PersonalTipProvider {
    private static volatile RobotNewsObservable instance = null;

    private Context mContext;
    private UiObservable mObservable;

    private RobotNewsObservable() {
        mContext = AppContextHolder.getAppContext();
    }

    public static RobotNewsObservable getInstance() {
        if (instance == null) {
            synchronized (RobotNewsObservable.class) {
                if (instance == null) {
                    instance = new RobotNewsObservable();
                }
            }
        }
        return instance;
    }

    public static void release() {
        instance = null;
    }

    @Override
    public UiObservable getObservable() {
        if (mObservable == null) {
            synchronized (RobotNewsObservable.class) {
                if (mObservable == null) {
                    mObservable = new UiObservable() { };
                }
            }
        }
        return mObservable;
    }

    @Override
    public int getUnreadCount() {
        return isAvailable(mContext) ? 0 : 1;
    }

    @Override
    public void clearUnread() {
        setHasRead(mContext, true);
        PreferenceUtils2.setBoolean("key_read_robot", true);
    }

    /**
     * Whether the robot entry has been read.
     */
    @Override
    public boolean isAvailable(Context context) {
        return PreferenceUtils2.getBoolean("key_read_robot", true);
    }

    @Override
    public boolean hasRead(Context context) {
        return PreferenceUtils2.getBoolean("key_read_robot_news", true);
    }

    @Override
    public void setHasRead(Context context, boolean read) {
        if (DEBUG) {
            Log.d("News", "RobotNewsObservable.setHasRead()=" + read);
        }
        PreferenceUtils2.setBoolean("key_read_robot_news", read);
    }

    /**
     * The robot plugin was invoked: its entry is read, and observers are told.
     */
    public void notifyRobotInvoked() {
        clearUnread();
        UiObservable observable = getObservable();
        observable.markChanged();
        observable.notifyObservers();
    }
}
